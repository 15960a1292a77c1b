package com.dradera.gaiyou.lending;

import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * CreditUtil's status rules, through the credit-gated links: an application under review or a
 * refusal stops the link with its notice, and a granted line under 1000 can't borrow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditStatusTest {

    private static void follow(String mobile, String status, int balance, String link, String toast) {
        Store.User user = LendingFixture.creditedUser(mobile);
        user.creditStatus = status;
        user.creditBalance = balance;
        // An application under review stays so for the whole test.
        user.creditAppliedAt = System.currentTimeMillis() + 60_000;
        AppDriver app = new AppDriver();
        // The loan tab reads the user's credit afresh.
        MainActivity main = LendingFixture.loanTab(app);
        UriJumpUtls.jumpTo(main, link);
        app.run(1500);
        assertTrue(toast, ShadowToast.showedToast(toast));
        assertSame(main, app.current());
    }

    @Test
    public void reviewRefusalAndSmallLineStopTheLink() {
        follow("13900071301", "PROCESSING", 0, "zldd://tradeRecord", "额度正在申请中，请耐心等待");
        follow("13900071302", "FAILED", 0, "zldd://tradeRecord", "使用该功能请先申请额度哦");
        follow("13900071303", "SUCCESS", 800, "zldd://loanCredit", "可用额度小于1000，无法借款");
    }
}
