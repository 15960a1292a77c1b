/*
 * Starts from the splash with the backend's log sent to a buffer, waits for the first-launch
 * guide, and checks the log for a successful install report. It then jumps the guide's pager to
 * its last page and expects the hidden start button to appear and to open MainActivity.
 */
package com.dradera.gaiyou.start;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-launch guide reports the new install, shows its start button on the last page, which opens Main. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GuideTest {

    @Test
    public void guideReportsTheInstallAndItsStartButtonOpensMain() {
        ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
        // The PrintStream flushes on each line, so the buffer holds every logged line when it is
        // read.
        HostApplication.backend().setLog(new PrintStream(backendLog, true));
        AppDriver app = new AppDriver();
        app.start(SplashActivity.class, null);
        Activity guide = app.runUntil(FirstStartActivity.class, 5000);
        app.run(500);
        // The log goes back to System.out before the assertion, so a failure here doesn't leave
        // later output captured.
        HostApplication.backend().setLog(System.out);
        // The logged line pairs the request path with the backend's result code.
        assertTrue(backendLog.toString().contains("/app/activeReport.do -> 0000"));

        View start = guide.findViewById(R.id.btn_first_start);
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pager = guide.findViewById(R.id.vp);
        // With smooth scrolling off the page changes at once, so the button's visibility can be
        // read right after without running the looper.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(app.runUntil(MainActivity.class, 2000) instanceof MainActivity);
    }
}
