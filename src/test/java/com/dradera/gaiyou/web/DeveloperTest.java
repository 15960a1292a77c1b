/*
 * Tests the developer tools reached from the settings screen. A tap sequence on two hot spots plus
 * a password unlocks a bar that opens DeveloperActivity. Choosing UAT stores its host in the
 * share_data preferences, sets the environment and logs the user out. A custom URL entered in
 * ChangeServerActivity is saved under all four host keys. The @After method restores the API base
 * URL and the prd environment after each test.
 */
package com.dradera.gaiyou.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.dev.ChangeServerActivity;
import com.dradera.gaiyou.ui.dev.DeveloperActivity;
import com.dradera.gaiyou.ui.setting.SettingActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The developer bar of the settings, the environment switch and the custom server URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeveloperTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void pointBackAtTheBackend() {
        // The app's Retrofit and environment live as long as the JVM; later tests talk to the stand-in backend.
        ApiHelper.setBaseUrl(HostApplication.backend().baseUrl());
        FinanceUtils.setEnv("prd");
    }

    private static SharedPreferences prefs() {
        // The assertions below read the hosts from this private share_data file, which is where
        // the developer screens store them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    private static void tap(SettingActivity s, int id, int times) {
        for (int i = 0; i < times; i++) {
            s.findViewById(id).performClick();
        }
    }

    @Test
    public void tapSequenceAndPasswordUnlockTheDeveloperBar() {
        // Debug mode is switched off first so the bar starts hidden, whatever an earlier test left
        // in FinanceUtils.
        FinanceUtils.setDebugMode(false);
        SettingActivity setting = app.start(SettingActivity.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.dev_bar).getVisibility());
        // performClick works even on a zero-height view, so the height check is what shows the two
        // hot spots are large enough to be tapped.
        assertTrue(setting.findViewById(R.id.debug_left).getHeight() > 40 && setting.findViewById(R.id.debug_right).getHeight() > 40);
        // Three taps left, four right, then three left is the sequence that brings up the password
        // dialog read on the next lines.
        tap(setting, R.id.debug_left, 3);
        tap(setting, R.id.debug_right, 4);
        tap(setting, R.id.debug_left, 3);
        // The password goes into the dialog's et_pwd field before the positive button is clicked;
        // the short run afterwards lets the bar's reveal finish.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("888888");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(100);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.dev_bar).getVisibility());
        assertTrue(setting.findViewById(R.id.dev_bar).getHeight() > 0);
        assertTrue(FinanceUtils.isDebugMode());
        setting.findViewById(R.id.dev_bar).performClick();
        // app.run is used here for the activity on top after running, so the bar's click must have
        // started DeveloperActivity within that time.
        assertTrue(app.run(300) instanceof DeveloperActivity);
    }

    @Test
    public void switchingToUatStoresItsHostsAndLogsOut() {
        AppDriver.loginAs("13900140004");
        DeveloperActivity dev = app.start(DeveloperActivity.class, null);
        ((RadioButton) dev.findViewById(R.id.radio_uat)).setChecked(true);
        dev.findViewById(R.id.btn_change_host).performClick();
        // The empty default makes a missing key fail the comparison rather than match something.
        assertEquals("https://api-uat.example/", prefs().getString("custom_host", ""));
        assertEquals("uat", FinanceUtils.getEnv());
        // The user that loginAs set up at the start must be logged out by the host switch.
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void customServerUrlIsStoredForEveryHost() {
        DeveloperActivity dev = app.start(DeveloperActivity.class, null);
        dev.findViewById(R.id.btn_custom_host).performClick();
        ChangeServerActivity change = (ChangeServerActivity) app.run(300);
        String url = HostApplication.backend().baseUrl() + "v2/";
        ((EditText) change.findViewById(R.id.ev_base_url)).setText(url);
        change.findViewById(R.id.btn_change).performClick();
        // The key is passed as the assertion message, so a failure names the preference that
        // differs.
        for (String key : new String[]{"custom_host", "custom_cms_host", "custom_pay_host", "custom_mall_host"}) {
            assertEquals(key, url, prefs().getString(key, ""));
        }
    }
}
