/*
 * Screen where the user sets a login password. The "isFirst" extra marks arrival from registration
 * and switches the button text and the visibility of the right title action. On done, the current
 * analytics record is sent and a fresh one started. The password is then checked with FinanceUtils
 * before submitLoginPassword is called. On success, the cached user gets its login-password flag
 * set, a CommonEvent is posted, and an MD5 of the password is cached against the phone number; the
 * page then closes.
 */
package com.dradera.gaiyou.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.impl.UserApiHelperImpl;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivitySetuserpwdBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.HookUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置新密码页面
 */

public class SetUserPwdActivity extends BaseDataBindingActivity implements ZATitleBarView.OnTitleClickListener {

    private ActivitySetuserpwdBinding binding;
    /**
     * Replaced by a new object on every setupTracking call; trackListener reads this field when
     * each callback fires, so its writes land in the current record.
     */
    private JSONObject trackProps;
    /**
     * Bound to the password field inside setupTracking; a single instance serves every attempt.
     */
    private EditTextSSListener trackListener = new EditTextSSListener() {
        @Override
        public void onTextInput(EditText editText) {
            putTrackProperty("FillLoginPasswordStartTime", DateUtil.formatDate(new Date()), trackProps);
        }

        @Override
        public void onPaste(EditText editText) {
            putTrackProperty("LoginPasswordHasPasted", true, trackProps);
        }

        @Override
        public void onTextCommitted(EditText editText, String originText, String text, int inputCount) {
            putTrackProperty("LoginPasswordChangeCount", inputCount, trackProps);
        }

        @Override
        public void onTextDeleted(EditText editText) {
            putTrackProperty("LoginPasswordHasDeleted", true, trackProps);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setuserpwd;
    }

    @Override
    protected void initViews() {
        binding = (ActivitySetuserpwdBinding) dataBinding;

        // 是否从注册 --> 设置密码 跳转来的
        boolean isFirst = getIntent().getBooleanExtra("isFirst", false);
        // Only the post-registration flow shows the right title action.
        if (isFirst) {
            binding.btnDone.setText("立即注册");
            toolBar.getTitleBarView().setRight1Visible(true);
        } else {
            binding.btnDone.setText("完成");
            toolBar.getTitleBarView().setRight1Visible(false);
        }
        toolBar.getTitleBarView().setOnTitleClickListener(new ZATitleBarView.OnTitleClickListener() {
            @Override
            public void onRightClick(ZATitleBarView.ViewPosition pos) {
                // The right action opens MainActivity and closes this page.
                openActivity(MainActivity.class);
                closePage();
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }
        });
        binding.btnDone.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Order matters: the consume time and the event use this attempt's record before
                // setupTracking swaps in an empty one.
                putConsumeTime("ViewTime", "ConsumeTime", trackProps);
                trackEvent("FillSettingLoginPasswordInfo", trackProps);
                setupTracking();
                // The widget's string is passed without trimming; validation happens in
                // submitLoginPwd.
                submitLoginPwd(binding.widgetPwd.getPwdString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setTitleClickListener(this);
        setupTracking();
    }

    /**
     * 设置登录密码
     *
     * @param pwd
     */
    private void submitLoginPwd(final String pwd) {
        // 检查密码的有效性
        if (!FinanceUtils.isValidPassword(pwd)) {
            // Invalid input stops here with a toast; no request is sent.
            showToast(getString(R.string.check_pwd_error));
            return;
        }

        UserApiHelperImpl.submitLoginPassword(pwd, new BusinessHandler() {
            @Override
            public void onSuccess(String requestId, Object nResult) {
                // The success payload is cast to String; any other type would throw
                // ClassCastException.
                handleSuccess(requestId, (String) nResult);
            }

            public void handleSuccess(String requestId, String nResult) {
                UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
                // With no cached user info, the flag, the event and the password cache are all
                // skipped, but the page still closes.
                if (userInfo != null) {
                    userInfo.setIsLoginPwdSet(1);
                    // 发布设置登录密码成功事件
                    CommonEvent event = new CommonEvent(2);
                    EventBus.getDefault().post(event);
                    try {
                        // 将密码保存到本地
                        String userName = userInfo.getPhoneNo();
                        // Falls back to the "phone" extra when the profile has no phone number;
                        // with neither, nothing is cached.
                        if (TextUtils.isEmpty(userName))
                            userName = getIntent().getStringExtra("phone");
                        if (!TextUtils.isEmpty(userName)) {
                            // Only the MD5 hex digest of the password is cached, keyed by the
                            // phone number.
                            String value = RSAUtil.md5Hex(pwd);
                            UserManager.getInstance().cachePhonePwd(userName, value);
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                closePage();
            }

            @Override
            public void onFail(HttpResult errResp) {
                // Only the error message is shown; the page stays open so the user can retry.
                showToast(errResp.getMessage());
            }
        });
    }

    @Override
    public void onRightClick(ZATitleBarView.ViewPosition pos) {
        closePage();
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    private void setupTracking() {
        // Each call starts a new record, so values from an earlier attempt do not carry over.
        trackProps = new JSONObject();
        HookUtils.hookActivityClicks(this, new HookUtils.HookClickListener() {
            @Override
            public void onBeforeClick(View view) {
                boolean isEditText = view instanceof EditText;
            }

            @Override
            public void onAfterClick(View view) {

            }
        });
        // Explicit false defaults so every record carries both flags even if the listener never
        // sets them.
        putTrackProperty("LoginPasswordHasDeleted", false, trackProps);
        putTrackProperty("LoginPasswordHasPasted", false, trackProps);
        // Timestamp stored under ViewTime, the key that the done click passes to putConsumeTime
        // along with ConsumeTime.
        putTrackProperty("ViewTime", DateUtil.formatDate(new Date()), trackProps);
        // Binds the shared trackListener to the password widget's inner EditText.
        SSTrackerUtil.bindEditTextListener(binding.widgetPwd.getPwdEditText(), trackListener);
    }
}
