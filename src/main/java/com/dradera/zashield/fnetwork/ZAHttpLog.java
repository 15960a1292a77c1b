/*
 * Sends network log lines to Android's Log under the tag ZANetwork, at verbose or error level,
 * only while enabled is true.
 */
package com.dradera.zashield.fnetwork;

import android.util.Log;

public class ZAHttpLog {
    private static boolean enabled = true;

    public static void logVerbose(String msg) {
        if(enabled) {
            Log.v("ZANetwork", msg);
        }
    }

    public static void logError(String msg) {
        if(enabled) {
            Log.e("ZANetwork", msg);
        }
    }

}
