/*
 * Covers setting the login password, setting and changing the trade password, and logging out, all
 * from a logged-in main screen. meTab logs in only when no session is open, starts MainActivity
 * and opens the me tab. settings builds on meTab by firing the me fragment's title-bar action to
 * reach SettingActivity. Trade-password screens take the new password twice, with a next tap in
 * between. Each test then checks the backend's user record for the MD5 hex of that password.
 * SecurityJobsTest reuses meTab for the same setup.
 */
package com.dradera.gaiyou.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.setting.SettingActivity;
import com.dradera.gaiyou.ui.user.IdentityVerificationActivity;
import com.dradera.gaiyou.ui.user.ModifyTradePwdActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.ui.user.SetUserPwdActivity;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.FixedEditText;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.dradera.gaiyou.account.Screen.tap;
import static com.dradera.gaiyou.account.Screen.top;
import static com.dradera.gaiyou.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Set the login password, the trade password, settings and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PasswordJobsTest {

    /** The app's UserManager outlives a test: the session is ended for the tests that follow. */
    @org.junit.After
    public void endSession() {
        UserManager.getInstance().logout();
    }

    /** Logged in (unless already), on the main screen's "me" tab (which loads the user's info). */
    static FragmentActivity meTab(AppDriver app, String mobile) {
        // The check keeps a session the test opened itself, for example after seeding backend
        // fields, instead of logging in a second time.
        if (!UserManager.getInstance().isLogin()) {
            AppDriver.loginAs(mobile);
        }
        FragmentActivity main = app.start(MainActivity.class, null);
        // The 1500 ms run lets the tab's loading finish before the caller continues.
        main.findViewById(R.id.tab_main_me_content).performClick();
        app.run(1500);
        return main;
    }

    /** The settings screen, opened from the "me" tab's title bar. */
    static Activity settings(AppDriver app, String mobile) {
        FragmentActivity main = meTab(app, mobile);
        // The me fragment is found by its tag, and its title bar through the fragment's view.
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("TAG_ME");
        ZAToolBar bar = me.getView().findViewById(R.id.toolBar);
        // The listener is called directly with RIGHT_POSTION1 in place of a touch on the bar's
        // first right item.
        bar.getTitleBarView().getOnTitleClickListener().onRightClick(ZATitleBarView.ViewPosition.RIGHT_POSTION1);
        return app.runUntil(SettingActivity.class, 1000);
    }

    @Test
    public void setLoginPasswordFromSettings() {
        String mobile = "13900050021";
        AppDriver app = new AppDriver();
        Activity settings = settings(app, mobile);
        tap(settings.getWindow().getDecorView(), R.id.item_user_pwd);
        // A null or any other Activity after 1000 ms fails the instanceof check.
        Activity set = app.runUntil(SetUserPwdActivity.class, 1000);
        assertTrue(set instanceof SetUserPwdActivity);
        type(set.findViewById(R.id.widget_pwd), R.id.edit_pwd, "abc123");
        tap(set.getWindow().getDecorView(), R.id.btn_done);
        app.run(1500);
        assertEquals(RSAUtil.md5Hex("abc123"), HostApplication.backend().user(mobile).loginPwd);
        // The screen finishes itself once the password is saved.
        assertTrue(set.isFinishing());
    }

    @Test
    public void setTradePasswordWithSmsCode() {
        String mobile = "13900050023";
        AppDriver app = new AppDriver();
        meTab(app, mobile);
        // The trade-password screen is started directly; meTab only supplies the session and the
        // loaded user info.
        Activity set = app.start(SetTradePwdActivity.class, null);
        tap(top(set), R.id.btn_opt);
        app.run(1500);
        // The SMS code is read back from the backend stub for this mobile.
        type(top(set), R.id.edit_opt, HostApplication.backend().smsCode(mobile, 3));
        tap(top(set), R.id.btn_next);
        app.run(1500);
        // The new password is typed and next is tapped, then the same value is typed again on the
        // confirmation page before done.
        type(top(set), R.id.edit_pwd, "135790");
        tap(top(set), R.id.btn_next);
        app.run(500);
        type(top(set), R.id.edit_pwd, "135790");
        tap(top(set), R.id.btn_done);
        app.run(1500);
        assertEquals(RSAUtil.md5Hex("135790"), HostApplication.backend().user(mobile).tradePwd);
    }

    @Test
    public void realNamedUserConfirmsIdentityToSetTradePassword() {
        // This user is seeded with a real name and certificate number, and the same steps as above
        // then end on an identity check.
        String mobile = "13900050026";
        AppDriver.loginAs(mobile);
        HostApplication.backend().user(mobile).realName = "张三丰";
        HostApplication.backend().user(mobile).certNo = "110101199001011234";
        AppDriver app = new AppDriver();
        meTab(app, mobile);
        Activity set = app.start(SetTradePwdActivity.class, null);
        tap(top(set), R.id.btn_opt);
        app.run(1500);
        type(top(set), R.id.edit_opt, HostApplication.backend().smsCode(mobile, 3));
        tap(top(set), R.id.btn_next);
        app.run(1500);
        type(top(set), R.id.edit_pwd, "135790");
        tap(top(set), R.id.btn_next);
        app.run(500);
        type(top(set), R.id.edit_pwd, "135790");
        tap(top(set), R.id.btn_done);
        Activity identity = app.runUntil(IdentityVerificationActivity.class, 1500);
        assertTrue(identity instanceof IdentityVerificationActivity);
        // Until the identity is confirmed, the backend still holds an empty trade password.
        assertEquals("", HostApplication.backend().user(mobile).tradePwd);
        ((FixedEditText) identity.findViewById(R.id.edit_name)).getEditContent().setText("张");
        ((FixedEditText) identity.findViewById(R.id.edit_certNo)).getEditContent().setText("011234");
        // Only the name's first character and the certificate number's last six digits were typed;
        // with them the trade password is saved and the identity screen finishes.
        tap(identity.getWindow().getDecorView(), R.id.btn_next);
        app.run(1500);
        assertEquals(RSAUtil.md5Hex("135790"), HostApplication.backend().user(mobile).tradePwd);
        assertTrue(identity.isFinishing());
    }

    @Test
    public void changeTradePassword() {
        String mobile = "13900050024";
        AppDriver.loginAs(mobile);
        // The old trade password is seeded in the backend so the first page has something to check
        // against.
        HostApplication.backend().user(mobile).tradePwd = RSAUtil.md5Hex("135790");
        AppDriver app = new AppDriver();
        meTab(app, mobile);
        Activity modify = app.start(ModifyTradePwdActivity.class, null);
        // The current password comes first; the new one and its confirmation follow on the next
        // pages.
        type(top(modify), R.id.edit_pwd, "135790");
        tap(top(modify), R.id.btn_next);
        app.run(1500);
        type(top(modify), R.id.edit_pwd, "246801");
        tap(top(modify), R.id.btn_next);
        app.run(500);
        type(top(modify), R.id.edit_pwd, "246801");
        tap(top(modify), R.id.btn_done);
        app.run(1500);
        assertEquals(RSAUtil.md5Hex("246801"), HostApplication.backend().user(mobile).tradePwd);
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        String mobile = "13900050025";
        AppDriver app = new AppDriver();
        Activity settings = settings(app, mobile);
        // Logging out asks for confirmation in an AlertDialog, taken as the latest dialog shown
        // and confirmed with its positive button.
        tap(settings.getWindow().getDecorView(), R.id.tv_login_out);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(1000);
        // After the confirmed logout the session is closed and the settings screen finishes.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
