/*
 * Presses the login screen's SMS code button for one mobile until the server holds a send back for
 * the shield picture check. The backend's stored code for that mobile is the witness: it must stay
 * the same after the held send, and change once the picture answer is entered and confirmed.
 */
package com.dradera.gaiyou.shield;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** From the third SMS code for a mobile the server asks for the shield picture check; solved, the send goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ShieldCaptchaTest {

    @Test
    public void thirdCodeNeedsThePictureCheckThenIsSent() {
        String mobile = "13900140010";
        AppDriver app = new AppDriver();
        Activity login = app.start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        app.run(1500);
        login.findViewById(R.id.btn_opt).performClick();
        app.run(1000);
        // Reads the backend's code at index 0 for this mobile and keeps it to compare after the
        // next sends.
        String second = HostApplication.backend().smsCode(mobile, 0);
        login.findViewById(R.id.btn_opt).performClick();
        app.run(1500);
        // An unchanged code shows this send was not carried out while the picture check is
        // pending.
        assertEquals(second, HostApplication.backend().smsCode(mobile, 0));

        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        // The expected answer is read from the backend, not from the image, so the test can solve
        // the check.
        String picture = HostApplication.backend().shieldCaptcha(mobile);
        assertNotNull(picture);
        ((EditText) check.findViewById(R.id.et_verify)).setText(picture);
        check.findViewById(R.id.btn_ok).performClick();
        app.run(1500);
        assertTrue(!check.isShowing());
        // A new code at index 0 shows the held send went through once the check was solved.
        assertNotEquals(second, HostApplication.backend().smsCode(mobile, 0));
    }
}
