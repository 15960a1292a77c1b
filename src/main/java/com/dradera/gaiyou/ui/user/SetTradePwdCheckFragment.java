/*
 * Second step of setting a six-character trade password: the user retypes it, and it is submitted
 * only when it matches the first entry stored as the "tradepwd" extra on the hosting activity's
 * intent. Intent extras choose one of three submit paths: a reset through UserApiHelperImpl, a set
 * through UserManager with phone and OTP, or a set through UserManager with the password alone.
 * The done button is enabled only at exactly six characters, and input analytics are written into
 * the property object obtained from SetTradePwdActivity. The custom keyboard is created in
 * onActivityCreated and shown on touch and on every resume.
 */
package com.dradera.gaiyou.ui.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentSettradepwdCheckBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 重复交易密码设置
 */
public class SetTradePwdCheckFragment extends BaseFragment {

    private FragmentSettradepwdCheckBinding binding;
    /**
     * Taken from SetTradePwdActivity by setupRepeatTracking; it stays null when the fragment is
     * hosted by any other activity.
     */
    private JSONObject trackProps;
    /**
     * Defaults to true when the "needOTP" extra is absent, so the OTP path is taken unless the
     * extra says otherwise or isReset is set.
     */
    private boolean needOtp;
    private boolean isReset;

    /**
     * Created in onActivityCreated, which runs before onResume in the fragment lifecycle, so
     * onResume can use it without a null check.
     */
    KeyBoardUtil keyBoard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settradepwd_check;
    }

    @Override
    protected void initViews() {
        needOtp = getActivity().getIntent().getBooleanExtra("needOTP", true);
        isReset = getActivity().getIntent().getBooleanExtra("isReset", false);
        binding = DataBindingUtil.bind(rootView);
        XGDStyleUtil.getInstance().applyButtonStyle(appCompatActivity, binding.btnDone);
        SSTrackerUtil.trackViewSimple(binding.btnDone, "完成");
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Only a SetTradePwdActivity host is notified and has tracking re-registered;
                // under any other host the submit below still runs.
                if (activity instanceof SetTradePwdActivity) {
                    ((SetTradePwdActivity) activity).onDoneClick();
                    // Re-registering resets RepeatTransactionPasswordHasDeleted to false, so the
                    // next attempt starts its record with a clean deleted flag.
                    setupRepeatTracking();
                }
                // isReset takes precedence over needOtp: with both true, the reset path runs and
                // no phone or OTP is sent.
                if (isReset) {
                    resetTradePwd();
                } else if (needOtp) {
                    submitWithOtp();
                } else {
                    submitWithoutOtp();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.editPwd.requestFocus();
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length must be exact, not a minimum: "12345" disables the button, "123456"
                // enables it, and a seventh character disables it again.
                if (s.toString().length() == 6) {
                    binding.btnDone.setEnabled(true);
                } else {
                    binding.btnDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Initial registration; each done click registers the listeners again.
        setupRepeatTracking();
    }

    private void submitWithOtp() {
        String tradepwd = getActivity().getIntent().getStringExtra("tradepwd");
        // If the "tradepwd" extra is missing, equals(null) returns false and the user sees the
        // mismatch toast rather than a request being sent.
        if (binding.editPwd.getText().toString().trim().equals(tradepwd)) {
            String phone = getActivity().getIntent().getStringExtra("phone");
            String otp = getActivity().getIntent().getStringExtra("otp");
            String pwd = binding.editPwd.getText().toString();
            // Phone and OTP come from the activity's intent extras; this fragment takes no action
            // on either outcome of the call.
            UserManager.getInstance().setTradePwd((BaseActivity) getActivity(), phone, otp, pwd, new UserManager.TradePwdListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed(HttpResult<String> response) {
                }
            });
        } else {
            showToast("两次输入交易密码不一致");
            SSTrackerUtil.trackPrompt("交易密码重复设置页", "交易密码输入", "两次输入交易密码不一致");
        }
    }

    private void submitWithoutOtp() {
        String tradepwd = getActivity().getIntent().getStringExtra("tradepwd");
        String pwd = binding.editPwd.getText().toString().trim();
        if (pwd.equals(tradepwd)) {
            // Without OTP, only the trimmed password is passed.
            UserManager.getInstance().setTradePwd((BaseActivity) getActivity(), pwd, new UserManager.TradePwdListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed(HttpResult<String> response) {

                }
            });
        } else {
            showToast("两次输入交易密码不一致");
            SSTrackerUtil.trackPrompt("交易密码重复设置页", "交易密码输入", "两次输入交易密码不一致");
        }
    }

    /**
     * 重置交易密码
     */
    private void resetTradePwd() {
        String tradepwd = getActivity().getIntent().getStringExtra("tradepwd");
        String pwd = binding.editPwd.getText().toString().trim();
        // A mismatch tracks the prompt and returns early, so no request is made.
        if (!pwd.equals(tradepwd)) {
            SSTrackerUtil.trackPrompt("交易密码重复设置页", "交易密码输入", "两次输入交易密码不一致");
            showToast("两次输入交易密码不一致");
            return;
        }
        UserApiHelperImpl.setTradePwd(pwd, new BusinessHandler() {
            @Override
            public void onSuccess(String requestId, Object data) {
                // The success payload is cast to String; a payload of any other type would throw
                // ClassCastException here.
                handleSuccess(requestId, (String) data);
            }

            public void handleSuccess(String requestId, String data) {
                showToast("交易密码修改成功");
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                // Local user info is updated only when a cached bean exists; the event and
                // finishActivity run either way.
                if (userInfoBean != null) {
                    userInfoBean.setIsTxnPwdSet(1);
                    UserManager.getInstance().updateUserInfo(userInfoBean);
                }
                CommonEvent event = new CommonEvent(7);
                EventBus.getDefault().post(event);
                finishActivity();
            }

            @Override
            public void onFail(HttpResult response) {
                // Failure only shows the server message; nothing clears the field, so the user can
                // tap done again.
                showToast(response.getMessage());
            }
        });
    }

    /**
     * Registers edit-text listeners that record when typing starts, how many commits the text went
     * through and whether anything was deleted; it does nothing unless the host is
     * SetTradePwdActivity.
     */
    private void setupRepeatTracking() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SetTradePwdActivity) {
            trackProps = ((SetTradePwdActivity) activity).getTrackProperties();
            putTrackProperty("RepeatTransactionPasswordHasDeleted", false, trackProps);
            SSTrackerUtil.trackEditTextWithListener(appCompatActivity, binding.editPwd, new EditTextSSListener() {
                @Override
                public void onTextInput(EditText editText) {
                    putTrackProperty("FillRepeatTransactionPasswordStartTime", DateUtil.formatDate(new Date()), trackProps);
                }

                @Override
                public void onPaste(EditText editText) {

                }

                @Override
                public void onTextCommitted(EditText editText, String originText, String text, int inputCount) {
                    putTrackProperty("RepeatTransactionPasswordChangeCount", inputCount, trackProps);
                }

                @Override
                public void onTextDeleted(EditText editText) {
                    putTrackProperty("RepeatTransactionPasswordHasDeleted", true, trackProps);
                }
            }, "交易密码输入");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyBoard = new KeyBoardUtil(appCompatActivity);
        // Returning false leaves the touch unconsumed, so the EditText still gets its default
        // touch handling after the keyboard is shown.
        binding.editPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyBoard.showKeyboard(binding.editPwd);
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        keyBoard.showKeyboard(binding.editPwd);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
