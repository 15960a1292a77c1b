// The face-liveness SDK's entry (com.minofen.liveness): getInstance() is the shared instance,
// startLiveness(activity, config, requestCode) opens LivenessActivity for a result, a LivenessBean
// under "key_bean"; STATE_SUCCESS and STATE_FAILED are the result states the caller tells apart.
package com.minofen.liveness;

import android.app.Activity;
import android.content.Intent;

public class ZALivenessSDK {
    /** Result state: the user passed the liveness check. */
    public static final int STATE_SUCCESS = 1000;
    /** Result state: the liveness check failed. */
    public static final int STATE_FAILED = 1001;

    public static final String KEY_BEAN = "key_bean";

    private static ZALivenessSDK instance;

    private ZALivenessSDK() {
    }

    public static synchronized ZALivenessSDK getInstance() {
        if (instance == null) {
            instance = new ZALivenessSDK();
        }
        return instance;
    }

    public void startLiveness(Activity activity, Object config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LivenessActivity.class), requestCode);
    }
}
