// Stand-in for the Sensors Analytics SDK logger (SALog): writes to logcat while logging is on.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

public class SALog {
    private static final String TAG = "SA.SensorsDataAPI";
    private static boolean enableLog = false;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static boolean isLogEnabled() {
        return enableLog;
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            Log.d(tag, msg);
        }
    }

    public static void printStackTrace(Exception e) {
        if (e != null) {
            Log.w(TAG, e.toString(), e);
        }
    }
}
