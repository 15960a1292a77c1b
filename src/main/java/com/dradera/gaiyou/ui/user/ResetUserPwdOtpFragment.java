/*
 * Collects a phone number and an SMS code for a password reset, then passes the verified pair to
 * the hosting activity. With a logged-in user whose info is loaded, the stored phone is shown
 * masked and used for every request; otherwise an editable field is shown, pre-filled with the
 * last used phone. Two text watchers keep mPhoneValid and mOptValid current and call
 * updateButtons, which gates the send-code and Next buttons. Send-code runs requestOtp, which on
 * server code 9003 opens a verification dialog and retries with its result; Next runs verifyOtp,
 * which on success stores phone and code as intent extras and asks the activity for the next step.
 * Field edits are also collected in trackParams for an analytics event.
 */
package com.dradera.gaiyou.ui.user;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.controller.TokenLoseController;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentResetusrpwdOtpBinding;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class ResetUserPwdOtpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound in initViews; every handler below dereferences it, so none of them may run before
     * initViews.
     */
    private FragmentResetusrpwdOtpBinding mBinding;

    /**
     * Set directly in both branches of initViews and recomputed by the phone watcher on each edit
     * of the editable field.
     */
    private boolean mPhoneValid;
    /**
     * Starts false, so Next stays disabled until the code watcher sees at least four characters.
     */
    private boolean mOptValid;
    /**
     * Counts send-code taps during this fragment's life and is reported as GetAuthCodeCount when
     * Next is tapped, e.g. 3 after three taps.
     */
    private int otpCount = 0;

    //用于埋点
    private JSONObject trackParams;

    @Override
    protected void initViews() {
        mBinding = DataBindingUtil.bind(rootView);
        mBinding.btnNext.setOnClickListener(this);
        mBinding.btnOpt.setOnClickListener(this);

        // Both checks are needed: a logged-in session without loaded user info falls through to
        // the editable-phone branch.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfoBean() != null) {
            String telephone = UserManager.getInstance().getUserInfoBean().getPhoneNo();
            // A stored phone that fails the check triggers the token-lose controller and returns
            // early, so no watchers, button state or tracking are set up.
            if (!FinanceUtils.isMobileNumber(telephone)) {
                TokenLoseController.getInstance().onTokenLose();
                return;
            }
            // Keeps the first three characters and everything from index 7; for an 11-digit number
            // such as 13812345678 the label reads "138 **** 5678".
            String prefix = telephone.substring(0, 3);
            String suffix = telephone.substring(7);
            mBinding.textPhone.setText(prefix + " **** " + suffix);

            mBinding.textPhone.setVisibility(View.VISIBLE);
            mBinding.editPhone.setVisibility(View.GONE);
            mPhoneValid = true;
        } else {
            mBinding.textPhone.setVisibility(View.GONE);
            mBinding.editPhone.setVisibility(View.VISIBLE);
            String lastPhone = UserManager.getInstance().getLastPhone();
            // setText runs before addPhoneWatcher, so the watcher does not re-check this
            // pre-filled value; validity is set here directly instead.
            if (!TextUtils.isEmpty(lastPhone)) {
                mBinding.editPhone.setText(lastPhone);
                mPhoneValid = true;
            }
            // Only the editable branch needs a watcher; the masked number cannot change.
            addPhoneWatcher();
        }

        addOptWatcher();
        // Sets the initial state from the flags; Next starts disabled because mOptValid is still
        // false.
        updateButtons();
        initTracking();
    }

    /**
     * Send-code is enabled exactly when the phone is valid; Next needs both flags; an invalid
     * phone disables both whatever the code field holds.
     */
    private void updateButtons() {
        if (mPhoneValid) {
            mBinding.btnOpt.setEnabled(true);
            if (mOptValid) mBinding.btnNext.setEnabled(true);
            else mBinding.btnNext.setEnabled(false);
        } else {
            mBinding.btnNext.setEnabled(false);
            mBinding.btnOpt.setEnabled(false);
        }
    }

    private void addPhoneWatcher() {
        mBinding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-digits are stripped before the check, so formatted input with spaces or
                // dashes is judged by its digits alone.
                if (FinanceUtils.isMobileNumber(FinanceUtils.removeNonDigits(s.toString()))) mPhoneValid = true;
                else mPhoneValid = false;
                updateButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void addOptWatcher() {
        mBinding.editOpt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, e.g. four characters enable Next and three
                // disable it; whether the code is correct is left to verifyOtp's server call.
                if (s.length() >= 4) mOptValid = true;
                else mOptValid = false;
                updateButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both arguments are null on a first tap; on a retry after the verification dialog they carry
     * the dialog's result and the request id of the failed call.
     */
    private void requestOtp(final String verificationScvs, final String requestId) {
        String phone = "";
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfoBean() != null) {
            phone = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        } else {
            phone = mBinding.editPhone.getPhoneText();
        }
        // Saved before the request, so the next visit pre-fills this phone even when sending
        // fails.
        UserManager.getInstance().updateLastPhone(phone);
        final String finalPhone = phone;
        // 没有请求号时生成一个，供安全验证和重发使用
        final String finalRequestId = TextUtils.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
        BaseActivity baseActivity = null;
        FragmentActivity activity = getActivity();
        // A loading indicator is attached only when the host is a BaseActivity; otherwise a plain
        // builder is used.
        if (activity != null && activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        new ApiHelper(baseActivity != null ? new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(baseActivity)) : new BaseApiHelper.Builder())
                .execute(
                        new BusinessHandler<String>(this) {
                            @Override
                            public void onFail(HttpResult msg) {
                                mBinding.btnOpt.startCountDown();
                                mBinding.btnOpt.stopCountDown();
                                // Code 9003 opens the verification dialog with the same request id
                                // and phone; onVerified restarts the countdown and calls
                                // requestOtp again, so each further 9003 reply reopens the dialog,
                                // while onCancel does nothing.
                                if ("9003".equals(msg.getCode())) {
                                    ShieldUtil.showVerifyDialog(getContext(), ShieldUtil.smsVerifyScene, finalRequestId, finalPhone, new VerifyListener() {
                                        @Override
                                        public void onVerified(String verificationScvs) {
                                            mBinding.btnOpt.startCountDown();
                                            requestOtp(verificationScvs, finalRequestId);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    },"prd");
                                } else {
                                    // Every other failure only shows the server message.
                                    showToast(msg.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(String code, String msg) {
                                showToast(FinanceUtils.buildVerifyCodeSentMessage(finalPhone));
                            }
                        }, ApiHelper.getUserApi().sendVerifyCode(phone, 2, verificationScvs, requestId));
    }

    private void verifyOtp() {
        String phone = "";
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfoBean() != null) {
            phone = UserManager.getInstance().getUserInfoBean().getPhoneNo();
        } else {
            phone = mBinding.editPhone.getPhoneText();
        }
        final String finalPhone = phone;
        // Trimmed before sending, while the watcher counted the untrimmed length, so surrounding
        // spaces can enable Next.
        final String opt = mBinding.editOpt.getText().toString().trim();

        BaseActivity baseActivity = null;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        new ApiHelper(baseActivity != null ? new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(baseActivity)) : new BaseApiHelper.Builder())
                .execute(
                        new BusinessHandler<String>(this) {
                            @Override
                            public void onFail(HttpResult msg) {
                                showToast(msg.getMessage());
                            }

                            @Override
                            public void onSuccess(String code, String msg) {
                                // Checked because the response can arrive after the fragment has
                                // left its activity.
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    // ResetUserPwdSubmitFragment reads these same "phone" and
                                    // "otp" keys from the activity's intent when submitting the
                                    // new password.
                                    activity.getIntent().putExtra("phone", finalPhone);
                                    activity.getIntent().putExtra("otp", opt);
                                    // The host must implement ICommonFragmentListener, otherwise
                                    // this cast throws.
                                    ICommonFragmentListener fragmentListener = (ICommonFragmentListener) activity;
                                    fragmentListener.showChooseCardFragment(ResetUserPwdOtpFragment.this);

                                }
                            }
                        }, ApiHelper.getUserApi().checkVerifyCode(phone, 2, opt));
    }

    @Override
    public void onClick(View v) {
        // Tracking values are written and the event sent before verifyOtp, so the event is
        // recorded whether or not verification succeeds.
        if (v == mBinding.btnNext) {
            //埋点
            putJsonValue("Mobile", UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfoBean() != null ? UserManager.getInstance().getUserInfoBean().getPhoneNo() :
                    mBinding.editPhone.getPhoneText(), trackParams);
            putJsonValue("GetAuthCodeCount", otpCount, trackParams);
            trackEvent("FillResetLoginPasswordAuthInfo", trackParams);
            verifyOtp();
        } else if (v == mBinding.btnOpt) {
            // Incremented before the request, so failed sends count too.
            ++otpCount;
            updateButtons();
            // Stopping first makes each tap restart the countdown from the beginning.
            mBinding.btnOpt.stopCountDown();
            mBinding.btnOpt.startCountDown();
            // Null arguments make requestOtp generate a fresh request id.
            requestOtp(null, null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 埋点
     */
    private EditTextSSListener trackListener = new EditTextSSListener() {

        @Override
        public void onTextInput(EditText editText) {
            // Only the phone and code fields are bound in initTracking, so any other field here is
            // the code field.
            if (editText == mBinding.editPhone) {
                putJsonValue("FillMobileStartTime", DateUtil.formatDateTime(new Date()), trackParams);
            } else {
                putJsonValue("FillAuthCodeStartTime", DateUtil.formatDateTime(new Date()), trackParams);
            }
        }

        @Override
        public void onPaste(EditText editText) {
            if (editText == mBinding.editPhone) {
                putJsonValue("MobileHasPasted", true, trackParams);
            }
        }

        @Override
        public void onTextCommitted(EditText editText, String old, String newStr, int count) {
            if (editText == mBinding.editPhone) {
                putJsonValue("MobileChangeCount", count, trackParams);
                // MobileV1 is written only on the first commit and keeps the first value, while
                // MobileV2 is overwritten each time and holds the latest.
                if (count == 1)
                    putJsonValue("MobileV1", old, trackParams);
                putJsonValue("MobileV2", newStr, trackParams);
            } else {
                putJsonValue("AuthCodeChangeCount", count, trackParams);
            }
        }

        @Override
        public void onTextDeleted(EditText editText) {
            if (editText == mBinding.editPhone) {
                putJsonValue("MobileHasDeleted", true, trackParams);
            }
        }
    };

    /**
     * 初始化埋点数据
     */
    private void initTracking() {
        // A new object on each initViews, so values from an earlier view of this fragment are
        // discarded.
        trackParams = new JSONObject();
        SSTrackerUtil.bindEditTextListener(mBinding.editPhone, trackListener);
        SSTrackerUtil.bindEditTextListener(mBinding.editOpt, trackListener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resetusrpwd_otp;
    }
}
