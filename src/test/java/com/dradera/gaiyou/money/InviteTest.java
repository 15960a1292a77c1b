/*
 * Sets up an invited friend and an inviter in the stub store, then walks from the invite page to
 * the invites screen. The first tab must show the friend's masked number and status. The second
 * tab must show a reward built from a cash flow.
 */
package com.dradera.gaiyou.money;

import com.dradera.gaiyou.ui.invite.InviteActivity;
import com.dradera.gaiyou.ui.invite.InviteFriendActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the invite page to "my invites": the invited friend, then the reward, are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class InviteTest {

    @Test
    public void invitedFriendAndRewardAreListed() {
        Users.login("13900006005");
        // inviterMobile ties this user to the inviter created next, so the friend appears in the
        // inviter's list.
        HostApplication.backend().store.user("13900006005").contact.put("inviterMobile", "13900006006");
        HostApplication.backend().store.user("13900006005").realName = "Wang Wu"; // real-named, no credit line yet
        // Users.verified logs in again, so the inviter becomes the current user; the friend was
        // logged in only to create its record.
        Store.User me = Users.verified("13900006006", false);
        Map<String, Object> flow = new HashMap<>();
        flow.put("flowNo", "F-test-1");
        flow.put("flowAmt", new BigDecimal("20.00"));
        flow.put("flowBizType", "Invite reward");
        flow.put("tradeDate", "2026-12-01");
        flow.put("directionSign", "0");
        // This 20.00 flow is what the reward tab must show as the 20元 cash coupon text.
        me.flows.add(flow);

        AppDriver app = new AppDriver();
        app.start(InviteFriendActivity.class, null);
        app.run(1000);
        Rows.text(app.current(), "我的邀请").performClick();
        assertEquals(InviteActivity.class, app.runUntil(InviteActivity.class, 2000).getClass());
        app.run(2000);
        // The friend's mobile is masked, with the middle four digits shown as asterisks.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("139****6005"));
        assertTrue(app.visibleTexts().contains("已注册"));

        ((android.support.design.widget.TabLayout) app.current().findViewById(com.dradera.gaiyou.R.id.tabLayout)).getTabAt(1).select();
        // Tab index 1 is the second tab; the run lets its reward list load.
        app.run(1000);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("20元现金券"));
    }
}
