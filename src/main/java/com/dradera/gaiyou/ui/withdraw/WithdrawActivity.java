/*
 * Collects a withdrawal amount and a target bank card, confirms fees in a detail dialog, checks
 * the trade password, then posts the request and opens the result screen. The account comes from
 * the launching intent and supplies balance, minimum amount and fee; cards come first from the
 * UserManager cache and then from a server reload. Text watchers keep the amount at no more than
 * two decimals and toggle the submit button. Flow: btn_next validates, showWithdrawDetail computes
 * payAmount, the password dialog calls submitWithdraw, and success goes to WithDrawResultActivity.
 * The card chooser and an EventBus event both re-render or reload the card area.
 */
package com.dradera.gaiyou.ui.withdraw;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.listener.ClickCallback;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.BankImgManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityWithDrawLayoutBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.model.MktAccountBean;
import com.dradera.gaiyou.ui.bankcard.ChooseCardActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.MD5Util;
import com.dradera.gaiyou.widget.TradePwdDialog;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Request code for the card chooser; onActivityResult only acts on results carrying it.
     */
    private final int REQUEST_CODE=777;
    private List<BankCardBean> bankCards;
    /**
     * Card the request is paid to; chosen by showCardInfo and required by submitWithdraw.
     */
    private BankCardBean selectedCard=null;
    AlertDialog dialog;
    private ActivityWithDrawLayoutBinding withdrawBinding;
    private Serializable extra;
    private MktAccountBean account;
    /**
     * Amount after the fee, set in showWithdrawDetail and sent by submitWithdraw, so the dialog
     * must run first.
     */
    private String payAmount;
    /**
     * Default fee, replaced by the account's fee when showCardInfo finds a non-empty value.
     */
    private String handlingCharge = "1";
    /**
     * Default minimum, replaced by the account's single-withdrawal minimum when that data is
     * present.
     */
    private String minAmount = "20";
    /**
     * Card number returned by the chooser; showCardInfo prefers it over the first card.
     */
    private String selectedCardNo;

    public static void launch(BaseActivity activity, MktAccountBean account) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("key_extra_mkt_account", account);
        activity.launchIntent(intent);
    }

    @Override
    protected void initContentViews() {
        withdrawBinding = (ActivityWithDrawLayoutBinding) binding;

        withdrawBinding.btnNext.setOnClickListener(this);
        withdrawBinding.rlDefCard.setOnClickListener(this);
        withdrawBinding.tvWithDraw.setOnClickListener(this);
        withdrawBinding.etAmount.addTextChangedListener(amountWatcher);

        // Cached cards let the screen skip the blocking loader; loadCards still refreshes them.
        bankCards = UserManager.getInstance().getCards("1");

        extra = getIntent().getSerializableExtra("key_extra_mkt_account");
        if (extra != null) {
            account = (MktAccountBean) extra;
            // Without extra withdraw data, the default minimum of 20 stays in force.
            if (account.withdrawExtraDTO != null)
                minAmount=String.valueOf(account.withdrawExtraDTO.onceWithdrawAmtMin);
        }
        setupInput(withdrawBinding.etAmount);
        // Adds a second watcher beside amountWatcher; this one normalises the typed text.
        formatAmountInput();
        // Starts with the button disabled, since the field is empty.
        refreshSubmitState();
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadCards();

        // The hint reads, e.g., "20元起提" with the default minimum.
        withdrawBinding.tvHint.setText(String.valueOf(minAmount + "元起提"));

    }

    /**
     * Normalises input in three steps: keep at most two decimals, turn a lone "." into "0.", and
     * allow a leading zero only when a dot follows. Each setText re-enters this watcher; the
     * second pass finds nothing to change, so the recursion stops.
     */
    private void formatAmountInput() {
        withdrawBinding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // Counts digits after the dot: for "12.345", length 6 minus 1 minus index 2
                    // gives 3, so the text is cut to index 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        withdrawBinding.etAmount.setText(s);
                        withdrawBinding.etAmount.setSelection(s.length());
                    }
                }

                // Typing "." first yields "0." with the caret after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    withdrawBinding.etAmount.setText(s);
                    withdrawBinding.etAmount.setSelection(2);
                }

                // For "05" the second character is not a dot, so the field resets to "0" and
                // returns before any later step.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withdrawBinding.etAmount.setText(s.subSequence(0, 1));
                        withdrawBinding.etAmount.setSelection(1);
                        return;
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows the balance at two decimals and picks the card: the first in the list by default. When
     * a chooser result exists, the last card with that number wins; if none matches, the first
     * card stays.
     */
    private void showCardInfo() {
        withdrawBinding.tvBalance.setText(String.format(getString(R.string.with_draw_availing_amt),
                BigDecimalUtil.formatScale(account.sumAvailingAmt, 2)));

        selectedCard = (bankCards == null || bankCards.isEmpty()) ? null : bankCards.get(0);
        if (!TextUtils.isEmpty(selectedCardNo)) {
            for (BankCardBean bankCardBean : bankCards) {
                if (selectedCardNo.equals(bankCardBean.cardNo)) {
                    selectedCard = bankCardBean;
                }
            }
        }
        if (selectedCard != null) {
            withdrawBinding.tvCardNo.setText(String.format(getString(R.string.end_card_no), FinanceUtils.getCardNoTail(selectedCard.cardNo)));
            withdrawBinding.tvBankName.setText(selectedCard.bankName);
            Drawable icon = new BitmapDrawable(BankImgManager.getInstance().getIcon2(selectedCard.bankCode));
            // Icon bounds use the bitmap's minimum size converted through dpToPx.
            icon.setBounds(0, 0, DeviceUtil.dpToPx(icon.getMinimumWidth()), DeviceUtil.dpToPx(icon.getMinimumHeight()));
            withdrawBinding.ivCard.setImageDrawable(icon);
        }

        if (account.withdrawExtraDTO != null) {
            // An empty server fee keeps the previous value, so the displayed fee and the one later
            // sent always match.
            handlingCharge = TextUtils.isEmpty(account.withdrawExtraDTO.handlingChargeAmt) ? handlingCharge : account.withdrawExtraDTO.handlingChargeAmt;
            withdrawBinding.tvWithdrawCheck.setText("本次提现手续费" + handlingCharge + "元");
        }
    }

    /**
     * 查询绑定银行卡
     */
    private void loadCards() {
        // The loading dialog is added only when no cached list exists, so a cached list stays
        // usable during the refresh.
        BaseApiHelper.Builder apiProxyBuilder = new BaseApiHelper.Builder();
        if (bankCards == null) {
            apiProxyBuilder.setLoadingProgress(new LoadingProgress(this));
        }
        new ApiHelper(apiProxyBuilder)
                .enqueue(new BusinessHandler() {
            @Override
            public void onSuccess(String tag, Object obj) {
                CardListBean bean = (CardListBean) obj;
                // The cache is updated before rendering so other screens see the same list.
                UserManager.getInstance().updateCards(bean.bankCardList);
                handleCards(tag, bean);
            }

            @Override
            public void onFail(HttpResult result) {
                WithdrawActivity.this.showToast(result.getMessage());
            }
        }, ApiHelper.getBindCardApi().getCardList(""));
    }

    private void handleCards(String tag, CardListBean cardList) {
        bankCards = cardList.bankCardList;
        showCardInfo();
    }

    /**
     * Builds the withdrawal request from the field text, payAmount, fee, account and selected
     * card. A sign is added as the uppercased MD5 of "payeeName=<name>&payeeCardNo=<number>". If
     * hashing throws, the request goes out with no sign entry.
     */
    private void submitWithdraw() {
        if (selectedCard == null) {
            showToast("请选择银行卡");
            return;
        }
        Map<String, Object> req = new HashMap<>();
        req.put("currency", account.currency);
        req.put("withdrawAmt", withdrawBinding.etAmount.getText().toString());
        req.put("payAmt", payAmount);
        req.put("handlingChargeAmt", handlingCharge);
        req.put("payeeTool", "1");
        req.put("paySystem", "0000");
        req.put("acctNo", account.acctNo);
        req.put("payeeName", selectedCard.cardName);
        req.put("payeeCardNo", selectedCard.cardNo);
        req.put("payeeBankCode", selectedCard.bankCode);

        StringBuffer sbuf = new StringBuffer();
        sbuf.append("payeeName=").append(selectedCard.cardName)
                .append("&payeeCardNo=").append(selectedCard.cardNo);
        String sign="";
        try {
            sign = MD5Util.md5(sbuf.toString());
            req.put("sign", sign.toUpperCase());
        } catch (Exception e) {
        }

        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).enqueue(new BusinessHandler(this) {
            @Override
            public void onSuccess(String tag, Object obj) {

                // The response body is a JSON string passed on unparsed to the result screen.
                handleResult(tag, (String) obj);

            }

            @Override
            public void onFail(HttpResult result) {
                // A business error whose message is "UN_KNOWN" means the outcome is pending; the
                // dialog says the request was submitted and its button opens the main screen.
                if (result.getStatus() == SenderStatus.BUSINESS_ERROR) {
                    if ("UN_KNOWN".equals(result.getErrorMessage())) {
                        AlertDialogUtil.getInstance().showMessageDialog(WithdrawActivity.this, "提现申请已提交，请稍后查看结果",
                                "知道了", new ClickCallback() {
                                    @Override
                                    public void onClick() {
                                        WithdrawActivity.this.launchActivity(MainActivity.class);

                                    }
                                });
                    }
                }
                // The toast is shown for every failure, including alongside the pending dialog.
                WithdrawActivity.this.showToast(result.getMessage());

            }
        }, ApiHelper.getMarketingApi().withdraw(req));


    }

    private void handleResult(String tag, String result) {
        WithDrawResultActivity.launch(this, result);
    }


    /**
     * Submission happens only after the password dialog reports success; cancelling leaves the
     * form as it was.
     */
    private void showTradePwdDialog() {
        new TradePwdDialog(this, new TradePwdDialog.Callback() {

            @Override
            public void onPasswordVerified(String tradePwd) {
                submitWithdraw();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_with_draw:

                // Fills the field with the full available balance at two decimals.
                withdrawBinding.etAmount.setText(BigDecimalUtil.formatScale(account.sumAvailingAmt, 2));
                break;
            case com.za.gaiyou.R.id.btn_next:

                String withdrawAmt = withdrawBinding.etAmount.getText().toString();
                // Checks run in order: above balance, below minimum, then format. Each early
                // return records the click itself, because the tracking call after the switch is
                // skipped.
                if (Double.valueOf(withdrawAmt) > account.sumAvailingAmt.doubleValue()) {
                    showToast("输入金额超过可提金额");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (Double.valueOf(withdrawAmt) < Double.valueOf(minAmount)) {
                    showToast("提现金额单笔最低" + minAmount + "元");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!FinanceUtils.isValidAmount(withdrawAmt)) {
                    showToast("输入提现的金额非法");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                showWithdrawDetail();
                break;
            case com.za.gaiyou.R.id.rl_def_card:
                //选择银行卡
                Intent intent = new Intent(this, ChooseCardActivity.class);
                intent.putExtra(LoanActivity.Companion.getKeyCardType(), "1");
                intent.putExtra("key_extra_selected_card_bean", true);
                intent.putExtra("key_extra_business_type", "tagWithDraw");
                if (selectedCard != null) {
                    intent.putExtra("selected_card", selectedCard.cardNo);
                }
                launchIntentForResult(intent, REQUEST_CODE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds a non-cancelable fee dialog, so only its two buttons close it. Continue closes it and
     * opens the password dialog.
     */
    private void showWithdrawDetail() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.withdraw_detail_layout, null);

        TextView tv_cash_amount = layout.findViewById(R.id.tv_cash_amount);
        TextView tv_actual_account = layout.findViewById(R.id.tv_actual_account);
        TextView tv_service_charge = layout.findViewById(R.id.tv_service_charge);
        TextView tv_close = layout.findViewById(R.id.close);
        TextView tv_go_on = layout.findViewById(R.id.go_on);

        // setScale(2) without a rounding mode works here because the input watcher allows at most
        // two decimals.
        BigDecimal  currentAmount =new BigDecimal(withdrawBinding.etAmount.getText().toString()).setScale(2);
        //计算实际数额
        DecimalFormat format=new DecimalFormat("#.00");
        //实际可提金额
        payAmount = format.format(Double.valueOf(currentAmount.toString()) - Double.valueOf(handlingCharge));

        tv_cash_amount.setText("¥"+ currentAmount.toString());
        tv_actual_account.setText("¥"+payAmount);
        // The fee is shown rounded half-up to two decimals, e.g. "1" becomes "1.00".
        tv_service_charge.setText("¥"+new BigDecimal(handlingCharge).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                dialog.dismiss();
                showTradePwdDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        builder.setCancelable(false);
        builder.setView(layout);

        // The dialog is kept in a field so the button handlers and onDestroy can dismiss it.
        dialog = builder.create();
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

        //设置Dialog的宽高
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DeviceUtil.dpToPx(270.0F);
        params.height = DeviceUtil.dpToPx(280.0F);
        dialog.getWindow().setAttributes(params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result carrying a non-empty card number replaces the selection; the current
        // bankCards list is then re-rendered.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String cardNo = data.getStringExtra("selected_card");
            if (!TextUtils.isEmpty(cardNo)) {
                selectedCardNo = cardNo;
                showCardInfo();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_with_draw_layout;
    }

    @Override
    protected String getTitleText() {

        return "提现";
    }

    /**
     * Runs after every edit to keep the button and hint in step with whether the field is empty.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    /**
     * An empty field shows the minimum-amount hint and disables btn_next, so the Double parsing in
     * onClick never sees empty text.
     */
    private void refreshSubmitState() {
        if (TextUtils.isEmpty(withdrawBinding.etAmount.getText())) {
            withdrawBinding.tvHint.setVisibility(View.VISIBLE);
            withdrawBinding.btnNext.setEnabled(false);
        } else {
            withdrawBinding.tvHint.setVisibility(View.GONE);
            withdrawBinding.btnNext.setEnabled(true);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event == null) {
            return;
        }

        // Only type 9 triggers a card reload; other events are ignored.
        switch (event.getType()) {
            case 9:
                loadCards();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to a destroyed activity; any open detail
        // dialog is closed too.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
