/*
 * Exercises the gesture lock, the trade-password dialog, the reset of a forgotten trade password
 * and the profile's nick name. Each test gets a session and the loaded me tab from
 * PasswordJobsTest.meTab, then starts the screen under test directly. draw turns a digit pattern
 * into one touch stroke on the gesture pad. Results are read back from UserManager for gestures
 * and sessions, from a dialog callback, or from the stub backend's user record. The After hook
 * logs out so UserManager's shared session does not carry into the next test.
 */
package com.dradera.gaiyou.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.gesture.CheckGestureActivity;
import com.dradera.gaiyou.ui.gesture.EditGestureActivity;
import com.dradera.gaiyou.ui.gesture.GestureManagerActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.user.CheckUserActivity;
import com.dradera.gaiyou.ui.user.NickNameSettingActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.ui.user.UserSettingActivity;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.ZAEditTextView;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dradera.gaiyou.account.Screen.tap;
import static com.dradera.gaiyou.account.Screen.top;
import static com.dradera.gaiyou.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot trade password, trade password dialog, gesture lock, profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SecurityJobsTest {

    /** The app's UserManager outlives a test: the session is ended for the tests that follow. */
    @org.junit.After
    public void endSession() {
        UserManager.getInstance().logout();
    }

    /** Draws the pattern (digits 1-9, rows of three) on the screen's gesture pad. */
    private static void draw(Activity screen, String pattern) {
        // The pad is the first child of the first child of cont_gesture; its measured size is
        // split into a 3 by 3 grid of cells.
        View pad = ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.cont_gesture)).getChildAt(0)).getChildAt(0);
        float cellW = pad.getWidth() / 3f;
        float cellH = pad.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            // Digits map to cells row by row: on a 300 by 300 pad, '5' gives p = 4, column 1, row
            // 1 and a touch at (150, 150), while '3' gives p = 2 and (250, 50).
            int p = pattern.charAt(i) - '1';
            x = cellW * (p % 3) + cellW / 2;
            y = cellH * (p / 3) + cellH / 2;
            // The first point presses down and each later one moves, so the whole pattern is one
            // stroke; every event carries the same time stamp.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last point drawn; with an empty pattern x and y stay at 0.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gestureLockIsSetByDrawingTwice() {
        AppDriver app = new AppDriver();
        PasswordJobsTest.meTab(app, "13900050031");
        Activity manager = app.start(GestureManagerActivity.class, null);
        View toggle = manager.findViewById(R.id.switch_gesture);
        long t = SystemClock.uptimeMillis();
        // The switch is pressed and released at (1, 1) as raw touch events rather than through
        // performClick.
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        Activity edit = app.runUntil(EditGestureActivity.class, 1000);
        assertTrue(edit instanceof EditGestureActivity);
        // The pattern is drawn twice, entry then confirmation; the matching pair is saved to
        // UserManager and the screen finishes.
        draw(edit, "1235");
        app.run(300);
        draw(edit, "1235");
        app.run(300);
        assertEquals("1235", UserManager.getInstance().getGesture());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void fiveWrongGesturesEndTheSession() {
        AppDriver app = new AppDriver();
        PasswordJobsTest.meTab(app, "13900050032");
        // A known gesture is stored first, so the different pattern drawn below counts as wrong.
        UserManager.getInstance().updateGesture("1235");
        Activity check = app.start(CheckGestureActivity.class, null);
        // Five wrong drawings, each followed by a 1000 ms run, bring up the dialog confirmed
        // below.
        for (int i = 0; i < 5; i++) {
            draw(check, "7896");
            app.run(1000);
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(1000);
        // Confirming the dialog ends the session and clears the stored gesture to an empty string.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", UserManager.getInstance().getGesture());
    }

    @Test
    public void tradePasswordDialogPassesOnlyTheRightPassword() {
        String mobile = "13900050033";
        AppDriver app = new AppDriver();
        FragmentActivity main = PasswordJobsTest.meTab(app, mobile);
        // The trade password is seeded after meTab, before the dialog has anything to verify.
        HostApplication.backend().user(mobile).tradePwd = RSAUtil.md5Hex("135790");
        final List<String> verified = new ArrayList<>();
        // The callback records each password the dialog reports as verified; onCancel does
        // nothing.
        TradePwdDialog dialog = new TradePwdDialog(main, new TradePwdDialog.Callback() {
            @Override
            public void onPasswordVerified(String password) {
                verified.add(password);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // No button is tapped: typing the six digits and running is all it takes, and the wrong
        // value reports nothing.
        type(dialog.getWindow().getDecorView(), R.id.edit_pwd, "111111");
        app.run(1500);
        assertTrue(verified.isEmpty());
        type(dialog.getWindow().getDecorView(), R.id.edit_pwd, "135790");
        app.run(1500);
        // The right password is reported back in plain text, as typed.
        assertEquals("135790", verified.get(0));
    }

    @Test
    public void forgottenTradePasswordIsResetAfterTheIdentityCheck() {
        String mobile = "13900050034";
        AppDriver.loginAs(mobile);
        Store.User user = HostApplication.backend().user(mobile);
        user.realName = "Test User";
        user.certNo = "110101199001011234";
        user.tradePwd = RSAUtil.md5Hex("135790");
        // Two debit cards: the user picks the second, not the default one.
        for (String cardNo : new String[]{"6222020000000034", "6222021234567890"}) {
            Store.Card card = new Store.Card();
            card.cardNo = cardNo;
            card.bankCode = "ICBC";
            card.bankName = "中国工商银行";
            card.cardType = "DEBIT";
            card.mobile = mobile;
            // Only the first card added becomes the default, since the list is still empty at that
            // point.
            card.isDefault = user.cards.isEmpty();
            user.cards.add(card);
        }
        AppDriver app = new AppDriver();
        PasswordJobsTest.meTab(app, mobile);
        Activity check = app.start(CheckUserActivity.class, null);
        app.run(1500);
        android.widget.ListView list = top(check).findViewById(R.id.listview);
        // Clicking position 1 picks the second, non-default card from the list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        app.run(500);
        View page = top(check);
        // Name, certificate number and the chosen card are typed to match the backend record;
        // passing the check opens SetTradePwdActivity with no SMS step in this test.
        type(page, R.id.edit_name, "Test User");
        type(page, R.id.edit_identity, "110101199001011234");
        type(page, R.id.edit_card, "6222021234567890");
        tap(page, R.id.btn_next);
        Activity set = app.runUntil(SetTradePwdActivity.class, 1500);
        assertTrue(set instanceof SetTradePwdActivity);
        type(top(set), R.id.edit_pwd, "246801");
        tap(top(set), R.id.btn_next);
        app.run(500);
        type(top(set), R.id.edit_pwd, "246801");
        tap(top(set), R.id.btn_done);
        app.run(1500);
        // The new trade password replaces the seeded one in the backend.
        assertEquals(RSAUtil.md5Hex("246801"), HostApplication.backend().user(mobile).tradePwd);
    }

    @Test
    public void nickNameIsChangedFromTheProfile() {
        String mobile = "13900050035";
        AppDriver app = new AppDriver();
        PasswordJobsTest.meTab(app, mobile);
        Activity profile = app.start(UserSettingActivity.class, null);
        profile.findViewById(R.id.user_setting_nick_name).performClick();
        Activity nick = app.runUntil(NickNameSettingActivity.class, 1000);
        assertTrue(nick instanceof NickNameSettingActivity);
        ((ZAEditTextView) nick.findViewById(R.id.edit_nick_name)).setEditValue("Kite");
        ZAToolBar bar = nick.findViewById(R.id.toolBar);
        // The nick name is submitted by calling the title bar's right action on its listener.
        bar.getTitleBarView().getOnTitleClickListener().onRightClick(ZATitleBarView.ViewPosition.RIGHT_POSTION1);
        app.run(1500);
        // The backend record then holds the new nick name.
        assertEquals("Kite", HostApplication.backend().user(mobile).nickName);
    }
}
