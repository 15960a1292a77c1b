/*
 * Reads the device's last known position as "longitude,latitude" text, making sure location
 * permission is held first. requestLocation checks or requests the coarse and fine permissions,
 * except on the splash and first-start screens, passes the text to an optional callback, stores
 * the immediate result under "gps_location" and returns it. getGpsLocation skips the permission
 * flow and parses the same text into numbers.
 */
package com.dradera.gaiyou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;

public class LocationUtil {
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public interface OnLocationCallBack {
        void onLocationResult(String location);
        void onPermissionDenied();
    }

    public static class GPSLocation {
        public double longitude;
        public double latitude;
    }

    public static String getLocation(Activity activity) {
        return requestLocation(activity, null);
    }

    public static GPSLocation getGpsLocation(Activity activity) {
        String loc = getLastKnownLocationString(activity);
        if (!TextUtils.isEmpty(loc)) {
            try {
                String[] items = loc.split(",");
                // Anything other than exactly two comma-separated numeric parts gives null.
                if (items != null && items.length == 2) {
                    GPSLocation gpsLocation = new GPSLocation();
                    gpsLocation.longitude = Double.valueOf(items[0]);
                    gpsLocation.latitude = Double.valueOf(items[1]);
                    return gpsLocation;
                }

            } catch (Exception e) {

            }
        }
        return null;
    }

    public static String requestLocation(Activity activity, final OnLocationCallBack callback) {
        final Activity finalActivity = activity;
        // One-slot array so the permission callbacks can write into it. Those callbacks run later,
        // so when a request is needed the returned and stored value is still "".
        final String[] result = {""};
        // On the two startup screens no permission request and no callback are made, and "" is
        // stored and returned.
        if (activity.getClass().getName().equals(SplashActivity.class.getName()) ||
                activity.getClass().getName().equals(FirstStartActivity.class.getName()) ) {
            //如果是启动页面，不要权限校验
        } else {
            if (!PermissionsUtil.hasPermission(activity, locationPermissions)) {
                PermissionListener listener = new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        result[0] = getLastKnownLocationString(finalActivity);
                        if (callback != null) {
                            callback.onLocationResult(TextUtils.isEmpty(result[0]) ? "" : result[0]);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        if (callback != null) {
                            callback.onPermissionDenied();
                        }
                    }
                };

                // The request is asynchronous; the callback hears back only after the user
                // decides.
                PermissionsUtil.requestPermission(activity, listener, locationPermissions, false, null);
            } else {
                result[0] = getLastKnownLocationString(finalActivity);
                if (callback != null) {
                    callback.onLocationResult(TextUtils.isEmpty(result[0]) ? "" : result[0]);
                }
            }
        }
        // Runs on every path, so a pending request or a startup screen overwrites the stored value
        // with "".
        BasePreferenceUtil.putValue("gps_location", result[0]);
        return result[0];
    }

    private static String getLastKnownLocationString(Context c) {
        String result = "";
        // Either the fine or the coarse permission is enough; with neither, the result is "".
        if (ActivityCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        try {
            LocationManager locationManager = (LocationManager)c.getSystemService(Context.LOCATION_SERVICE);
            // Tries the GPS provider's cached fix first, with the network provider as fallback. No
            // new fix is requested, so the value can be stale or missing.
            Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (l == null) {
                l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (l != null) {
                // Longitude comes first, e.g. "121.47,31.23", which matches the order
                // getGpsLocation parses.
                result = l.getLongitude() + "," + l.getLatitude();
            }
        } catch (Exception ex) {
        }

        return result;
    }
}
