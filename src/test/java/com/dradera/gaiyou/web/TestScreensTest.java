/*
 * Starts the developer TestActivity and checks that its RecommendView got data and shows an
 * expected label, and that TestListActivity starts. It then checks that the scan demo starts
 * QrCodeActivity for a result and shows the returned text as a toast.
 */
package com.dradera.gaiyou.web;

import android.app.Activity;
import android.content.Intent;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.qrcode.QrCodeActivity;
import com.dradera.gaiyou.ui.dev.TestActivity;
import com.dradera.gaiyou.ui.dev.TestListActivity;
import com.dradera.gaiyou.ui.recommend.RecommendView;
import com.dradera.gaiyou.ui.union.ZxingDemoActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The developer test screens open; the scan demo shows what the scanner returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TestScreensTest {

    @Test
    public void testScreensOpenAndTheScanDemoShowsTheScannedText() {
        AppDriver app = new AppDriver();
        TestActivity test = app.start(TestActivity.class, null);
        // The run lets RecommendView load its list before dataList and the visible texts are
        // checked.
        app.run(1500);
        assertFalse(((RecommendView) test.findViewById(R.id.recommendView)).dataList.isEmpty());
        // The visible texts are the assertion message, so a failure prints what was on screen.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("让闲钱增值"));
        assertNotNull(app.start(TestListActivity.class, null));

        ZxingDemoActivity demo = app.start(ZxingDemoActivity.class, null);
        demo.findViewById(R.id.btn_scan).performClick();
        ShadowActivity shadow = Shadows.shadowOf(demo);
        // The scan button starts QrCodeActivity for a result; the Intent is taken from the shadow
        // instead of being launched.
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The result extra is what the demo reads as the scanned text; the same string must come
        // back in a toast.
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "https://pay.example/qr/123"));
        // The app's toasts are shown from a timer thread.
        app.run(500);
        assertTrue(ShadowToast.showedToast("https://pay.example/qr/123"));
    }
}
