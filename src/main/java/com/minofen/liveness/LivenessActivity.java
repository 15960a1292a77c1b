package com.minofen.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.minofen.liveness.device.FaceLivenessDevice;
import com.minofen.liveness.model.LivenessBean;

/**
 * The liveness screen that ZALivenessSDK opens: it runs one detection on the face camera and
 * hands the outcome back as a LivenessBean. Without a camera it answers 11, which the caller
 * takes as a permission problem.
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceLivenessDevice.Result result = FaceLivenessDevice.detect(this);
        if (result == null) {
            setResult(11);
        } else {
            String image = result.jpeg == null ? null : Base64.encodeToString(result.jpeg, Base64.NO_WRAP);
            LivenessBean bean = new LivenessBean(result.live ? ZALivenessSDK.STATE_SUCCESS : ZALivenessSDK.STATE_FAILED, result.message, image);
            setResult(RESULT_OK, new Intent().putExtra(ZALivenessSDK.KEY_BEAN, bean));
        }
        finish();
    }
}
