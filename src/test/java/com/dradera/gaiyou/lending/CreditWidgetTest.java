/*
 * Checks the loan tab's credit card for two users. For a credited user, the amount first shows the
 * hidden-amount string, and a tap reveals 5,000.00. The marquee's current line must come from the
 * bundled data. A second user, refused and locked for 30 days on the backend, sees 30天 in the
 * countdown on a freshly started MainActivity.
 */
package com.dradera.gaiyou.lending;

import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan tab's credit card: the granted amount hidden and shown, and the lock countdown after a refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditWidgetTest {

    @Test
    public void grantedAmountTogglesAndRefusalShowsTheLockCountdown() {
        LendingFixture.creditedUser("13900070401");
        AppDriver app = new AppDriver();
        MainActivity main = LendingFixture.loanTab(app);
        TextView amount = main.findViewById(R.id.tv_loan_amount_single);
        // The hidden state is compared with the app's hiden_amount string resource, not with a
        // literal.
        assertEquals(main.getString(R.string.hiden_amount), amount.getText().toString());
        main.findViewById(R.id.tv_hide_show_amount_single).performClick();
        // creditedUser's creditAmount of 5000 is expected formatted with a thousands separator and
        // two decimals.
        assertEquals("5,000.00", amount.getText().toString());
        // The marquee under the card runs the lines of the bundled loan_local_data.txt.
        TextSwitcher marquee = main.findViewById(R.id.marquee);
        assertTrue(((TextView) marquee.getCurrentView()).getText().toString().contains("刚刚成功借款"));

        // Refused: locked for 30 days.
        Store.User refused = LendingFixture.creditedUser("13900070402");
        refused.creditStatus = "FAILED";
        // 30L × 24 × 3600 × 1000 = 2,592,000,000 ms, which is past the int maximum, so the long
        // literal keeps the product from overflowing.
        refused.creditLockedUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // A new driver and a new MainActivity make the tab load the refused user's status instead
        // of the first user's.
        app = new AppDriver();
        main = LendingFixture.loanTab(app);
        assertEquals("30天", ((TextView) main.findViewById(R.id.tv_left_time)).getText().toString());
    }
}
