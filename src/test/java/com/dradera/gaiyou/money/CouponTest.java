/*
 * Drives the coupon screen against the stub backend. The first test gives a verified user exactly
 * one coupon in the store, lets the screen load it, checks the rule texts built from it, and
 * expects the use button to lead to the loan screen. The second test rebuilds the screen while its
 * list is still loading and checks that the new instance is still open.
 */
package com.dradera.gaiyou.money;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.coupon.MyCouponActivity;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon centre lists the user's unused coupon; "use" passes the credit gate to the loan screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CouponTest {

    @Test
    public void unusedCouponIsShownAndUsedForALoan() {
        // The true argument makes Users.verified also give the user an approved credit line of
        // 5000, the state the use path is tested in.
        Store.User user = Users.verified("13900006004", true);
        Map<String, Object> ticket = new HashMap<>();
        ticket.put("userTicketNo", "T-test-1");
        ticket.put("beginDate", "2026-12-01 00:00:00");
        ticket.put("endDate", "2099-12-31 23:59:59");
        ticket.put("coupon", 30);
        ticket.put("minLoanAmount", 1000);
        ticket.put("supportStage", "3,6");
        ticket.put("ticketType", "1000");
        ticket.put("ticketScene", "1000");
        ticket.put("status", "1000");
        ticket.put("ticketName", "利息券");
        // Clearing first leaves this ticket as the only coupon, so every text asserted below can
        // only come from it.
        user.tickets.clear();
        user.tickets.add(ticket);

        AppDriver app = new AppDriver();
        MyCouponActivity screen = app.start(MyCouponActivity.class, null);
        app.run(2000);
        // minLoanAmount 1000 must appear as the minimum-loan line and supportStage "3,6" as the
        // allowed terms; if the first check fails, its message lists every visible text.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("• 借款满1000元可用"));
        assertTrue(app.visibleTexts().contains("限分3,6期使用"));

        screen.findViewById(R.id.img_to_use).performClick();
        // Rows.nextStarted only peeks at the intent, so LoanActivity is never really started and
        // only its class name is compared.
        assertEquals(LoanActivity.class.getName(), Rows.nextStarted(screen, 3000).getComponent().getClassName());
    }

    /** Rebuilt (turned, say) while the list loads, the screen stays open instead of crashing. */
    @Test
    public void couponsArriveAfterTheScreenIsRebuilt() {
        Users.verified("13900006014", true);
        // setup takes the screen through create, start and resume, so its coupon request is
        // already under way when it is rebuilt.
        org.robolectric.android.controller.ActivityController<MyCouponActivity> screen =
                org.robolectric.Robolectric.buildActivity(MyCouponActivity.class).setup();
        // recreate destroys this instance and builds a new one, which the controller then hands
        // out from get().
        screen.recreate();
        AppDriver app = new AppDriver();
        // The driver runs the looper and network only after the rebuild, so the pending load
        // completes against the recreated screen.
        app.run(2000);
        assertTrue(!screen.get().isFinishing());
    }
}
