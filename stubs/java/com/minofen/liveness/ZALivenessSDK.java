// Stand-in for the ZA face-liveness SDK (com.minofen.liveness; a Face++-based camera SDK whose
// jar is obfuscated, so the member names are the ones CreditFaceDetecActivity calls).
// ZALivenessSDK: a() is the shared instance, a(activity, config, requestCode) opens the liveness
// camera for a result (a LivenessBean under "key_bean"). The stand-in has no liveness camera or
// detector: starting a detection only tells the user it is unavailable, and no result is
// delivered, so the caller's flow does not go on.
package com.minofen.liveness;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class ZALivenessSDK {
    /** Result state: the user passed the liveness check. */
    public static final int e = 1000;
    /** Result state: the liveness check failed. */
    public static final int k = 1001;

    public static final String KEY_BEAN = "key_bean";

    private static ZALivenessSDK instance;

    private ZALivenessSDK() {
    }

    public static synchronized ZALivenessSDK a() {
        if (instance == null) {
            instance = new ZALivenessSDK();
        }
        return instance;
    }

    public void a(Activity activity, Object config, int requestCode) {
        Log.w("ZALivenessSDK", "liveness detection is not available (request " + requestCode + ")");
        if (activity != null) {
            Toast.makeText(activity, "活体检测不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
