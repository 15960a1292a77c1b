/*
 * Runs the screen that binds a credit card: the user enters the bank-reserved phone number, the
 * card's security code, the expiry date and an SMS code, asks for the code, and then submits the
 * binding. The values from the intent, the date picker and both button handlers go into one shared
 * requestParams map, so entries set by an earlier step also go out with later sendVerifyCode and
 * bindCard requests. Focus, text and paste listeners record timings and edit counts into
 * trackProperties, which submitBankCard sends as one tracking event. The activity registers with
 * EventBus in initView and unregisters in onDestroy. After a successful bind it can route on to
 * the trade-password or pay screen.
 */
package com.dradera.gaiyou.ui.bankcard;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.dradera.gaiyou.databinding.ActivityBindCreditCardBinding;
import com.dradera.gaiyou.event.BindCardEvent;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.listener.OnSelectListener;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.dialog.CommonPopWindow;
import com.dradera.gaiyou.ui.shanfu.SFPayMainActivity;
import com.dradera.gaiyou.ui.user.SetTradePwdActivity;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BindCreditCardActivity extends BaseDataBindingActivity implements View.OnClickListener, OnSelectListener,
        ZATitleBarView.OnTitleClickListener {
    /**
     * The default is replaced in loadIntentData by the business-type extra, which is null when the
     * caller did not supply one.
     */
    private String businessType = "tagXJD";
    private String bizType;

    /**
     * true 则 添加银行卡成功后，不跳转雪花闪付页面
     */
    private boolean isAddEnter;
    ActivityBindCreditCardBinding binding;
    CommonPopWindow popWindow;
    private TwoColumChoiceView dateChoiceView;
    /**
     * Entries are never removed, so a retried send or bind reuses every value put by earlier
     * steps, such as the expiry fields from onSelect and the encrypted code from requestAuthCode.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    private String cardNo;
    private boolean isFirstRun = true;
    private String pendingText = "";
    /**
     * The focus times are the start points for the per-field fill durations, and visitTime and
     * submitTime bound the total ConsumeTime.
     */
    private Date mobileFocusTime, verifyCodeFocusTime, visitTime, submitTime;
    /**
     * Only the phone and verification-code fields are acted on. Each callback first checks the
     * view id, so events from any other EditText are ignored.
     */
    EditTextSSListener inputTrackListener = new EditTextSSListener() {
        @Override
        public void onPasted(EditText editText) {
            int id = editText.getId();
            if (id == R.id.et_phone) {
                putTrackProperty("MobileHasPasted", true, trackProperties);
            }
        }

        @Override
        public void onInputStart(EditText editText) {
        }

        @Override
        public void onDeleted(EditText editText) {
            int id = editText.getId();
            if (id == R.id.et_phone) {
                putTrackProperty("MobileHasDeleted", true, trackProperties);
            }
        }

        @Override
        public void onTextChanged(EditText editText, String beforeContext, String afterContext, int count) {
            int id = editText.getId();
            if (id == R.id.et_phone) {
                putTrackProperty("MobileChangeCount", count, trackProperties);
                // MobileV1 is written only when the reported count is 1, so it keeps the text from
                // before the first change. MobileV2 is overwritten on every change and ends up
                // holding the latest text.
                if (count == 1) {
                    putTrackProperty("MobileV1", beforeContext, trackProperties);
                }
                putTrackProperty("MobileV2", afterContext, trackProperties);
            } else if (id == R.id.et_verifyCode) {
                putTrackProperty("AuthCodeChangeCount", count, trackProperties);
            }
        }
    };

    /**
     * No bizType extra is set here, so loadIntentData sends bizType "1". startWithBizType with a
     * non-empty bizType makes it "2".
     */
    public static void start(BaseActivity context, String payment, String cardNo, boolean isAddEnter, String
            businessTag) {
        Intent intent = new Intent(context, BindCreditCardActivity.class);
        intent.putExtra("KEY_ISSUENAME", payment);
        intent.putExtra("KEY_CARD_NO", cardNo);
        intent.putExtra("key_extra_is_add_enter", isAddEnter);
        intent.putExtra("key_extra_business_type", businessTag);
        context.launchIntent(intent);
    }

    public static void startWithBizType(BaseActivity baseActivity, String payment, String cardNo, boolean isAddEnter, String businessTag, String bizType) {
        Intent intent = new Intent(baseActivity, BindCreditCardActivity.class);
        intent.putExtra("KEY_ISSUENAME", payment);
        intent.putExtra("KEY_CARD_NO", cardNo);
        intent.putExtra("key_extra_is_add_enter", isAddEnter);
        intent.putExtra("key_extra_business_type", businessTag);
        intent.putExtra("key_biz_type", bizType);
        baseActivity.launchIntent(intent);
    }

    /**
     * bindListeners must run before loadIntentData, because it creates trackProperties, which
     * loadIntentData writes VisitTime into. dateChoiceView must also exist before loadIntentData
     * fills its columns.
     */
    @Override
    protected void initView() {
        binding = (ActivityBindCreditCardBinding) dataBinding;
        bindListeners();
        dateChoiceView = new TwoColumChoiceView(this);
        popWindow = new CommonPopWindow(this, dateChoiceView);
        dateChoiceView.setOnSelectingListener(this);
        EventBus.getDefault().register(this);
        XGDStyleUtil.getInstance().applyButtonStyle(this, binding.btnApply);
        XGDStyleUtil.getInstance().applyTextSelectorColor(this, binding.btnSendVerify);
        //信管贷使用专属图标
        binding.ivQuestion.setImageResource(UserManager.getInstance().isXGD() ? R.drawable.ic_xgd_question_one :
                R.drawable.ic_question_gray);
        loadIntentData();
    }

    /**
     * Each call starts a fresh trackProperties object. submitBankCard calls this again after
     * sending its event, so the next attempt is tracked from empty.
     */
    private void bindListeners() {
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
        // Clearing focus from the two fields before any non-EditText click fires their focus-loss
        // listeners. Their fill durations are therefore added to trackProperties before a handler
        // such as submit reads it.
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener() {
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
        //手机号 焦点事件监听
        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mobileFocusTime = new Date();
                } else {
                    // optInt returns 0 when the key is absent, so durations add up across focus
                    // sessions. For example, sessions of 3000 and 2000 getTimeDiff units store
                    // 5000.
                    int consumeTime = trackProperties.optInt("FillMobileConsumeTime");
                    consumeTime += DateUtil.getTimeDiff(mobileFocusTime, new Date());
                    putTrackProperty("FillMobileConsumeTime", consumeTime, trackProperties);
                }
            }
        });
        //验证码 焦点事件监听
        binding.etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    verifyCodeFocusTime = new Date();
                } else {
                    int consumeTime = trackProperties.optInt("FillAuthCodeConsumeTime");
                    consumeTime += DateUtil.getTimeDiff(verifyCodeFocusTime, new Date());
                    putTrackProperty("FillAuthCodeConsumeTime", consumeTime, trackProperties);
                }
            }
        });
        SSTrackerUtil.bindEditTextListener(binding.etPhone, inputTrackListener);
        SSTrackerUtil.bindEditTextListener(binding.etVerifyCode, inputTrackListener);
    }

    /**
     * Reads the extras, fills the fixed request fields, and preselects the current month and year
     * in the expiry picker.
     */
    private void loadIntentData() {
        visitTime = new Date();
        putTrackProperty("VisitTime", DateUtil.formatDate(visitTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);

        //是否为添加银行卡
        isAddEnter = getIntent().getBooleanExtra("key_extra_is_add_enter", false);
        //业务标识
        businessType = getIntent().getStringExtra("key_extra_business_type");
        //业务类型
        bizType = getIntent().getStringExtra("key_biz_type");
        //卡号
        cardNo = getIntent().getStringExtra("KEY_CARD_NO");
        // cardNo is put only when present, but requestAuthCode later puts it even when it is null
        // or empty.
        if (!TextUtils.isEmpty(cardNo)) {
            requestParams.put("cardNo", cardNo);
        }
        //未传业务类型时为1，否则为2
        requestParams.put("bizType", TextUtils.isEmpty(bizType) ? "1" : "2");
        //雪花闪付需要传partnerNo
        if (FinanceUtils.isSFTag(businessType)) {
            UserInfoBean infoBean = UserManager.getInstance().getUserInfoBean();
            // Without cached user info, only the identity fields are left out.
            if (infoBean != null) {
                requestParams.put("certNo", infoBean.getCertNo());
                requestParams.put("name", infoBean.getUserName());
            }
            requestParams.put("partnerNo", "NYDDSF");
        }
        String payment = getIntent().getStringExtra("KEY_ISSUENAME");
        binding.tvIssueName.setText(payment);

        String[] months = new String[]{
                "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
        };

        Date date = new Date();
        // Pads single-digit months so the preselected value matches an entry in the months list:
        // month 3 becomes "03", while 11 stays "11".
        dateChoiceView.setLeftData(Arrays.asList(months), DateUtil.getMonth
                (date).getNumber() < 10 ? "0" + DateUtil.getMonth(date).getNumber() : String.valueOf(DateUtil.getMonth(date).getNumber()));

        List<String> years = new ArrayList<>();
        // Years run from the current year through 2999, and the current year is preselected.
        for (int i = DateUtil.getYear(date); i < 3000; i++) {
            years.add(String.valueOf(i));
        }
        dateChoiceView.setSplit("/");
        dateChoiceView.setRightData(years, String.valueOf(DateUtil.getYear(date)));
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition position) {
        // Only the first right-hand title button is handled. It opens the list of supported banks.
        if (position == ZATitleBarView.ViewPosition.RIGHT_POSTION1) {
            launchActivity(SupportBankActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_term:
                popWindow.showAtBottom(findViewById(R.id.rootView), Gravity.NO_GRAVITY);
                break;
            case R.id.iv_question:
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_card_cert_no_layout,
                        null);
                view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogUtil.getInstance().dismissDialog();
                    }
                });
                AlertDialogUtil.getInstance().showViewDialog(this, view, true);
                break;
            case R.id.btn_send_verify:
                requestAuthCode();
                break;
            case R.id.btn_apply:
                submitBankCard();
                break;
        }
    }

    /**
     * Counts taps that passed the phone check, including ones whose request later failed. It is
     * recorded only on a successful send, so a failure followed by a success stores 2.
     */
    int sendCount = 0;

    /**
     * The only check is that the phone is non-empty. The countdown starts before the response
     * arrives and is reset on failure, so the user can tap again at once.
     */
    private void requestAuthCode() {
        String phoneText = binding.etPhone.getPhoneText();
        String certNo = binding.etCertNo.getText().toString();
        if (TextUtils.isEmpty(phoneText)) {
            showToast("请输入银行预留手机号");
            return;
        }
        sendCount++;
        binding.btnSendVerify.startCountDown();
        requestParams.put("mobile", phoneText);
        requestParams.put("cardNo", cardNo);
        // The security-code field's text is RSA-encrypted before it is stored under CVV2. cardType
        // "2" is sent with every code request.
        requestParams.put("CVV2", RSAUtil.encrypt(certNo));
        requestParams.put("cardType", "2");
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler() {
            @Override
            public void onSuccess(String successMsg, Object object) {
                putTrackProperty("GetAuthCodeCount", sendCount, trackProperties);
            }

            @Override
            public void onFail(HttpResult httpResult) {
                binding.btnSendVerify.resetCountDown();
                showToast(httpResult.getMessage());
            }
        }, ApiHelper.getBindCardApi().sendVerifyCode(requestParams));
    }

    /**
     * Checks the code format first and the phone second, so only the first failing check's toast
     * is shown.
     */
    private void submitBankCard() {
        String phoneText = binding.etPhone.getPhoneText();
        String verifyCode = binding.etVerifyCode.getText().toString();
        if (!FinanceUtils.isValidVerifyCode(verifyCode)) {
            showToast("验证码格式不正确");
            return;
        }
        if (!FinanceUtils.isMobileNumber(phoneText)) {
            showToast("手机号码位数不正确");
            return;
        }
        requestParams.put("mobile", phoneText);
        requestParams.put("verifyCode", verifyCode);
        // A new UUID is generated for each submit, so a retry after a failure goes out with a
        // different applyNo.
        requestParams.put("applyNo", UUID.randomUUID());
        requestParams.put("applyDate", DateFormatUtil.getCurrentTime());
        putTrackProperty("Mobile", phoneText, trackProperties);
        submitTime = new Date();
        // The tracking event is sent before the request, whatever its outcome. Afterwards
        // visitTime restarts and bindListeners replaces trackProperties, so a retry's ConsumeTime
        // is measured from this submit.
        putTrackProperty("ConsumeTime", DateUtil.getTimeDiff(visitTime, submitTime), trackProperties);
        trackEvent("FillPinlessBankCardInfo", trackProperties);
        visitTime = new Date();
        bindListeners();

        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new
                BusinessHandler() {
                    @Override
                    public void onSuccess(String successMsg, Object object) {
                        // Posts a CommonEvent of type 9 and a BindCardEvent whose card object
                        // carries only cardNo.
                        EventBus.getDefault().post(new CommonEvent(9));
                        BankCardBean bindCardBean = new BankCardBean();
                        bindCardBean.cardNo = cardNo;
                        EventBus.getDefault().post(new BindCardEvent(bindCardBean));
                        //非添加银行卡雪花闪付逻辑
                        if (FinanceUtils.isSFTag(businessType) && !isAddEnter) {
                            UserInfoBean infoBean = UserManager.getInstance().getUserInfoBean();
                            if (infoBean != null) {
                                //判断是否需要跳转到设置交易密码界面
                                if (infoBean.getIsTxnPwdSet() == 0) {
                                    launchActivity(SetTradePwdActivity.class);
                                } else {
                                    //跳转到闪付页面
                                    launchActivity(SFPayMainActivity.class);
                                }
                            }
                        }
                        finishPage();
                    }

                    // On failure the page stays open and keeps every field and requestParams entry
                    // for a retry.
                    @Override
                    public void onFail(HttpResult httpResult) {
                        showToast(httpResult.getMessage());
                    }
                }, ApiHelper.getBindCardApi().bindCard(requestParams));
    }

    /**
     * Enables the apply button only when all four inputs are non-empty, the phone text has at
     * least 11 characters and the code has at least 6. Otherwise the button is disabled.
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
            if (!TextUtils.isEmpty(binding.etCertNo.getText())
                    && !TextUtils.isEmpty(binding.tvTerm.getText())
                    && !TextUtils.isEmpty(binding.etPhone.getPhoneText())
                    && binding.etPhone.getPhoneText().length() >= 11
                    && !TextUtils.isEmpty(binding.etVerifyCode.getText())
                    && binding.etVerifyCode.getText().length() >= 6) {
                if (!TextUtils.isEmpty(binding.etPhone.getPhoneText())) {
                    // These start times are overwritten on each change that leaves the form
                    // complete, so they hold the time of the last such change.
                    putTrackProperty("FillMobileStartTime", DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                if (!TextUtils.isEmpty(binding.etVerifyCode.getText())) {
                    putTrackProperty("FillAuthCodeStartTime", DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                binding.btnApply.setEnabled(true);
            } else {
                binding.btnApply.setEnabled(false);
            }
        }
    };

    /**
     * The picker joins month and year with "/". Index 0 is the month, and index 1 is the year with
     * its first two characters dropped, so a year YYYY gives its last two digits. An empty
     * selection changes nothing, but the popup is still dismissed.
     */
    @Override
    public void onSelect(View view, String selected) {
        if (!TextUtils.isEmpty(selected)) {
            binding.tvTerm.setText(selected);
            requestParams.put("cardValidDate", selected);
            requestParams.put("expireYear", selected.split("/")[1].substring(2));
            requestParams.put("expireMonth", selected.split("/")[0]);
        }
        popWindow.dismiss();
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        if (event == null) {
            return;
        }
        // Type 6 only acts for the shanfu business, and only while the activity still has an
        // intent. Any other event type is ignored.
        if (event.getType() == 6 && getIntent() != null) {
            //只有闪付业务才跳转
            if (FinanceUtils.isSFTag(businessType)) {
                LogUtil.logDebug("调试闪付跳转===============");
                launchActivity(SFPayMainActivity.class);
                finishPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView. Without it, EventBus would keep
        // delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // initView casts the base class's dataBinding to ActivityBindCreditCardBinding, so that
        // cast holds only while this layout generates that binding class.
        return R.layout.activity_bind_credit_card;
    }
}
