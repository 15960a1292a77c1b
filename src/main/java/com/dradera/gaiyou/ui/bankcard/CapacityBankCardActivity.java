/*
 * Lets the user type or scan a bank card number, checks it against the server's card-BIN lookup,
 * and then opens the debit or credit binding screen. `start` packs the card type, add flag and
 * business tag into the intent; `initPageData`, `queryCardBin` and the lookup callback read them
 * back. The focus listener, paste/edit listener, text watcher, scan result and lookup all write
 * timing and input statistics into the shared `trackProperties`. Each outcome of a submit then
 * sends the `"FillAddBankCardBasicInfo"` event with those properties: format error, rejected card,
 * lookup failure or success.
 */
package com.dradera.gaiyou.ui.bankcard;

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
import com.finance.lib.util.GsonUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityCapacityBankCardBinding;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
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

import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class CapacityBankCardActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener {
    ActivityCapacityBankCardBinding binding;
    BankCardBean bankCard;
    private String cardType;
    /**
     * Timestamps for duration tracking: `viewTime` starts `ConsumeTime`, `cardNoFocusTime` starts
     * each focus interval, and `scanStartTime` starts `BankCardScanConsumeTime`.
     */
    private Date viewTime;
    private Date submitTime;
    private Date cardNoFocusTime;
    private Date scanStartTime;

    /**
     * Records input behaviour on the card number field: whether text was ever pasted or deleted,
     * and how many times it was committed.
     */
    EditTextSSListener cardNoSSListener = new EditTextSSListener() {
        @Override
        public void onPaste(EditText editText) {
            putTrackProperty("BankCardNumberHasPasted", true, trackProperties);
        }

        @Override
        public void onTextInput(EditText editText) {
        }

        @Override
        public void onTextDeleted(EditText editText) {
            putTrackProperty("BankCardNumberHasDeleted", true, trackProperties);
        }

        @Override
        public void onTextCommitted(EditText editText, String committedText, String currentText, int changeCount) {
            putTrackProperty("BankCardNumberChangeCount", changeCount, trackProperties);
            // The first commit is kept as `V1`. Every later commit overwrites `V2` with the
            // current text, so after three commits `V1` holds the first value and `V2` the latest.
            if (changeCount == 1)
                putTrackProperty("BankCardNumberV1", committedText, trackProperties);
            else
                putTrackProperty("BankCardNumberV2", currentText, trackProperties);
        }
    };

    /**
     * Counts every activity result that did not deliver a scanned number; it is never reset while
     * this screen lives.
     */
    private int scanFailCount = 0;

    /**
     * `initPageData` reads the extra keys set here, as do `queryCardBin` and the lookup success
     * handler, so the names must stay in step.
     */
    public static void start(BaseActivity activity, String cardType, boolean isAdd, String businessTag) {
        Intent intent = new Intent(activity, CapacityBankCardActivity.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("key_extra_is_add_enter", isAdd);
        intent.putExtra("key_extra_business_type", businessTag);
        activity.launchActivity(intent);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_capacity_bank_card;
    }

    @Override
    protected void initView() {
        // `binding` must be assigned before `initPageData`, which writes the user's name into it.
        binding = (ActivityCapacityBankCardBinding) dataBinding;
        initPageData();
        initCardNoListeners();
        XGDStyleUtil.getInstance().applyButtonStyle(this, binding.btnApply);
        binding.ivQuestion.setImageResource(UserManager.getInstance().isXGD() ? R.drawable.ic_xgd_question_one : R.drawable.ic_question_one);
    }

    private void initCardNoListeners() {
        binding.btnApply.setOnClickListener(this);
        binding.ivScanCard.setOnClickListener(this);
        binding.ivQuestion.setOnClickListener(this);
        binding.etCardNo.addTextChangedListener(cardNoWatcher);
        setOnTitleClickListener(this);
        // Clearing focus before any click on a non-`EditText` view makes the focus listener close
        // the current fill interval before the click, for example a submit, is handled.
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener() {
            @Override
            public void onBeforeClick(View view) {
                if (!(view instanceof EditText))
                    binding.etCardNo.clearFocus();
            }

            @Override
            public void onAfterClick(View view) {
            }
        });
        binding.etCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cardNoFocusTime = new Date();
                } else {
                    // `optInt` yields 0 when the key is absent, so intervals add up across focus
                    // sessions. Two sessions of 5 and 3 units of `DateUtil.timeBetween` store 8.
                    int preSec = trackProperties.optInt("FillBankCardNumberConsumeTime");
                    preSec += DateUtil.timeBetween(cardNoFocusTime, new Date());
                    putTrackProperty("FillBankCardNumberConsumeTime", preSec, trackProperties);
                }
            }
        });
        SSTrackerUtil.bindEditTextListener(binding.etCardNo, cardNoSSListener);
    }


    private void initPageData() {
        // The start point for `ConsumeTime`, measured up to the moment of submit in
        // `queryCardBin`.
        viewTime = new Date();
        putTrackProperty("ViewTime",
                DateUtil.formatDate(viewTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        UserInfoBean user = UserManager.getInstance().getUserInfoBean();
        if (user != null)
            binding.tvName.setText(user.getUserName());
        Intent intent = getIntent();
        // The required card type. The lookup handler treats `"1"` as debit-only and `"2"` as
        // credit-only; any other value or no value applies no type restriction.
        cardType = intent.getStringExtra("cardType");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // The format check runs on the number with spaces removed. A failure sends the
                // tracking event and returns before any network request.
                if (!FinanceUtils.isValidBankCardNumber(binding.etCardNo.getTextWithoutSpace())) {
                    showToast("请输入正确格式的卡号");
                    trackEvent("FillAddBankCardBasicInfo", trackProperties);
                    return;
                }
                queryCardBin();
                break;


            case R.id.iv_scan_card:
                scanStartTime = new Date();
                putTrackProperty("BankCardScanStartTime",
                        DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                // With camera permission but no usable camera, the settings dialog is shown
                // instead of the scanner. Without permission, the scan starts only from the grant
                // callback.
                if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
                    if (FinanceUtils.canOpenCamera())
                        Constants.startBankCardScan(this);
                    else {
                        showPermissionDialog();
                    }
                } else {
                    PermissionsUtil.requestPermission(CapacityBankCardActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            if (FinanceUtils.canOpenCamera())
                                Constants.startBankCardScan(CapacityBankCardActivity.this);
                            else {
                                showPermissionDialog();
                            }

                        }

                        // On denial nothing happens, although `scanStartTime` was already
                        // recorded.
                        @Override
                        public void permissionDenied(@NonNull String[] permission) {

                        }
                    }, new String[]{Manifest.permission.CAMERA});
                }

                break;
            case R.id.iv_question:
                BindCardInstructionsActivity.startWithTitleAndIntro(this, "持卡人说明", "为保证资金安全，只能添加认证用户本人名下的银行卡");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result delivered to this activity and measures from the last scan tap.
        int scanConsume = DateUtil.timeBetween(scanStartTime, new Date());
        putTrackProperty("BankCardScanConsumeTime", scanConsume, trackProperties);
        // Only the scan's request code with a data intent counts as a successful scan and fills the
        // field. Any other result, including a cancel, increments the fail count.
        if (requestCode == Constants.REQUEST_SCAN_BANK_CARD && data != null) {
            String bankNum = data.getStringExtra("bankNum");
            binding.etCardNo.setText(bankNum);
        } else {
            // Any result other than a scan with data counts as a failed scan, including results
            // for other request codes.
            scanFailCount++;
            putTrackProperty("BankCardScanFailCount", scanFailCount, trackProperties);
            // the scan page could not use the camera
            if (resultCode == ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA)
                showPermissionDialog();


        }

    }

    /**
     * Ties the submit button's enabled state to whether the field has text, and stamps the first
     * time any text appears.
     */
    TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is enabled only while the field is non-empty. The start time is recorded on
            // the first edit only and kept through later changes.
            if (TextUtils.isEmpty(binding.etCardNo.getText().toString())) {
                binding.btnApply.setEnabled(false);
            } else {
                if (!trackProperties.has("FillBankCardNumberStartTime"))
                    putTrackProperty("FillBankCardNumberStartTime",
                            DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                binding.btnApply.setEnabled(true);
            }

        }
    };

    /**
     * Sends the card number with a partner code derived from the business tag. It stamps
     * `ConsumeTime` from page view to submit before the request goes out.
     */
    private void queryCardBin() {
        Map<String, Object> map = new HashMap<String, Object>();
        String cardNo = binding.etCardNo.getTextWithoutSpace();
        String businessTag = getIntent().getStringExtra("key_extra_business_type");

        map.put("partnerNo", FinanceUtils.getFinanceCodeByTag(businessTag));
        map.put("cardNo", cardNo);
        submitTime = new Date();
        int consumeTime = DateUtil.timeBetween(viewTime, submitTime);
        putTrackProperty("ConsumeTime", consumeTime, trackProperties);
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String rspMsg, Object data) {
                // The payload is expected to be a JSON string, and the cast assumes it.
                handleSuccess(rspMsg, (String) data);
            }

            public void handleSuccess(String rspMsg, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing `"cardBinDto"` key or bad JSON throws here, which lands in the
                    // catch block below with the generic failure toast.
                    bankCard = (BankCardBean) GsonUtils.fromJson(jsonObject.get("cardBinDto").toString(), BankCardBean.class);
                    boolean isBankOpen = jsonObject.optBoolean("isBankOpen");
                    // `optBoolean` gives false when `"isBankOpen"` is absent, so such a response
                    // is rejected like a closed bank. Card types `"3"` and `"4"` are always
                    // refused.
                    if (!isBankOpen || "3".equals(bankCard.cardType) || "4".equals(bankCard.cardType)) {
                        showToast("不支持该银行卡，请换一张再试");
                        trackEvent("FillAddBankCardBasicInfo", trackProperties);
                        return;
                    }
                    // A required type of `"1"` or `"2"` must equal the looked-up card type. For
                    // example, a required `"2"` with a looked-up `"1"` shows the credit-card toast
                    // and stops.
                    if (!TextUtils.isEmpty(cardType) && "1".equals(cardType) && !cardType.equals(bankCard.cardType)) {
                        showToast("请添加借记卡");
                        trackEvent("FillAddBankCardBasicInfo", trackProperties);
                        return;
                    }
                    if (!TextUtils.isEmpty(cardType) && "2".equals(cardType)) {
                        if (!cardType.equals(bankCard.cardType)) {
                            showToast("请添加信用卡");
                            trackEvent("FillAddBankCardBasicInfo", trackProperties);
                            return;
                        }
                    }
                    putTrackProperty("BankName", bankCard.issueName, trackProperties);
                    boolean isAdd = getIntent().getBooleanExtra("key_extra_is_add_enter", false);
                    // Only type `"1"` goes to the debit screen; every other accepted type, such as
                    // `"2"`, goes to the credit screen.
                    if ("1".equals(bankCard.cardType)) {
                        putTrackProperty("BankCardType", "借记卡", trackProperties);
                        BindDebitCardActivity.start(CapacityBankCardActivity.this, bankCard.issueName, bankCard.cardNo, "", isAdd, businessTag);
                    } else {
                        putTrackProperty("BankCardType", "信用卡", trackProperties);
                        BindCreditCardActivity.start(CapacityBankCardActivity.this, bankCard.issueName, bankCard.cardNo, isAdd, businessTag);
                    }
                    trackEvent("FillAddBankCardBasicInfo", trackProperties);
                    // `viewTime` is reset before this page finishes and after the tracking event
                    // has been sent.
                    viewTime = new Date();
                    finishPage();

                } catch (Exception e) {
                    trackEvent("FillAddBankCardBasicInfo", trackProperties);
                    showToast("银行卡信息查询失败，请稍后再试");
                }


            }

            @Override
            public void onFail(HttpResult result) {
                trackEvent("FillAddBankCardBasicInfo", trackProperties);
                showToast(result.getMessage());
            }
        }, ApiHelper.getBindCardApi().getCardBin(map));
    }

    /**
     * Offers to open the app's system settings so the camera permission can be granted.
     */
    private void showPermissionDialog() {
        showConfirmDialog(null, "你可能没有授予权限", "去设置", "取消",
                true, new EnsureListener() {

                    @Override
                    public void onEnsure() {
                        PermissionsUtil.gotoSetting(CapacityBankCardActivity.this);
                    }
                });
    }


    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        // Only the first right-hand title button acts; it opens the supported-bank list filtered
        // by the same card type.
        if (position == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
            Intent intent = new Intent(CapacityBankCardActivity.this, SupportBankActivity.class);
            intent.putExtra("key_card_type", cardType);
            launchActivity(intent);
        }
    }

}
