/*
 * Shows the phone-number step of SMS-code login, in which the login button stays enabled only
 * while the phone field holds a valid mobile number, and a click requests an auth code for that
 * number. On success, the response sets "is_registered" and "has_password" extras on the host
 * activity's intent, and the host is then asked to show the code-entry step. A 9003 result opens a
 * verification dialog, and its ticket re-sends the request under the same request id. Focus,
 * typing, paste and delete events on the phone field are written into one shared tracking object.
 * EventBus registration starts in initViews and ends in onDestroyView.
 */
package com.dradera.gaiyou.ui.login;

import android.databinding.DataBindingUtil;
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
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentLoginUserotpBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginUseOtpFragment extends BaseFragment
{
    private FragmentLoginUserotpBinding binding;

    /**
     * Set when the phone field gains focus and read when it loses focus, so the time spent in the
     * field is added to FillMobileConsumeTime.
     */
    private Date phoneFocusTime;

    /**
     * Result of the mobile-number check on the current phone text; initToolBar copies it onto the
     * login button's enabled state.
     */
    private boolean phoneValid;

    /**
     * Static, so every instance of this fragment shares one tracking object that outlives view
     * recreation. initTracking rewrites only its base keys, which leaves counters such as
     * GetAuthCodeCount and FillMobileConsumeTime accumulating.
     */
    public static JSONObject trackProps = new JSONObject();

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_login_userotp;
    }

    @Override
    protected void initViews()
    {
        binding = DataBindingUtil.bind(rootView);
        binding.btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                putJsonValue("ClickGetAuthCodeStartTime", DateUtil.formatDate(new Date()), trackProps);
                // optInt returns 0 for a missing key, so the first click stores 1 and each later
                // click adds one.
                int count = trackProps.optInt("GetAuthCodeCount");
                putJsonValue("GetAuthCodeCount", count + 1, trackProps);
                // Null ticket and request id mark a first attempt, and requestAuthCode then makes
                // a fresh request id.
                requestAuthCode(null, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.btnChange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                ((ILoginFragmentListener) getActivity()).showPwdLogin(LoginUseOtpFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bindPhoneTextWatcher();

        // setText fires the watcher bound just above, but phoneValid is then forced to true, so a
        // stored number enables the button without being re-checked.
        String mobile = UserManager.getInstance().getLastPhone();
        if (!TextUtils.isEmpty(mobile))
        {
            binding.editPhone.setText(mobile);
            phoneValid = true;
        }
        binding.editPhone.requestFocus();

        // Runs after phoneValid is settled so the button reflects any prefilled number.
        initToolBar();
        EventBus.getDefault().register(this);
        bindFocusListener();
        // Needs binding to exist because it attaches the tracking listener to editPhone.
        initTracking();
    }

    private void initToolBar()
    {
        if (phoneValid)
            binding.btnLogin.setEnabled(true);
        else
            binding.btnLogin.setEnabled(false);
    }

    /**
     * Type 10 reloads the last stored phone and re-enables the button when one exists, and type 18
     * re-runs initTracking. Null events and any other type are ignored.
     */
    @Subscribe
    public void onEvent(CommonEvent event)
    {
        if (event == null)
            return;
        if (event.getType() == 10)
        {
            String mobile = UserManager.getInstance().getLastPhone();
            if (!TextUtils.isEmpty(mobile))
            {
                binding.editPhone.setText(mobile);
                phoneValid = true;
                initToolBar();
            }

        } else if (event.getType() == 18)
        {
            initTracking();
        }
    }

    private void bindPhoneTextWatcher()
    {
        binding.editPhone.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Non-digit characters are stripped before the check, so separators in the typed
                // text do not affect validity.
                if (FinanceUtils.isMobileNumber(FinanceUtils.removeNonDigits(s.toString())))
                {
                    phoneValid = true;
                } else
                {
                    phoneValid = false;
                }
                initToolBar();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * 请求验证码
     * <p/>
     * 第一次获取验证码时参数给null
     * <p/>
     * 获取验证码失败后，验证通过，会给出token
     *
     * @param ticket 伴随ticket
     */
    private void requestAuthCode(String ticket, String requestId)
    {

        final String phone = binding.editPhone.getPhoneText();
        // The number is stored before the request is sent, so it is prefilled next time even if
        // the request fails.
        UserManager.getInstance().updateLastPhone(phone);

        // A request id handed back from a verification retry is reused; otherwise a new random
        // UUID is made. That value goes to the verify dialog so the retry carries it back.
        final String uuid = TextUtils.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
        new ApiHelper(new BaseApiHelper.Builder()
                .setLoadingProgress(new LoadingProgress((BaseActivity) getActivity(), "", false)))
                .execute(new BusinessHandler(this)
                {
                    @Override
                    public void onSuccess(String tag, Object data)
                    {
                        handleAuthCodeResponse(tag, (String) data);
                    }

                    public void handleAuthCodeResponse(String tag, String data)
                    {

                        // The response can arrive after the fragment has left its activity, and
                        // with no intent to write to, it is dropped.
                        if (getActivity() == null)
                        {
                            return;
                        }
                        showToast(FinanceUtils.buildVerifyCodeSentMessage(phone));
                        getActivity().getIntent().putExtra("phone", phone);
                        try
                        {
                            JSONObject dataJson = new JSONObject(data);
                            // optInt gives 0 for a missing key. isRegister 0 means unregistered
                            // with no password. Any other value means registered, with
                            // has_password true only when isLoginPwdSet is exactly 1; for example
                            // {"isRegister":1,"isLoginPwdSet":0} gives registered with no
                            // password.
                            if (dataJson.optInt("isRegister") == 0)
                            {
                                getActivity().getIntent().putExtra("is_registered", false);
                                getActivity().getIntent().putExtra("has_password", false);
                            } else
                            {
                                getActivity().getIntent().putExtra("is_registered", true);
                                if (dataJson.optInt("isLoginPwdSet") == 1)
                                    getActivity().getIntent().putExtra("has_password", true);
                                else getActivity().getIntent().putExtra("has_password", false);

                            }
                        } catch (Exception e)
                        {
                            // A body that fails to parse leaves both flags on the intent as they
                            // were, and the flow still moves on to the code-entry step.
                            e.printStackTrace();
                        }

                        ((ILoginFragmentListener) getActivity()).showOtpLogin(LoginUseOtpFragment.this);
                    }

                    @Override
                    public void onFail(HttpResult result)
                    {
                        // Re-applies the button state from phoneValid after a failed request.
                        initToolBar();
                        // Result 9003 opens the verification dialog instead of a toast. A passed
                        // check resends the request with the returned ticket and the same uuid,
                        // and cancelling does nothing.
                        if ("9003".equals(result.getCode()))
                        {

                            ShieldUtil.showVerifyDialog(LoginUseOtpFragment.this.getContext(),
                                    ShieldUtil.smsVerifyScene,
                                    uuid,
                                    phone,
                                    new VerifyListener()
                                    {
                                        @Override
                                        public void onVerified(String s)
                                        {
                                            requestAuthCode(s, uuid);
                                        }

                                        @Override
                                        public void onCancel()
                                        {


                                        }
                                    }, "prd");

                        } else
                        {
                            showToast(result.getMessage());
                        }
                    }
                }, ApiHelper.getUserApi().getAuthCode(phone, 0, ticket, requestId));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /***
     * 绑定焦点监听.
     * 更新编辑记录
     */
    private void bindFocusListener()
    {
        binding.editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    phoneFocusTime = new Date();
                } else
                {
                    // 累计消耗时间
                    int totalConsumeTime = trackProps.optInt("FillMobileConsumeTime");
                    // The total grows across focus sessions; for example, a stored 3000 plus a new
                    // difference of 1500 stores 4500, in whatever unit DateUtil.getTimeDiff
                    // returns.
                    totalConsumeTime += DateUtil.getTimeDiff(phoneFocusTime, new Date());
                    putJsonValue("FillMobileConsumeTime", totalConsumeTime, trackProps);
                }
            }
        });

    }

    /**
     * Also called for event type 18. It writes the base keys into the shared trackProps and binds
     * ssListener to the phone field again.
     */
    public void initTracking()
    {
        SSTrackerUtil.putJsonProperty("LoginMode", "验证码登录", trackProps);
        SSTrackerUtil.putJsonProperty("ViewTime", DateUtil.formatDate(new Date()), trackProps);
        SSTrackerUtil.putJsonProperty("MobileHasPasted", false, trackProps);
        SSTrackerUtil.putJsonProperty("MobileHasDeleted", false, trackProps);
        SSTrackerUtil.bindEditTextListener(binding.editPhone, ssListener);
    }

    private EditTextSSListener ssListener = new EditTextSSListener()
    {

        @Override
        public void onTextInput(EditText editText)
        {
            // Input on any field other than the phone field falls back to the literal key "key".
            String key = "key";
            if (editText == binding.editPhone)
            {
                key = "FillMobileStartTime";
            }
            putJsonValue(key, DateUtil.formatDate(new Date()), trackProps);
        }

        @Override
        public void onPaste(EditText editText)
        {
            if (editText == binding.editPhone)
            {
                putJsonValue("MobileHasPasted", true, trackProps);
            }
        }

        @Override
        public void onTextCommitted(EditText editText, String lastValue, String newValue, int changeCount)
        {
            if (editText == binding.editPhone)
            {
                // MobileV1 keeps the value from before the first committed change, and MobileV2
                // always holds the latest. After three commits, MobileChangeCount is 3, MobileV1
                // is the value before the first commit and MobileV2 is the third commit's value.
                putJsonValue("MobileChangeCount", changeCount, trackProps);
                if (changeCount == 1)
                {// 记录初始值, 若在一次登录中再次失去焦点, 则不记录
                    putJsonValue("MobileV1", lastValue, trackProps);
                }
                putJsonValue("MobileV2", newValue, trackProps);

            }

        }

        @Override
        public void onTextDeleted(EditText editText)
        {
            if (editText == binding.editPhone)
            {
                putJsonValue("MobileHasDeleted", true, trackProps);
            }
        }
    };
}
