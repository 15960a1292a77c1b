/*
 * Drives a cold start under Robolectric with the stub host application. The splash screen must
 * reach the first-launch guide, and finishing the guide must reach the main screen, whose tabs are
 * then tapped in turn. The home, mall and me tabs are checked through the fragment the support
 * FragmentManager holds under each tab's tag. The loan tab is checked through the Activity it asks
 * to start.
 */
package com.dradera.gaiyou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dradera.gaiyou.ui.FirstStartActivity;
import com.dradera.gaiyou.ui.SplashActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's start: Application, splash, the first-launch guide, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AppStartTest {

    @Test
    public void splashLeadsThroughTheGuideToMainWhoseTabsOpen() {
        AppDriver app = new AppDriver();
        app.start(SplashActivity.class, null);
        // The splash is given up to 5000 ms to hand over to the guide; a null or any other screen
        // fails the instanceof check.
        assertTrue(app.runUntil(FirstStartActivity.class, 5000) instanceof FirstStartActivity);
        app.finishGuide();
        FragmentActivity main = (FragmentActivity) app.runUntil(MainActivity.class, 3000);
        assertTrue(main instanceof MainActivity);

        main.findViewById(R.id.tab_main_home).performClick();
        app.run(1500);
        assertShown(main, "TAG_HOME");
        main.findViewById(R.id.tab_main_mall).performClick();
        app.run(1500);
        assertShown(main, "TAG_MALL");
        main.findViewById(R.id.tab_main_me_content).performClick();
        app.run(1500);
        assertShown(main, "TAG_ME");
        // The loan tab asks for a login first.
        // (LoginActivity then asks for the location permission at once, so its start is read here.)
        main.findViewById(R.id.tab_main_loan).performClick();
        // peekNextStartedActivity reads the queued start intent without consuming it, so only the
        // target class name is compared.
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(main)
                .peekNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Passes only when the tagged fragment exists and is visible; the tag is also the failure
     * message, so a failing tab names itself.
     */
    private static void assertShown(FragmentActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isVisible());
    }
}
