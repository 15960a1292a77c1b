/*
 * Checks that the loan tab's this-month repayment figure follows the logged-in user. A first
 * user's earlier loan has its first bill due today, and the tab must show that bill's amount. A
 * second user with no loan then logs in on the same AppDriver, and the reopened tab must show no
 * repayment and not the first figure.
 */
package com.dradera.gaiyou.lending;

import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The loan tab's this-month figure is the logged-in user's: a logout forgets the last user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoanTabDueTest {

    @Test
    public void nextUserSeesTheirOwnFigure() throws Exception {
        Store.User first = LendingFixture.creditedUser("13900071101");
        Store.Loan loan = LendingFixture.earlierLoan(first, 1200);
        // Today's date, to the day, puts the first bill in the current month.
        loan.plan.get(0).agreedRepayDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date());
        // Locale.US keeps a dot as the decimal mark in the two-decimal figure.
        String due = String.format(java.util.Locale.US, "本月应还%.2f元", loan.plan.get(0).billAmount);
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains(due));

        // Logged out, the next user (no loan) logs in on the same app.
        LendingFixture.creditedUser("13900071102");
        // The same driver is reused, so a figure left from the first user would still be on
        // screen.
        LendingFixture.loanTab(app);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains("本月无还款"));
        assertFalse(texts.contains(due));
    }
}
