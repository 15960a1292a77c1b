/*
 * Lets the user confirm a purchase of the finance product passed in the intent. initContentViews
 * fills the product labels and the amount field and wires the agreement, submit, card-picker and
 * cancel buttons. The steps run in a fixed order: submit validates the amount with checkInput and
 * opens the CheckoutCounterView popup, picking a card opens the trade password dialog, and a
 * verified password makes pay send buyProduct. The buy reply posts CommonEvent 17, then either
 * corrects the amount, closes the page, or moves on to FinanceResultActivity. The activity is on
 * the default EventBus from initContentViews until onDestroy, so a BindCardEvent can refresh the
 * card list.
 */
package com.dradera.gaiyou.ui.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityFinanceEnsureBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.bankcard.CheckoutCounterView;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.AgreementView;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.math.BigDecimal;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class FinanceEnsureActivity extends BaseToolBarActivity {
    private ActivityFinanceEnsureBinding binding;
    private FinancePrdBean.ProductBean product;
    private CheckoutCounterView counterView;
    private CommonPopWindow popWindow;
    /**
     * Sent with every buyProduct call. It is replaced with a new UUID only after a reply or
     * failure comes back, so repeated pay calls made before that share one id.
     */
    private String requestId = UUID.randomUUID().toString();

    /**
     * The product goes in as a Serializable extra under "KEY_PRODUCT", the same key
     * initContentViews reads it back from.
     */
    public static void start(BaseActivity activity, FinancePrdBean.ProductBean product) {
        Intent intent = new Intent(activity, FinanceEnsureActivity.class);
        intent.putExtra("KEY_PRODUCT", product);
        activity.openActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finance_ensure;
    }

    @Override
    protected String getTitleText() {
        return "投资";
    }

    @Override
    protected void initContentViews() {
        // Without a product none of the labels or limits can be filled, so the page shows a toast
        // and closes before any listener or EventBus registration is set up.
        product = (FinancePrdBean.ProductBean) getIntent().getSerializableExtra("KEY_PRODUCT");
        if (product == null) {
            showToast("获取理财信息出错");
            closePage();
            return;
        }
        binding = (ActivityFinanceEnsureBinding) viewDataBinding;
        binding.tvProNameValue.setText(product.productName);
        binding.tvRateValue.setText(product.getExpectedYield());
        binding.tvProTimeValue.setText(product.getPeriod());
        binding.tvReturnValue.setText(product.getFormatPaymentType());
        String minAmount = FinanceUtils.formatAmount(product.getMinAmount());
        String scopeAmount = FinanceUtils.formatAmount(product.getScopeAmount());
        // This hint doubles as the error text checkInput shows when the amount is below the
        // minimum or not a multiple of the step.
        binding.viewAmount.setHint(minAmount + "元起投," + scopeAmount + "元递增");
        setupEditText(binding.viewAmount.getEditText());
        binding.agreeView.setTexts("我已阅读并同意", "《服务协议与风险提示》");
        // The box starts unticked, so checkInput rejects the first submit until the user ticks it.
        binding.agreeView.setAgree(false);
        binding.agreeView.setListener(new AgreementView.AgreementListener() {
            @Override
            public void onAgreeChanged(boolean agree) {

            }

            @Override
            public void gotoAgreement() {
                openUrl(product.procotolUrl);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The counter view and its popup are built once here and reused by every submit; pay later
        // reads the selected card back from the same counterView.
        counterView = new CheckoutCounterView(this, true);
        popWindow = new CommonPopWindow(this, counterView);
        counterView.findViewById(R.id.btn_repay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a card the popup stays open. With one, the password dialog is shown
                // first and then the popup is closed.
                if (counterView.getSelectedBankCard() == null) {
                    showToast("请选择一张银行卡");
                } else {
                    showPwdDialog();
                    popWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        counterView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Registers for BindCardEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusBar.statusBarDarkFont(true).init();
    }

    /**
     * Only a checkInput pass shows the popup, and its total is the raw field text with "元" added,
     * for example "2000元".
     */
    public void submit() {
        if (checkInput()) {
            hideSoftInput();
            final String money = binding.viewAmount.getMoney();
            counterView.setTotalRepay(money + "元");
            popWindow.showAtBottom(findViewById(R.id.cont_root), 0);
        }
    }

    /**
     * Cancelling does nothing. Only a verified password goes on to pay, which sends the purchase.
     */
    private void showPwdDialog() {
        new TradePwdDialog(this, new TradePwdDialog.Callback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onPasswordVerified(String pwd) {
                pay(pwd);
            }
        }).show();
    }

    /**
     * The amount and card are read again at this point rather than carried over from submit, so
     * the request uses what the field and counter hold when the password is verified.
     */
    private void pay(String pwd) {
        final String money = binding.viewAmount.getMoney();
        BankCardBean card = counterView.getSelectedBankCard();
        if (card == null) {
            showToast("请选择银行卡");
            return;
        }
        final ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
        // The request sends the product code, the amount as a BigDecimal, the current requestId,
        // the RSA-encrypted password, the card number and the fixed channel code "NYDDLC".
        helper.execute(new BusinessHandler<FinancePrdBean.BuyResultBean>() {
                           @Override
                           public void onSuccess(String businessCode, FinancePrdBean.BuyResultBean data) {
                               handleBuyResult(businessCode, data);
                           }

                           @Override
                           public void onFail(HttpResult httpResult) {
                               requestId = UUID.randomUUID().toString();
                               showToast(httpResult.getMessage());
                           }

                           public void handleBuyResult(String businessCode, FinancePrdBean.BuyResultBean data) {
                               requestId = UUID.randomUUID().toString();
                               // Type 17 is the event FinanceProductDetailActivity listens for to
                               // reload the product, so the detail page refreshes after every
                               // successful buy reply.
                               EventBus.getDefault().post(new CommonEvent(17));
                               if (FinancePrdBean.BuyResultBean.BuyState.NOT_ENOUGH.equals(data.purchaseStatus)) {
                                   // When the product cannot be fully bought, a remaining amount
                                   // more than 0.01 below the minimum ends the purchase with a
                                   // dialog. With a minimum of 1000, a surplus of 600 closes the
                                   // page, while a surplus of 1500 refills the field.
                                   if (product.getMinAmount().doubleValue() - data.surplusAmount.doubleValue() > 0.01) {
                                       showEnsureDialog("", data.buyResultMsg, "知道了", null, false, new BaseActivity.EnsureListener() {
                                           @Override
                                           public void onEnsure() {
                                               finish();
                                           }
                                       });
                                   } else {
                                       // The surplus is set to two decimals before formatting, so
                                       // the field shows what can still be bought and the user can
                                       // submit again.
                                       String new_money = FinanceUtils.toPlainAmount(data.surplusAmount.setScale(2));
                                       binding.viewAmount.setMoney(new_money);
                                       showToast(data.buyResultMsg);
                                   }
                               } else {
                                   // Any status other than NOT_ENOUGH is passed as "result" to the
                                   // result page, and this page closes.
                                   Intent intent = new Intent(FinanceEnsureActivity.this, FinanceResultActivity.class);
                                   intent.putExtra("result", data.purchaseStatus);
                                   FinanceEnsureActivity.this.openActivity(intent);
                                   finish();
                               }
                           }
                       }
                , ApiHelper.getInvestApi().buyProduct(product.productCode, new BigDecimal(money), requestId, RSAUtil.encrypt(pwd), card.cardNo, "NYDDLC"));
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: agreement, empty
     * amount, step and minimum, maximum, then remaining surplus.
     */
    private boolean checkInput() {
        if (!binding.agreeView.isAgree()) {
            showToast("请查看并同意同意服务协议");
            return false;
        }
        String money = binding.viewAmount.getMoney();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入购买金额");
            return false;
        }
        BigDecimal mon = new BigDecimal(money);
        // the amount has to be a multiple of the step, compared in cents
        int amountCents = mon.multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        int stepCents = new BigDecimal(product.getScopeAmount().toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // With a step of 100 and 1500.5 entered, 150050 % 10000 = 50, so the hint is shown. The
        // minimum check allows 0.01 of slack for double rounding.
        if ((amountCents % stepCents) != 0 || product.getMinAmount().doubleValue() - mon.doubleValue() > 0.01) {
            showToast(binding.viewAmount.getHint());
            return false;
        }
        // Amounts are compared as doubles with the same 0.01 slack, so an amount that exceeds the
        // limit by no more than that still passes.
        if ((mon.doubleValue() - product.getMaxAmount().doubleValue()) > 0.01) {
            showToast("最大可购买金额" + FinanceUtils.formatAmount(product.getMaxAmount()) + "元");
            return false;
        }
        // The product's own surplus field is used here. The live remaining amount only comes back
        // in a NOT_ENOUGH buy reply.
        if (mon.doubleValue() - product.surplus.doubleValue() > 0.01) {
            showToast("剩余可购金额" + FinanceUtils.formatAmount(product.surplus) + "元");
            return false;
        }
        return true;
    }

    /**
     * A newly bound card is marked as the new card and the counter reloads its list, so the popup
     * can offer it. Events with no card are ignored.
     */
    @Subscribe
    public void onEvent(BindCardEvent event) {
        if (event != null)
            if (event.bankCard != null) {
                counterView.setNewCard(event.bankCard.cardNo);
                counterView.loadCards();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
