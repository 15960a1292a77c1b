package com.dradera.gaiyou.money;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.aicard.AiCreditBankActivity;
import com.dradera.gaiyou.ui.aicard.AiImportBillFuncActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * H10: the card manager with no bills offers the import; the import page lists the banks, and a
 * bank starts the Moxie task. Moxie is a stand-in with no data service, so no bill comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AiCardTest {

    @Test
    public void importPageListsBanksAndStartsTheBankTask() {
        Users.login("13900006010");
        Store.User user = HostApplication.backend().store.user("13900006010");
        AppDriver app = new AppDriver();
        AiCreditBankActivity manager = app.start(AiCreditBankActivity.class, null);
        app.run(1500);
        manager.findViewById(R.id.btn_import_bill).performClick();
        AiImportBillFuncActivity banks = (AiImportBillFuncActivity) app.runUntil(AiImportBillFuncActivity.class, 2000);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("China Merchants Bank"));

        ((android.view.View) Rows.text(banks, "China Merchants Bank").getParent()).performClick();
        app.run(500);
        assertTrue(banks.isFinishing());
        assertEquals(0, user.aiBinds.size());
    }
}
