/*
 * Logs a user in, starts the mall centre screen and taps its order row. The test then checks that
 * the Intent fired targets WebActivity, with a url extra ending in the order page path plus the
 * user's access key, URL-encoded as UTF-8.
 */
package com.dradera.gaiyou.start;

import android.app.Activity;
import android.content.Intent;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.mall.MallCenterActivity;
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

/** The mall "my" centre opens the shop's order page with the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MallCenterTest {

    @Test
    public void myOrdersOpenWithTheUsersToken() throws Exception {
        AppDriver.loginAs("13900001031");
        Activity centre = new AppDriver().start(MallCenterActivity.class, null);
        // Every row has its own height (the first does not take the whole window).
        assertTrue(centre.findViewById(R.id.item_taxinvoiceaptitude).getHeight() > 0);
        centre.findViewById(R.id.item_my_order).performClick();
        // getNextStartedActivity pops the Intent Robolectric recorded for the click without
        // launching WebActivity, so the test inspects the request only; a click that started
        // nothing gives null and fails on the next line.
        Intent intent = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The expected token is encoded the same way the URL must carry it, so a key holding
        // characters such as '+' or '/' matches only in its encoded form.
        String token = java.net.URLEncoder.encode(UserManager.getInstance().getAccessKey(), "UTF-8");
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith("/customer/myorder.html?dianDianToken=" + token));
    }
}
