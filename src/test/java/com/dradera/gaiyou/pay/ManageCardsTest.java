/*
 * Unbinds a non-default card from the card list. Two debit cards are seeded, the second row's tap
 * opens the action sheet, and the unbind entry and then the confirm button are tapped by their
 * texts. Both the backend record and the list are expected to drop to the first card.
 */
package com.dradera.gaiyou.pay;

import android.widget.ListView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.bankcard.ManageCardActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The card list; a card that is not the default is unbound through the action sheet and the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ManageCardsTest {

    @Test
    public void nonDefaultCardIsUnbound() {
        Store.User user = PayFixture.readyUser("13900090003", "6222020000000031", "6217000000000032");
        AppDriver app = new AppDriver();
        ManageCardActivity manage = app.start(ManageCardActivity.class, null);
        app.run(1500);
        ListView list = manage.findViewById(R.id.listview);
        assertEquals(3, list.getCount()); // two cards and the footer
        // Position 1 is the second card, 6217000000000032, which readyUser did not make default.
        list.performItemClick(list.getChildAt(1), 1, 1);
        app.run(300);
        // The texts are the action sheet's unbind-card entry and then the confirm dialog's OK
        // button.
        PayFixture.tapInDialog("解绑银行卡");
        app.run(300);
        PayFixture.tapInDialog("确定");
        app.run(1500);

        assertEquals(1, user.cards.size());
        assertEquals("6222020000000031", user.cards.get(0).cardNo);
        // The count falls from 3 to 2: the remaining card and the footer.
        assertEquals(2, list.getCount());
    }
}
