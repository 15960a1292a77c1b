/*
 * Checks the quick-pay records against orders seeded straight into the backend user's payOrders.
 * The first test opens the records from the quick-pay home and finds the Book Store row. It climbs
 * to that row's clickable parent and opens the detail, which should host
 * SFPayOrderSucCloseFragment for a paid order. The second opens the detail directly by a pay
 * number while a later order sits first in the list, and expects the older order's merchant.
 * paidOrder builds each seeded order as a fresh map.
 */
package com.dradera.gaiyou.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.shanfu.SFPayMainActivity;
import com.dradera.gaiyou.ui.trading.SFPayOrderDetailActivity;
import com.dradera.gaiyou.ui.trading.SFPayOrderSucCloseFragment;
import com.dradera.gaiyou.ui.trading.SFPayRecordActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** The quick-pay records list a paid order; its detail shows the paid order's voucher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PayRecordTest {

    @Test
    public void paidOrderIsListedAndOpens() {
        Store.User user = PayFixture.readyUser("13900090011", "6222020000000111");
        // Quick pay is set open on the record before the home screen starts, so the screen's first
        // load sees it.
        user.quickPayOpen = true;
        user.payOrders.add(paidOrder());
        AppDriver app = new AppDriver();
        app.start(SFPayMainActivity.class, null).findViewById(R.id.tv_pay_record).performClick();
        assertTrue(app.runUntil(SFPayRecordActivity.class, 2000) instanceof SFPayRecordActivity);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Book Store"));
        // The success status text is expected because the seeded order is a paid one.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("交易成功"));

        View row = PayFixture.find(app.current().getWindow().getDecorView(), "Book Store");
        // The merchant's text view has no click listener itself, so the loop climbs to the first
        // ancestor that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(app.runUntil(SFPayOrderDetailActivity.class, 2000) instanceof SFPayOrderDetailActivity);
        app.run(500);
        // The detail hosts its content in fragment_layout; the message prints whatever fragment
        // was found if it is not the success fragment.
        Fragment shown = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertTrue(String.valueOf(shown), shown instanceof SFPayOrderSucCloseFragment);
    }

    @Test
    public void orderAskedByItsPayNoIsShown() {
        Store.User user = PayFixture.readyUser("13900090015", "6222020000000151");
        user.quickPayOpen = true;
        user.payOrders.add(paidOrder());
        // later starts as a fresh copy of the paid order, with its numbers, names and amounts
        // changed so that the two orders differ.
        Map<String, Object> later = paidOrder();
        later.put("orderNo", "P-G5-2");
        later.put("payNo", "PN-G5-2");
        later.put("orderName", "Tea Shop");
        later.put("merchantName", "Tea Shop");
        later.put("orderAmount", new BigDecimal("7.50"));
        later.put("payAmount", new BigDecimal("7.50"));
        // Inserted at index 0, the later order comes first. Showing Book Store therefore means the
        // detail matched pay number PN-G5-1 instead of taking the first order.
        user.payOrders.add(0, later);
        AppDriver app = new AppDriver();
        // As a refund's "original order" link opens it: by the original's pay number only.
        app.start(SFPayOrderDetailActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SFPayOrderDetailActivity.class).putExtra("sf_order_no_key", "PN-G5-1"));
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Book Store"));
    }

    /** A quick-pay order as the backend keeps one once it is paid. */
    private static Map<String, Object> paidOrder() {
        // A LinkedHashMap keeps the fields in the order they are put.
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", "P-G5-1");
        o.put("qrNo", "Q-G5-1");
        o.put("orderStatus", "4");
        o.put("orderAmount", new BigDecimal("18.80"));
        o.put("payAmount", new BigDecimal("18.80"));
        o.put("payNo", "PN-G5-1");
        o.put("orderName", "Book Store");
        o.put("merchantName", "Book Store");
        o.put("orderDate", "2026-12-01 10:00:00");
        o.put("voucherNum", "123456");
        o.put("currency", "CNY");
        o.put("expiresAt", 0L);
        return o;
    }
}
