/*
 * Binds a debit card along the real-name path. The card-number screen opens with the debit-card
 * extras, and the typed number leads to BindDebitCardActivity. There the phone number and the SMS
 * code read back from the backend complete the bind. The user is only logged in here, so the
 * backend record is looked up afterwards to check the single card, its number and its default
 * flag.
 */
package com.dradera.gaiyou.pay;

import android.content.Intent;
import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.bankcard.BindDebitCardActivity;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A debit card is added: card bin checked, the bank's SMS code sent and entered, the card bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BindDebitCardTest {

    @Test
    public void debitCardIsCheckedThenBoundWithTheBanksSmsCode() {
        String mobile = "13900090001";
        String cardNo = "6222020000000001";
        AppDriver.loginAs(mobile);
        AppDriver app = new AppDriver();
        // As SimpleRealNameAuthActivity opens it: a debit card is required.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapacityBankCardActivity.class)
                .putExtra("cardType", "1").putExtra("key_extra_is_add_enter", false)
                .putExtra("key_extra_business_type", "tagXJD");
        // With cardType 1 and key_extra_is_add_enter false, the entry screen opens as in the
        // real-name flow, and the test expects the number to lead to the debit screen.
        CapacityBankCardActivity entry = app.start(CapacityBankCardActivity.class, intent);
        ((EditText) entry.findViewById(R.id.et_card_no)).setText(cardNo);
        entry.findViewById(R.id.btn_apply).performClick();
        assertTrue(app.runUntil(BindDebitCardActivity.class, 3000) instanceof BindDebitCardActivity);

        BindDebitCardActivity bind = (BindDebitCardActivity) app.current();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(mobile);
        bind.findViewById(R.id.btn_send_verify).performClick();
        app.run(1500);
        // The code is read from the backend for this mobile and card, so nothing has to intercept
        // a message.
        String code = HostApplication.backend().cardSmsCode(mobile, cardNo);
        assertNotNull(code);
        ((EditText) bind.findViewById(R.id.et_verifyCode)).setText(code);
        bind.findViewById(R.id.btn_apply).performClick();
        app.run(1500);

        // The record is fetched only now because setup kept no reference to it.
        Store.User user = HostApplication.backend().user(mobile);
        assertEquals(1, user.cards.size());
        assertEquals(cardNo, user.cards.get(0).cardNo);
        // As the user's only card, the new card is expected to be marked default.
        assertTrue(user.cards.get(0).isDefault);
        assertTrue(bind.isFinishing());
    }
}
