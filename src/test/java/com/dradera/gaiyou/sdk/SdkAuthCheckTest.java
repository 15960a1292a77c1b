package com.dradera.gaiyou.sdk;

import android.Manifest;
import android.app.Activity;

import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;
import com.minofen.sdkauthcheck.AuthManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The SDK licence check asks the licence server (the host points it at the backend), which refuses: the listener hears "1" and no token is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SdkAuthCheckTest {

    @Test
    public void refusedLicenceIsReportedAndNoTokenKept() {
        // A normal permission the app's manifest declares: granted at install on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> result = new AtomicReference<>();
        AuthManger.checkAuth(activity, "app-id", "app-secret", "client_credentials", (code, msg) -> result.set(code + ":" + msg));
        for (int i = 0; i < 30 && result.get() == null; i++) {
            new AppDriver().run(100);
        }
        assertEquals("1:This SDK licence is not valid for this application", result.get());
        assertFalse(activity.getSharedPreferences("sdk_auth_check", 0).contains("KEY_TOKEN"));
    }
}
