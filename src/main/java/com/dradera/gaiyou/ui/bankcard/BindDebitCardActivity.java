/*
 * Binds a debit card to the user in two steps: requesting an SMS verification code, then
 * submitting the phone number and code with the card details. One shared request map, params, is
 * filled when the page opens, extended on each click and sent to the card API. The business-type
 * tag picks which fields are sent, whether the default-card switch is shown, which endpoint is
 * called and where the user goes after a successful bind. Alongside this, a JSON object collects
 * input-behaviour tracking (pastes, deletes, edit counts, focus time) and is sent as a tracking
 * event on every submit attempt.
 */
package com.dradera.gaiyou.ui.bankcard;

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
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityBindDebitCardBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.event.PostDataEvent;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.loan.BindCardInstructionsActivity;
import com.dradera.gaiyou.ui.loan.LoanConstans;
import com.dradera.gaiyou.ui.shanfu.SFPayMainActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BindDebitCardActivity extends BaseDataBindingActivity implements View.OnClickListener
{
    /**
     * Typed view of the base class's dataBinding, set in initView; every handler below reaches the
     * views through it.
     */
    ActivityBindDebitCardBinding binding;
    /**
     * Holds the caller-supplied tag; when it is non-empty the page title is replaced in
     * initPageData.
     */
    String loanExtra;
    String cardPhone;
    /**
     * When true, a successful bind skips the trade-password and payment-page navigation and just
     * closes the page.
     */
    private boolean isAddEnter;
    /**
     * One request map shared by both API calls: initPageData fills card and partner fields,
     * onClick adds the phone and code fields, and sendVerifyCode overwrites mobile and cardNo, so
     * each request carries whatever has been put so far.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Tracking properties for the current attempt; bindListeners creates a new object, so it must
     * run before anything writes to it.
     */
    private JSONObject trackData;
    /**
     * Only a starting value: initPageData replaces it with the intent extra, which is null when
     * the caller did not pass one.
     */
    private String businessType = "tagXJD";
    /**
     * Records input behaviour for the phone and verification-code fields into trackData; fields
     * other than those two are ignored.
     */
    EditTextSSListener editTextTracker = new EditTextSSListener()
    {
        @Override
        public void onPaste(EditText view)
        {
            if (view.getId() == R.id.et_phone)
            {
                putTrackProperty("MobileHasPasted", true, trackData);
            }
        }

        @Override
        public void onInput(EditText editText)
        {
        }

        @Override
        public void onTextChanged(EditText view, String beforeText, String afterText, int count)
        {
            switch (view.getId())
            {
                case R.id.et_verifyCode:
                    putTrackProperty("AuthCodeChangeCount", count, trackData);
                    break;
                case R.id.et_phone:
                    // When count is 1, the text before that change is stored as MobileV1; MobileV2
                    // and MobileChangeCount are overwritten on every change, so they hold the
                    // latest values.
                    if (count == 1)
                    {
                        putTrackProperty("MobileV1", beforeText, trackData);
                    }
                    putTrackProperty("MobileV2", afterText, trackData);
                    putTrackProperty("MobileChangeCount", count, trackData);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDelete(EditText view)
        {
            if (view.getId() == R.id.et_phone)
            {
                putTrackProperty("MobileHasDeleted", true, trackData);
            }
        }
    };

    /**
     * Same as the full overload with an empty tag, so the opened page keeps its default title.
     */
    public static void start(BaseActivity activity, String issueName, String cardNo, String cardPhone, boolean isAddEnter, String businessType)
    {
        start(activity, issueName, cardNo, cardPhone, isAddEnter, businessType, "");
    }

    /**
     * The extra keys written here must match the ones initPageData reads back.
     */
    public static void start(BaseActivity activity, String issueName, String cardNo, String cardPhone, boolean isAddEnter, String businessType, String tag)
    {
        Intent intent = new Intent(activity, BindDebitCardActivity.class);
        intent.putExtra("KEY_ISSUENAME", issueName);
        intent.putExtra("KEY_CARD_NO", cardNo);
        intent.putExtra("KEY_CARD_PHONE", cardPhone);
        intent.putExtra("key_extra_is_add_enter", isAddEnter);
        intent.putExtra("key_extra_business_type", businessType);
        intent.putExtra(LoanConstans.Companion.getFromKey(), tag);
        activity.startPage(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bind_debit_card;
    }

    @Override
    protected void initView()
    {
        binding = (ActivityBindDebitCardBinding) dataBinding;
        // Paired with the unregister in onDestroy; it lets onEvent receive CommonEvent posts while
        // the page exists.
        EventBus.getDefault().register(this);
        // Must run before initPageData, because bindListeners creates trackData and initPageData
        // writes VisitTime into it.
        bindListeners();
        initPageData();
        XGDStyleUtil.getInstance().applyBindDebitCardStyle(this, binding);
    }

    private void bindListeners()
    {
        // Replacing the object drops all properties gathered so far, which is how submitBindCard
        // starts a fresh tracking round.
        trackData = new JSONObject();
        binding.btnApply.setOnClickListener(this);
        binding.btnSendVerify.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(textWatcher);
        binding.etVerifyCode.addTextChangedListener(textWatcher);
        binding.tvIntro.setOnClickListener(this);
        // Before any click on a view that is not an EditText, focus is cleared from both fields so
        // their focus listeners add the time spent to the tracked totals before the click is
        // handled.
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener()
        {
            @Override
            public void onBeforeClick(View v)
            {
                if (!(v instanceof EditText))
                {
                    binding.etPhone.clearFocus();
                    binding.etVerifyCode.clearFocus();
                }
            }

            @Override
            public void onAfterClick(View v)
            {
            }
        });
        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Gaining focus stamps the start time; losing focus adds the interval since that
                // stamp to the running total.
                if (hasFocus)
                {
                    phoneFocusTime = new Date();
                }
                else
                {
                    // optInt gives 0 when the key is absent, so totals add up across focus
                    // sessions: sessions of 3 and 5 give 8, in whatever unit DateUtil.getInterval
                    // returns.
                    int consumeTime = trackData.optInt("FillMobileConsumeTime");
                    consumeTime += DateUtil.getInterval(phoneFocusTime, new Date());
                    putTrackProperty("FillMobileConsumeTime", consumeTime, trackData);
                }
            }
        });
        binding.etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    verifyFocusTime = new Date();
                }
                else
                {
                    // Same accumulation as the phone field, kept under its own key.
                    int consumeTime = trackData.optInt("FillAuthCodeConsumeTime");
                    consumeTime += DateUtil.getInterval(verifyFocusTime, new Date());
                    putTrackProperty("FillAuthCodeConsumeTime", consumeTime, trackData);
                }
            }
        });
        SSTrackerUtil.bindEditTextListener(binding.etPhone, editTextTracker);
        SSTrackerUtil.bindEditTextListener(binding.etVerifyCode, editTextTracker);
    }

    private void initPageData()
    {
        // Starts the interval that submitBindCard reports as ConsumeTime.
        startTime = new Date();
        putTrackProperty("VisitTime", DateUtil.format(startTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackData);
        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        isAddEnter = getIntent().getBooleanExtra("key_extra_is_add_enter", false);
        businessType = getIntent().getStringExtra("key_extra_business_type");
        loanExtra = getIntent().getStringExtra(LoanConstans.Companion.getFromKey());
        String issueName = getIntent().getStringExtra("KEY_ISSUENAME");
        cardPhone = getIntent().getStringExtra("KEY_CARD_PHONE");
        // With a known card phone, the masked form is shown and the real input is hidden but still
        // filled, so getPhoneText in onClick and sendVerifyCode reads the full number.
        if (!TextUtils.isEmpty(cardPhone))
        {
            String hidePhone = FinanceUtils.maskPhoneNumber(cardPhone);
            binding.tvHidePhone.setText(hidePhone);
            binding.tvHidePhone.setVisibility(View.VISIBLE);
            binding.etPhone.setVisibility(View.INVISIBLE);
            binding.etPhone.setText(cardPhone);
        }

        if (!TextUtils.isEmpty(loanExtra))
        {
            setTitle("支付通道签约");
            setTitleText("支付通道签约");
        }
        // cardType and bizType are always "1" for this page; cardNo is added only when the caller
        // passed one.
        params.put("cardType", "1");
        if (!TextUtils.isEmpty(cardNo))
        {
            params.put("cardNo", cardNo);
        }
        params.put("bizType", "1");
        // For these three tags the default-card option is hidden and turned off, and the request
        // also carries the identity fields and the partner number.
        if (FinanceUtils.isSFTag(businessType) || FinanceUtils.isFinanceTag(businessType) || FinanceUtils.isWithDrawTag(businessType))
        {
            UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
            binding.switchDef.setChecked(false);
            if (userInfo != null)
            {
                // Without cached user info, only the identity fields are left out.
                params.put("certNo", userInfo.getCertNo());
                params.put("name", userInfo.getUserName());
            }
            binding.rlSetDef.setVisibility(View.GONE);

            String partnerNo = FinanceUtils.getFinanceCodeByTag("tagSF");
            params.put("partnerNo", partnerNo);
        }
        else
        {
            boolean hasDef = false;
            // Otherwise the default-card switch is shown, and if no stored card of type "1" is
            // already the default, it is forced on and locked so this card becomes the default.
            List<BankCardBean> bankBeans = UserManager.getInstance().getCards("1");
            if (bankBeans != null)
            {
                for (BankCardBean bean : bankBeans)
                {
                    if (bean.isDefaultCard == 1 && "1".equals(bean.bankCardType))
                    {
                        hasDef = true;
                    }
                }
            }
            if (!hasDef)
            {
                binding.switchDef.setChecked(true);
                binding.switchDef.setClickable(false);
            }
            binding.rlSetDef.setVisibility(View.VISIBLE);
        }
        binding.tvIssueName.setText(issueName);
    }


    /**
     * Counts send attempts, failed ones included, because it is incremented before the request;
     * the value is tracked only when a send succeeds.
     */
    int sendCount = 0;

    @Override
    public void onClick(View v)
    {
        // Read once for every branch; the masked-phone case still yields the full number from the
        // hidden field.
        String phone = binding.etPhone.getPhoneText();
        switch (v.getId())
        {
            case R.id.btn_apply:
                String verifyCode = binding.etVerifyCode.getText().toString();
                // The code is checked before the phone; either failure shows a message and still
                // sends the tracking event with what has been collected, without making a request.
                if (!FinanceUtils.isValidVerifyCode(verifyCode))
                {
                    showToast("验证码格式不正确");
                    trackEvent("FillAddBankCardBasicInfo", trackData);
                    return;
                }
                if (!FinanceUtils.isMobileNumber(phone))
                {
                    showToast("手机号码位数不正确");
                    trackEvent("FillAddBankCardBasicInfo", trackData);
                    return;
                }
                params.put("mobile", phone);
                params.put("verifyCode", verifyCode);
                // Each submit gets a new random apply number and the current time, so a retry is
                // not sent with the previous attempt's identifiers.
                params.put("applyNo", UUID.randomUUID());
                params.put("applyDate", DateFormatUtil.getCurrentTime());
                params.put("isDefaultCard", binding.switchDef.isChecked());
                putTrackProperty("Mobile", phone, trackData);
                submitBindCard();
                break;
            case R.id.btn_send_verify:
                // Only emptiness is checked here; the format check happens on apply.
                if (TextUtils.isEmpty(phone))
                {
                    showToast("请输入银行预留手机号");
                    return;
                }
                // The countdown starts before the request, and the failure callback stops it so
                // the user can ask again.
                binding.btnSendVerify.startCountdown();
                sendVerifyCode();
                break;
            case R.id.tv_intro:
                openActivity(BindCardInstructionsActivity.class);
                break;
            default:
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Apply is enabled only when the phone has at least 11 characters and the code at
            // least 6; for example an 11-character phone with a 5-character code leaves it
            // disabled.
            if (!TextUtils.isEmpty(binding.etPhone.getPhoneText()) && binding.etPhone.getPhoneText().length() >= 11//手机号
                    && !TextUtils.isEmpty(binding.etVerifyCode.getText()) && binding.etVerifyCode.getText().length() >= 6
                    )
            {
                // Both start times are overwritten on each edit that keeps the fields valid, so
                // they end up holding the time of the last such edit.
                if (!TextUtils.isEmpty(binding.etPhone.getPhoneText()))
                {
                    putTrackProperty("FillMobileStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackData);
                }
                if (!TextUtils.isEmpty(binding.etVerifyCode.getText()))
                {
                    putTrackProperty("FillAuthCodeStartTime", DateUtil.formatNow(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackData);
                }
                binding.btnApply.setEnabled(true);
            }
            else
            {
                binding.btnApply.setEnabled(false);
            }
        }
    };

    private void sendVerifyCode()
    {
        sendCount++;
        String phone = binding.etPhone.getPhoneText();
        // The phone is read again at send time, so the code goes to the number shown now, even if
        // it changed since an earlier send.
        params.put("mobile", phone);
        params.put("cardNo", cardNo);
        new ApiHelper(new BaseApiHelper.Builder())
                .request(new BusinessHandler()
                {
                    @Override
                    public void onSuccess(String tag, Object result)
                    {
                        putTrackProperty("GetAuthCodeCount", sendCount, trackData);
                    }

                    @Override
                    public void onFail(HttpResult error)
                    {
                        binding.btnSendVerify.stopCountdown();
                        showToast(error.getMessage());
                    }

                }, ApiHelper.getBindCardApi().sendVerifyCode(params));
    }

    private Date startTime;
    private Date endTime;
    private Date phoneFocusTime;
    private Date verifyFocusTime;
    private String cardNo;

    /**
     * Reports tracking for this attempt, starts a new tracking round, and then calls the bind
     * endpoint with a loading indicator.
     */
    private void submitBindCard()
    {
        endTime = new Date();
        // Clearing focus first makes the focus listeners add the last editing time before
        // trackData is sent.
        binding.etVerifyCode.clearFocus();
        binding.etPhone.clearFocus();
        putTrackProperty("ConsumeTime", DateUtil.getInterval(startTime, endTime), trackData);
        trackEvent("FillAddBankCardBasicInfo", trackData);
        // ConsumeTime for a later attempt is measured from this submit; bindListeners also swaps
        // in an empty trackData for that attempt.
        startTime = new Date();
        bindListeners();
        SSTrackerUtil.trackObjectClick("下一步", businessType);
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)))
                .request(new BusinessHandler()
                {
                    @Override
                    public void onSuccess(String tag, Object result)
                    {
                        // Other subscribers are told about the new card through a type-9
                        // CommonEvent and a BindCardEvent that carries only the card number.
                        EventBus.getDefault().post(new CommonEvent(9));
                        BankCardBean bean = new BankCardBean();
                        bean.cardNo = cardNo;
                        EventBus.getDefault().post(new BindCardEvent(bean));
                        if (FinanceUtils.isXJDTag(businessType))
                        {
                            EventBus.getDefault().post(new PostDataEvent<>("id_bind_card_finish_choose", bean));
                        }

                        // For these tags on a first-time bind, the cached user is marked as having
                        // bound a card, then sent to set a trade password if none is set, or to
                        // the payment main page for the SF tag.
                        if ((FinanceUtils.isSFTag(businessType) || FinanceUtils.isFinanceTag(businessType) || FinanceUtils.isWithDrawTag(businessType)) && !isAddEnter)
                        {
                            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                            if (userInfoBean != null)
                            {
                                userInfoBean.isLocalBindCard = true;
                                if (userInfoBean.getIsTxnPwdSet() == 0)
                                {
                                    SetTradePwdActivity.start(BindDebitCardActivity.this, businessType);
                                }
                                else
                                {
                                    if (FinanceUtils.isSFTag(businessType))
                                    {
                                        openActivity(SFPayMainActivity.class);
                                    }
                                    else
                                    {
                                        finishPage();
                                    }
                                }
                            }
                        }

                        // Runs after every successful path, including the navigation branches
                        // above.
                        finishPage();
                    }

                    @Override
                    public void onFail(HttpResult error)
                    {
                        showToast(error.getMessage());
                    }

                }, (FinanceUtils.isSFTag(businessType) || FinanceUtils.isFinanceTag(businessType)) ? ApiHelper.getBindCardApi().bindPartnerCard(params) : ApiHelper.getBindCardApi().bindDebitCard(params));
    }


    @Subscribe
    public void onEvent(CommonEvent event)
    {
        if (event == null)
            return;
        // A type-6 event opens the payment main page and closes this page, but only when the
        // business type is the SF tag; other types are ignored.
        switch (event.getType())
        {
            case 6:
                if (getIntent() != null && FinanceUtils.isSFTag(businessType))
                {
                    LogUtil.logDebug("调试闪付跳转===============");
                    openActivity(SFPayMainActivity.class);
                    finishPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
