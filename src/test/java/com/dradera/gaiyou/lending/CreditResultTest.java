package com.dradera.gaiyou.lending;

import android.content.Intent;

import com.dradera.gaiyou.ui.credit.CreditResultActivity;
import com.dradera.gaiyou.ui.index.MoreLoanChanceActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The result page polls the application under review: every step done and aged 18-60 gives
 * the 5000 line; an applicant over 60 is refused and sent to the lock page. (The application is
 * put on the backend as the face step's submit leaves it; CreditFaceTest submits through the app.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditResultTest {

    private static Store.User applied(String mobile, String certNo) {
        Store.User user = LendingFixture.creditedUser(mobile);
        user.certNo = certNo;
        user.creditStatus = "PROCESSING";
        user.creditAmount = 0;
        user.creditBalance = 0;
        user.creditOrderNo = "CA" + mobile;
        // Submitted the review time (3 s) ago, so the decision is due at the first poll.
        user.creditAppliedAt = System.currentTimeMillis() - 3000;
        return user;
    }

    private static AppDriver poll(Store.User user) {
        AppDriver app = new AppDriver();
        app.start(CreditResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreditResultActivity.class)
                .putExtra("key_order", user.creditOrderNo));
        app.run(3000);
        return app;
    }

    @Test
    public void reviewGrantsTheLineOrRefusesByAge() {
        Store.User granted = applied("13900070501", "110101199003070011");
        AppDriver app = poll(granted);
        assertEquals("SUCCESS", granted.creditStatus);
        assertEquals(5000, granted.creditAmount);
        assertTrue(app.current().isFinishing());

        Store.User old = applied("13900070502", "110101195001010017");
        app = poll(old);
        assertEquals("FAILED", old.creditStatus);
        assertTrue(app.current() instanceof MoreLoanChanceActivity);
    }
}
