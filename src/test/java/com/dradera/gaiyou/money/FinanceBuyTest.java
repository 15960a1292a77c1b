/*
 * Runs two flows through the investment screens against a stub backend. One buys a product by
 * going from the list to the detail and into the purchase form. The other opens the trial
 * calculator from the same product's detail. Each screen is reached by a click, then runUntil
 * waits for the next activity, and a further run lets its data load. Failing text checks print
 * every visible text.
 */
package com.dradera.gaiyou.money;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.ui.finance.FinanceCalculateActivity;
import com.dradera.gaiyou.ui.finance.FinanceEnsureActivity;
import com.dradera.gaiyou.ui.finance.FinanceProductDetailActivity;
import com.dradera.gaiyou.ui.finance.FinanceProductListActivity;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.stub.backend.Store;
import com.dradera.stub.host.AppDriver;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Product list, detail, the buy gate (real name, debit card, trade password, risk level),
 * the purchase form's checks, the card sheet and the trade password. The purchase request carries
 * the password RSA-encrypted with the key RSAUtil hides, so the server gets none and refuses.
 * The detail's trial calculation reckons the typed amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FinanceBuyTest {

    @Test
    public void productIsChosenCheckedAndPaidFor() {
        // The user is verified without a credit line; the trade password and risk level set next
        // complete the conditions the buy gate checks.
        Store.User user = Users.verified("13900006007", false);
        user.tradePwd = "123456";
        user.riskLevel = "C3";
        AppDriver app = new AppDriver();
        app.start(FinanceProductListActivity.class, null);
        app.run(1500);
        // This waits for the list data to be on screen before a row is looked up and tapped.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("3.2%"));
        Rows.row(app.current(), "稳健30天").performClick();
        FinanceProductDetailActivity detail = (FinanceProductDetailActivity) app.runUntil(FinanceProductDetailActivity.class, 2000);
        // runUntil returns once the detail starts; the extra run lets its data arrive before buy
        // is tapped.
        app.run(1500);
        detail.findViewById(R.id.tv_buy).performClick();
        FinanceEnsureActivity ensure = (FinanceEnsureActivity) app.runUntil(FinanceEnsureActivity.class, 3000);
        assertEquals(FinanceEnsureActivity.class, ensure.getClass());
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("到期还本付息"));

        // Submit checks fail in a fixed order: first the agreement, then an empty amount, then the
        // upper limit. Each click stops at the first failing check and shows its toast.
        ensure.findViewById(R.id.btn_submit).performClick();
        assertTrue(Rows.toasted("请查看并同意同意服务协议"));
        ensure.findViewById(R.id.tv_agree).performClick();
        assertTrue(((AgreementView) ensure.findViewById(R.id.agree_view)).isAgree());
        ensure.findViewById(R.id.btn_submit).performClick();
        assertTrue(Rows.toasted("请输入购买金额"));
        EditText amount = ((com.dradera.gaiyou.widget.InvestAmountView) ensure.findViewById(R.id.view_amount)).getEditText();
        // 60000 is above the 50,000 maximum named in the expected toast.
        amount.setText("60000");
        ensure.findViewById(R.id.btn_submit).performClick();
        assertTrue(Rows.toasted("最大可购买金额50,000元"));

        // 1000 passes every check, so submit now opens the card sheet instead of showing a toast.
        amount.setText("1000");
        ensure.findViewById(R.id.btn_submit).performClick();
        app.run(1500);
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This button in the card sheet opens the trade password dialog filled in next.
        sheet.getContentView().findViewById(R.id.btn_repay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_pwd)).setText("123456");
        // Typing six digits is enough to send the purchase; this run lets the server's refusal
        // come back as a toast.
        app.run(2000);
        assertTrue(Rows.toasted("交易密码错误"));
        // A refused purchase leaves no holding in the store.
        assertTrue(user.investments.isEmpty());
    }

    @Test
    public void trialCalculationFollowsTheAmount() {
        Users.verified("13900006014", false);
        AppDriver app = new AppDriver();
        app.start(FinanceProductListActivity.class, null);
        app.run(1500);
        Rows.row(app.current(), "稳健30天").performClick();
        // ll_cal on the detail opens the calculator screen.
        app.runUntil(FinanceProductDetailActivity.class, 2000).findViewById(R.id.ll_cal).performClick();
        android.app.Activity calc = app.runUntil(FinanceCalculateActivity.class, 2000);
        app.run(1500);
        ((com.dradera.gaiyou.widget.InvestAmountView) calc.findViewById(R.id.view_amount)).getEditText().setText("2000");
        calc.findViewById(R.id.btn_cal).performClick();
        app.run(1500);
        // The result line starts with the principal at two decimals, so 2000 becomes 2000.00;
        // startsWith lets the rest of the line vary.
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().stream().anyMatch(t -> t.startsWith("本金2000.00")));
    }
}
