/*
 * Runs phone-and-password login, with the login button enabled only while the phone passes the
 * mobile-number check and the password has at least six characters. A login click sends a
 * FillLoginInfo_1 tracking event, resets tracking, stores the phone and calls login. login hashes
 * the password with RSAUtil.md5Hex and sends it through UserApiHelperImpl.quickLogin with the
 * LoginActivity's location. Success stores the login info and the hash, then posts CommonEvent(1).
 * Result 2219 offers a dialog, 9003 opens a verification dialog that retries with its ticket, and
 * any other failure shows the server message. Field activity is tracked into a per-instance JSON
 * object.
 */
package com.dradera.gaiyou.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dradera.gaiyou.databinding.FragmentLoginUserpwdBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.user.ResetUserPwdActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.zashield.business.ShieldUtil;
import com.dradera.zashield.business.VerifyListener;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginUsePwdFragment extends BaseFragment implements View.OnClickListener
{

    private FragmentLoginUserpwdBinding binding;
    private EditText pwdEditText;
    /**
     * Set at construction and reset after each login click, so ConsumeTime runs from page
     * creation, or from the previous click, to the current click.
     */
    private Date pageStartTime = new Date();
    /**
     * Replaced by a new object on each initTracking call, so every login attempt starts with fresh
     * tracking values; all listeners write into whichever object is current.
     */
    private JSONObject trackProps;
    /**
     * Each is set when its field gains focus and read when that field loses focus, to add the time
     * spent to that field's consume-time total.
     */
    private Date phoneFocusTime, pwdFocusTime;
    /**
     * The login button is enabled only when both flags are true.
     */
    private boolean phoneValid, pwdValid;
    /**
     * Holds the last hash that md5Hex computed successfully, which the success handler caches with
     * the phone. If hashing throws, the previous value stays.
     */
    private String rsaPassword;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_login_userpwd;
    }

    @Override
    protected void initViews()
    {
        binding = DataBindingUtil.bind(rootView);
        binding.btnForgetPwd.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnChange.setOnClickListener(this);
        // Has to be fetched before initToolBar and bindFocusListeners, since both attach listeners
        // to it.
        pwdEditText = binding.widgetPwd.getPwdEditText();

        // The watchers are attached before the prefill, so setText updates phoneValid, which the
        // next lines then force to true for a stored number.
        initToolBar();
        String phone = UserManager.getInstance().getLastPhone();
        if (!TextUtils.isEmpty(phone))
        {
            binding.editPhone.setText(phone);
            phoneValid = true;
        }
        binding.editPhone.requestFocus();
        // pwdValid is still false here, so the button starts disabled even when a phone is
        // prefilled.
        updateLoginButton();
        EventBus.getDefault().register(this);
        bindFocusListeners();
        // Creates trackProps; until this runs, the object is null.
        initTracking();
    }

    @Subscribe
    public void onEvent(CommonEvent event)
    {
        if (event == null)
            return;
        // Only type 10 is handled; it reloads the last stored phone, and other types and null
        // events are ignored.
        if (event.getType() == 10)
        {

            String phone = UserManager.getInstance().getLastPhone();
            if (!TextUtils.isEmpty(phone))
            {
                binding.editPhone.setText(phone);
                phoneValid = true;
                updateLoginButton();
            }
        }
    }

    private void updateLoginButton()
    {
        if (phoneValid && pwdValid)
            binding.btnLogin.setEnabled(true);
        else
            binding.btnLogin.setEnabled(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        if (v == binding.btnChange)
        {
            ((ILoginFragmentListener) getActivity()).showPwdLogin(LoginUsePwdFragment.this);
        } else if (v == binding.btnLogin)
        {
            // 填写登录信息
            putJsonValue("ConsumeTime", DateUtil.getTimeDiff(pageStartTime, new Date()), trackProps);
            // The collected values are sent before initTracking replaces the object, so the next
            // attempt starts counting from empty.
            trackEvent("FillLoginInfo_1", trackProps);
            initTracking();

            String phone = binding.editPhone.getPhoneText();
            String pass = binding.widgetPwd.getPwdString();
            UserManager.getInstance().updateLastPhone(phone);

            // Null ticket and request id mark a first attempt, and login then makes a fresh
            // request id.
            login(phone, pass, null, null);
            pageStartTime = new Date();
        } else if (v == binding.btnForgetPwd)
        {
            openActivity(ResetUserPwdActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 登录
     *
     * @param ticket ticket
     */
    public void login(@NonNull final String phone, @Nullable final String pass, String ticket, String requestId)
    {
        // A verification retry passes back its request id, and the same id is reused; otherwise a
        // new random UUID is made.
        if (TextUtils.isEmpty(requestId))
        {
            requestId = UUID.randomUUID().toString();
        }
        final String uuid = requestId;
        // Checked before any network call: an empty password, or one under six characters such as
        // "12345", shows a toast and stops.
        if (TextUtils.isEmpty(pass) || pass.length() < 6)
        {
            showToast("请至少输入6位密码");
            return;
        }
        String encryptedPwd;
        try{
            // If hashing throws, the raw password is sent instead and rsaPassword keeps its
            // earlier value.
            encryptedPwd = RSAUtil.md5Hex(pass);
            rsaPassword = encryptedPwd;
        }catch (Exception e){
            encryptedPwd = pass;
            e.printStackTrace();
        }

        FragmentActivity activity = getActivity();
        // The request needs LoginActivity.getLocation, so any other or missing host ends the call
        // without feedback.
        if (activity == null || !(activity instanceof LoginActivity))
        {
            return;
        }

        UserApiHelperImpl.quickLogin(phone,
                encryptedPwd,
                ((LoginActivity) activity).getLocation(),
                ticket, uuid, (BaseActivity) activity,
                new BusinessHandler(this)
                {
                    @Override
                    public void onSuccess(String msg, Object loginBean)
                    {
                        handleLoginSuccess(msg, (UserInfoBean.LoginBean) loginBean);
                    }

                    public void handleLoginSuccess(String msg, UserInfoBean.LoginBean loginBean)
                    {
                        // Order: login info is stored first, then the phone with the cached hash,
                        // and only then is CommonEvent(1) posted to subscribers.
                        UserManager.getInstance().updateLoginInfo(phone, loginBean);
                        UserManager.getInstance().cachePhonePwd(phone, rsaPassword);
                        EventBus.getDefault().post(new CommonEvent(1));
                    }

                    @Override
                    public void onFail(HttpResult result)
                    {
                        // Result 2219 shows a two-button dialog: the negative button only
                        // dismisses it, and the positive one calls showPwdLogin on the host.
                        if ("2219".equals(result.getCode()))
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
                            builder.setMessage("为了您的账户安全，请使用短信验证码登录");
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("去登录", new DialogInterface.OnClickListener()
                            {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    ((ILoginFragmentListener) getActivity()).showPwdLogin(LoginUsePwdFragment.this);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                            builder.create().show();
                        } else if ("9003".equals(result.getCode()))
                        {
                            // The dialog uses loginScene. A passed check calls login again with
                            // the same phone and password, the returned ticket and the same uuid,
                            // and cancelling does nothing.
                            ShieldUtil.showVerifyDialog(LoginUsePwdFragment.this.getContext(),
                                    ShieldUtil.loginScene,
                                    uuid, phone,
                                    new VerifyListener()
                                    {
                                        @Override
                                        public void onVerified(String s)
                                        {
                                            login(phone, pass, s, uuid);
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
                });
    }

    /**
     * Attaches the validation watchers to both fields; each change recomputes that field's flag
     * and then refreshes the button.
     */
    private void initToolBar()
    {
        binding.editPhone.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (FinanceUtils.isMobileNumber(FinanceUtils.removeNonDigits(s.toString())))
                {
                    phoneValid = true;
                } else
                {
                    phoneValid = false;
                }
                updateLoginButton();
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
        pwdEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only the length is checked: "12345" keeps pwdValid false and "123456" makes it
                // true.
                if (s == null || s.toString().length() < 6)
                {
                    pwdValid = false;
                } else
                {
                    pwdValid = true;
                }
                updateLoginButton();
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

    /***
     * 绑定焦点监听.
     * 更新编辑记录
     */
    private void bindFocusListeners()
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
                    // Adds this session's time to the running total; for example, a stored 2000
                    // plus a new difference of 700 stores 2700.
                    totalConsumeTime += DateUtil.getTimeDiff(phoneFocusTime, new Date());
                    putJsonValue("FillMobileConsumeTime", totalConsumeTime, trackProps);
                }
            }
        });
        pwdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    pwdFocusTime = new Date();
                } else
                {
                    // 累计消耗时间
                    int totalConsumeTime = trackProps.optInt("FillPasswordConsumeTime");
                    // Works like the phone total but is stored under FillPasswordConsumeTime.
                    totalConsumeTime += DateUtil.getTimeDiff(pwdFocusTime, new Date());
                    putJsonValue("FillPasswordConsumeTime", totalConsumeTime, trackProps);
                }
            }
        });
    }

    private void initTracking()
    {
        // A new object, rather than cleared keys, so the one just sent by trackEvent is left as it
        // was.
        trackProps = new JSONObject();
        // 登录方式
        putJsonValue("LoginMode", "账号密码登录", trackProps);
        putJsonValue("ViewTime", DateUtil.formatDate(new Date()), trackProps);
        putJsonValue("MobileHasPasted", false, trackProps);
        putJsonValue("PasswordHasPasted", false, trackProps);
        putJsonValue("MobileHasDeleted", false, trackProps);
        putJsonValue("PasswordHasDeleted", false, trackProps);
        // Called again on every login click, which binds ssListener to both fields each time.
        SSTrackerUtil.bindEditTextListener(binding.editPhone, ssListener);
        SSTrackerUtil.bindEditTextListener(pwdEditText, ssListener);
    }

    private EditTextSSListener ssListener = new EditTextSSListener()
    {

        @Override
        public void onTextInput(EditText editText)
        {
            // Fields other than the phone and password fields fall back to the literal key "key".
            String key = "key";
            if (editText == binding.editPhone)
            {
                key = "FillMobileStartTime";
            } else if (editText == pwdEditText)
            {
                key = "FillPasswordStartTime";
            }
            putJsonValue(key, DateUtil.formatDate(new Date()), trackProps);
        }

        @Override
        public void onPaste(EditText editText)
        {
            String key = "key";
            if (editText == binding.editPhone)
            {
                key = "MobileHasPasted";
            } else if (editText == pwdEditText)
            {
                key = "PasswordHasPasted";
            }
            putJsonValue(key, true, trackProps);
        }

        @Override
        public void onTextCommitted(EditText editText, String lastValue, String newValue, int changeCount)
        {
            if (editText == binding.editPhone)
            {
                putJsonValue("MobileChangeCount", changeCount, trackProps);
                // MobileV1 keeps the value from before the first committed change, and MobileV2
                // always holds the latest.
                if (changeCount == 1)
                {// 记录初始值, 若在一次登录中再次失去焦点, 则不记录
                    putJsonValue("MobileV1", lastValue, trackProps);
                }
                putJsonValue("MobileV2", newValue, trackProps);

            } else if (editText == pwdEditText)
            {
                // Only the change count is recorded for the password; its text is never written to
                // trackProps.
                putJsonValue("PasswordChangeCount", changeCount, trackProps);
            }
        }

        @Override
        public void onTextDeleted(EditText editText)
        {
            String key = "key";
            if (editText == binding.editPhone)
            {
                key = "MobileHasDeleted";
            } else if (editText == pwdEditText)
            {
                key = "PasswordHasDeleted";
            }
            // Sets the matching HasDeleted flag that initTracking set to false.
            putJsonValue(key, true, trackProps);
        }
    };

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
