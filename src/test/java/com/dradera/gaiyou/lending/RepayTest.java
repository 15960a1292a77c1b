/*
 * Drives the repayment screens against the backend store. Each test seeds a credited user with an
 * earlier loan of 1200, starts MainActivity so that its openActivity can open
 * RepaymentOrderActivity, then taps the pay button to reach RepaymentChooseActivity. Private
 * fields of that activity (checkoutCounterView, selectedBills, binding, billItems, penaltyText)
 * are read by reflection, so renaming any of them breaks these tests. The tests cover three
 * things: paying an overdue bill and the bill preselected afterwards, the penalty label for one of
 * two overdue bills, and the bill type the prepayment row sets.
 */
package com.dradera.gaiyou.lending;

import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.repay.RepaymentChooseActivity;
import com.dradera.gaiyou.ui.repay.RepaymentOrderActivity;
import com.dradera.gaiyou.ui.repay.RepaymentTipActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The repayment order list, a loan's bills, a repayment of an overdue bill from the debit card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RepayTest {

    @Test
    public void billIsRepaidFromTheOrderList() throws Exception {
        Store.User user = LendingFixture.creditedUser("13900070701");
        // The card starts with the debit agreement code that the loan test sees added by SMS
        // signing.
        user.cards.get(0).agreements.add("DDXJ01");
        Store.Loan loan = LendingFixture.earlierLoan(user, 1200);
        // Its first bill (396.03 principal + 12.00 interest) fell due 10 days ago: 2.04 penalty.
        java.util.Calendar due = java.util.Calendar.getInstance();
        // Ten days back from now; the date-only format keeps just the day.
        due.add(java.util.Calendar.DAY_OF_MONTH, -10);
        loan.plan.get(0).agreedRepayDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(due.getTime());
        // The bill date is set to the same day as the agreed repay date.
        loan.plan.get(0).billDate = loan.plan.get(0).agreedRepayDate;
        AppDriver app = new AppDriver();
        // MainActivity is started first because current() must be a BaseActivity for openActivity
        // to be called.
        app.start(com.dradera.gaiyou.ui.index.MainActivity.class, null);
        app.run(500);
        // As zldd://repayOrderList opens it; with one open loan it shows that loan's bills.
        ((com.dradera.gaiyou.common.BaseActivity) app.current()).openActivity(RepaymentOrderActivity.class);
        app.run(2000);
        // The list shows the loan's order number, so the single open loan was found.
        assertTrue(app.visibleTexts().contains("订单号：" + loan.orderNo));
        // A height above zero shows the bills fragment was laid out, not only inflated.
        assertTrue(app.current().findViewById(R.id.fragment_layout).getHeight() > 0);
        // 396.03 principal + 12.00 interest + 2.04 penalty = 410.07, the overdue first bill's
        // total.
        assertTrue(app.visibleTexts().contains("410.07"));
        // The loan's detail offers "去还款"; the earliest unpaid bill is chosen, the card's cashier confirms.
        LendingFixture.click(app, R.id.btn_pay, 2000);
        assertTrue(app.current() instanceof RepaymentChooseActivity);
        // The same 410.07 here shows the choose screen's total holds only that first bill.
        assertEquals("410.07", ((android.widget.TextView) app.current().findViewById(R.id.tv_total_repay)).getText().toString());
        LendingFixture.click(app, R.id.tv_ok_repayment, 800);
        // The cashier is a popup window over the screen: its own view holds the repay button.
        java.lang.reflect.Field counter = RepaymentChooseActivity.class.getDeclaredField("checkoutCounterView");
        counter.setAccessible(true);
        ((View) counter.get(app.current())).findViewById(R.id.btn_repay).performClick();
        // runUntil waits up to 3000 ms for the result screen to become current.
        assertTrue(app.runUntil(RepaymentTipActivity.class, 3000) instanceof RepaymentTipActivity);
        app.run(2000);
        assertTrue(app.visibleTexts().contains("还款成功"));
        // The store now has one repayment, keyed to the loan's order number, with its total as a
        // string.
        assertEquals(1, user.repayments.size());
        assertEquals(loan.orderNo, user.repayments.get(0).get("payOrderNo"));
        assertEquals("410.07", user.repayments.get(0).get("repayTotalAmount"));
        // billStatus 2 is counted as repaid; exactly one bill, and it is plan index 0, so the
        // other bills are left as they were.
        int paid = 0;
        for (Store.Bill bill : loan.plan) {
            paid += bill.billStatus == 2 ? 1 : 0;
        }
        assertEquals(1, paid);
        assertEquals(2, loan.plan.get(0).billStatus);

        // Nothing overdue any more: of the unpaid bills, the earliest (installment 2) is preselected.
        app.start(RepaymentOrderActivity.class, null);
        app.run(2000);
        LendingFixture.click(app, R.id.btn_pay, 2000);
        java.lang.reflect.Field selected = RepaymentChooseActivity.class.getDeclaredField("selectedBills");
        selected.setAccessible(true);
        java.util.List<?> bills = (java.util.List<?>) selected.get(app.current());
        assertEquals(1, bills.size());
        // Installment 2 is the second plan entry, now the earliest unpaid one.
        assertEquals(2, ((com.dradera.gaiyou.model.BillBean.BillItem) bills.get(0)).installmentNo);
    }

    @Test
    public void tappingTheEarlierOfTwoOverdueBillsShowsOnlyItsPenalty() throws Exception {
        Store.User user = LendingFixture.creditedUser("13900070702");
        Store.Loan loan = LendingFixture.earlierLoan(user, 1200);
        // i = 0 gives the first bill a due date 40 days back; i = 1 gives the second one 10 days
        // back.
        for (int i = 0; i < 2; i++) { // bills 1 and 2 fell due 40 and 10 days ago
            java.util.Calendar due = java.util.Calendar.getInstance();
            due.add(java.util.Calendar.DAY_OF_MONTH, i == 0 ? -40 : -10);
            loan.plan.get(i).agreedRepayDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(due.getTime());
            loan.plan.get(i).billDate = loan.plan.get(i).agreedRepayDate;
        }
        AppDriver app = new AppDriver();
        app.start(com.dradera.gaiyou.ui.index.MainActivity.class, null);
        app.run(500);
        ((com.dradera.gaiyou.common.BaseActivity) app.current()).openActivity(RepaymentOrderActivity.class);
        app.run(2000);
        LendingFixture.click(app, R.id.btn_pay, 2000);
        java.lang.reflect.Field binding = RepaymentChooseActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        ((com.dradera.gaiyou.databinding.ActivityRepaymentChooseLayoutBinding) binding.get(app.current())).rvRepayList
                .getChildAt(0).performClick();
        app.run(300);

        java.lang.reflect.Field items = RepaymentChooseActivity.class.getDeclaredField("billItems");
        java.lang.reflect.Field penalty = RepaymentChooseActivity.class.getDeclaredField("penaltyText");
        items.setAccessible(true);
        penalty.setAccessible(true);
        // After the tap, the first bill item must carry a penalty above zero.
        com.dradera.gaiyou.model.BillBean.BillItem first = ((java.util.List<com.dradera.gaiyou.model.BillBean.BillItem>) items.get(app.current())).get(0);
        assertTrue(first.penalty > 0);
        // The label must equal that one bill's penalty plus its other amount, rounded to two
        // places, not a sum over both overdue bills.
        assertEquals(String.valueOf(com.dradera.gaiyou.utils.BigDecimalUtil.roundDouble(first.penalty + first.otherAmount, 2)),
                ((android.widget.TextView) penalty.get(app.current())).getText().toString());
    }

    @Test
    public void prepaymentRowSendsEveryOpenBillAsAPrepayment() throws Exception {
        Store.User user = LendingFixture.creditedUser("13900070703");
        LendingFixture.earlierLoan(user, 1200);
        AppDriver app = new AppDriver();
        app.start(com.dradera.gaiyou.ui.index.MainActivity.class, null);
        app.run(500);
        ((com.dradera.gaiyou.common.BaseActivity) app.current()).openActivity(RepaymentOrderActivity.class);
        app.run(2000);
        LendingFixture.click(app, R.id.btn_pay, 2000);
        java.lang.reflect.Field binding = RepaymentChooseActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        android.support.v7.widget.RecyclerView rows = ((com.dradera.gaiyou.databinding.ActivityRepaymentChooseLayoutBinding) binding.get(app.current())).rvRepayList;
        int last = rows.getAdapter().getItemCount() - 1; // the prepayment row comes last
        // The last row is scrolled into view because findViewByPosition returns null for a
        // position that is not laid out.
        rows.scrollToPosition(last);
        app.run(300);
        rows.getLayoutManager().findViewByPosition(last).performClick();
        app.run(300);
        java.lang.reflect.Field selected = RepaymentChooseActivity.class.getDeclaredField("selectedBills");
        selected.setAccessible(true);
        java.util.List<?> bills = (java.util.List<?>) selected.get(app.current());
        // More than one bill is selected, and each must have repayType "2", which the test name
        // calls a prepayment.
        assertTrue(bills.size() > 1);
        for (Object bill : bills) {
            assertEquals("2", ((com.dradera.gaiyou.model.BillBean.BillItem) bill).repayType);
        }
    }
}
