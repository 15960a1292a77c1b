/*
 * Runs the login screen's password flows end to end against the stub backend that HostApplication
 * exposes. Each test opens LoginActivity through AppDriver and switches to the password page where
 * needed. It types and taps through Screen's helpers and lets the driver run for a fixed time. It
 * then checks both UserManager's session and the backend's user record, where passwords are kept
 * as RSAUtil.md5Hex of the plain text. Users are prepared by logging in once and logging out
 * again, and each test uses its own mobile.
 */
package com.dradera.gaiyou.account;

import android.app.Activity;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.login.RegisterActivity;
import com.dradera.gaiyou.ui.user.ResetUserPwdActivity;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dradera.gaiyou.account.Screen.tap;
import static com.dradera.gaiyou.account.Screen.top;
import static com.dradera.gaiyou.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Password login, register, reset a forgotten login password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginJobsTest {

    /** The app's UserManager outlives a test: the session is ended for the tests that follow. */
    @org.junit.After
    public void endSession() {
        UserManager.getInstance().logout();
    }

    /** A user with a login password, logged out again. */
    private static void userWithPassword(String mobile, String pwd) {
        // After loginAs the mobile's backend record exists and can be written; the password goes
        // in as the same MD5 hex the tests assert on, and the logout leaves each test to log in
        // itself.
        AppDriver.loginAs(mobile);
        HostApplication.backend().user(mobile).loginPwd = RSAUtil.md5Hex(pwd);
        UserManager.getInstance().logout();
    }

    /**
     * The first page has btn_change, and tapping it puts the password page on top, so the top view
     * is read again after the 500 ms run rather than reused.
     */
    private static View passwordPage(AppDriver app, Activity login) {
        tap(top(login), R.id.btn_change);
        app.run(500);
        return top(login);
    }

    @Test
    public void passwordLoginLogsInAndWrongPasswordIsRefused() {
        String mobile = "13900050011";
        userWithPassword(mobile, "abc123");
        AppDriver app = new AppDriver();
        Activity login = app.start(LoginActivity.class, null);
        View page = passwordPage(app, login);
        type(page, R.id.edit_phone, mobile);
        // The password EditText sits inside the widget_pwd compound view, so it is looked up from
        // that widget.
        type(page.findViewById(R.id.widget_pwd), R.id.edit_pwd, "abc999");
        tap(page, R.id.btn_login);
        app.run(1500);
        // The wrong password leaves the session closed and shows the refusal toast; the page stays
        // on top, so the same view serves the retry below.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(ShadowToast.showedToast("手机号或密码错误"));

        type(page.findViewById(R.id.widget_pwd), R.id.edit_pwd, "abc123");
        tap(page, R.id.btn_login);
        app.run(1500);
        assertTrue(UserManager.getInstance().isLogin());
        // A successful password login also finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginWithoutPasswordSendsToSmsLogin() {
        String mobile = "13900050012";
        // Logging in and straight out again leaves a user with no login password, unlike
        // userWithPassword.
        AppDriver.loginAs(mobile);
        UserManager.getInstance().logout();
        AppDriver app = new AppDriver();
        Activity login = app.start(LoginActivity.class, null);
        View page = passwordPage(app, login);
        type(page, R.id.edit_phone, mobile);
        type(page.findViewById(R.id.widget_pwd), R.id.edit_pwd, "abc123");
        tap(page, R.id.btn_login);
        app.run(1500);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirming the dialog's positive button leads away from the password page.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(500);
        // The page now on top has btn_change and no password widget, as the first page
        // passwordPage starts from does, and no session was opened.
        assertTrue(top(login).findViewById(R.id.btn_change) != null && top(login).findViewById(R.id.widget_pwd) == null);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void registerFromLoginCreatesUserWithPassword() {
        String mobile = "13900050013";
        AppDriver app = new AppDriver();
        LoginActivity login = app.start(LoginActivity.class, null);
        // The title bar's right action is invoked directly, with a null view, to open
        // registration.
        login.onRightClick(null);
        Activity register = app.runUntil(RegisterActivity.class, 1000);
        assertTrue(register instanceof RegisterActivity);
        View page = register.getWindow().getDecorView();
        type(page, R.id.edit_phone, mobile);
        tap(page, R.id.btn_opt);
        app.run(1500);
        // The code is read back from the backend stub; a null here means none was issued for this
        // mobile.
        String code = HostApplication.backend().smsCode(mobile, 1);
        assertNotNull(code);
        type(page, R.id.edit_opt, code);
        type(page.findViewById(R.id.widget_pwd), R.id.edit_pwd, "abc123");
        tap(page, R.id.btn_ok);
        app.run(2000);
        assertTrue(UserManager.getInstance().isLogin());
        // Registration both opens a session and stores the chosen password as its MD5 hex.
        assertEquals(RSAUtil.md5Hex("abc123"), HostApplication.backend().user(mobile).loginPwd);
    }

    @Test
    public void forgottenLoginPasswordIsReset() {
        String mobile = "13900050014";
        userWithPassword(mobile, "abc123");
        AppDriver app = new AppDriver();
        Activity login = app.start(LoginActivity.class, null);
        // The forgotten-password button is on the password page, so that page is opened first.
        tap(passwordPage(app, login), R.id.btn_forget_pwd);
        Activity reset = app.runUntil(ResetUserPwdActivity.class, 1000);
        assertTrue(reset instanceof ResetUserPwdActivity);
        View page = top(reset);
        type(page, R.id.edit_phone, mobile);
        tap(page, R.id.btn_opt);
        app.run(1500);
        type(page, R.id.edit_opt, HostApplication.backend().smsCode(mobile, 2));
        tap(page, R.id.btn_next);
        app.run(1500);
        // Passing the code check replaces the top page, so it is looked up again before the new
        // password is typed.
        page = top(reset);
        type(page.findViewById(R.id.widget_pwd), R.id.edit_pwd, "xyz789");
        tap(page, R.id.btn_done);
        app.run(1500);
        assertEquals(RSAUtil.md5Hex("xyz789"), HostApplication.backend().user(mobile).loginPwd);
        // The phone keeps only a salted hash, neither the password nor its MD5.
        String cached = String.valueOf(com.dradera.gaiyou.sharedata.content.BasePreferenceUtil.get("user_pwd", ""));
        // The cached value is also the assertion message; it must contain a colon and must not
        // contain the MD5 the backend holds.
        assertTrue(cached, cached.contains(":") && !cached.contains(RSAUtil.md5Hex("xyz789")));
    }
}
