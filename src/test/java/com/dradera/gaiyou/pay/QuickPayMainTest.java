/*
 * Opens the quick-pay home for a user who has one debit card, quick pay open and a successful
 * credit line of 5000 with 3000 left. It checks that the card's last four digits and the HuaDian
 * entry text are shown, and that the Code pay button opens SFCodePayActivity.
 */
package com.dradera.gaiyou.pay;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.shanfu.SFCodePayActivity;
import com.dradera.gaiyou.ui.shanfu.SFPayMainActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The quick-pay home shows the pay cards and the HuaDian credit entry; its Code pay opens the payment code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class QuickPayMainTest {

    @Test
    public void homeShowsThePayCardAndTheHuaDianEntry() {
        Store.User user = PayFixture.readyUser("13900090007", "6222020000000071");
        user.quickPayOpen = true;
        // The credit status, amount and balance are seeded before the screen starts, so the home's
        // first load sees an approved credit line.
        user.creditStatus = "SUCCESS";
        user.creditAmount = 5000;
        user.creditBalance = 3000;
        AppDriver app = new AppDriver();
        app.start(SFPayMainActivity.class, null);
        app.run(1500);
        // 0071 is the tail of 6222020000000071; the test expects the card to be shown by its last
        // four digits.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("0071"));
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("去花点"));
        // Code pay is tapped only after the checks, once the home has finished loading.
        app.current().findViewById(R.id.tv_code_pay).performClick();
        assertTrue(app.runUntil(SFCodePayActivity.class, 2000) instanceof SFCodePayActivity);
    }
}
