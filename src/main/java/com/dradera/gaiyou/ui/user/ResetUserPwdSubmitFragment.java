/*
 * Final step of the login-password reset: takes the new password, sends it with the phone and code
 * that the earlier step stored on the activity intent, and on success caches the phone with an MD5
 * hash of the password before ending the flow. initViews binds the layout, enables Done only from
 * six characters on and binds tracking; a Done tap sends the tracking event and then runs
 * submitPassword, which applies FinanceUtils.isValidPassword before any request.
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
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentModifyuserpwdModifypwdBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ResetUserPwdSubmitFragment extends BaseFragment {

    private FragmentModifyuserpwdModifypwdBinding binding;

    private EditText pwdEditText;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        // The watcher and the tracking listener attach to this same field from the password
        // widget.
        pwdEditText = binding.widgetPwd.getPwdEditText();
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent before validation, so attempts that are then rejected are recorded too.
                trackEvent("FillResetLoginPasswordInfo_1", trackProps);
                submitPassword(binding.widgetPwd.getPwdString());
            }
        });
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters only enable the button, e.g. five keep it disabled; the full rule
                // is applied in submitPassword.
                if (s != null && s.toString().length() >= 6) {
                    binding.btnDone.setEnabled(true);
                } else {
                    binding.btnDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        initTracker();
    }

    /**
     * 提交最终密码
     *
     * @param password
     */
    private void submitPassword(final String password) {
        //验证密码
        if (!FinanceUtils.isValidPassword(password)) {
            // An invalid password only shows a toast; no request is made.
            showToast(getString(R.string.check_pwd_error));
            return;
        }

        // Both values are null when the earlier step did not put these extras.
        final String phone = getActivity().getIntent().getStringExtra("phone");
        final String otp = getActivity().getIntent().getStringExtra("otp");

        FragmentActivity activity = getActivity();
        // The request is made only when the host is a BaseActivity; otherwise the tap ends here
        // silently.
        if (activity != null && activity instanceof BaseActivity) {
            UserApiHelperImpl.verifyPasswordWithLoading(phone, otp, password, (BaseActivity) activity, new BusinessHandler<String>() {

                @Override
                public void onFail(HttpResult msg) {
                    showToast(msg.getMessage());
                }

                @Override
                public void onSuccess(String code, String msg) {
                    showToast("登录密码设置成功");
                    // Posts action 5 to event bus subscribers.
                    EventBus.getDefault().post(new CommonEvent(5));
                    hideSoftInput();
                    //缓存手机号和加密后的密码
                    try {
                        // Caching is skipped for an empty phone, and any error while hashing or
                        // caching is caught and printed so finishFlow still runs.
                        if (!TextUtils.isEmpty(phone)) {
                            String passwordMd5 = RSAUtil.md5Hex(password);
                            UserManager.getInstance().cachePhonePwd(phone, passwordMd5);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    finishFlow();
                }
            });
        }
    }

    /**
     * Created in initTracker and filled by trackListener.
     */
    private JSONObject trackProps;

    private EditTextSSListener trackListener = new EditTextSSListener() {

        @Override
        public void onTextInput(EditText editText) {
            putJsonValue("FillLoginPasswordStartTime", DateUtil.formatDateTime(new Date()), trackProps);
        }

        @Override
        public void onPaste(EditText editText) {
            putJsonValue("LoginPasswordHasPasted", true, trackProps);
        }

        @Override
        public void onTextCommitted(EditText editText, String old, String newStr, int count) {
            putJsonValue("LoginPasswordChangeCount", count, trackProps);
        }

        @Override
        public void onTextDeleted(EditText editText) {
            putJsonValue("LoginPasswordHasDeleted", true, trackProps);
        }
    };

    private void initTracker() {
        trackProps = new JSONObject();
        // Defaults of false let the event carry these keys even without a paste or delete; the two
        // Repeat keys are not updated by any listener here.
        putJsonValue("LoginPasswordHasPasted", false, trackProps);
        putJsonValue("RepeatLoginPasswordHasPasted", false, trackProps);
        putJsonValue("LoginPasswordHasDeleted", false, trackProps);
        putJsonValue("RepeatLoginPasswordHasDeleted", false, trackProps);

        // Only the password field is bound, so every callback above refers to it.
        SSTrackerUtil.bindEditTextListener(binding.widgetPwd.getPwdEditText(), trackListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifyuserpwd_modifypwd;
    }
}
