/*
 * Binds a credit card end to end. A ready user opens the card-number screen in add mode, and the
 * typed number leads to BindCreditCardActivity. There the expiry, the phone, the SMS code read
 * back from the backend and the CVV are filled in before apply binds the card. The backend's
 * Store.User record is then checked for exactly one card of type CREDIT.
 */
package com.dradera.gaiyou.pay;

import android.content.Intent;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.bankcard.BindCreditCardActivity;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A credit card number routes to the credit-card screen, which binds it with CVV2, expiry and the bank's SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BindCreditCardTest {

    @Test
    public void creditCardIsBoundWithExpiryAndTheBanksSmsCode() {
        String mobile = "13900090002";
        String cardNo = "6258020000000002";
        // No debit cards are passed, so the card list starts empty and the final size of 1 counts
        // only the new card.
        Store.User user = PayFixture.readyUser(mobile);
        AppDriver app = new AppDriver();
        // As ManageCardActivity's add button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapacityBankCardActivity.class)
                .putExtra("key_extra_is_add_enter", true).putExtra("key_extra_business_type", "tagSF");
        CapacityBankCardActivity entry = app.start(CapacityBankCardActivity.class, intent);
        ((EditText) entry.findViewById(R.id.et_card_no)).setText(cardNo);
        entry.findViewById(R.id.btn_apply).performClick();
        assertTrue(app.runUntil(BindCreditCardActivity.class, 3000) instanceof BindCreditCardActivity);

        BindCreditCardActivity bind = (BindCreditCardActivity) app.current();
        // Calling onSelect with the term view hands the screen the month/year text without driving
        // the wheel.
        bind.onSelect(bind.findViewById(R.id.tv_term), "08/2030"); // the expiry wheel's choice
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        bind.findViewById(R.id.btn_send_verify).performClick();
        app.run(1500);
        // cardSmsCode reads the code the backend issued for this mobile and card pair. A non-null
        // code shows the send click reached the backend during the wait above.
        String code = HostApplication.backend().cardSmsCode(mobile, cardNo);
        assertNotNull(code);
        ((EditText) bind.findViewById(R.id.et_verifyCode)).setText(code);
        ((EditText) bind.findViewById(R.id.et_cert_no)).setText("123"); // the CVV typed last
        // The apply button is expected to be enabled only once every field is filled, with the CVV
        // typed last.
        assertTrue(bind.findViewById(R.id.btn_apply).isEnabled());
        bind.findViewById(R.id.btn_apply).performClick();
        app.run(1500);

        assertEquals(1, user.cards.size());
        assertEquals("CREDIT", user.cards.get(0).cardType);
        // isFinishing shows the screen closed itself once the bind went through.
        assertTrue(bind.isFinishing());
    }
}
