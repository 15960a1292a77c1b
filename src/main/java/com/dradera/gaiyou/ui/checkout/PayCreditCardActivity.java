/*
 * Binds a credit card by collecting its expiry month and year, a value typed into etCertNo, the
 * phone number the bank holds, and an SMS code, then sending them to the bind-card endpoint. One
 * params map carries the request across the page. initPageData seeds it with the card number and
 * user identity, onSelect adds the expiry fields, and sendVerifyCode adds the phone and the
 * RSA-encrypted etCertNo value before asking for the SMS. submit then adds the code and a request
 * id and calls bindCard. Alongside this, trackProperties gathers input-behaviour data and is sent
 * as one event on each submit.
 */
package com.dradera.gaiyou.ui.checkout;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.DateFormatUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.PayCreditCardActivityLayoutBinding;
import com.dradera.gaiyou.event.PostDataEvent;
import com.dradera.gaiyou.listener.OnSelectListener;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.SupportBankActivity;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;
import com.dradera.gaiyou.widget.wheel.TwoColumChoiceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 信用卡支付界面
 */
public class PayCreditCardActivity extends BaseDataBindingActivity implements View.OnClickListener,
        OnSelectListener, ZATitleBarView.OnTitleClickListener {

    /**
     * Both extras are read back in initPageData under the same keys. The issuer name is shown in
     * tvIssueName and the card number goes into params.
     */
    public static void launch(BaseActivity activity, String issureName, String bankCard) {
        Intent intent = new Intent(activity, PayCreditCardActivity.class);
        intent.putExtra("KEY_ISSUENAME", issureName);
        intent.putExtra("KEY_CARD_NO", bankCard);
        activity.startPage(intent);
    }

    PayCreditCardActivityLayoutBinding binding;

    private String cardNo;
    private String bizType;
    private TwoColumChoiceView datePicker;
    CommonPopWindow popWindow;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The cast only succeeds when dataBinding was inflated from the layout returned by
        // getLayoutId.
        binding = (PayCreditCardActivityLayoutBinding) dataBinding;

        // initListeners must run before initPageData, because it creates the trackProperties
        // object that initPageData writes VisitTime into.
        initListeners();
        // The picker has to exist before initPageData fills it. popWindow wraps it so that tapping
        // tvTerm shows it, and the chosen value comes back through onSelect.
        datePicker = new TwoColumChoiceView(this);
        popWindow = new CommonPopWindow(this, datePicker);
        datePicker.setOnSelectingListener(this);
        initPageData();
    }

    private void initListeners() {
        // A new JSONObject starts a new tracking record. submit replaces it again so that the
        // next attempt is recorded from scratch.
        trackProperties = new JSONObject();
        binding.btnApply.setOnClickListener(this);
        binding.tvTerm.setOnClickListener(this);
        binding.tvTerm.addTextChangedListener(inputWatcher);
        binding.ivQuestion.setOnClickListener(this);
        binding.btnSendVerify.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(inputWatcher);
        binding.etVerifyCode.addTextChangedListener(inputWatcher);
        binding.etCertNo.addTextChangedListener(inputWatcher);
        setTitleClickListener(this);

        // Only the phone and verify-code fields are tracked. Their edits reach trackListener,
        // which writes into whichever trackProperties object is current.
        SSTrackerUtil.addTracker(binding.etPhone, trackListener);
        SSTrackerUtil.addTracker(binding.etVerifyCode, trackListener);
        // 点击非输入框区域时清除输入框焦点
        HookUtils.hookClick(this, new HookUtils.HookClickListener() {
            @Override
            public void onBeforeClick(View v) {
                if (!(v instanceof EditText)) {
                    binding.etPhone.clearFocus();
                    binding.etVerifyCode.clearFocus();
                }
            }

            @Override
            public void onAfterClick(View v) {

            }
        });
    }

    /**
     * Records how the user edited the phone and code fields. The values go into the current
     * tracking record, which submit sends and then replaces.
     */
    EditTextSSListener trackListener = new EditTextSSListener() {
        @Override
        public void onTextInput(EditText et) {

        }

        @Override
        public void onTextDeleted(EditText et) {
            switch (et.getId()) {
                case R.id.et_phone:
                    putTrackProperty("MobileHasDeleted", true, trackProperties);
                    break;
            }
        }

        @Override
        public void onTextCommitted(EditText et, String old, String cur, int inputCount) {
            switch (et.getId()) {
                case R.id.et_phone:
                    // MobileV1 is written only on the first commit and MobileV2 on every commit,
                    // so together they keep the earliest previous value and the latest value.
                    putTrackProperty("MobileChangeCount", inputCount, trackProperties);
                    if (inputCount == 1) {
                        putTrackProperty("MobileV1", old, trackProperties);
                    }
                    putTrackProperty("MobileV2", cur, trackProperties);
                    break;
                case R.id.et_verifyCode:
                    putTrackProperty("AuthCodeChangeCount", inputCount, trackProperties);
                    break;
            }
        }

        @Override
        public void onPaste(EditText et) {
            switch (et.getId()) {
                case R.id.et_phone:
                    putTrackProperty("MobileHasPasted", true, trackProperties);
                    break;
            }
        }
    };

    /**
     * visitTime marks the start of the current tracking record. submit sends the time from it to
     * submitTime as ConsumeTime, then restarts it.
     */
    private Date visitTime, submitTime;
    /**
     * The same map is the request body for both sendBindCardSms and bindCard. Later puts overwrite
     * earlier keys, so "mobile" from sendVerifyCode is replaced by the value read in submit.
     */
    private Map<String, Object> params = new HashMap<>();

    private void initPageData() {
        visitTime = new Date();
        putTrackProperty("VisitTime", DateUtil.format(visitTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        bizType = getIntent().getStringExtra("key_biz_type");
        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        if (!TextUtils.isEmpty(cardNo)) params.put("cardNo", cardNo);
        params.put("bizType", "1");
        params.put("businessType", "SDM");

        UserInfoBean userBean = UserManager.getInstance().getUserInfoBean();
        // Without a logged-in user the method stops here. The identity fields, partnerNo and
        // issuer name stay unset, and the picker is given no data.
        if (userBean == null) {
            return;
        }
        params.put("certNo", userBean.getCertNo());
        params.put("name", userBean.getUserName());
        params.put("partnerNo", "NYDDSF");
        String issueName = getIntent().getStringExtra("KEY_ISSUENAME");
        binding.tvIssueName.setText(issueName);

        String[] months = new String[]{"01", "02", "03", "04", "05", "06",
                "07", "08", "09", "10", "11", "12"};
        Date date = new Date();
        // The default month gets a "0" prefix when its value is below 10, so it takes the
        // two-digit form used by the months list.
        datePicker.setLeftData(Arrays.asList(months), DateUtil.getMonth(date).getValue() < 10 ? "0" + DateUtil.getMonth(date) :
                String.valueOf(DateUtil.getMonth(date)));
        List<String> list = new ArrayList<>();
        // Years run from the current year up to 2999 inclusive, so no past year can be chosen. If
        // the current year is Y, the list has 3000 − Y entries.
        for (int i = DateUtil.getYear(date); i < 3000; i++) {
            list.add(String.valueOf(i));
        }
        // The picker joins month and year with "/", and onSelect splits on the same character.
        datePicker.setSplit("/");
        datePicker.setRightData(list, String.valueOf(DateUtil.getYear(date)));

    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition type) {
        // Only RIGHT_POSTION1 opens the supported-bank list. Other positions are ignored.
        if (type == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
            openActivity(SupportBankActivity.class);
        }
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    /**
     * 界面布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pay_credit_card_activity_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_term:
                // The expiry picker is shown anchored at the bottom of rootView.
                popWindow.showAtBottom(findViewById(R.id.rootView), 0);
                break;
            case R.id.btn_apply:
                submit();
                break;
            case R.id.btn_send_verify:
                sendVerifyCode();
                break;
            case R.id.iv_question:
                // This help dialog is dismissed only through its tv_know button.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_card_cert_no_layout, null);
                dialogView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AlertDialogUtil.getInstance().dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                AlertDialogUtil.getInstance().show(this, dialogView, true);
                break;
        }
        // Reached after every branch, including ids that match no case, so each click is reported
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counts send attempts on this page, failures included. submit never resets it, so
     * GetAuthCodeCount holds the total at the time of the latest successful send.
     */
    private int sendCount = 0;

    private void sendVerifyCode() {
        String phone = binding.etPhone.getPhoneText();
        String certNo = binding.etCertNo.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入银行预留手机号");
            return;
        }
        // The count and the countdown start before the request. onFail resets the countdown but
        // leaves the count raised.
        ++sendCount;
        binding.btnSendVerify.startCountDown();
        params.put("mobile", phone);
        params.put("cardNo", cardNo);
        // The etCertNo text is encrypted with RSAUtil and sent under "CVV2". It is not checked for
        // emptiness here, unlike the phone.
        params.put("CVV2", RSAUtil.encrypt(certNo));
        params.put("cardType", "2");
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String successMsg, Object data) {
                putTrackProperty("GetAuthCodeCount", sendCount, trackProperties);
            }

            @Override
            public void onFail(HttpResult result) {
                binding.btnSendVerify.resetCountDown();
                showToast(result.getMessage());
            }
        }, ApiHelper.getApi().sendBindCardSms(params));
    }

    private void submit() {
        String phone = binding.etPhone.getPhoneText();
        String code = binding.etVerifyCode.getText().toString();
        // The code is checked before the phone, so when both are invalid only the code message
        // appears.
        if (!FinanceUtils.isVerifyCode(code)) {
            showToast("验证码格式不正确");
            return;
        }
        if (!FinanceUtils.isMobileNo(phone)) {
            showToast("手机号码位数不正确");
            return;
        }
        params.put("mobile", phone);
        params.put("verifyCode", code);
        // A fresh UUID and the current date are put on every submit, so each retry carries a new
        // applyNo.
        params.put("applyNo", UUID.randomUUID());
        params.put("applyDate", DateFormatUtil.getCurrentDate());

        putTrackProperty("Mobile", phone, trackProperties);
        submitTime = new Date();
        // ConsumeTime is the interval from the start of this tracking record to this submit, as
        // computed by DateUtil.getInterval.
        putTrackProperty("ConsumeTime", DateUtil.getInterval(visitTime, submitTime), trackProperties);
        trackEvent("FillPinlessBankCardInfo", trackProperties);
        // Restarting the clock and the tracking object opens a new tracking record, in case this
        // submit fails and the user tries again.
        visitTime = new Date();
        trackProperties = new JSONObject();
        new ApiHelper(new BaseApiHelper.Builder()
                .setLoadingProgress(new LoadingProgress(this)))
                .execute(new BusinessHandler() {
                    @Override
                    public void onSuccess(String successMsg, Object data) {
                        // Subscribers receive the "post_type_bind_card" event carrying the bound
                        // card number before this page closes.
                        EventBus.getDefault().post(new PostDataEvent<>("post_type_bind_card", cardNo));
                        UserInfoBean uB = UserManager.getInstance().getUserInfoBean();
                        // The trade-password page opens only when the user record reports
                        // getIsTxnPwdSet() == 0. closePage runs whether it opens or not.
                        if (null != uB && uB.getIsTxnPwdSet() == 0) {
                            SetTradePwdActivity.start(PayCreditCardActivity.this, checkoutTag);
                        }

                        closePage();
                    }

                    @Override
                    public void onFail(HttpResult result) {
                        showToast(result.getMessage());
                    }
                }, ApiHelper.getApi().bindCard(params));
    }

    /**
     * Passed to SetTradePwdActivity.start after a successful bind.
     */
    private String checkoutTag = "tagCheckOut";

    /**
     * 输入框监听
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button needs etCertNo and the expiry text to be non-empty, the phone to be at
            // least 11 characters and the code at least 6. tvTerm is watched because the setText
            // in onSelect also runs this check.
            if ((!TextUtils.isEmpty(binding.etCertNo.getText()))
                    && (!TextUtils.isEmpty(binding.tvTerm.getText()))
                    && (!TextUtils.isEmpty(binding.etPhone.getPhoneText())) && binding.etPhone.getPhoneText().length() >= 11
                    && (!TextUtils.isEmpty(binding.etVerifyCode.getText())) && binding.etVerifyCode.getText().length() >= 6
                    ) {
                if (!TextUtils.isEmpty(binding.etPhone.getPhoneText())) {
                    // These times are overwritten on every change that leaves the form complete,
                    // so they hold the time of the latest such change.
                    putTrackProperty("FillMobileStartTime", DateUtil.getCurrentTime(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                if (!TextUtils.isEmpty(binding.etVerifyCode.getText())) {
                    putTrackProperty("FillAuthCodeStartTime", DateUtil.getCurrentTime(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                binding.btnApply.setEnabled(true);
            } else {
                binding.btnApply.setEnabled(false);
            }
        }
    };

    @Override
    public void onSelect(View v, String selectResult) {
        // An empty result leaves the text and params unchanged and only closes the popup.
        if (!TextUtils.isEmpty(selectResult)) {
            binding.tvTerm.setText(selectResult);
            params.put("cardValidDate", selectResult);
            // The year part loses its first two characters, so a four-digit year is sent as its
            // last two digits. The month is sent exactly as picked, for example "07".
            params.put("expireYear", selectResult.split("/")[1].substring(2));
            params.put("expireMonth", selectResult.split("/")[0]);
        }
        popWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
