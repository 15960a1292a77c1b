/*
 * Collects a bank card number for a checkout payment, typed or filled in by the camera card
 * scanner, and checks it with a card-BIN query before moving on. The text watcher enables the
 * apply button only while the field holds text. The tracking listener and the click and scan
 * handlers record timing and edit events into trackProperties. Pressing apply checks the format
 * locally. queryCardBin then rejects unsupported cards, or a card kind other than the one asked
 * for through the cardType extra. An accepted card opens PayDebitCardActivity or
 * PayCreditCardActivity and this screen finishes. binding is assigned in initView and every
 * handler reads it, so none of them can work before that call.
 */
package com.dradera.gaiyou.ui.checkout;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.PayCapacityBankCardActivityBinding;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.SupportBankActivity;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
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

public class PayCapacityBankCardActivity extends BaseDataBindingActivity implements View.OnClickListener, ZATitleBarView.OnTitleClickListener
{
    /**
     * Cast view of the base class's dataBinding, assigned in initView and null until then.
     */
    PayCapacityBankCardActivityBinding binding;
    /**
     * Holds the reply of the latest card-BIN query; its cardType decides which screen opens next.
     */
    BankCardBean                bankCard;
    /**
     * Card kind the caller asked for through the "cardType" extra. Only the value "1" narrows
     * which cards are accepted. It is also passed on to SupportBankActivity.
     */
    private String cardType;
    /**
     * Set when the page data loads; the gap from here to submitTime is tracked as ConsumeTime.
     */
    private Date   viewTime;
    /**
     * Reset on every queryCardBin call, so the tracked gap always ends at the latest submit.
     */
    private Date   submitTime;

    /**
     * Records into trackProperties how the card number field was edited; SSTrackerUtil binds it to
     * etCardNo in initView.
     */
    EditTextSSListener cardNoListener = new EditTextSSListener()
    {
        @Override
        public void onTextCommitted(EditText editText, String committedText, String currentText, int changeCount)
        {
            // A changeCount of 1 records the committed text under V1, and any other value records
            // the current text under V2.
            putTrackProperty("BankCardNumberChangeCount", changeCount, trackProperties);
            if (changeCount == 1){
                putTrackProperty("BankCardNumberV1", committedText, trackProperties);
            } else {
                putTrackProperty("BankCardNumberV2", currentText, trackProperties);
            }
        }

        @Override
        public void onTextDeleted(EditText editText)
        {
            // Only a flag, so several deletions still record just true, not a count.
            putTrackProperty("BankCardNumberHasDeleted", true,  trackProperties);
        }

        @Override
        public void onPaste(EditText editText)
        {
            putTrackProperty("BankCardNumberHasPasted", true,  trackProperties);
        }

        @Override
        public void onInput(EditText editText)
        {

        }
    };

