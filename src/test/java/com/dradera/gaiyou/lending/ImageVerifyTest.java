/*
 * Starts ImageVerifyActivity directly, with an orderNo extra, for a credited user, then reads the
 * picture code the stub backend generated for that order. An empty submit must show a toast and a
 * wrong code must show the error tip. The code re-read from the backend must finish the screen
 * with RESULT_OK and a verify-key extra.
 */
package com.dradera.gaiyou.lending;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.loan.ImageVerifyActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The picture check of a loan order (nothing in the app opens this screen; it is started with
 * the order number it reads): empty input is refused, a wrong code reloads the picture, the right
 * one returns the verify key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ImageVerifyTest {

    @Test
    public void pictureCodeOfTheOrderGivesTheVerifyKey() {
        LendingFixture.creditedUser("13900071001");
        String order = "L-PV-1";
        AppDriver app = new AppDriver();
        ImageVerifyActivity verify = app.start(ImageVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageVerifyActivity.class).putExtra("orderNo", order));
        app.run(1000);
        String first = HostApplication.backend().pictureCode(order);
        // A non-null code shows the screen asked the backend for a picture for this order during
        // the first second.
        assertNotNull(first);

        verify.findViewById(R.id.btn_submit).performClick();
        app.run(300);
        // No text has been typed yet, so this submit runs with an empty input.
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        EditText input = verify.findViewById(R.id.input_verify_code);
        input.setText("wrong");
        verify.findViewById(R.id.btn_submit).performClick();
        app.run(1000);
        assertEquals("图片验证码错误", ((TextView) verify.findViewById(R.id.tv_tip)).getText().toString());

        // The code is fetched again rather than reusing first, because the wrong answer reloads
        // the picture and may have changed it.
        input.setText(HostApplication.backend().pictureCode(order));
        verify.findViewById(R.id.btn_submit).performClick();
        app.run(1000);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        // Only the key's presence is checked; its value is not compared with anything.
        assertNotNull(Shadows.shadowOf(verify).getResultIntent().getStringExtra(ImageVerifyActivity.EXTRA_VERIFY_KEY));
    }
}
