/*
 * Runs the debit-card binding step of a credit application. The user enters a bank-reserved phone
 * number, a card number (typed or scanned with the camera) and an SMS code, and these are
 * submitted to the bindDebitCard API. One requestParams map is filled across several calls, so the
 * bind request carries whatever card number and flags the BIN query and the code request last
 * wrote into it. A text watcher gates the submit button, while an EditTextSSListener and click
 * hooks collect typing, paste, delete and timing details into trackProperties, which is sent as
 * one analytics event at submit. On success the credit step is recorded and the basic-info page
 * replaces this one.
 */
package com.dradera.gaiyou.ui.credit;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.DateFormatUtil;
import com.finance.lib.util.GsonUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.common.FragmentContainerActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCreditBindcardBinding;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.SupportBankFragment;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.AnimationUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class CreditBindCardActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {

    /**
     * Cast from the base class's dataBinding in initView; every handler below reads the fields
     * through it, so none of them can work before initView has run.
     */
    ActivityCreditBindcardBinding binding;
    /**
     * Filled from the cardBinDto object of a successful checkCardBin response; it stays null until
     * the first successful lookup.
     */
    BankCardBean bankCard;
    /**
     * Shared request body for all three API calls. initPageData seeds bizType and cardType with
     * "1", and later calls add or overwrite keys without removing any, so the cardTypeCheck key
     * set by the BIN query is also sent with any verify-code or bind request made after it.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    private int tempCounter = 0;
    private String tempText = "";
    /**
     * Receives per-field edit events from SSTrackerUtil.trackEditText and turns them into tracking
     * properties; it branches on the view id, so a field not named in a switch produces nothing.
     */
    EditTextSSListener editTextListener = new EditTextSSListener() {
        @Override
        public void onPaste(EditText edittext) {
            switch (edittext.getId()) {
                case R.id.et_phone:
                    // Pasting only sets a flag, so repeated pastes leave the same true value.
                    putTrackProperty("MobileHasPasted", true, trackProperties);
                    break;
                case R.id.et_card_no:
                    putTrackProperty("BankCardNumberHasPasted", true, trackProperties);
                    break;

            }
        }

        @Override
        public void onTextInput(EditText edittext) {

        }

        @Override
        public void onTextCommitted(EditText edittext, String committedText, String currentText, int changeCount) {
            switch (edittext.getId()) {
                case R.id.et_phone:
                    // changeCount is also stored below. The start time is recorded only when it
                    // equals 1 and the field has text.
                    if (!TextUtils.isEmpty(binding.etPhone.getText()) && changeCount == 1) {
                        putTrackProperty("FillMobileStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                    }
                    // The first committed value is kept as V1. Every later commit overwrites V2
                    // with the field's current text, so V2 holds the latest value.
                    if (TextUtils.isEmpty(firstPhone)) {
                        firstPhone = committedText;
                        putTrackProperty("MobileV1", firstPhone, trackProperties);
                    } else {
                        putTrackProperty("MobileV2", currentText, trackProperties);
                    }
                    putTrackProperty("MobileChangeCount", changeCount, trackProperties);
                    break;
                // For the card number, besides the V1/V2 bookkeeping, each commit runs the BIN
                // lookup with the field's current digits, so the bank name shown follows the
                // latest value, and the tip animation plays again.
                case R.id.et_card_no:
                    if (TextUtils.isEmpty(firstCardNo)) {
                        firstCardNo = committedText;
                        putTrackProperty("BankCardNumberV1", firstCardNo, trackProperties);
                    } else {
                        putTrackProperty("BankCardNumberV2", currentText, trackProperties);
                    }
                    queryBankCardInfo();
                    if (!TextUtils.isEmpty(binding.etCardNo.getText()) && changeCount == 1) {
                        putTrackProperty("FillBankCardNumberStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                    }
                    AnimationUtil.getInstance().animateTip(CreditBindCardActivity.this, binding.llTipLayout);
                    break;
                // Only the start time and change count are tracked for the code; its value is
                // never stored in the properties.
                case R.id.et_verifyCode:
                    if (!TextUtils.isEmpty(binding.etVerifyCode.getText()) && changeCount == 1) {
                        putTrackProperty("FillAuthCodeStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                    }
                    putTrackProperty("AuthCodeChangeCount", changeCount, trackProperties);
                    break;
            }

        }

        @Override
        public void onTextDeleted(EditText edittext) {
            switch (edittext.getId()) {
                case R.id.et_phone:
                    // Deleting only sets a flag, so repeated deletions leave the same true value.
                    putTrackProperty("MobileHasDeleted", true, trackProperties);
                    break;
                case R.id.et_card_no:
                    putTrackProperty("BankCardNumberHasDeleted", true, trackProperties);
                    break;

            }
        }

    };
    /**
     * Incremented by each requestVerifyCode call and reported as GetAuthCodeCount; for example,
     * the third accepted tap on the send button reports 3.
     */
    int authCodeRequestCount = 0;
    /**
     * firstPhone starts as "" and firstCardNo as null, and TextUtils.isEmpty treats both as empty,
     * so the first commit of either field becomes its V1.
     */
    private String firstPhone = "";
    private String firstCardNo;
    /**
     * Attached to all three fields, so any edit in any of them re-evaluates whether submit is
     * allowed.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length checks only: phone text of at least 11 characters, a code of at least 6 and a
            // non-empty card number. For example, with an 11-digit phone and a 5-digit code the
            // button stays disabled until the sixth code digit is typed. Format checks happen
            // later in submitBindCard.
            if (!TextUtils.isEmpty(binding.etPhone.getPhoneText()) && binding.etPhone.getPhoneText().length() >= 11
                    && !TextUtils.isEmpty(binding.etVerifyCode.getText()) && binding.etVerifyCode.getText().length() >= 6
                    && !TextUtils.isEmpty(binding.etCardNo.getText())) {
                binding.btnApply.setEnabled(true);
            } else {
                binding.btnApply.setEnabled(false);
            }
        }
    };
    /**
     * Start of the window used for ConsumeTime; set in initPageData and reset after each submit.
     */
    private Date pageStartTime;

    @Override
    protected void initView() {
        binding = (ActivityCreditBindcardBinding) dataBinding;
        // bindListeners must run before initPageData, because it creates the trackProperties object
        // that initPageData writes ViewTime and BankCardType into.
        bindListeners();
        initPageData();
        // Styling is applied after the listeners and page data are set up.
        XGDStyleUtil.getInstance().applyStyle(this, binding);
        // Back presses open a confirmation dialog instead of leaving the page directly.
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                AlertDialogUtil.getInstance().showBackConfirmDialog(CreditBindCardActivity.this);
            }
        });
    }

    /**
     * Sets analytics titles, creates a fresh trackProperties object and registers the click, text
     * and tracking listeners. submitBindCard calls it again after sending its event, so the next
     * attempt starts with an empty property set.
     */
    private void bindListeners() {
        SSTrackerUtil.setViewTitle(binding.btnApply, "提交绑卡");
        SSTrackerUtil.setViewTitle(binding.ivScanCard, "卡号扫描");
        SSTrackerUtil.setViewTitle(binding.btnSendVerify, "获取验证码");
        trackProperties = new JSONObject();
        // Before a click on any view that is not an EditText, all three fields lose focus, so an
        // edit in progress ends before the clicked view's handler runs.
        HookUtils.hookClicks(this, new HookUtils.HookClickListener() {
            @Override
            public void onBeforeClick(View v) {
                if (!(v instanceof EditText)) {
                    binding.etCardNo.clearFocus();
                    binding.etPhone.clearFocus();
                    binding.etVerifyCode.clearFocus();
                }
            }

            @Override
            public void onAfterClick(View v) {

            }
        });
        // Seeds MobileChangeCount with 0, so the event carries the key even if the phone field is
        // never committed.
        putTrackProperty("MobileChangeCount", 0, trackProperties);
        binding.btnApply.setOnClickListener(this);
        binding.ivScanCard.setOnClickListener(this);
        binding.btnSendVerify.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(inputWatcher);
        binding.etCardNo.addTextChangedListener(inputWatcher);
        binding.etVerifyCode.addTextChangedListener(inputWatcher);
        binding.tvIntro.setOnClickListener(this);
        setOnTitleClickListener(this);
        SSTrackerUtil.trackEditText(this, binding.etCardNo, editTextListener, "卡号");
        SSTrackerUtil.trackEditText(this, binding.etPhone, editTextListener, "手机号");
        SSTrackerUtil.trackEditText(this, binding.etVerifyCode, editTextListener, "验证码");
    }

    /**
     * Copy of the bank name from the last successful BIN lookup.
     */
    private String issueName;

    /**
     * Records the view time, fixes the card type as debit, and disables submit until inputWatcher
     * sees input of valid length.
     */
    private void initPageData() {
        pageStartTime = new Date();
        putTrackProperty("ViewTime", DateUtil.format(pageStartTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        putTrackProperty("BankCardType", "借记卡", trackProperties);
        requestParams.put("bizType", "1");
        requestParams.put("cardType", "1");
        binding.btnApply.setEnabled(false);
        // The displayed name comes from the key_name extra when it is present and non-empty, and
        // otherwise from the logged-in user's name; with no user info the name is left as it is.
        if (getIntent() != null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();

            if (userInfoBean == null)
                return;

            binding.tvName.setText(TextUtils.isEmpty(getIntent().getStringExtra("key_name")) ? userInfoBean.getUserName() : getIntent().getStringExtra("key_name"));
        }
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        // Only the first right title-bar item is handled; it opens the supported-bank list inside
        // a fragment container.
        if (position == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
            SSTrackerUtil.trackClick("支持银行");
            FragmentContainerActivity.start(this, SupportBankFragment.newInstance("1", ""), "支持银行");
        }
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_bindcard;
    }

    /**
     * Every path reaches trackViewOnClick exactly once: the early returns in the send-code branch
     * call it themselves before leaving.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // 提交绑卡
            case R.id.btn_apply:
                submitBindCard();
                break;
            case R.id.tv_intro:
                openActivity(BindCardInstructionsActivity.class);
                break;
            // 卡号扫描
            case R.id.iv_scan_card:
                // scanStartTime is read in onActivityResult to compute BankCardScanConsumeTime.
                scanStartTime = new Date();
                putTrackProperty("BankCardScanStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                // If camera permission is already held, the scanner starts only when FinanceUtils
                // reports the camera usable, and the settings dialog appears otherwise. Without
                // the permission, the same check runs after it is granted, and a denial does
                // nothing.
                if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
                    if (FinanceUtils.isCameraUsable()) {
                        Constants.startBankCardScan(CreditBindCardActivity.this);
                    } else {
                        showPermissionDialog();
                    }
                } else {
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {

                            if (FinanceUtils.isCameraUsable()) {
                                Constants.startBankCardScan(CreditBindCardActivity.this);
                            } else {
                                showPermissionDialog();
                            }

                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {

                        }
                    }, new String[]{Manifest.permission.CAMERA});

                }
                break;

            // Checks run in this order: phone present, phone format, card number present. The
            // first failure shows its toast and stops before any countdown or request.
            case R.id.btn_send_verify:
                String phoneNum = binding.etPhone.getPhoneText();
                String creditCardNo = binding.etCardNo.getTextWithoutSpace();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入银行预留手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!FinanceUtils.isValidPhone(phoneNum)) {
                    showToast("手机号码格式不正确");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(creditCardNo)) {
                    showToast("请输入借记卡卡号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The countdown starts before the request; requestVerifyCode resets it on failure
                // so the user can ask again at once.
                binding.btnSendVerify.startCountDown();
                requestVerifyCode();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes mobile and cardNo into the shared map, which the later bind request reuses. A
     * successful send changes nothing on screen.
     */
    private void requestVerifyCode() {
        authCodeRequestCount++;
        putTrackProperty("GetAuthCodeCount", authCodeRequestCount, trackProperties);
        String phoneNum = binding.etPhone.getPhoneText();
        String creditCardNo = binding.etCardNo.getTextWithoutSpace();
        requestParams.put("mobile", phoneNum);
        requestParams.put("cardNo", creditCardNo);
        new ApiHelper(
                new BaseApiHelper.Builder())
                .execute(new BusinessHandler() {

                             @Override
                             public void onSuccess(String succesCode, Object obj) {

                             }

                             @Override
                             public void onFail(HttpResult httpResult) {
                                 binding.btnSendVerify.resetCountDown();
                                 showToast(httpResult.getMessage());
                             }
                         },
                        ApiHelper.getApi().sendVerifyCode(requestParams));
    }

    /**
     * 验证银行卡接口
     */
    private void queryBankCardInfo() {
        // Writes cardNo and cardTypeCheck into the shared map. On success it parses the response
        // string as JSON, maps its cardBinDto object to BankCardBean, then shows, stores and
        // tracks the issuer name. On failure it clears the shown name and toasts the server
        // message.
        String creditCardNo = binding.etCardNo.getTextWithoutSpace();
        requestParams.put("cardNo", creditCardNo);
        requestParams.put("cardTypeCheck", "1");
        new ApiHelper(
                new BaseApiHelper.Builder())
                .execute(new BusinessHandler() {

                             @Override
                             public void onSuccess(String succesCode, Object obj) {
                                 String result = (String) obj;
                                 JsonObject object = GsonUtils.parseJsonObject(result);
                                 bankCard = (BankCardBean) GsonUtils.fromJson(object.get("cardBinDto").getAsJsonObject().toString(), BankCardBean.class);
                                 binding.tvIssueName.setText(bankCard.issueName);
                                 issueName = bankCard.issueName;
                                 putTrackProperty("BankName", bankCard.issueName, trackProperties);
                             }

                             @Override
                             public void onFail(HttpResult httpResult) {
                                 binding.tvIssueName.setText("");
                                 showToast(httpResult.getMessage());
                             }
                         },
                        ApiHelper.getApi().checkCardBin(requestParams));
    }

    /**
     * Checks the code format, then the phone format, showing a toast and returning on the first
     * failure. The card number is not read here; the request uses the cardNo last put by
     * queryBankCardInfo or requestVerifyCode.
     */
    private void submitBindCard() {
        String authCode = binding.etVerifyCode.getText().toString();
        String phoneNum = binding.etPhone.getPhoneText();
        if (!FinanceUtils.isValidVerifyCode(authCode)) {
            showToast("验证码格式不正确");
            return;
        }
        if (!FinanceUtils.isValidPhone(phoneNum)) {
            showToast("手机号码位数不正确");
            return;
        }

        putTrackProperty("Mobile", phoneNum, trackProperties);
        requestParams.put("mobile", phoneNum);
        requestParams.put("verifyCode", authCode);

        // Each submit gets a new random applyNo, so a retry after a failure is sent with a
        // different id.
        requestParams.put("applyNo", UUID.randomUUID());
        requestParams.put("applyDate", DateFormatUtil.currentDate());
        submitTime = new Date();
        // Measured from pageStartTime, which is either the page opening or the previous submit.
        putTrackProperty("ConsumeTime", DateUtil.timeDiff(pageStartTime, submitTime), trackProperties);
        // Clearing focus here ends any edit in progress before the tracking event is built.
        binding.etVerifyCode.clearFocus();
        binding.etPhone.clearFocus();
        binding.etCardNo.clearFocus();

        // The event is sent before the request, whatever its outcome. The timer and property set
        // are then restarted for a possible next attempt.
        trackEvent("FillPinlessBankCardInfo", trackProperties);
        pageStartTime = new Date();
        bindListeners();
        new ApiHelper(
                new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)))
                .execute(new BusinessHandler() {

                             @Override
                             public void onSuccess(String succesCode, Object obj) {
                                 // The credit flow is marked at step 3 with BIND_DEBIT_CARD before
                                 // the basic-info page opens and this page closes.
                                 CreditUtil.getInstance().setCreditStep("3", "BIND_DEBIT_CARD");
                                 openActivity(CreditBasicInfoActivity.class);
                                 closePage();
                             }

                             @Override
                             public void onFail(HttpResult httpResult) {
                                 // On failure the page stays open with the fields as the user
                                 // entered them.
                                 showToast(httpResult.getMessage());
                             }
                         },
                        ApiHelper.getApi().bindDebitCard(requestParams));

    }


    private Date submitTime;
    private Date scanStartTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Computed for every activity result, not only scan results, from the time of the last
        // scan tap.
        putTrackProperty("BankCardScanConsumeTime", DateUtil.timeDiff(scanStartTime, new Date()), trackProperties);
        // A scan result with data supplies the card number in the bankNum extra.
        // It then goes through the same BIN query and tip animation as typed input.
        if (requestCode == Constants.REQUEST_SCAN_BANK_CARD && data != null) {
            final String bankNum = data.getStringExtra("bankNum");
            binding.etCardNo.setText(bankNum);
            queryBankCardInfo();
            AnimationUtil.getInstance().animateTip(this, binding.llTipLayout);
        } else if (resultCode == ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA) {
            showPermissionDialog();
        }
    }

    /**
     * Shared fallback for camera problems; confirming opens the app's permission settings through
     * PermissionsUtil.gotoSetting.
     */
    private void showPermissionDialog() {
        showAlertDialog(null, "你可能没有授予权限", "去设置", "取消", true, new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                PermissionsUtil.gotoSetting(CreditBindCardActivity.this);
            }
        });
    }


}
