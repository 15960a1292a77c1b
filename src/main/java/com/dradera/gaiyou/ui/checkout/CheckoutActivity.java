/*
 * Runs the checkout screen: it asks the server which pay tools are enabled, shows the order from
 * the launching intent's pay-param JSON, lets the user pick WeChat, Alipay or a bank card, and
 * submits a pay order. A reply with status 1100 hands the order to the WeChat or Alipay SDK; any
 * other reply, and every SDK result, starts a once-a-second poll of the order status. The poll,
 * the WeChat result events and the Alipay callback share payTool, requestParams, the sent flags
 * and payResultJson. The screen always ends by returning the last status JSON as its activity
 * result. requestParams is filled only in showPayTools, so submitting depends on the pay-tool
 * query having succeeded first.
 */
package com.dradera.gaiyou.ui.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.CheckoutActivityLayoutBinding;
import com.dradera.gaiyou.event.PostDataEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.ui.checkout.alipay.AliPay;
import com.dradera.gaiyou.ui.checkout.alipay.AliPayResult;
import com.dradera.gaiyou.ui.checkout.bankpay.BankPayView;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CheckoutActivity extends BaseToolBarActivity implements View.OnClickListener, AliPay.IAliPayResult {

    /**
     * Created in initContentViews; submitPayment checks it for an installed WeChat that supports
     * pay before any order is made.
     */
    private IWXAPI wxApi;
    /**
     * Request body for both the create and query calls, parsed from the intent's pay-param JSON;
     * payTool, cardNo and payPassword are written into it later, and its orderNo is copied into
     * the result.
     */
    private Map<String, Object> requestParams;
    private BankCardBean selectedBankCard = null;
    /**
     * Selected tool code, "16" for WeChat, "256" for Alipay and "1" for bank card as set by
     * onClick; empty until the intent or a click sets it.
     */
    private String payTool = "";
    /**
     * Set by onStop when the whole app has left the foreground, so onResume can tell a return from
     * WeChat from an in-app return.
     */
    private boolean resumedFromBackground = false;
    /**
     * Set once the order has been handed to the SDK, so a later poll reply with status 1100 does
     * not launch it a second time.
     */
    private boolean wxPaySent = false;
    private boolean aliPaySent = false;
    /**
     * Latest parsed status reply; returned by finishWithResult, and still null at timer end if no
     * query succeeded.
     */
    private JSONObject payResultJson;
    /**
     * True while a status query is in flight; onTick skips starting another until the reply clears
     * it.
     */
    private boolean querying;
    /**
     * Decremented on every tick of every poll run and never reset. Starting at 8, seven ticks
     * leave it at 1, and from then on any reply whose status is not 1100 ends the page.
     */
    private int pollCount = 8;
    private CheckoutActivityLayoutBinding checkoutBinding;
    private AliPay aliPay;
    private LoadingProgress loadingProgress;
    /**
     * Only the most recently started timer is kept here; it is cancelled in onDestroy and when a
     * poll launches an SDK payment.
     */
    private CountDownTimer pollTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.checkout_activity_layout;
    }

    @Override
    protected String getTitleText() {
        return "点点收银台";
    }

    @Override
    protected void initContentViews() {
        checkoutBinding= (CheckoutActivityLayoutBinding) binding;
        bindClickListeners();
        loadingProgress = new LoadingProgress(this, "", false);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Subscribes to PostDataEvent for WeChat pay results and card binding; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        queryPaySupports();
    }

    private void queryPaySupports() {
        // On success the raw JSON string goes to showPayTools; on failure nothing happens, so
        // requestParams stays unset.
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>(this) {
                    @Override
                    public void onSuccess(String logResponse, String result) {
                        showPayTools(result);
                    }

                    @Override
                    public void onFail(HttpResult bean) {

                    }
                },
                ApiHelper.getPayApi().getPayTools(""),
                new BaseApiHelper.Builder()
                        .addLoadingLayouts(checkoutBinding.loadingLayout));
    }

    /**
     * A tool row changes only when payTools holds a non-empty value for it: "1" shows it, anything
     * else hides it, and a missing key keeps the layout default. It then shows the amount and
     * order name from the intent, copies that JSON into requestParams, and if payTool names an
     * enabled tool it selects it through onClick and submits at once.
     */
    private void showPayTools(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String wxSupport = null;
            String aliSupport = null;
            String bankCardSupport = null;
            if (jsonObject.has("payTools")) {
                JSONObject payTools = jsonObject.optJSONObject("payTools");
                if (payTools.has("WE_CHAT") && !TextUtils.isEmpty(payTools.optString("WE_CHAT"))) {
                    wxSupport = payTools.optString("WE_CHAT");
                    if (TextUtils.equals(wxSupport, "1")) {
                        checkoutBinding.rlWxPay.setVisibility(View.VISIBLE);
                    } else {
                        checkoutBinding.rlWxPay.setVisibility(View.GONE);
                    }
                }
                if (payTools.has("ALI_PAY") && !TextUtils.isEmpty(payTools.optString("ALI_PAY"))) {
                    aliSupport = payTools.optString("ALI_PAY");
                    if (TextUtils.equals(aliSupport, "1")) {
                        checkoutBinding.rlAliPay.setVisibility(View.VISIBLE);
                    } else {
                        checkoutBinding.rlAliPay.setVisibility(View.GONE);
                    }
                }
                if (payTools.has("BANK_CARD") && !TextUtils.isEmpty(payTools.optString("BANK_CARD"))) {
                    bankCardSupport = payTools.optString("BANK_CARD");
                    if (TextUtils.equals(bankCardSupport, "1")) {
                        checkoutBinding.bankPayView.setVisibility(View.VISIBLE);
                    } else {
                        checkoutBinding.bankPayView.setVisibility(View.GONE);
                    }
                }
            }

            // A missing or malformed extra throws here and is caught below, leaving requestParams
            // unset.
            String payParam = getIntent().getStringExtra("extra_pay_param");
            JSONObject payJson = new JSONObject(payParam);
            String ordername = payJson.optString("orderName");
            String payAmount = payJson.optString("payAmount");
            payTool = payJson.optString("payTool");
            checkoutBinding.tvMoney.setText(getString(R.string.amount_str, payAmount));
            checkoutBinding.tvOrderName.setText(ordername);
            requestParams = JsonUtil.fromJson(payJson, Map.class);
            // For example, payTool "16" with WE_CHAT "1" selects the WeChat row and submits; with
            // WE_CHAT "0" or absent a dialog closes the page.
            if ("16".equals(payTool)) {//指定微信支付
                if (!TextUtils.isEmpty(wxSupport) && TextUtils.equals(wxSupport, "1")) {//微信支付可以使用
                    onClick(checkoutBinding.rlWxPay);
                    submitPayment();
                } else {
                    showUnsupportedPay("微信支付");
                }
            } else if ("256".equals(payTool)) {//指定支付宝支付
                if (!TextUtils.isEmpty(aliSupport) && TextUtils.equals(aliSupport, "1")) {//支付宝支付可以使用
                    onClick(checkoutBinding.rlAliPay);
                    submitPayment();
                } else {
                    showUnsupportedPay("支付宝");
                }
            } else if ("1".equals(payTool)) {//指定银行卡支付
                if (!TextUtils.isEmpty(bankCardSupport) && TextUtils.equals(bankCardSupport, "1")) {//银行卡支付可以使用
                    // Going through onClick also requests an SMS code when the card agreement is
                    // not yet authorised, before submitPayment runs.
                    onClick(checkoutBinding.bankPayView.findViewById(R.id.rl_def_card));
                    submitPayment();
                } else {
                    showUnsupportedPay("银行卡");
                }
            } else {//默认微信支付
                onClick(checkoutBinding.rlWxPay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one-button dialog closes the page, so the order cannot continue with another tool.
     */
    private void showUnsupportedPay(String pay) {
        showTipDialog(null, "当前暂不支持" + pay + "付款，请重新下单。",
                "知道了", "", false, new EnsureListener() {
                    @Override
                    public void onEnsure() {
                        closePage();
                    }
                });
    }

    /**
     * The default-card row lives inside BankPayView, so it is found through that view rather than
     * the binding.
     */
    private void bindClickListeners() {
        //银行卡支付的默认银行卡
        checkoutBinding.bankPayView.findViewById(R.id.rl_def_card).setOnClickListener(this);

        //微信支付、支付宝支付及确定支付按钮
        checkoutBinding.rlWxPay.setOnClickListener(this);
        checkoutBinding.rlAliPay.setOnClickListener(this);
        checkoutBinding.btnPay.setOnClickListener(this);
    }

    /**
     * Exactly one of the three rows ends up selected; an id outside the list clears all three.
     */
    private void setSelectedPayView(int viewId) {
        int[] paySelectViews = new int[]{R.id.rl_def_card, R.id.rl_ali_pay, R.id.rl_wx_pay};
        for (int i = 0; i < paySelectViews.length; i++) {
            findViewById(paySelectViews[i]).setSelected(paySelectViews[i] == viewId);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx_pay://选择微信
                payTool = "16";
                setSelectedPayView(R.id.rl_wx_pay);
                break;
            case R.id.rl_ali_pay://选择支付宝
                payTool = "256";
                setSelectedPayView(R.id.rl_ali_pay);
                // The Alipay helper is created on first selection and reused; requestPayOrder
                // starts Alipay only if this has happened.
                if (aliPay == null) {
                    aliPay = new AliPay(new AliPay.Builder(this));
                    aliPay.setResultListener(this);
                }
                break;
            case R.id.rl_def_card://选择银行卡支付的默认银行卡
                // The row is selected even while the SMS code is pending.
                if (!checkoutBinding.bankPayView.isAgreementAuthed()) {
                    checkoutBinding.bankPayView.requestSmsCode();
                }
                payTool = "1";
                setSelectedPayView(R.id.rl_def_card);
                break;
            case R.id.btn_pay:// 提交支付
                submitPayment();
                break;
            default:
                break;
        }
        // Runs for every click, including the programmatic ones from showPayTools and the event
        // handlers.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * ===========================支付提交==================================
     */
    private void submitPayment() {
        // An empty payTool only shows a toast; no request is made.
        if (TextUtils.isEmpty(payTool)) {
            showToast("请选择支付方式");
            return;
        }
        if (TextUtils.equals("16", payTool)) {
            // WeChat needs an installed app whose API level reaches the SDK's pay-supported level;
            // otherwise only a tip dialog appears.
            boolean isPaySupported = wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
            if (isPaySupported) {
                requestPayOrder();
            } else {
                showTipDialog("", "您的手机未安装微信，请安装后使用微信", "知道了", "", false, null);
            }
        } else if (TextUtils.equals("256", payTool)) {
            requestPayOrder();
        } else if (TextUtils.equals("1", payTool)) {
            // An unauthorised card agreement only asks for an SMS code; once authorised, the
            // trade-password dialog must verify before cardNo and the MD5 hex of the password are
            // added and the order is sent.
            if (!checkoutBinding.bankPayView.isAgreementAuthed()) {
                checkoutBinding.bankPayView.requestSmsCode();
            } else {
                checkoutBinding.bankPayView.checkTradePwd(new TradePwdDialog.Callback() {
                    @Override
                    public void onPasswordVerified(String tradepwd) {
                        selectedBankCard = checkoutBinding.bankPayView.getSelectedCard();
                        requestParams.put("cardNo", selectedBankCard != null ? selectedBankCard.cardNo : "");
                        requestParams.put("payPassword", RSAUtil.md5Hex(tradepwd));
                        requestPayOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from querying or finishing the page after destruction.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (aliPay != null) {
            aliPay.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付第三方提交订单
     */
    private void requestPayOrder() {
        // Written at send time, so the current selection overrides the payTool read from the
        // intent.
        requestParams.put("payTool", payTool);
        ApiHelper.enqueueWithBuilder(new BusinessHandler<String>(this) {
                    @Override
                    public void onSuccess(String logResponse, String payInfo) {
                        try {
                            JSONObject payInfoJson = CashierUtil.getPayInfo(payInfo, payTool);
                            if (payInfoJson != null) {
                                String orderStatus = payInfoJson.optString("orderStatus");
                                // Status 1100 launches the matching SDK with the returned pay
                                // info; any other status, or no pay info, starts polling instead.
                                if ("1100".equals(orderStatus)) {
                                    if (TextUtils.equals(payTool, "16")) {//微信
                                        wxPaySent = true;
                                        PayReq payReq = CashierUtil.buildPayReq(payInfoJson);
                                        wxApi.sendReq(payReq);
                                    } else if (TextUtils.equals(payTool, "256")) {//支付宝
                                        aliPaySent = true;
                                        if (aliPay != null) {
                                            aliPay.setOrderInfo(payInfoJson.optString("payInfo"));
                                            aliPay.startPay();
                                        }
                                    }
                                } else {
                                    startPollTimer();
                                }
                            } else {
                                startPollTimer();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(HttpResult bean) {
                        // A failed order shows the server message and closes the page without a
                        // result.
                        showTipDialog("", bean.getMessage(), "返回", "", false, new EnsureListener() {
                            @Override
                            public void onEnsure() {
                                closePage();
                            }
                        });
                    }
                },
                ApiHelper.getPayApi().createPayOrder(requestParams),
                new BaseApiHelper.Builder()
                        .setLoadingProgress(new LoadingProgress(this)));
    }

    /**
     * 查询订单支付状态
     */
    private void queryOrderStatus() {
        // Set before sending so that ticks arriving meanwhile do not stack up queries.
        querying = true;
        ApiHelper.enqueue(new BusinessHandler<String>(this) {
                    @Override
                    public void onSuccess(String logResponse, String payInfo) {
                        querying = false;
                        try {
                            // Each reply replaces payResultJson, so the page always returns the
                            // newest status.
                            payResultJson = CashierUtil.getPayInfo(payInfo, payTool);
                            String orderStatus = payResultJson.optString("orderStatus");
                            if (payResultJson != null) {
                                if ("1100".equals(orderStatus)) {
                                    // A 1100 reply before the SDK was launched launches it now and
                                    // stops the timer; the sent flag blocks a repeat.
                                    if (!wxPaySent && TextUtils.equals(payTool, "16")) {
                                        PayReq payReq = CashierUtil.buildPayReq(payResultJson);
                                        wxPaySent = true;
                                        wxApi.sendReq(payReq);
                                        if (pollTimer != null) {
                                            pollTimer.cancel();
                                        }
                                    }
                                    if (!aliPaySent && TextUtils.equals(payTool, "256")) {
                                        aliPaySent = true;
                                        aliPay.setOrderInfo(payResultJson.optString("payInfo"));
                                        aliPay.startPay();
                                        if (pollTimer != null) {
                                            pollTimer.cancel();
                                        }
                                    }
                                } else if ("1200".equals(orderStatus) || pollCount < 2) {
                                    loadingProgress.hideProgress();
                                    finishWithResult(payResultJson);
                                }
                            }
                            LogUtil.d("logResponse===========" + pollCount);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(HttpResult bean) {
                        showTipDialog("", bean.getMessage(), "返回", "", false, new EnsureListener() {
                            @Override
                            public void onEnsure() {
                                closePage();
                            }
                        });
                    }
                },
                ApiHelper.getPayApi().queryPayOrder(requestParams));
    }

    // 每秒查询一次订单状态，结束后带结果关闭页面
    private void startPollTimer() {
        // With 7100 ms total and a 1000 ms interval the timer ticks about seven times; each tick
        // decrements pollCount and queries if none is in flight. onFinish ends the page with
        // whatever payResultJson holds.
        loadingProgress.showProgress();
        pollTimer = new CountDownTimer(7100L, 1000L) {
            @Override
            public void onTick(long l) {
                pollCount--;
                if (!querying) {
                    queryOrderStatus();
                }
            }

            @Override
            public void onFinish() {
                loadingProgress.hideProgress();
                finishWithResult(payResultJson);
                LogUtil.d("logResponse===========finish");
            }
        };
        pollTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The foreground check separates leaving for another app from moving to another screen
        // within this app.
        if (!DeviceUtil.isAppInForeground()) {
            resumedFromBackground = true;
            LogUtil.info("进入后台====");
        } else {
            resumedFromBackground = false;
            LogUtil.info("进入前台====");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from background after WeChat was launched restarts polling; Alipay reports
        // through onPayResult instead.
        if (resumedFromBackground) {
            if (wxPaySent) {
                startPollTimer();
            }
            LogUtil.log("=====我从后台进来了");
        }
    }

    /**
     * ==========================结果回调================================
     */
    private void finishWithResult(JSONObject payResult) {
        Intent it = new Intent();
        try {
            if (payResult != null) {
                payResult.put("orderNo", requestParams.get("orderNo").toString());
                payResult.remove("payInfo");
                it.putExtra("result", payResult.toString());
            }
            setResult(Activity.RESULT_OK, it);
            finish();
        } catch (Exception e) {
            it.putExtra("result", "");
            setResult(Activity.RESULT_OK, it);
            finish();
        }
    }

    //interface IAliPayResult
    @Override
    public void onPayResult(AliPayResult result) {
        // Polling starts whatever the status; the toasts only inform the user, and the page's
        // outcome comes from the server poll.
        if (result != null) {
            result.getResult();
            startPollTimer();
            String resultStatus = result.getResultStatus();

            // The code maps 9000 to a success toast, 6001 to a cancelled toast, and anything else
            // to a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                showToast("支付已取消");
            } else {
                showToast("支付失败");
            }
        }
    }

    @Subscribe
    public void onEvent(PostDataEvent event) {
        if (event == null) {
            return;
        }

        // The tag picks the action; the data cast depends on it, and other tags are ignored.
        switch (event.tag) {
            case "post_type_pay":
                // Carries the WeChat SDK response; polling is started before the code is
                // inspected.
                BaseResp resp = (BaseResp) event.data;
                LogUtil.info("wxPay", "onPayFinish, errCode = " + resp.errCode);
                startPollTimer();
                if (resp == null) {
                    showToast("未知错误，支付失败");
                    finishWithResult(payResultJson);
                    return;
                }
                // errCode 0 shows success, -4 a verification error, -2 a cancel, -5 unsupported,
                // and any other code a generic failure.
                if (resp.errCode == 0) {// 支付成功...
                    showToast("支付成功");
                } else if (resp.errCode == -4) {
                    showToast("微信验证错误");
                } else if (resp.errCode == -2) {
                    showToast("你已经取消支付");
                } else if (resp.errCode == -5) {
                    showToast("微信不支持支付，支付失败");
                } else {
                    showToast("未知错误，支付失败");
                }
                break;
            case "post_type_bind_card":
                // A non-empty card list reloads the bank view and reselects the default card row
                // through onClick, which may request an SMS code.
                String cardList = (String) event.data;
                if (!TextUtils.isEmpty(cardList)) {
                    checkoutBinding.bankPayView.loadCards(cardList);
                    onClick(checkoutBinding.bankPayView.findViewById(R.id.rl_def_card));
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result for BankPayView's request code that carries data; a non-empty
        // card id selects that card and reselects the row.
        if (resultCode == Activity.RESULT_OK && requestCode == BankPayView.Companion.getRequestCode() && data != null) {
            String cardId = data.getStringExtra("selected_card");
            if (!TextUtils.isEmpty(cardId)) {
                checkoutBinding.bankPayView.selectCard(cardId);
                onClick(checkoutBinding.bankPayView.findViewById(R.id.rl_def_card));
            }
        }
    }
}
