/*
 * Runs the validate SDK against the test backend. Each test points both SDK hosts at the backend's
 * base URL and calls ZaValidate.init with a callback that records the device id and the check
 * results. It then puts a ZaValidateClickView on a plain activity and polls AppDriver until the
 * device-id callback has fired, and only then taps. The first test expects a single tap to pass.
 * The second runs under a German default locale: it taps until the picture dialog appears, touches
 * the marks the backend reports, and expects exactly one passing result.
 */
package com.dradera.gaiyou.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.callback.ResultCallBack;
import com.minofen.validate.click.ZaValidateClickView;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.validateimage.ZaValidateImageDailog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The README's example of the validate SDK (device id, then the tap check) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ValidateExampleTest {

    @Test
    public void exampleGetsADeviceIdAndPassesTheTapCheck() {
        // A normal permission the app's manifest declares: granted at install on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // A trailing slash is stripped so that paths joined onto the host don't get a double
        // slash; a base ending in "/" loses only that last character.
        String host = HostApplication.backend().baseUrl().replaceAll("/$", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> did = new AtomicReference<>();
        final AtomicReference<Boolean> passed = new AtomicReference<>();

        // --- the README example ---
        Constant.setZaSdkHost(host);          // device-id server
        ZaUrl.SERVER_BASEURL = host;          // check server
        ZaValidate.getInstance().init(activity, new ResultCallBack() {
            @Override
            public void resultCallBackDID(boolean ok, String deviceId, String token) {
                // A failed device-id call stores "" rather than null, so the wait below still ends
                // and the startsWith check reports the failure.
                did.set(ok ? deviceId : "");
            }

            @Override
            public void resultCallBack(boolean ok, String deviceId, String token) {
                // passed stays null until the check result arrives, and the loop after the tap
                // waits on exactly that.
                passed.set(ok);
            }
        }, "my-s-value", true);
        // once resultCallBackDID has told the device id:
        ZaValidateClickView check = new ZaValidateClickView(activity, null);
        activity.setContentView(check);
        // --- a person taps the check ---

        for (int i = 0; i < 30 && did.get() == null; i++) {
            // Each pass runs 100 ms, so the wait gives up after 30 passes, about three seconds.
            new AppDriver().run(100);
        }
        // The received id is the assertion message, so a wrong prefix shows what came back.
        assertTrue(did.get(), did.get().startsWith("ZA"));
        check.findViewById(com.minofen.validate.R.id.click_btn).performClick();
        for (int i = 0; i < 30 && passed.get() == null; i++) {
            new AppDriver().run(100);
        }
        // assertEquals with Boolean.TRUE fails with a readable message when no result arrived
        // (null), where unboxing inside assertTrue would throw instead.
        assertEquals(Boolean.TRUE, passed.get());
    }

    /** After three checks in a minute the fourth asks for the picture check; taps on a device whose locale writes 0,50 still pass. */
    @Test
    public void pictureCheckPassesWhereTheLocaleWritesDecimalCommas() {
        // The default locale is JVM-wide, so it is saved here and restored in finally even when an
        // assertion fails; otherwise later tests would format numbers with decimal commas.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
            String host = HostApplication.backend().baseUrl().replaceAll("/$", "");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final AtomicReference<String> did = new AtomicReference<>();
            final List<Boolean> results = new ArrayList<>();
            Constant.setZaSdkHost(host);
            ZaUrl.SERVER_BASEURL = host;
            ZaValidate.getInstance().init(activity, new ResultCallBack() {
                @Override
                public void resultCallBackDID(boolean ok, String deviceId, String token) {
                    did.set(deviceId);
                }

                @Override
                public void resultCallBack(boolean ok, String deviceId, String token) {
                    // Results go into a list so the final check can see that exactly one result
                    // arrived, not just the last one.
                    results.add(ok);
                }
            }, "my-s-value", true);
            ZaValidateClickView check = new ZaValidateClickView(activity, null);
            activity.setContentView(check);
            AppDriver app = new AppDriver();
            for (int i = 0; i < 30 && did.get() == null; i++) {
                app.run(100);
            }
            // Taps are repeated 1.5 s apart, at most five times, and stop once the latest dialog
            // is the picture check.
            for (int i = 0; i < 5 && !(ShadowDialog.getLatestDialog() instanceof ZaValidateImageDailog); i++) {
                check.findViewById(com.minofen.validate.R.id.click_btn).performClick();
                app.run(1500);
            }
            Dialog picture = ShadowDialog.getLatestDialog();
            assertTrue(picture instanceof ZaValidateImageDailog);
            // Results from the plain taps before the dialog are dropped, so only the picture
            // check's outcome is compared.
            results.clear();
            ImageView image = picture.findViewById(com.minofen.validate.R.id.image);
            // Each mark is a pair of fractions of the image's width and height. For example, a
            // mark of 0.25, 0.5 on a 400×200 image becomes a touch at 100, 100. Only an
            // ACTION_DOWN is sent for each mark.
            for (double[] mark : HostApplication.backend().pictureMarks(did.get())) {
                image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                        (float) (mark[0] * image.getWidth()), (float) (mark[1] * image.getHeight()), 0));
            }
            for (int i = 0; i < 30 && results.isEmpty(); i++) {
                app.run(100);
            }
            // "[true]" holds only if exactly one result arrived and it passed; a false or a second
            // callback changes the string.
            assertEquals("[true]", results.toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
