package com.dradera.gaiyou.web;

import android.content.Intent;
import android.net.Uri;

import com.dradera.gaiyou.ui.JumpActivity;
import com.dradera.gaiyou.ui.SplashActivity;
import com.dradera.gaiyou.ui.bankcard.ManageCardActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.login.LoginActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The zldd:// links go through the login gate to the screen the manifest names; zldd://jump starts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeepLinkTest {

    @Test
    public void linkAsksForLoginFirstThenOpensTheScreenOfItsHost() {
        AppDriver app = new AppDriver();
        // Nothing in this test logs in before this first link, so it is expected to stop at
        // LoginActivity.
        MainActivity main = app.start(MainActivity.class, null);
        UriJumpUtls.jumpTo(main, "zldd://bankManager");
        assertTrue(app.runUntil(LoginActivity.class, 2000) instanceof LoginActivity);

        AppDriver.loginAs("13900140003");
        // A new driver and a fresh main screen are started after the login, so the second link is
        // judged with the user logged in.
        app = new AppDriver();
        main = app.start(MainActivity.class, null);
        UriJumpUtls.jumpTo(main, "zldd://bankManager");
        assertTrue(app.runUntil(ManageCardActivity.class, 2000) instanceof ManageCardActivity);
    }

    @Test
    public void jumpLinkStartsTheAppWithItsUrlWhenMainIsNotRunning() {
        String url = HostApplication.backend().baseUrl() + "page/promo";
        // Uri.encode turns the target's own ':' and '/' into escapes so they stay inside the url
        // query parameter; JumpActivity must hand back exactly the unencoded url.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zldd://jump?url=" + Uri.encode(url)));
        assertEquals(JumpActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        JumpActivity jump = new AppDriver().start(JumpActivity.class, link);
        Intent next = Shadows.shadowOf(jump).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertTrue(jump.isFinishing());
    }

    @Test
    public void linkWithAnUnknownTabKeepsTheMallTab() {
        // The Intent names MainActivity directly, so only MainActivity's own reading of the tab
        // parameter is tested, not manifest routing.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("zldd://main?tab=nope"));
        MainActivity main = new AppDriver().start(MainActivity.class, link);
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAG_MALL").isVisible());
    }

    /** A web link handed over without a screen (from a push, say) still opens its page. */
    @Test
    public void webLinkOpensItsPageFromTheApplicationContext() {
        AppDriver.loginAs("13900140004");
        String url = HostApplication.backend().baseUrl() + "page/promo";
        // No activity is involved, so the started Intent is read from the application's shadow
        // rather than from an activity's.
        UriJumpUtls.jumpTo(RuntimeEnvironment.getApplication(), url);
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
    }
}
