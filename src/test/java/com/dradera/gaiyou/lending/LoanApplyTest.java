package com.dradera.gaiyou.lending;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.ui.loan.LoanTipActivity;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * From the loan tab's borrow button a loan is filled in, the credit
 * agreement accepted, the card's debit agreement signed with the bank's SMS code, the loan confirmed
 * with the trade password; the loan is paid out to the receiving card chosen on the loan screen; the
 * result page follows the payout and opens the loan's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoanApplyTest {

    @Test
    public void loanIsTakenFromTheLoanTabWithTheTradePassword() {
        Store.User user = LendingFixture.creditedUser("13900070101");
        Store.Card second = new Store.Card();
        second.cardNo = "6217000000000006";
        second.bankCode = "CCB";
        second.bankName = "中国建设银行";
        second.cardType = "DEBIT";
        second.mobile = user.mobile;
        second.bindDate = "2026-01-02 00:00:00";
        user.cards.add(second);
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_borrow_single, 1500);
        assertTrue(app.current() instanceof LoanActivity);

        ((EditText) app.current().findViewById(R.id.et_amount)).setText("1000");
        app.run(2000);
        // The card chooser (answered here, not opened) hands back the second card to receive the money.
        android.app.Activity loan = app.current();
        loan.findViewById(R.id.cont_receive).performClick();
        Shadows.shadowOf(loan).getNextStartedActivity();
        Shadows.shadowOf(loan).receiveResult(Shadows.shadowOf(loan).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("selected_card", second.cardNo));
        app.run(500);
        LendingFixture.click(app, R.id.tv_agree, 300);
        // Next first asks for the purpose, then shows the credit authorisation to accept.
        LendingFixture.click(app, R.id.btn_next, 800);
        LendingFixture.tapInDialog("装修");
        app.run(300);
        LendingFixture.click(app, R.id.btn_next, 1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
        app.run(1500);
        // The card has no debit agreement with this lender yet: the bank's SMS code signs it.
        android.app.Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.et_verifyCode)).setText(HostApplication.backend().cardSmsCode("13900070101", "6222020000000009"));
        sms.findViewById(R.id.tv_ok).performClick();
        app.run(1500);
        assertTrue(user.cards.get(0).agreements.contains("DDXJ01"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_pwd)).setText("123456");
        assertTrue(app.runUntil(LoanTipActivity.class, 3000) instanceof LoanTipActivity);
        app.run(8000);
        assertEquals("借款处理中", ((TextView) app.current().findViewById(R.id.tv_tip_status)).getText().toString());
        LendingFixture.click(app, R.id.tv_right, 2000);
        assertTrue(app.current() instanceof TradingDetailActivity);

        assertEquals(1, user.loans.size());
        assertEquals(1000.0, user.loans.get(0).amount, 0.001);
        assertEquals(second.cardNo, user.loans.get(0).cardNo);
        assertEquals(4000.0, user.creditBalance, 0.001);
    }

    /** Turned while the bank's SMS code is asked for, the screen asks again in a dialog of its own. */
    @Test
    public void smsCodeIsAskedOnTheRebuiltScreen() {
        LendingFixture.creditedUser("13900070102");
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_borrow_single, 1500);
        ActivityController<LoanActivity> loan = Robolectric.buildActivity(LoanActivity.class, app.current().getIntent()).setup();
        AppDriver clock = new AppDriver();
        fillAndConfirm(loan.get(), clock, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        loan.recreate();
        // The purpose and the credit authorisation given before are kept, so next goes straight to the SMS code.
        fillAndConfirm(loan.get(), clock, false);
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        while (!(shownOn instanceof Activity)) {
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        }
        assertSame(loan.get(), shownOn);
    }

    private static void fillAndConfirm(Activity loan, AppDriver clock, boolean firstTime) {
        ((EditText) loan.findViewById(R.id.et_amount)).setText("1000");
        clock.run(2000);
        loan.findViewById(R.id.tv_agree).performClick();
        loan.findViewById(R.id.btn_next).performClick();
        clock.run(800);
        if (firstTime) {
            LendingFixture.tapInDialog("装修");
            clock.run(300);
            loan.findViewById(R.id.btn_next).performClick();
            clock.run(1500);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_finish).performClick();
            clock.run(1500);
        }
    }
}
