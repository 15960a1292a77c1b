package com.dradera.gaiyou.account;

import android.app.Activity;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.login.SendCouponActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new mobile logs in with an SMS code on the login screen, is registered silently and shown its welcome coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SmsLoginTest {

    /** The app's UserManager outlives a test: the session is ended for the tests that follow. */
    @org.junit.After
    public void endSession() {
        UserManager.getInstance().logout();
    }

    @Test
    public void newMobileLogsInWithSmsCodeAndIsRegistered() {
        String mobile = "13900050001";
        AppDriver app = new AppDriver();
        Activity login = app.start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        app.run(1500);
        String code = HostApplication.backend().smsCode(mobile, 0);
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.edit_opt)).setText(code);
        ((EditText) login.findViewById(R.id.widget_pwd).findViewById(R.id.edit_pwd)).setText("abc123");
        login.findViewById(R.id.btn_done).performClick();
        app.run(2000);
        assertTrue(UserManager.getInstance().isLogin());
        assertFalse(UserManager.getInstance().getAccessKey().isEmpty());
        assertTrue(login.isFinishing());
        assertTrue(HostApplication.backend().user(mobile) != null);
        // A first login opens the account, whose welcome coupon is shown next.
        assertEquals(1, HostApplication.backend().user(mobile).tickets.size());
        assertTrue(app.runUntil(SendCouponActivity.class, 1000) instanceof SendCouponActivity);
    }
}
