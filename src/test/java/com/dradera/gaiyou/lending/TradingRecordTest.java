/*
 * Checks that a seeded loan and a seeded repayment both appear in the trade records. The user gets
 * an earlier loan of 2000 and one repayment map in the store's repayment list.
 * TradingRecordActivity is opened through MainActivity's openActivity. Its first page lists the
 * loan, and the ViewPager's page 1 lists the repayment. The repayment row, found by its total,
 * opens RepayDetailActivity, which must show the repayment's inner number and the loan's bank
 * name.
 */
package com.dradera.gaiyou.lending;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.trading.RepayDetailActivity;
import com.dradera.gaiyou.ui.trading.TradingRecordActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The trade records list the user's loans and, on the second tab, the repayments; a repayment opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TradingRecordTest {

    @Test
    public void recordsListTheLoanAndTheRepayment() throws Exception {
        Store.User user = LendingFixture.creditedUser("13900070801");
        Store.Loan loan = LendingFixture.earlierLoan(user, 2000);
        // A repayment of its first bill, as the backend records one.
        java.util.Map<String, Object> repayment = new java.util.LinkedHashMap<>();
        // payOrderNo and repayCardNo tie this repayment to the loan. 660.04 principal + 20.0
        // interest, with no penalty, charge or other amount, gives the 680.04 total.
        Object[] kv = {"repayInnerNo", "RP1", "repayOuterNo", "RO1", "payOrderNo", loan.orderNo, "repayInstallments", 1,
                "repayDate", "2026-12-16 10:00:00", "repaySrc", 1, "repayCardNo", loan.cardNo, "repayBankName", loan.bankName,
                "repayPenalty", 0.0, "repayStatus", 5, "repayCharge", 0.0, "repayTotalAmount", "680.04",
                "repayPrinciple", "660.04", "repayInterest", 20.0, "repayOtherAmount", 0.0, "insuranceType", "1"};
        // The array is read in pairs, a key at each even index and its value just after it.
        for (int i = 0; i < kv.length; i += 2) {
            repayment.put((String) kv[i], kv[i + 1]);
        }
        user.repayments.add(repayment);
        AppDriver app = new AppDriver();
        app.start(com.dradera.gaiyou.ui.index.MainActivity.class, null);
        app.run(500);
        ((com.dradera.gaiyou.common.BaseActivity) app.current()).openActivity(TradingRecordActivity.class);
        app.run(2000);
        // The loan page shows 2000 with a grouping comma and no decimals.
        assertTrue(app.visibleTexts().contains("借款 2,000"));
        ((ViewPager) app.current().findViewById(R.id.container)).setCurrentItem(1);
        // Time is run after switching to page 1 so that the repayment list loads.
        app.run(2000);
        assertTrue(app.visibleTexts().contains("680.04"));
        // The repayment's row opens its detail.
        View row = LendingFixture.find(app.current().getWindow().getDecorView(), "680.04");
        // The matched text may sit inside the clickable row, so the loop climbs parents until one
        // has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(app.runUntil(RepayDetailActivity.class, 3000) instanceof RepayDetailActivity);
        app.run(1500);
        // RP1 is the seeded repayInnerNo, so the detail screen loaded this repayment.
        assertTrue(app.visibleTexts().contains("RP1"));
        assertTrue(app.visibleTexts().contains(loan.bankName));
    }
}
