/*
 * Checks that the device mark fetched at application start ends up in the shield_sdk preferences,
 * and that ShieldUtil.getDeviceId returns the same value. The test reads the preference file after
 * each 100 ms step, up to 30 times, because the fetch finishes on its own schedule.
 */
package com.dradera.gaiyou.shield;

import android.content.Context;

import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;
import com.dradera.zashield.business.ShieldUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** At start the app asks the shield server for a device mark and keeps it in the shield_sdk prefs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeviceMarkTest {

    @Test
    public void startFetchesTheDeviceMarkOnceAndCachesIt() {
        Context app = RuntimeEnvironment.getApplication();
        String id = "";
        for (int i = 0; i < 30 && id.isEmpty(); i++) {
            new AppDriver().run(100);
            id = app.getSharedPreferences("shield_sdk", Context.MODE_PRIVATE).getString("deviceId", "");
        }
        // The stored id is the assertion message, so a failure shows what was stored, including ""
        // when nothing came.
        assertTrue(id, id.startsWith("DD"));
        assertEquals(id, ShieldUtil.getDeviceId(app));
    }
}
