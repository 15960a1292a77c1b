package com.dradera.gaiyou.pay;

import android.Manifest;

import com.dradera.gaiyou.ui.recommend.NearbyDiscountActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** G6: the nearby-discounts screen lists the stores and their offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NearbyDiscountTest {

    @Test
    public void nearbyStoresAreListed() {
        AppDriver.loginAs("13900090008");
        // The user lets the app know the location, as the screen asks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver app = new AppDriver();
        app.start(NearbyDiscountActivity.class, null);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Corner Coffee"));
    }
}
