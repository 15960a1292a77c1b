// Stand-in for the XG push SDK's internal logger (obfuscated com.tencent.android.tpush.a.a),
// needed by the SDK's decompiled service/c/j.java.
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {
    /** Info-level log line. */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
