/*
 * Drives the wallet in one Robolectric test. A backend user with a balance of 100 and one income
 * flow opens the balance screen. The withdraw screen rejects an amount above the balance and one
 * below the single-withdrawal minimum, then takes 50 through the confirm dialog and the
 * trade-password dialog. The title bar's right button then opens the flow list. The backend
 * Store.User record is the shared state: the test seeds it before AppDriver starts any screen and
 * reads walletBalance back at the end.
 */
package com.dradera.gaiyou.money;

import android.app.Dialog;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.withdraw.MyBalanceActivity;
import com.dradera.gaiyou.ui.withdraw.TradeListActivity;
import com.dradera.gaiyou.ui.withdraw.WithdrawActivity;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet shows the balance and its flows; withdraw passes the gate (real name, debit card, trade
 * password), checks the amount, confirms and verifies the trade password, then sends the request.
 * The request's MD5 sign needs the algorithm name MD5Util hides, so the server refuses it unsigned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WalletTest {

    @Test
    public void balanceIsShownAndAWithdrawalIsCheckedConfirmedAndSent() {
        // The trade password, balance and flow are set on the returned record before any screen
        // starts, so the screens' first loads already see them.
        Store.User user = Users.verified("13900006003", false);
        user.tradePwd = "123456";
        user.walletBalance = 100;
        Map<String, Object> income = new HashMap<>();
        income.put("flowNo", "F-test-2");
        income.put("flowAmt", new BigDecimal("100.00"));
        income.put("flowBizType", "额度开通奖励");
        income.put("tradeDate", "2026-12-01");
        income.put("tradeStatus", "110");
        income.put("directionSign", "0");
        user.flows.add(income);
        AppDriver app = new AppDriver();
        MyBalanceActivity balance = app.start(MyBalanceActivity.class, null);
        app.run(1500);
        // Passing visibleTexts as the message prints every text on screen if the balance of 100 is
        // not shown as 100.00.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("100.00"));

        app.current().findViewById(R.id.btn_apply).performClick();
        WithdrawActivity withdraw = (WithdrawActivity) app.runUntil(WithdrawActivity.class, 3000);
        app.run(1500);
        EditText amount = withdraw.findViewById(R.id.et_amount);
        // 200 is above the balance of 100, so the expected toast says the amount exceeds what can
        // be withdrawn.
        amount.setText("200");
        withdraw.findViewById(R.id.btn_next).performClick();
        assertTrue(Rows.toasted("输入金额超过可提金额"));
        // 5 is below the single-withdrawal minimum of 10.00 that the expected toast names.
        amount.setText("5");
        withdraw.findViewById(R.id.btn_next).performClick();
        assertTrue(Rows.toasted("提现金额单笔最低10.00元"));

        // 50 lies between 10.00 and 100, so the click opens the confirm dialog, and its go_on
        // button leads on to the trade-password dialog.
        amount.setText("50");
        withdraw.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        app.run(300);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_pwd)).setText("123456");
        // The test presses no confirm button after typing the password; it only waits for the
        // request's answer.
        app.run(2000);
        assertTrue(Rows.toasted("请求签名不匹配"));
        // The record still holds 100 after the refused request; 0.001 is the tolerance for
        // comparing doubles.
        assertEquals(100, user.walletBalance, 0.001);

        // The title bar's right button: the wallet's flows.
        balance.onRightClick(ZATitleBarView.ViewPosition.RIGHT_POSTION1);
        assertEquals(TradeListActivity.class, app.runUntil(TradeListActivity.class, 2000).getClass());
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("额度开通奖励"));
        // The flow list shows the seeded income's type and its amount with the yuan suffix.
        assertTrue(app.visibleTexts().contains("100.00元"));
    }
}
