/*
 * Drives the app under Robolectric through two title-bar taps. On the login screen, the right
 * button must open registration. After PasswordJobsTest.meTab logs a user in, the "me" tab's right
 * button must open settings. tapRight checks the button's text, visibility and laid-out size
 * before clicking, so a hidden or zero-size button fails the test instead of being clicked anyway.
 */
package com.dradera.gaiyou.account;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.login.RegisterActivity;
import com.dradera.gaiyou.ui.setting.SettingActivity;
import com.dradera.gaiyou.widget.toolbar.ZAToolBar;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The title bars' right buttons: 注册 on the login screen, 设置 on the "me" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TitleButtonsTest {

    @org.junit.After
    public void endSession() {
        // meTab leaves a logged-in user in the UserManager singleton, and logging out here keeps
        // that user from carrying into the next test.
        UserManager.getInstance().logout();
    }

    /** The bar's right button, shown with its text, tapped. */
    private static void tapRight(ZAToolBar bar, String text) {
        TextView button = (TextView) bar.getTitleBarView().getRightBtn1();
        assertEquals(text, button.getText().toString());
        // performClick also fires on hidden or unmeasured views, so the button's visibility and
        // non-zero size are asserted to show that a user could actually reach it.
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
    }

    @Test
    public void loginOpensRegisterAndMeTabOpensSettings() {
        AppDriver app = new AppDriver();
        LoginActivity login = app.start(LoginActivity.class, null);
        tapRight((ZAToolBar) login.findViewById(R.id.toolBar), "注册");
        // instanceof is false for null, so this fails if runUntil returns nothing as well as if it
        // returns another screen.
        assertTrue(app.runUntil(RegisterActivity.class, 1000) instanceof RegisterActivity);

        FragmentActivity main = PasswordJobsTest.meTab(app, "13900050041");
        // Searching within the TAG_ME fragment's own view picks that tab's toolbar, not whichever
        // R.id.toolBar the activity-wide findViewById would meet first.
        tapRight((ZAToolBar) main.getSupportFragmentManager().findFragmentByTag("TAG_ME").getView()
                .findViewById(R.id.toolBar), "设置");
        assertTrue(app.runUntil(SettingActivity.class, 1000) instanceof SettingActivity);
    }
}
