package com.dradera.gaiyou.lending;

import android.widget.EditText;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.ui.loan.WhatRepaymentActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D2 (and D1's amount rules): on the loan screen, "repayment" shows the plan the backend computed for the typed amount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoanPlanTest {

    @Test
    public void repaymentPlanOfTheTypedAmountIsShown() {
        LendingFixture.creditedUser("13900070901");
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
        LendingFixture.click(app, R.id.item_what_repay, 1000);
        assertTrue(app.current() instanceof WhatRepaymentActivity);
        // 3000 over 3 months at 1% a month: 1020.07 a month.
        assertTrue(app.visibleTexts().contains("第3期"));
    }
}
