package com.dradera.gaiyou.pay;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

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

/** The nearby-discounts screen lists the stores near the phone, with their distance, and their offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NearbyDiscountTest {

    @Test
    public void nearbyStoresAreListed() {
        AppDriver.loginAs("13900090008");
        // The user lets the app know the location, as the screen asks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The phone stands 0.001 degree of latitude (111 m) north of 街角咖啡.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.1551);
        here.setLatitude(30.2751);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AppDriver app = new AppDriver();
        app.start(NearbyDiscountActivity.class, null);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("街角咖啡"));
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("111米"));
    }
}
