/*
 * Collects a phone number and an SMS code so the transaction password can be reset. For a
 * logged-in user the stored phone is shown masked and the input field is hidden; otherwise the
 * user types the phone. The OTP button is enabled only when the phone is valid, and the next
 * button only when the code is also long enough. After the code is checked, either the phone and
 * code go into the activity intent and the flow moves to card selection, or, when the intent
 * already carries "tradepwd", the password is set at once. Input behaviour is gathered into
 * trackParams and sent when next is clicked.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentSettradepwdOtpBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class TradePwdOtpFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSettradepwdOtpBinding binding;
    private boolean phoneValid;
    private boolean optValid;
    /**
     * Created in initTracker, so it exists only once initViews has reached its end; the listener
     * and onClick both write into it.
     */
    private JSONObject trackParams;

    /**
     * Only editPhone and editOpt are bound to this listener, so every "else" branch here means the
     * code field.
     */
    private EditTextSSListener trackListener = new EditTextSSListener() {
        @Override
        public void onTextInput(EditText editText) {
            if (editText == binding.editPhone) {
                // Each call overwrites the key, so the stored time is that of the most recent
                // call.
                putJsonValue("FillMobileStartTime", DateUtil.formatTime(new Date()), trackParams);
            } else {
                putJsonValue("FillAuthCodeStartTime", DateUtil.formatTime(new Date()), trackParams);
            }
        }

        @Override
        public void onPaste(EditText editText) {
            if (editText == binding.editPhone) {
                putJsonValue("MobileHasPasted", true, trackParams);
            }
        }

        @Override
        public void onTextCommitted(EditText editText, String oldText, String newText, int changeCount) {
            if (editText == binding.editPhone) {
                putJsonValue("MobileChangeCount", changeCount, trackParams);
                // MobileV1 is written only on the first committed change, so it keeps the text
                // from before any change; MobileV2 is overwritten each time and holds the latest
                // text.
                if (changeCount == 1) {
                    putJsonValue("MobileV1", oldText, trackParams);
                }
                putJsonValue("MobileV2", newText, trackParams);
            } else {
                putJsonValue("AuthCodeChangeCount", changeCount, trackParams);
            }
        }

        @Override
        public void onTextDeleted(EditText editText) {
            if (editText == binding.editPhone) {
                putJsonValue("MobileHasDeleted", true, trackParams);
            }
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.fragment_settradepwd_otp;
    }

    @Override protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        binding.btnNext.setOnClickListener(this);
        XGDStyleUtil.getInstance().applyButtonStyle(appCompatActivity, binding.btnNext);

        XGDStyleUtil.getInstance().applyTextSelectorColor(appCompatActivity, binding.btnOpt);
        binding.btnOpt.setOnClickListener(this);

        // The logged-in path shows the masked stored number and hides editPhone. An invalid stored
        // number hands off to token-loss handling and returns before the watchers and tracker are
        // set up.
        if (UserManager.getInstance().isLogin()) {
            String phoneNo = UserManager.getInstance().getUserInfoBean().getPhoneNo();
            if (!FinanceUtils.isMobileNumber(phoneNo)) {
                TokenLoseController.getInstance().handleTokenLose();
                return;
            }

            // For an 11-digit value such as 13800001234, substring(0,3) gives "138" and
            // substring(7) gives "1234", so the text shows "138 **** 1234".
            String pre3 = phoneNo.substring(0, 3);
            String post2 = phoneNo.substring(7);
            binding.textPhone.setText(pre3 + " **** " + post2);

            binding.textPhone.setVisibility(View.VISIBLE);
            binding.editPhone.setVisibility(View.GONE);

            phoneValid = true;
            updateButtons();
        }

        initToolBar();

        initTracker();
    }

    /**
     * Phone invalid: both buttons off. Phone valid: OTP on, and next on only if the code is also
     * valid.
     */
    private void updateButtons() {
        if (phoneValid) {
            binding.btnOpt.setEnabled(true);
            if (optValid) {
                binding.btnNext.setEnabled(true);
            } else {
                binding.btnNext.setEnabled(false);
            }
        } else {
            binding.btnNext.setEnabled(false);
            binding.btnOpt.setEnabled(false);
        }
    }

    /**
     * The watchers keep phoneValid and optValid current; updateButtons must follow each change so
     * the button states match them.
     */
    private void initToolBar() {
        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and other separators are stripped before validation, so a formatted
                // number such as "138 0000 1234" still counts as valid.
                if (FinanceUtils.isMobileNumber(FinanceUtils.removeNonDigits(s.toString()))) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                updateButtons();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        binding.editOpt.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any code of 4 or more characters enables next; the server decides whether the
                // code is correct.
                if (s.length() >= 4) {
                    optValid = true;
                } else {
                    optValid = false;
                }
                updateButtons();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        // Prefilling fires the phone watcher, so a stored valid number enables the OTP button at
        // once. It also fills the hidden field that requestOtp and verifyOtp read in the logged-in
        // case.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean(false);
        if (userInfoBean != null) {
            binding.editPhone.setText(userInfoBean.getPhoneNo());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == binding.btnNext) {
            // Logged-in users never type into editPhone, so the stored number is recorded instead.
            putJsonValue("Mobile", UserManager.getInstance().isLogin() ?
                    UserManager.getInstance().getUserInfoBean().getPhoneNo() : binding.editPhone.getPhoneText(), trackParams);
            trackEvent("FillResetTransactionPasswordAuthInfo", trackParams);
            verifyOtp();
        } else if (v == binding.btnOpt) {
            updateButtons();
            binding.btnOpt.startCountdown();
            requestOtp(null, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The first call passes nulls, so no token or source id is sent. After the human check, the
     * retry passes the token and the same requestId, so both requests carry one id.
     */
    private void requestOtp(final String verifyToken, String sourceId) {
        final String phone = binding.editPhone.getPhoneText();
        // A new UUID is made only when no id was passed in; a retry reuses the first attempt's id.
        final String requestId = TextUtils.isEmpty(sourceId) ? UUID.randomUUID().toString() : sourceId;
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(this) {
            @Override public void onSuccess(String id, String data) {
                TradePwdOtpFragment.this.showToast(FinanceUtils.buildVerifyCodeSentMessage(phone));
            }

            @Override public void onFail(HttpResult response) {
                // The OTP button is turned off after updateButtons even when the phone is valid,
                // and the countdown is stopped.
                updateButtons();
                binding.btnOpt.setEnabled(false);
                binding.btnOpt.stopCountdown();

                // 9003: an extra human verification is required before the code is sent
                if ("9003".equals(response.getCode())) {
                    ShieldUtil.showVerifyDialog(appCompatActivity, ShieldUtil.smsVerifyScene, requestId, phone, new VerifyListener() {
                        @Override public void onVerified(String verifyToken) {
                            // The countdown restarts only after the check succeeds; cancelling
                            // leaves the button disabled.
                            binding.btnOpt.startCountdown();
                            requestOtp(verifyToken, requestId);
                        }

                        @Override public void onCancel() {

                        }
                    }, "prd");
                } else {
                    TradePwdOtpFragment.this.showToast(response.getMessage());
                }
            }
        }, ApiHelper.getUserApi().sendOtp(phone, 3, verifyToken, sourceId));
    }

    private void verifyOtp() {
        final String phone = binding.editPhone.getPhoneText();
        // The code is trimmed here, while the watcher counted untrimmed length, so padded input
        // can pass the 4-character rule yet send a shorter code.
        final String otpCode = binding.editOpt.getText().toString().trim();
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(this) {
            @Override public void onSuccess(String id, String data) {
                String tradepwd = TradePwdOtpFragment.this.getActivity().getIntent().getStringExtra("tradepwd");
                // No "tradepwd" extra means the password is not known yet. The phone and code are
                // saved on the intent for later steps, and the host activity must be both a
                // BaseActivity and an ICommonFragmentListener, or the casts throw.
                if (TextUtils.isEmpty(tradepwd)) {
                    TradePwdOtpFragment.this.getActivity().getIntent().putExtra("phone", phone);
                    TradePwdOtpFragment.this.getActivity().getIntent().putExtra("otp", otpCode);

                    FragmentActivity activity = TradePwdOtpFragment.this.getActivity();
                    if (activity != null) {
                        ((BaseActivity) activity).prepareNextStep();
                        ((ICommonFragmentListener) activity).showChooseCardFragment(TradePwdOtpFragment.this);
                    }
                } else {
                    setTradePwd(phone, tradepwd, otpCode);
                }
            }

            @Override public void onFail(HttpResult response) {
                TradePwdOtpFragment.this.showToast(response.getMessage());
            }
        }, ApiHelper.getUserApi().checkOtp(phone, 3, otpCode));
    }

    private void setTradePwd(String phone, String tradepwd, String otpCode) {
        // The result callbacks do nothing, so success and failure are left to
        // UserManager.setTradePwd and the activity passed in.
        UserManager.getInstance().setTradePwd((BaseActivity) getActivity(), phone, otpCode, tradepwd, new UserManager.TradePwdListener() {
            @Override public void success() {
            }

            @Override public void failed(HttpResult<String> errResp) {
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    private void initTracker() {
        // Created fresh on every initViews, so tracking starts over each time the view is built.
        trackParams = new JSONObject();

        // Bound after initToolBar, so the prefill setText runs before the tracker is listening.
        SSTrackerUtil.bindEditTextListener(binding.editPhone, trackListener);
        SSTrackerUtil.bindEditTextListener(binding.editOpt, trackListener);
    }
}
