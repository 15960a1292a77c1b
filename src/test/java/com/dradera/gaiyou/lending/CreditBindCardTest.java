/*
 * Covers two ways into the credit flow's debit-card binding step. The first test gives a logged-in
 * user a real name on the stub backend and opens CreditBindCardActivity straight from
 * MainActivity. It requests the bank's SMS code, types the code the backend issued for that mobile
 * and card, and checks that basic info opens with the card stored as the user's debit card. The
 * second test removes a ready user's cards and expects the loan tab's continue button to reach
 * basic info.
 */
package com.dradera.gaiyou.lending;

import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.credit.CreditBasicInfoActivity;
import com.dradera.gaiyou.ui.credit.CreditBindCardActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The credit flow's debit card (as the card chooser opens it): the bank's SMS code binds the card, then basic info follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditBindCardTest {

    @Test
    public void debitCardIsBoundWithTheBanksCodeThenBasicInfoOpens() {
        String mobile = "13900071101";
        String cardNo = "6217000000000011";
        UserManager.getInstance().logout();
        AppDriver.loginAs(mobile);
        // The backend record is edited directly, before any screen starts, so whatever the app
        // reads from the backend already carries the name and ID number.
        Store.User user = HostApplication.backend().user(mobile);
        user.realName = "Zhang San";
        user.certNo = "110101199003070011";
        AppDriver app = new AppDriver();
        app.start(com.dradera.gaiyou.ui.index.MainActivity.class, null);
        app.run(1000);
        ((com.dradera.gaiyou.common.BaseActivity) app.current()).openActivity(CreditBindCardActivity.class);
        app.run(1000);
        CreditBindCardActivity bind = (CreditBindCardActivity) app.current();
        ((EditText) bind.findViewById(R.id.et_card_no)).setText(cardNo);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        app.run(1500);
        bind.findViewById(R.id.btn_send_verify).performClick();
        app.run(1500);
        ((EditText) bind.findViewById(R.id.et_verifyCode)).setText(HostApplication.backend().cardSmsCode(mobile, cardNo));
        bind.findViewById(R.id.btn_apply).performClick();
        app.run(1500);
        assertTrue(app.current() instanceof CreditBasicInfoActivity);
        // The entered card number must be the one the backend now returns as the user's debit
        // card.
        assertEquals(cardNo, user.debitCard().cardNo);
    }

    @Test
    public void theCreditFlowPassesTheCardStepThroughItsTransitionPage() {
        Store.User user = LendingFixture.readyUser("13900071102");
        // Clearing the cards keeps readyUser's name and trade password but leaves no debit card,
        // so continue has to pass through the card step.
        user.cards.clear();
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_on_apply, 1500);
        assertTrue(app.runUntil(CreditBasicInfoActivity.class, 3000) instanceof CreditBasicInfoActivity);
    }
}
