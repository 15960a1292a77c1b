package com.dradera.gaiyou.lending;

import android.widget.EditText;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.credit.SimpleRealNameAuthActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The real-name check (also the credit flow's real-name step, REAL_NAME_AUTH, which the ID scan cannot fill): name
 * and ID number as the finance gate asks for them; a wrong check digit is refused, the right
 * number is recorded and the debit card screen follows, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SimpleRealNameAuthTest {

    @Test
    public void nameAndIdNumberAreRecordedThenTheCardScreenOpens() {
        String mobile = "13900070601";
        UserManager.getInstance().logout();
        AppDriver.loginAs(mobile);
        AppDriver app = new AppDriver();
        MainActivity main = app.start(MainActivity.class, null);
        app.run(1000);
        // The finance gate: no real name yet, so it opens the quick real-name screen.
        CreditUtil.getInstance().checkFinanceAccess(main, null);
        assertTrue(app.runUntil(SimpleRealNameAuthActivity.class, 3000) instanceof SimpleRealNameAuthActivity);
        SimpleRealNameAuthActivity auth = (SimpleRealNameAuthActivity) app.current();
        ((EditText) auth.findViewById(R.id.ev_name)).setText("Zhang San");
        ((EditText) auth.findViewById(R.id.et_card_no)).setText("110101199003070012");
        auth.findViewById(R.id.btn_apply).performClick();
        app.run(1500);
        assertTrue(ShadowToast.showedToast("身份证号码无效"));

        ((EditText) auth.findViewById(R.id.et_card_no)).setText("110101199003070038");
        auth.findViewById(R.id.btn_apply).performClick();
        assertTrue(app.runUntil(CapacityBankCardActivity.class, 3000) instanceof CapacityBankCardActivity);
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity()); // one card screen, not a second over it
        Store.User user = HostApplication.backend().user(mobile);
        assertEquals("Zhang San", user.realName);
        assertEquals("110101199003070038", user.certNo);
    }
}
