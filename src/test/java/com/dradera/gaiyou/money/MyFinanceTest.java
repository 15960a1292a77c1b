/*
 * Stores one confirmed holding for a verified user. It then checks that the investments screen
 * sums and lists it, and that tapping the holding opens its detail with the paying card. All dates
 * are built from today, so the holding is in mid-term whenever the test runs.
 */
package com.dradera.gaiyou.money;

import com.dradera.gaiyou.ui.finance.FinanceBoughtDetailActivity;
import com.dradera.gaiyou.ui.finance.MyFinanceActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My investments: the summary, the list of holdings and one holding's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MyFinanceTest {

    @Test
    public void holdingIsSummedListedAndOpened() {
        Store.User user = Users.verified("13900006008", false);
        // Interest began yesterday and ends in 29 days, with payment the day after, so the holding
        // is still running on any run date.
        LocalDate today = LocalDate.now();
        Map<String, Object> holding = new HashMap<>();
        holding.put("productCode", "WM001");
        holding.put("productName", "稳健30天");
        holding.put("orderNo", "I-test-1");
        holding.put("outerOrderNo", "C-test-1");
        holding.put("purchaseAmount", new BigDecimal("1000.00"));
        holding.put("expectedInt", new BigDecimal("2.63"));
        holding.put("beginIntDate", today.minusDays(1) + " 00:00:00");
        holding.put("endIntDate", today.plusDays(29) + " 00:00:00");
        holding.put("paymentDate", today.plusDays(30) + " 00:00:00");
        holding.put("purchaseDate", today.minusDays(2) + " 10:00:00");
        holding.put("expectedYield", new BigDecimal("0.032"));
        holding.put("paymentCard", "中国工商银行 0128");
        holding.put("investStatus", "CONFIRM");
        holding.put("detailList", new ArrayList<>());
        user.investments.add(holding);

        AppDriver app = new AppDriver();
        app.start(MyFinanceActivity.class, null);
        app.run(2000);
        // 1000.00 must appear twice, once as the bare figure and once with the 元 suffix.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("1000.00"));
        assertTrue(app.visibleTexts().contains("1000.00元"));
        // A running CONFIRM holding must show the repayment-in-progress status.
        assertTrue(app.visibleTexts().contains("回款中"));

        Rows.row(app.current(), "稳健30天").performClick();
        assertEquals(FinanceBoughtDetailActivity.class, app.runUntil(FinanceBoughtDetailActivity.class, 2000).getClass());
        app.run(1500);
        // The detail must show paymentCard exactly as stored.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("中国工商银行 0128"));
    }
}
