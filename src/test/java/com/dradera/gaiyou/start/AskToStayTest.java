/*
 * Opens the credit steps screen for a logged-in user and presses back twice through pressBack. The
 * helper sends the key to onKeyDown, runs the main looper so the dialog can appear, and returns
 * the dialog that is showing. The first dialog's stay button must dismiss it and keep the
 * activity; the second's leave button must finish it.
 */
package com.dradera.gaiyou.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.credit.CreditStepActivity;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Leaving the credit steps with back asks the user to stay; "stay" keeps the page, "leave" closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AskToStayTest {

    @Test
    public void backOnTheCreditStepsAsksToStay() {
        AppDriver.loginAs("13900001011");
        AppDriver app = new AppDriver();
        Activity steps = app.start(CreditStepActivity.class, null);
        app.run(1000);

        Dialog ask = pressBack(steps);
        TextView stay = ask.findViewById(R.id.stay);
        assertEquals(steps.getString(R.string.credit_stay), stay.getText().toString());
        stay.performClick();
        assertFalse(ask.isShowing());
        assertFalse(steps.isFinishing());

        pressBack(steps).findViewById(R.id.leave).performClick();
        assertTrue(steps.isFinishing());
    }

    private static Dialog pressBack(Activity activity) {
        // onKeyDown is called directly, so the activity's own back handling runs without going
        // through input dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the main looper lets a posted show of the dialog happen before the dialog is
        // looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if back closed the page without a dialog, or if the dialog was created but
        // not shown.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }
}
