/*
 * Checks the receiving-card list for a user with two debit cards. After loading, exactly one row
 * shows the default badge, a card row's bank logo holds a bitmap, and tapping the second card
 * returns its number as selected_card with RESULT_OK.
 */
package com.dradera.gaiyou.pay;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.bankcard.ChooseCardActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The receiving-card list; a tap returns the chosen card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChooseCardTest {

    @Test
    public void tappedCardIsReturned() {
        // readyUser marks only the first of the two cards as default.
        PayFixture.readyUser("13900090004", "6222020000000041", "6217000000000042");
        AppDriver app = new AppDriver();
        ChooseCardActivity choose = app.start(ChooseCardActivity.class, null);
        app.run(1500);
        ListView list = choose.findViewById(R.id.listview);
        int defaults = 0;
        // Rows without a badge view, such as the header, count as zero through the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View badge = list.getChildAt(i).findViewById(R.id.tv_default_card);
            defaults += badge != null && badge.isShown() ? 1 : 0;
        }
        assertEquals(1, defaults); // only the default card's row has the badge
        // Child 1 is the first card, right after the header at 0.
        ImageView logo = list.getChildAt(1).findViewById(R.id.img_logo);
        assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap()); // the bank's icon from the assets
        // Position 2 is the second card, 6217000000000042, because the header takes position 0.
        list.performItemClick(list.getChildAt(2), 2, 2); // the header, then the cards
        app.run(300);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(choose).getResultCode());
        assertEquals("6217000000000042", Shadows.shadowOf(choose).getResultIntent().getStringExtra("selected_card"));
    }
}