    /**
     * Keeps btnApply enabled exactly while the card field is non-empty, including after a scanned
     * number is set.
     */
    TextWatcher cardNoWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            if (TextUtils.isEmpty(binding.etCardNo.getText().toString()))
            {
                binding.btnApply.setEnabled(false);
            }
            else
            {
                // Runs on every change that leaves text in the field, not only the first one.
                putTrackProperty("FillBankCardNumberStartTime", DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                binding.btnApply.setEnabled(true);
            }
        }
    };

    /**
     * Entry point for callers; initPageData reads the cardType extra back.
     */
    public static void start(BaseActivity activity, String cardType)
    {
        Intent intent = new Intent(activity, PayCapacityBankCardActivity.class);
        intent.putExtra("cardType", cardType);
        activity.launchActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.pay_capacity_bank_card_activity;
    }

    @Override
    protected void initView()
    {
        // Must come first, because initPageData and the listener setup below all go through
        // binding.
        binding = (PayCapacityBankCardActivityBinding) dataBinding;
        initPageData();
        binding.btnApply.setOnClickListener(this);
        binding.ivScanCard.setOnClickListener(this);
        binding.ivQuestion.setOnClickListener(this);
        binding.etCardNo.addTextChangedListener(cardNoWatcher);
        SSTrackerUtil.bindEditTextListener(binding.etCardNo, cardNoListener);

        setTitleClickListener(this);

        // Before any click on a view that is not an EditText, focus leaves the card field, so
        // tapping buttons or icons ends editing of the number.
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener()
        {
            @Override
            public void onBeforeClick(View v)
            {
                if ( (v instanceof EditText)){
                    return;
                }
                binding.etCardNo.clearFocus();
            }

            @Override
            public void onAfterClick(View v)
            {

            }
        });
    }

    private void initPageData()
    {
        viewTime = new Date();
        putTrackProperty("ViewTime", DateUtil.formatDate(viewTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);

        // Shows the holder name only when a user is cached; otherwise tvName keeps its layout
        // text.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if(userInfoBean != null)
            binding.tvName.setText(userInfoBean.getUserName());
        // Null when the activity starts without the extra. queryCardBin then accepts any supported
        // card kind.
        cardType = getIntent().getStringExtra("cardType");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Every path reports the click to SensorsData. The early return for a bad number does so
        // itself before returning.
        switch (v.getId())
        {
            case R.id.btn_apply:
                // Only numbers that pass this local format check reach the network query.
                if (!FinanceUtils.isBankCardNo(binding.etCardNo.getTextWithoutSpace()))
                {
                    showToast("请输入正确格式的卡号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                else
                {
                    queryCardBin();
                }

                break;
            case R.id.iv_scan_card:
                // Recorded on each tap, before any permission decision, so it is set even if the
                // scanner never starts.
                putTrackProperty("BankCardScanStartTime", DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                // Even with the camera permission held, FinanceUtils.isCameraUsable decides
                // between starting the scanner and pointing the user to settings.
                if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA))
                {
                    if (FinanceUtils.isCameraUsable())
                        Constants.startBankCardScan(this);
                    else
                        showPermissionDialog();
                }
                else
                {
                    // On grant, the same usability check runs as in the branch above; a denial
                    // does nothing.
                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            if (FinanceUtils.isCameraUsable())
                                Constants.startBankCardScan(PayCapacityBankCardActivity.this);
                            else
                                showPermissionDialog();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {

                        }
                    }, Manifest.permission.CAMERA);
                }


                break;
            case R.id.iv_question:
                BindCardInstructionsActivity.startWithTitleAndIntro(this, "持卡人说明", "为保证资金安全，只能添加认证用户本人名下的银行卡");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // the result of the bank card scanner
        if (requestCode == Constants.REQUEST_SCAN_BANK_CARD && data != null)
        {
            // The scanned number replaces any typed text, and setText fires cardNoWatcher, so the
            // apply button follows the new value.
            String cardNum = data.getStringExtra("bankNum");
            binding.etCardNo.setText(cardNum);
        }
        else if (resultCode == ZAIDBankCardSDKManager.RESULT_CAN_NOT_USE_CAMERA)
        {
            // Reached only when the result is not from the scan request or carries no data.
            showPermissionDialog();
        }
    }

    /**
     * Sends the space-free card number to the card-BIN endpoint behind a loading indicator and
     * handles the reply in the BusinessHandler below.
     */
    private void queryCardBin()
    {
        final Map<String, Object> map = new HashMap<>();
        map.put("cardNo", binding.etCardNo.getTextWithoutSpace());
        submitTime = new Date();
        // Measured from the same viewTime on every submit, so a second attempt reports a longer
        // ConsumeTime.
        putTrackProperty("ConsumeTime", DateUtil.getTimeInterval(viewTime, submitTime), trackProperties);

        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)))
                .execute(new BusinessHandler<String>()
                {
                    @Override
                    public void onSuccess(String requestID, String response)
                    {
                        try
                        {
                            JSONObject json = new JSONObject(response);
                            // If "cardBinDto" is missing or unparsable, the exception lands in the
                            // catch. A message is shown and the screen stays open.
                            bankCard = (BankCardBean) GsonUtils.fromJson(json.get("cardBinDto").toString(), BankCardBean.class);
                            // A missing isBankOpen counts as closed, so the card is rejected.
                            boolean isOpen = json.optBoolean("isBankOpen", false);
                            // Card types "3" and "4" are refused even when the bank is open. Every
                            // rejection keeps this screen open so another number can be tried.
                            if (!isOpen || "3".equals(bankCard.cardType) || "4".equals(bankCard.cardType))
                            {
                                showToast("不支持该银行卡，请换一张再试");
                                return;
                            }

                            // Only a requested type of "1" restricts the result. Asked for "1" and
                            // returned "2", the debit-card message shows. With a null or different
                            // requested type, any supported card passes.
                            if (!TextUtils.isEmpty(cardType) && "1".equals(cardType) && !cardType.equals(bankCard.cardType))
                            {
                                showToast("请添加借记卡");
                                return;
                            }

                            // Any accepted type other than "1" goes to the credit-card screen,
                            // which gets only the issuer name and card number, not the whole bean.
                            if ("1".equals(bankCard.cardType))
                            {
                                putTrackProperty("BankCardType", "借记卡", trackProperties);
                                PayDebitCardActivity.launch(PayCapacityBankCardActivity.this, bankCard);
                            }
                            else
                            {
                                putTrackProperty("BankCardType", "信用卡", trackProperties);
                                PayCreditCardActivity.launch(PayCapacityBankCardActivity.this, bankCard.issueName, bankCard.cardNo);
                            }

                            // Reached only after a next screen was launched, because each
                            // rejection returned earlier.
                            finishActivity();
                        }
                        catch (Exception e)
                        {
                            showToast("银行卡信息查询失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFail(HttpResult failResult)
                    {
                        // The server's message is shown and the screen stays open for another try.
                        showToast(failResult.getMessage());
                    }

                }, ApiHelper.getBindCardApi().getCardBin(map));
    }

    /**
     * Used when the camera is unusable after a permission check and when the scanner returns
     * RESULT_CAN_NOT_USE_CAMERA; confirming opens the app's permission settings.
     */
    private void showPermissionDialog()
    {
        showEnsureDialog(null, "你可能没有授予权限", "去设置", "取消", true, new EnsureListener()
        {
            @Override
            public void onEnsure()
            {
                PermissionsUtil.gotoSetting(PayCapacityBankCardActivity.this);
            }
        });
    }

    @Override
    public boolean onLeftClick()
    {
        return false;
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition viewPosition)
    {
        // Only the first right-hand title button opens the supported-bank list. It passes cardType
        // with a fixed checkout business type.
        if (viewPosition == ZATitleBarView.ViewPosition.RIGHT_POSTION1)
        {
            Intent intent = new Intent(this, SupportBankActivity.class);
            intent.putExtra("key_card_type", cardType);
            intent.putExtra("key_business_type", "business_checkout");
            launchActivity(intent);
        }
    }
}
