/*
 * Opens a backend help page from the main screen with a {userId} placeholder in its URL, and
 * checks that WebActivity loads it with the logged-in user's id in the placeholder's place.
 */
package com.dradera.gaiyou.web;

import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.web.WebActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An H5 page of the backend opens from the main screen in WebActivity, {userId} filled in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WebPageTest {

    @Test
    public void backendPageOpensInWebActivityWithUserIdFilledIn() {
        AppDriver.loginAs("13900140001");
        AppDriver app = new AppDriver();
        MainActivity main = app.start(MainActivity.class, null);
        String page = HostApplication.backend().baseUrl() + "page/help?u=";
        // openUrl gets the raw placeholder and the title Help; the id must be filled in on the
        // way, so user id 42 would give page/help?u=42.
        main.openUrl(page + "{userId}", "Help");
        assertTrue(app.runUntil(WebActivity.class, 3000) instanceof WebActivity);
        // runUntil already waited for WebActivity; current gives the activity on top, cast to
        // reach its WebView.
        WebActivity web = (WebActivity) app.current();
        assertEquals(page + UserManager.getInstance().getUserId(), Shadows.shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
