/*
 * Gives a user every credit step except the face step, grants the camera permission, and follows
 * the loan tab's continue button to CreditFaceDetecActivity. scan taps the scan button, checks
 * that the liveness screen opened, and delivers its result code and intent to the face step by
 * hand. With a camera registered, the result is RESULT_OK, the backend marks the face step done,
 * and the dialog's finish button submits the application. Without one, the result code is 11 and
 * the dialog that follows offers "去设置".
 */
package com.dradera.gaiyou.lending;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.credit.CreditFaceDetecActivity;
import com.dradera.gaiyou.ui.credit.CreditResultActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.minofen.liveness.LivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import com.dradera.stub.host.HostApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * With every other step done, "continue" opens the face step; the liveness screen's capture
 * is uploaded and matched, the credit-authorisation agreement is accepted and the application
 * goes in, and the result page opens. Without a camera the step offers the settings instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditFaceTest {

    /**
     * readyUser supplies the name, card and password, and the three flags set below mark the
     * remaining steps done, so the face step is the only one left for continue to open.
     */
    private static CreditFaceDetecActivity faceStep(AppDriver app, String mobile) {
        Store.User user = LendingFixture.readyUser(mobile);
        user.contactsDone = true;
        user.operatorDone = true;
        user.zhimaDone = true;
        // Both tests get the camera permission, so they differ only in whether camera info is
        // registered before the scan.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_on_apply, 1500);
        return (CreditFaceDetecActivity) app.runUntil(CreditFaceDetecActivity.class, 3000);
    }

    /** Taps scan and hands the liveness screen's answer back to the face step, as Android does. */
    private static ShadowActivity scan(AppDriver app, CreditFaceDetecActivity face) {
        LendingFixture.click(app, R.id.btn_scan, 300);
        Activity liveness = app.current();
        assertTrue(liveness instanceof LivenessActivity);
        ShadowActivity shadow = Shadows.shadowOf(liveness);
        // Robolectric leaves result delivery to the test. The request intent comes from the face
        // step's recorded start-for-result, and the liveness screen's code and data are passed to
        // it.
        Shadows.shadowOf(face).receiveResult(Shadows.shadowOf(face).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        return shadow;
    }

    @Test
    public void captureIsMatchedAndTheApplicationGoesIn() {
        AppDriver app = new AppDriver();
        CreditFaceDetecActivity face = faceStep(app, "13900071201");
        // Registers camera info under id 1 after the face step opens and before scanning; the
        // no-camera test omits this and gets a different result code.
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        assertEquals(Activity.RESULT_OK, scan(app, face).getResultCode());
        app.run(2000);
        Store.User user = com.dradera.stub.host.HostApplication.backend().user("13900071201");
        assertTrue(user.faceDone);

        // The latest dialog is the one shown after the match; its finish button is what submits
        // the application.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        assertTrue(app.runUntil(CreditResultActivity.class, 3000) instanceof CreditResultActivity);
        // The submit leaves the application under review on the backend, which is the state
        // CreditResultTest builds by hand.
        assertEquals("PROCESSING", user.creditStatus);
    }

    @Test
    public void withoutACameraTheStepOffersTheSettings() {
        AppDriver app = new AppDriver();
        CreditFaceDetecActivity face = faceStep(app, "13900071202");
        // With no camera info added, the liveness screen ends with code 11 instead of RESULT_OK.
        assertEquals(11, scan(app, face).getResultCode());
        app.run(300);
        // find walks the dialog's whole view tree for a TextView whose text equals this string
        // exactly; null means no such button.
        assertTrue(LendingFixture.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置") != null);
    }
}
