/*
 * Logs in a fresh user, opens the loan tab through LendingFixture and taps apply twice: first to
 * the credit step list, then to the real-name certification screen. It grants the camera
 * permission and registers a locally built scanner service as the binder that bindService returns.
 * Tapping the card's front then opens the scanner activity. The scanner's result is handed back to
 * the certification screen by hand, and the test checks for the refusal toast and that the next
 * button stays disabled.
 */
package com.dradera.gaiyou.lending;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.credit.CertificationActivity;
import com.dradera.gaiyou.ui.credit.CreditStepActivity;
import com.dradera.stub.host.AppDriver;
import minofen.com.idbankcard.aidl.ZaIDBankService;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import minofen.com.idbankcard.idcard.IDCardScanActivityNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new user's loan tab offers the credit line; "apply" opens the step list, whose
 * button opens the real-name step. Its ID-card scan ends at the scanner SDK's licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CreditApplyTest {

    @Test
    public void applyOpensTheStepsThenTheRealNameStep() {
        // Logging out first clears any user the UserManager singleton still holds from an earlier
        // test, so loginAs starts from an empty session.
        com.dradera.gaiyou.control.UserManager.getInstance().logout();
        AppDriver.loginAs("13900070201");
        AppDriver app = new AppDriver();
        LendingFixture.loanTab(app);
        LendingFixture.click(app, R.id.btn_apply, 1500);
        assertTrue(app.current() instanceof CreditStepActivity);
        // The same id is tapped again, this time on the step list, because click looks the view up
        // on whichever activity is current.
        LendingFixture.click(app, R.id.btn_apply, 1500);
        assertTrue(app.current() instanceof CertificationActivity);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // As on a device, binding the scanner's service hands over that service's binder.
        ZaIDBankService service = Robolectric.buildService(ZaIDBankService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ZaIDBankService.class), service.onBind(null));
        // Kept before the scan starts because the scanner becomes current next, and its result
        // must be delivered to this screen.
        CertificationActivity certification = (CertificationActivity) app.current();
        LendingFixture.click(app, R.id.fl_take_front, 3000);
        Activity scanner = app.current();
        assertTrue(scanner instanceof IDCardScanActivityNew);
        // The scanner's licence check refuses (result 10); Android hands that result back.
        assertTrue(scanner.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(scanner);
        assertEquals(10, shadow.getResultCode());
        // Robolectric does not route a finished activity's result to its caller. The request
        // intent is taken from the certification screen's recorded start-for-result, and the
        // scanner's code and data are delivered to it explicitly.
        Shadows.shadowOf(certification).receiveResult(Shadows.shadowOf(certification).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        // Gives the certification screen time to handle the result and show its toast before the
        // assertions.
        app.run(300);
        assertTrue(ShadowToast.showedToast("联网授权失败！请检查网络或找服务商"));
        assertFalse(certification.findViewById(R.id.btn_next).isEnabled());
    }
}
