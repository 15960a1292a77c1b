package com.dradera.gaiyou.money;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.aicard.AiBankBillDetailActivity;
import com.dradera.gaiyou.ui.aicard.AiCreditBankActivity;
import com.dradera.gaiyou.ui.aicard.AiImportBillFuncActivity;
import com.dradera.gaiyou.ui.aicard.AiImportResultActivity;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The card manager with no bills offers the import; the import page lists the banks, and a
 * bank starts the Moxie task. Moxie is a stand-in with no data service, so no bill comes back from
 * it; the task it would report done opens the import result, and the imported card its bill detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AiCardTest {

    @Test
    public void bankImportEndsWithTheCardsBillDetail() throws Exception {
        Users.login("13900006010");
        Store.User user = HostApplication.backend().store.user("13900006010");
        AppDriver app = new AppDriver();
        AiCreditBankActivity manager = app.start(AiCreditBankActivity.class, null);
        app.run(1500);
        manager.findViewById(R.id.btn_import_bill).performClick();
        AiImportBillFuncActivity banks = (AiImportBillFuncActivity) app.runUntil(AiImportBillFuncActivity.class, 2000);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("招商银行"));

        ((android.view.View) Rows.text(banks, "招商银行").getParent()).performClick();
        app.run(500);
        assertTrue(banks.isFinishing());
        assertEquals(0, user.aiBinds.size());

        // The bank task as Moxie reports it done: MoxieJumpUtil opens the result page with its login.
        String login = new JSONObject().put("login_target", "CMB").put("login_type", "CREDITCARD")
                .put("account", "6225800000000001").put("password", "pw123").toString();
        AiImportResultActivity.Companion.start(banks, "AT-H10-1", AiImportResultActivity.Companion.getFailValue(),
                new JSONObject().put("taskInfo", login).toString(), "bank");
        assertTrue(app.runUntil(AiImportResultActivity.class, 2000) instanceof AiImportResultActivity);
        for (int i = 0; i < 20 && !app.visibleTexts().contains("导入成功"); i++) {
            Thread.sleep(300); // the bank's import task runs on real time
            app.run(1000);
        }
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("导入成功"));

        // The imported card in the manager opens its bill detail, loaded from the backend.
        AiCreditBankActivity cards = app.start(AiCreditBankActivity.class, null);
        app.run(1500);
        Rows.row(cards, "招商银行").performClick();
        assertTrue(app.runUntil(AiBankBillDetailActivity.class, 2000) instanceof AiBankBillDetailActivity);
        app.run(1500);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("上月账单"));
    }
}
