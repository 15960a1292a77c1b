/*
 * Opens the add-card screen for a logged-in user and calls its title bar's right-button handler
 * directly, then waits for SupportBankActivity. After a further wait for the list to load, the
 * visible texts must include a bank name the backend returns.
 */
package com.dradera.gaiyou.pay;

import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.bankcard.SupportBankActivity;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The add-card screen's title button lists the banks the backend supports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SupportBankTest {

    @Test
    public void supportedBanksAreListed() {
        AppDriver.loginAs("13900090005");
        AppDriver app = new AppDriver();
        CapacityBankCardActivity entry = app.start(CapacityBankCardActivity.class, null);
        entry.onRightClick(ZATitleBarView.ViewPosition.RIGHT_POSTION1);
        assertTrue(app.runUntil(SupportBankActivity.class, 3000) instanceof SupportBankActivity);
        app.run(1500);
        // The whole list of visible texts is the assertion message, so a failure shows what was on
        // screen.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("中国建设银行"));
    }
}
