// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// i: the SDK's logger.
package com.getui.gs.ias.d;

import android.util.Log;

public class i {
    public static void a(Object msg) {
        if (msg instanceof Throwable) {
            Log.w("GS-IAS", String.valueOf(msg), (Throwable) msg);
        } else {
            Log.d("GS-IAS", String.valueOf(msg));
        }
    }
}
