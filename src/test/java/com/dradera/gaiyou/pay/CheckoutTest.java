/*
 * Exercises the cashier in three tests. The first pays a JSON order with a ready card: the first
 * pay click signs the card's agreement through an SMS-code dialog, a second click and the trade
 * password complete the payment, and a later order on the same card is paid with no SMS code. The
 * second starts with no card and adds a debit card through the cashier's own bind screens. The
 * third opens the result screen for a failed payment and checks that pay-again closes it.
 */
package com.dradera.gaiyou.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.checkout.CheckoutActivity;
import com.dradera.gaiyou.ui.checkout.PayCapacityBankCardActivity;
import com.dradera.gaiyou.ui.checkout.PayDebitCardActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The cashier an H5 page opens (JsCashier): the order asks for the bank card, its payment
 * agreement signed with the bank's SMS code (once), the trade password entered, and the order comes back paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CheckoutTest {

    @Test
    public void orderIsPaidByBankCard() throws Exception {
        String mobile = "13900090012";
        String cardNo = "6222020000000121";
        // readyUser logs out any earlier user, because UserManager lasts for the whole JVM, then
        // seeds this one card as the default.
        Store.User user = PayFixture.readyUser(mobile, cardNo);
        AppDriver app = new AppDriver();
        // The same JSONObject is reused for the second payment, with only orderNo replaced.
        JSONObject order = new JSONObject().put("orderNo", "LP-H13-1").put("orderName", "Water bill")
                .put("payAmount", "50.00").put("orderAmount", "50.00").put("payTool", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("extra_pay_param", order.toString());
        CheckoutActivity checkout = app.start(CheckoutActivity.class, intent);
        // The user's details, as the main screen loads them at start.
        UserManager.getInstance().requestUserInfo(checkout, null);
        app.run(1500);
        assertFalse(checkout.findViewById(R.id.tv_wx_pay).isShown()); // the backend has WeChat pay off

        // The order asks for the bank card: the cashier chooses it; paying, its agreement asks the bank's SMS code.
        assertTrue(checkout.findViewById(R.id.rl_def_card).isSelected());
        // This first click does not pay. It asks for the agreement's SMS code, so the code is read
        // from the backend and typed into the dialog the click opened.
        checkout.findViewById(R.id.btn_pay).performClick();
        app.run(1500);
        String code = HostApplication.backend().cardSmsCode(mobile, cardNo);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.et_verifyCode)).setText(code);
        sms.findViewById(R.id.tv_ok).performClick();
        app.run(1500);

        // With the agreement signed, a second click goes on to the trade-password dialog.
        checkout.findViewById(R.id.btn_pay).performClick();
        app.run(1500);
        PayFixture.enterTradePassword();
        app.run(3000);

        assertTrue(checkout.isFinishing());
        // The cashier finishes with RESULT_OK and a JSON string in the result extra; 1200 is the
        // orderStatus the test expects for a paid order.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(checkout).getResultCode());
        JSONObject result = new JSONObject(Shadows.shadowOf(checkout).getResultIntent().getStringExtra("result"));
        assertEquals("1200", result.optString("orderStatus"));
        Map<String, Object> paid = user.payOrders.get(0);
        assertEquals("LP-H13-1", paid.get("orderNo"));
        assertEquals(cardNo, paid.get("cardNo"));

        // The next payment: the card's agreement is kept, so no SMS code is asked again.
        CheckoutActivity again = app.start(CheckoutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckoutActivity.class).putExtra("extra_pay_param", order.put("orderNo", "LP-H13-3").toString()));
        app.run(1500);
        // Tapping the default-card row selects the card again; the null code checked next shows
        // that no SMS code was issued for it this time.
        again.findViewById(R.id.rl_def_card).performClick();
        app.run(1500);
        assertEquals(null, HostApplication.backend().cardSmsCode(mobile, cardNo));
        again.findViewById(R.id.btn_pay).performClick();
        app.run(1500);
        PayFixture.enterTradePassword();
        app.run(3000);
        // Index 0 holds the newest order, so finding the second order number there shows this
        // payment reached the backend.
        assertEquals("LP-H13-3", user.payOrders.get(0).get("orderNo"));
    }

    @Test
    public void withoutACardTheCashierAddsADebitCard() throws Exception {
        String mobile = "13900090014";
        String cardNo = "6217000000000141";
        // No card numbers are passed, so the card list is empty and the cashier shows its no-card
        // row.
        Store.User user = PayFixture.readyUser(mobile);
        AppDriver app = new AppDriver();
        JSONObject order = new JSONObject().put("orderNo", "LP-H13-2").put("orderName", "Gas bill").put("payAmount", "20.00");
        CheckoutActivity checkout = app.start(CheckoutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckoutActivity.class).putExtra("extra_pay_param", order.toString()));
        UserManager.getInstance().requestUserInfo(checkout, null);
        app.run(1500);
        checkout.findViewById(R.id.rl_none_card).performClick(); // the cashier's own access check sends it to add a card
        assertTrue(app.runUntil(PayCapacityBankCardActivity.class, 2000) instanceof PayCapacityBankCardActivity);
        ((EditText) app.current().findViewById(R.id.et_card_no)).setText(cardNo);
        app.current().findViewById(R.id.btn_apply).performClick();
        assertTrue(app.runUntil(PayDebitCardActivity.class, 2000) instanceof PayDebitCardActivity);

        Activity bind = app.current();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        bind.findViewById(R.id.btn_send_verify).performClick();
        app.run(1500);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(HostApplication.backend().cardSmsCode(mobile, cardNo));
        bind.findViewById(R.id.btn_apply).performClick();
        app.run(1500);
        // The card bound through the cashier's screens is the user's only card.
        assertEquals(1, user.cards.size());
        assertEquals(cardNo, user.cards.get(0).cardNo);
    }

    @Test
    public void payAgainAfterAFailedPaymentLeavesTheResult() {
        com.dradera.gaiyou.model.PayResultBean result = new com.dradera.gaiyou.model.PayResultBean();
        // payFail is the status under which the pay-again button is expected to be visible.
        result.payResultStatus = "payFail";
        AppDriver app = new AppDriver();
        Activity screen = app.start(com.dradera.gaiyou.ui.checkout.PayResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.dradera.gaiyou.ui.checkout.PayResultActivity.class).putExtra("pay_result_order", result));
        android.view.View again = screen.findViewById(R.id.tv_pay_again);
        assertEquals(android.view.View.VISIBLE, again.getVisibility());
        again.performClick();
        // Pay again just closes the result screen.
        assertTrue(screen.isFinishing());
    }
}
