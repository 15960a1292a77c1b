/*
 * Logs in, captures the backend's log, opens the home tab of MainActivity and searches the
 * window's view tree for the IndexAdView. The tall screen qualifier makes the layout high enough
 * to reach the ad at the end of the feed. The test checks that the ad is visible and an impression
 * was logged. It then taps the image with a down/up pair and a click, skips started intents up to
 * the WebActivity one, checks its url, and expects a logged click carrying the tap's x. The log is
 * set back to System.out in finally.
 */
package com.dradera.gaiyou.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.index.IndexAdView;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The in-feed ad at the end of the home feed is shown, reports its impression and click, and opens its landing page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w360dp-h2000dp")
public class IndexAdTest {

    @Test
    public void inFeedAdIsShownTrackedAndOpensItsLandingPage() {
        AppDriver.loginAs("13900001041");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
        HostApplication.backend().setLog(new PrintStream(backendLog, true));
        try {
            AppDriver app = new AppDriver();
            Activity main = app.start(MainActivity.class, null);
            main.findViewById(R.id.tab_main_home).performClick();
            app.run(3000);
            IndexAdView ad = find(main.getWindow().getDecorView());
            assertNotNull("the ad view is in the feed", ad);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertTrue(backendLog.toString(), backendLog.toString().contains("ad tracker imp"));

            View image = ad.findViewById(R.id.widget_za_image);
            // Down and up both land at 5, 6 in the image, and the logged click must later carry
            // x=5.0.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 6, 0));
            image.performClick();
            // (The click tracker's location macros first ask for the location permission.)
            Intent landing;
            // Other intents can be started before the landing page, so each one is dropped until a
            // WebActivity intent turns up; if the queue runs out first, landing is null and the
            // next assertion fails.
            do {
                landing = Shadows.shadowOf(main).getNextStartedActivity();
            } while (landing != null && !WebActivity.class.getName().equals(landing.getComponent().getClassName()));
            assertNotNull("the landing page opens", landing);
            assertTrue(landing.getStringExtra("url").endsWith("page/ad10029960"));
            app.run(500);
            assertTrue(backendLog.toString(), backendLog.toString().contains("ad tracker click"));
            // The click is logged after the extra 500 ms run, and x=5.0 shows the tap's position
            // reached the tracker.
            assertTrue(backendLog.toString(), backendLog.toString().contains("x=5.0"));
        } finally {
            HostApplication.backend().setLog(System.out);
        }
    }

    /**
     * Searches depth first and returns the first IndexAdView found, checking each view before its
     * children and the children in index order; returns null when the tree has none.
     */
    private static IndexAdView find(View view) {
        if (view instanceof IndexAdView) {
            return (IndexAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IndexAdView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
