/*
 * The README's start command: runs the app from its start under Robolectric (the host) against
 * the stand-in backend, lets it go where it goes on its own, then prints the Activity reached and
 * the texts on its screen and saves a screenshot. Not a test (surefire runs it only by name).
 */
package com.dradera.stub.host;

import android.app.Activity;

import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend at " + HostApplication.backend().baseUrl());
        AppDriver driver = new AppDriver();
        driver.start(SplashActivity.class, null);
        Activity reached = driver.runUntil(FirstStartActivity.class, 4000L);
        if (reached instanceof FirstStartActivity) {
            System.out.println("First launch: paging through the guide");
            driver.finishGuide();
        }
        reached = driver.run(Long.getLong("run.millis", 6000L));
        System.out.println("Activity reached: " + reached.getClass().getName());
        System.out.println("Visible texts: " + driver.visibleTexts());
        File png = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        driver.screenshot(png.getPath());
        System.out.println("Screenshot: " + png);
    }
}
