/*
 * Binds a debit card, received as a BankCardBean, by checking the phone number the bank holds
 * against an SMS code. One params map is shared by both requests. initPageData fills it with card
 * and user fields, onClick validates input and adds phone, code and a request id, sendVerifyCode
 * asks for the SMS, and submit calls bindCard. trackProperties gathers input-behaviour data from
 * trackListener and inputWatcher and is sent as one event per submit, then replaced. On success
 * the page posts a bind-card event, opens the trade-password page if that password is unset, and
 * closes.
 */
package com.dradera.gaiyou.ui.checkout;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dradera.gaiyou.databinding.PayDebitCardActivityLayoutBinding;
import com.dradera.gaiyou.event.PostDataEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 储蓄卡支付界面
 */

public class PayDebitCardActivity extends BaseDataBindingActivity implements View.OnClickListener {

    /**
     * The card bean goes in as a serializable extra, which initPageData reads back under the same
     * key.
     */
    public static void launch(BaseActivity activity, BankCardBean bankCardBean) {
        Intent intent = new Intent(activity, PayDebitCardActivity.class);
        intent.putExtra("KEY_CARD_BEAN", bankCardBean);
        activity.startPage(intent);
    }

    PayDebitCardActivityLayoutBinding binding;
    /**
     * One request body for sendBindCardSms and bindCard. Later puts overwrite earlier ones, such
     * as "mobile" set in both sendVerifyCode and onClick.
     */
    private Map<String, Object> params = new HashMap<>();
    private BankCardBean bankCard;
    private boolean pending = false;

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        binding = (PayDebitCardActivityLayoutBinding) dataBinding;
        // initListeners must run first, because it creates trackProperties before initPageData
        // puts VisitTime into it.
        initListeners();
        initPageData();
    }

    /**
     * A new JSONObject starts a fresh tracking record, and submit replaces it again after each
     * send.
     */
    private void initListeners() {
        // A new JSONObject starts a new tracking record. submit replaces it again to reset it.
        trackProperties = new JSONObject();
        binding.btnApply.setOnClickListener(this);
        binding.btnSendVerify.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(inputWatcher);
        binding.etVerifyCode.addTextChangedListener(inputWatcher);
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
     * Captures deletes, pastes and committed values for the phone and code fields into the current
     * tracking record.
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
                    // Only the first commit stores the previous value, so MobileV1 is the earliest
                    // value and MobileV2 the latest.
                    if (inputCount == 1) {
                        putTrackProperty("MobileV1", old, trackProperties);
                    }
                    putTrackProperty("MobileV2", cur, trackProperties);
                    putTrackProperty("MobileChangeCount", inputCount, trackProperties);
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

    private void initPageData() {
        startTime = new Date();
        putTrackProperty("VisitTime", DateUtil.format(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        // bankCard may be null. Then params has no cardNo, no issuer name is shown, and a
        // successful bind posts no event.
        bankCard = (BankCardBean) getIntent().getSerializableExtra("KEY_CARD_BEAN");
        if (null != bankCard) {
            params.put("cardNo", bankCard.cardNo);
        }
        params.put("bizType", "1");
        params.put("cardType", "1");
        UserInfoBean userBean = UserManager.getInstance().getUserInfoBean();
        // With no logged-in user the method stops before certNo, name, businessType and the issuer
        // name are set.
        if (userBean == null) {
            return;
        }
        params.put("certNo", userBean.getCertNo());
        params.put("name", userBean.getUserName());
        params.put("businessType", "SDM");
        if (null != bankCard) {
            binding.tvIssueName.setText(bankCard.issueName);
        }
    }

    /**
     * 界面布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pay_debit_card_activity_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The phone is read once here and used by both the apply and send-code branches.
        String mobile = binding.etPhone.getPhoneText();
        switch (v.getId()) {
            case R.id.btn_apply:
                String vCode = binding.etVerifyCode.getText().toString();
                // Each early return reports the click itself, because returning skips the
                // trackViewOnClick call at the end.
                if (!FinanceUtils.isVerifyCode(vCode)) {
                    showToast("验证码格式不正确");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!FinanceUtils.isMobileNo(mobile)) {
                    showToast("手机号码位数不正确");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                params.put("mobile", mobile);
                params.put("verifyCode", vCode);
                // A new UUID and date are put on each apply, so every retry carries its own
                // applyNo.
                params.put("applyNo", UUID.randomUUID());
                params.put("applyDate", DateFormatUtil.getCurrentDate());

                putTrackProperty("Mobile", mobile, trackProperties);
                submit();
                break;
            case R.id.btn_send_verify:
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入银行预留手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The countdown starts here, before the request is sent. sendVerifyCode's onFail
                // resets it.
                binding.btnSendVerify.startCountDown();
                sendVerifyCode();
                break;
            case R.id.tv_intro:
                openActivity(BindCardInstructionsActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counts send attempts, failed ones included. It is never reset, so GetAuthCodeCount reports
     * the running total at the time of each successful send.
     */
    private int sendCount = 0;
    /**
     * startTime opens the current tracking record, and submitTime closes it for the ConsumeTime
     * interval.
     */
    private Date startTime, submitTime;

    private void sendVerifyCode() {
        ++sendCount;
        String phone = binding.etPhone.getPhoneText();
        params.put("mobile", phone);
        new ApiHelper(new BaseApiHelper.Builder())
                .execute(new BusinessHandler() {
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
        submitTime = new Date();
        // The time spent is measured from the start of this tracking record to this submit.
        putTrackProperty("ConsumeTime", DateUtil.getInterval(startTime, submitTime), trackProperties);
        trackEvent("FillAddBankCardAuthInfo", trackProperties);
        // Restarting the clock and the tracking object opens a new tracking record in case this
        // bind fails.
        startTime = new Date();
        // The clock restarts and trackProperties is replaced before the request completes, so a
        // retry after a failed bind records its own time and values.
        trackProperties = new JSONObject();
        new ApiHelper(new BaseApiHelper.Builder()
                .setLoadingProgress(new LoadingProgress(this)))
                .execute(new BusinessHandler() {
                    @Override
                    public void onSuccess(String successMsg, Object data) {
                        // The event is posted only when a card bean arrived with the intent.
                        if (null != bankCard) {
                            EventBus.getDefault().post(new PostDataEvent<>("post_type_bind_card", bankCard.cardNo));
                        }
                        UserInfoBean uB = UserManager.getInstance().getUserInfoBean();
                        if (null != uB && uB.getIsTxnPwdSet() == 0) {
                            // The trade-password page opens only when getIsTxnPwdSet() == 0, and
                            // closePage follows in either case.
                            SetTradePwdActivity.start(PayDebitCardActivity.this, "tagCheckOut");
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
            // Apply is enabled only for a code of exactly 6 characters and a phone of exactly 11.
            // For example, 12 phone characters keep it disabled.
            if (!TextUtils.isEmpty(binding.etVerifyCode.getText()) && binding.etVerifyCode.getText().length() == 6
                    && !TextUtils.isEmpty(binding.etPhone.getPhoneText()) && binding.etPhone.getPhoneText().length() == 11) {
                binding.btnApply.setEnabled(true);
            } else {
                // The fill start times are recorded only while the form is incomplete. Each
                // qualifying change overwrites them, so they keep the time of the latest such
                // change.
                binding.btnApply.setEnabled(false);
                if (!TextUtils.isEmpty(binding.etPhone.getPhoneText())) {
                    putTrackProperty("FillMobileStartTime", DateUtil.getCurrentTime(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                if (!TextUtils.isEmpty(binding.etVerifyCode.getText())) {
                    putTrackProperty("FillAuthCodeStartTime", DateUtil.getCurrentTime(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
