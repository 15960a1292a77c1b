package com.dradera.gaiyou.lending;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.ui.loan.WhatRepaymentActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On the loan screen, "repayment" shows the plan the backend computed for the typed
 * amount, with the chosen interest coupon taken off the first installment's interest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoanPlanTest {

    @Test
    public void repaymentPlanOfTheTypedAmountIsShown() {
        Store.User user = LendingFixture.creditedUser("13900070901");
        java.util.Map<String, Object> ticket = new java.util.HashMap<>();
        Object[] kv = {"userTicketNo", "T-plan-1", "beginDate", "2026-01-01 00:00:00", "endDate", "2099-12-31 23:59:59",
                "coupon", 50, "minLoanAmount", 500, "supportStage", "3,6,9,12", "ticketType", "1000", "ticketScene", "1000",
                "status", "1000", "ticketName", "利息券"};
        for (int i = 0; i < kv.length; i += 2) {
            ticket.put((String) kv[i], kv[i + 1]);
        }
        user.tickets.add(ticket);
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.tv_go_borrow_single, 1500);
        assertTrue(app.current() instanceof LoanActivity);
        // The amount rules: at least 800, in hundreds.
        TextView tip = app.current().findViewById(R.id.tv_error_tip);
        ((EditText) app.current().findViewById(R.id.et_amount)).setText("700");
        app.run(1000);
        assertEquals("借款金额最小800元", tip.getText().toString());
        ((EditText) app.current().findViewById(R.id.et_amount)).setText("850");
        app.run(1000);
        assertEquals("请输入100的倍数", tip.getText().toString());
        ((EditText) app.current().findViewById(R.id.et_amount)).setText("3000");
        app.run(2000);
        // The coupon chooser (answered here, not opened) hands back the coupon picked.
        Activity loan = app.current();
        loan.findViewById(R.id.item_ticket).performClick();
        Shadows.shadowOf(loan).getNextStartedActivity();
        Intent choose = Shadows.shadowOf(loan).getNextStartedActivityForResult().intent;
        java.util.ArrayList<Parcelable> usable = choose.getParcelableArrayListExtra(LoanActivity.Companion.getCanUseTicketKey());
        Shadows.shadowOf(loan).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra(LoanActivity.Companion.getSelectedTicketKey(), usable.get(0)));
        app.run(2000);
        LendingFixture.click(app, R.id.item_what_repay, 1000);
        assertTrue(app.current() instanceof WhatRepaymentActivity);
        // 3000 over 3 months at 1% a month: 1020.07 a month; the coupon of 50 takes the first month's 30.00 interest.
        assertTrue(app.visibleTexts().contains("第3期"));
        assertTrue(app.visibleTexts().contains("990.07"));
        assertTrue(app.visibleTexts().contains("已优惠¥30"));

        // A period chosen while the amount field is empty keeps the loan screen open.
        ((EditText) loan.findViewById(R.id.et_amount)).setText("");
        loan.findViewById(R.id.loan_month).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_month).getParent()).performClick();
        app.run(500);
        assertFalse(loan.isFinishing());
    }
}
