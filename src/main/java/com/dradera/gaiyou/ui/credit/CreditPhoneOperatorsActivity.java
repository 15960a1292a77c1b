/*
 * Runs the phone-carrier verification step of the credit flow: the user requests an SMS code,
 * types it, accepts the data-collection agreement and submits. On start, loadOperatorMode hides
 * the content and asks the server for a mode; modes "1" and "3" submit at once with an empty code,
 * and other modes reveal the form. The send button calls sendVerifyCode, which stores taskId, or
 * resendVerifyCode, which reuses it once a submit has returned "1100". submitVerifyCode stores
 * sendStatus, and "1200" hands off to showCreditResult. The listeners meanwhile fill the shared
 * trackProperties object, which is sent as one event when the user applies.
 */
package com.dradera.gaiyou.ui.credit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.CreditPhoneOperatorsActivityLayoutBinding;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.AgreementNewView;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.gaiyou.widget.stay.AskToStayHelper;

import java.util.Date;

import org.json.JSONObject;

public class CreditPhoneOperatorsActivity extends BaseToolBarActivity implements View.OnClickListener {
    CreditPhoneOperatorsActivityLayoutBinding operatorsBinding;
    /**
     * Set once the agreement page is opened; from then on each onResume records how long the user
     * stayed on it, measured from agreementTime.
     */
    private boolean agreementClicked = false;
    private Date agreementTime;
    /**
     * Stays null until sendVerifyCode succeeds, so a submit or resend before that passes null.
     */
    private String taskId;
    private Date viewTime;
    private Date applyTime;
    /**
     * Start of the current focus period on the code field, read when the field loses focus.
     */
    private Date smsFocusTime;
    /**
     * Holds the last status returned by submitVerifyCode; onClick checks it to choose between
     * resending and sending a fresh code.
     */
    private String sendStatus;
    /**
     * Comes from the operator-mode response and is passed unchanged to every submit.
     */
    private String mode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.credit_phone_operators_activity_layout;
    }

    @Override
    protected String getTitleText() {
        return "运营商";
    }

    @Override
    protected void initContentViews() {
        operatorsBinding = (CreditPhoneOperatorsActivityLayoutBinding) binding;
        // In this string the offsets 9 and 21 bound the bracketed agreement title, which is the
        // part that opens the agreement page.
        operatorsBinding.agreeView.setSpanText("我已仔细阅读和同意《数据授权采集服务协议》条款，并 同意授权由杭州魔蝎数据科技有限公司提供数据采集服务", 9, 21);
        // initListeners creates trackProperties, so it must run before initUserInfo, which writes
        // ViewTime and Mobile into that object.
        initListeners();
        initUserInfo();
        XGDStyleUtil.getInstance().applyPhoneOperatorsStyle(this,operatorsBinding);
        loadOperatorMode();
        // Back presses go to the ask-to-stay handler for scene "6" first; the page only goes back
        // when that handler returns false.
        final AskToStayHelper.AskToStayHandler askToStayHandler = AskToStayHelper.Companion.create("6",null);
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                if (!askToStayHandler.onBackPressed(CreditPhoneOperatorsActivity.this,"6")) {
                    performBack();
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space, so the screen does not jump when the
     * content appears after the mode request.
     */
    private void setContentVisible(boolean visible) {
        operatorsBinding.llContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        toolbar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void initListeners() {
        // Each listener below writes into this one object, and onClick sends it and replaces it.
        trackProperties = new JSONObject();
        operatorsBinding.agreeView.setListener(new AgreementNewView.AgreementListener() {
            @Override
            public void gotoAgreement() {
                agreementClicked = true;
                agreementTime = new Date();
                putTrackProperty("HasClickTelcoAgreement", true, trackProperties);
                openWebPage(URLManager.getPhoneOperator());
            }

            @Override
            public void onAgreeChanged(boolean agreed) {
                if (agreed) {
                    // This is the same rule afterTextChanged applies, so the button is correct
                    // whichever of the code or the checkbox changes last. For example, a
                    // five-character code keeps it disabled.
                    operatorsBinding.btnApply.setEnabled(!(TextUtils.isEmpty(operatorsBinding.etSmsCode.getText()) || operatorsBinding.etSmsCode.getText().length() < 6) && agreed);
                } else {
                    operatorsBinding.btnApply.setEnabled(false);
                }
            }
        });
        operatorsBinding.btnApply.setOnClickListener(this);
        operatorsBinding.btnSendVerify.setOnClickListener(this);
        operatorsBinding.etSmsCode.addTextChangedListener(smsCodeWatcher);
        SSTrackerUtil.bindEditTextListener(operatorsBinding.etSmsCode, smsCodeTrackListener);

        // Clicking anywhere outside an input takes the focus off the code field
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener() {
            @Override
            public void onBeforeClick(View v) {
                // Focus is left alone when another EditText is tapped, because that field will
                // take the focus itself.
                if (!(v instanceof EditText)) {
                    operatorsBinding.etSmsCode.clearFocus();
                }
            }

            @Override
            public void onAfterClick(View v) {

            }
        });

        operatorsBinding.etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    smsFocusTime = new Date();
                } else {
                    // optInt gives 0 before the first blur, and each blur adds its interval. For
                    // example, an earlier 5 plus a new 3 stores 8, in the unit that
                    // getTimeInterval returns.
                    int originConsumeTime = trackProperties.optInt("FillSevicePasswordConsumeTime");
                    int currentConsumeTime = DateUtil.getTimeInterval(smsFocusTime, new Date()) + originConsumeTime;
                    putTrackProperty("FillSevicePasswordConsumeTime", currentConsumeTime, trackProperties);
                }
            }
        });

    }


    private void initUserInfo() {
        // viewTime is also the start point for ConsumeTime when the user applies.
        viewTime = new Date();
        putTrackProperty("ViewTime", DateUtil.formatDate(viewTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            putTrackProperty("Mobile", userInfoBean.getPhoneNo(), trackProperties);
            // Only the masked form is shown on screen, while the raw number goes into the tracking
            // data.
            operatorsBinding.tvMobile.setText(FinanceUtils.maskPhoneNumberIfValid(userInfoBean.getPhoneNo()));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                applyTime = new Date();
                // ConsumeTime is measured from the moment the page was set up to this tap.
                putTrackProperty("ConsumeTime", DateUtil.getTimeInterval(viewTime, applyTime), trackProperties);
                trackEvent("FillTelcoInfo", trackProperties);
                // trackProperties is replaced here, so this must stay after trackEvent;
                // earlier, the event would go out empty. The next attempt then tracks from
                // scratch, keeping ViewTime and Mobile.
                trackProperties = new JSONObject();
                putTrackProperty("ViewTime", DateUtil.formatDate(viewTime, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (userInfoBean != null) {
                    putTrackProperty("Mobile", userInfoBean.getPhoneNo(), trackProperties);
                }
                // The code is submitted with the stored mode and the taskId from the last
                // successful send.
                String code = operatorsBinding.etSmsCode.getText().toString();
                submitVerifyCode(mode,taskId, code);
                break;
            case R.id.btn_send_verify:
                // The countdown starts before the request; onFail of both send and resend calls
                // resetCounting so the user can try again.
                operatorsBinding.btnSendVerify.startCounting();
                // "1100" is the status that submitVerifyCode reports as a wrong code, so an
                // existing task is resent instead of a new one being started.
                if (TextUtils.equals(sendStatus,"1100")) {
                    resendVerifyCode();
                } else {
                    sendVerifyCode();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showCreditResult() {
        // Records this step's flow status, runs the credit check for the next screen, then closes
        // this page.
        CreditUtil.getInstance().setFlowDetailStatus("3", "PHONE_OPERATOR");
        CreditUtil.getInstance().checkCredit(this, null, CreditUtil.CreditShowType.TYPE_OTHER);
        finishPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agreementClicked) {
            // Recomputed on every resume after the first agreement visit, so the latest return
            // overwrites the earlier duration.
            putTrackProperty("VisitTelcoAgreementDuration", DateUtil.getTimeInterval(agreementTime,new Date()), trackProperties);
        }
    }

    EditTextSSListener smsCodeTrackListener = new EditTextSSListener() {
        @Override
        public void onTextInput(EditText editText) {

        }

        @Override
        public void onTextCommitted(EditText editText, String originText, String text, int count) {
            if (editText.getId() == R.id.et_sms_code) {
                // The start time is recorded only on the first committed change (count == 1) while
                // the field holds text.
                if (!TextUtils.isEmpty(operatorsBinding.etSmsCode.getText()) && count == 1) {
                    putTrackProperty("StartFillSevicePasswordTime", DateUtil.formatCurrentDate(DateStyle.YYYY_MM_DD_HH_MM_SS_SSS), trackProperties);
                }
                putTrackProperty("SevicePasswordChangeCount", count, trackProperties);
            }
        }

        @Override
        public void onTextDeleted(EditText editText) {
            if (editText.getId() == R.id.et_sms_code) {
                putTrackProperty("SevicePasswordHasDeleted", true, trackProperties);
            }
        }

        @Override
        public void onPaste(EditText editText) {
            if (editText.getId() == R.id.et_sms_code) {
                putTrackProperty("SevicePasswordHasPasted", true, trackProperties);
            }
        }
    };

    TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Apply needs at least six characters and the agreement ticked; any other state
            // disables it.
            if (!TextUtils.isEmpty(operatorsBinding.etSmsCode.getText()) && operatorsBinding.etSmsCode.getText().length() >= 6
                    && operatorsBinding.agreeView.isAgree()) {
                operatorsBinding.btnApply.setEnabled(true);
            } else {
                operatorsBinding.btnApply.setEnabled(false);
            }
        }
    };

    private void loadOperatorMode() {
        // The content and toolbar stay hidden until the mode response decides whether the form is
        // needed.
        setContentVisible(false);
        ApiHelper.enqueueWithBuilder(new BusinessHandler(this) {
            @Override
            public void onSuccess(String key, Object data) {
                handleOperatorMode(key,(String)data);
            }

            public void handleOperatorMode(String key, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    mode = json.optString("mode");
                    // For these modes no SMS entry is needed, so the code is submitted straight
                    // away with an empty code and the taskId from this response.
                    if (TextUtils.equals(mode,"1") || TextUtils.equals(mode,"3")) {
                        submitVerifyCode(mode,json.optString("taskId"),"");
                    } else {
                        setContentVisible(true);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());

            }
        }, ApiHelper.getCreditApi().getOperatorMode(), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "", false)));

    }

    private void submitVerifyCode(String mode, String taskId,String code) {
        ApiHelper.enqueueWithBuilder(new BusinessHandler(this) {
            @Override
            public void onSuccess(String key, Object data) {
                handleSubmitResult(key, (String) data);
            }

            public void handleSubmitResult(String key, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // The stored status also steers the send button: after "1100" it resends
                    // rather than sends afresh.
                    sendStatus = json.optString("sendStatus");
                    if (TextUtils.equals(sendStatus,"1200")) {
                        showCreditResult();
                    } else if (TextUtils.equals(sendStatus,"1100")) {
                        showToast("短信验证码错误，请重新输入");
                    } else if (TextUtils.equals(sendStatus, "1000")) {
                        showToast("请您重新获取验证码");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().submitOperatorCode(mode,taskId,code), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "", false)));

    }

    private void sendVerifyCode() {
        ApiHelper.enqueueWithBuilder(new BusinessHandler(this) {
            @Override
            public void onSuccess(String key, Object data) {
                handleSendVerifyResult(key, (String) data);
            }

            public void handleSendVerifyResult(String key, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    String status = json.optString("taskStatus");
                    if (TextUtils.equals(status, "1200")) {
                        // taskId changes only when taskStatus is "1200"; on any other status the
                        // previous value stays.
                        taskId = json.optString("taskId");
                        showToast("验证码已发送");
                    } else {
                        showToast("验证码发送失败，请重试");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(HttpResult result) {
                operatorsBinding.btnSendVerify.resetCounting();
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().sendOperatorSmsCode(), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "", false)));
    }

    private void resendVerifyCode() {
        ApiHelper.enqueueWithBuilder(new BusinessHandler(this) {
            @Override
            public void onSuccess(String key, Object data) {
                handleResendResult(key, (String) data);
            }

            public void handleResendResult(String key, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Unlike sendVerifyCode, this reads sendStatus and leaves taskId untouched.
                    String status = json.optString("sendStatus");
                    if (TextUtils.equals(status,"1200")) {
                        showToast("验证码已发送");
                    } else {
                        showToast("验证码发送失败，请重试");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(HttpResult result) {
                operatorsBinding.btnSendVerify.resetCounting();
                showToast(result.getMessage());
            }
        }, ApiHelper.getCreditApi().resendOperatorSmsCode(taskId), new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this, "", false)));
    }
}
