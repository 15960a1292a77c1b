/*
 * Second step of changing the login password: it takes the new password, checks it, and sends it
 * to the server along with the old password read from the hosting activity's intent. On success it
 * caches an RSA-encrypted copy against the current user's phone number and closes the activity.
 * The click handler, the text-input listener and resetTrackParams all share the trackParams
 * object. Each event is sent from that object, which is then replaced with a fresh one.
 * resetTrackParams touches binding, so it is called only at the end of initViews, after the
 * binding exists.
 */
package com.dradera.gaiyou.ui.user;

import android.databinding.DataBindingUtil;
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
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.FragmentModifyuserpwdModifypwdBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.Date;

import org.json.JSONObject;

public class ModifyUserPwdNewPwdFragment extends BaseFragment {
    private FragmentModifyuserpwdModifypwdBinding binding;
    private EditText pwdEditText;
    private JSONObject trackParams;
    @Override
    protected void initViews() {
        binding= DataBindingUtil.bind(rootView);
       pwdEditText=binding.widgetPwd.getPwdEditText();
       binding.btnDone.setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(View v) {
               // This runs before trackEvent so that whatever it adds to trackParams goes out with
               // this event.
               putCurrentDate("ViewTime","ConsumeTime",trackParams);
               //神策
               trackEvent("FillChangeLoginPasswordNewInfo_1",trackParams);
               //重置神策
               resetTrackParams();
               // ModifyUserPwdOldPwdFragment stores this extra after the server accepts the old
               // password. If this screen is reached without that step, the value is null.
               String oldpwd = getActivity().getIntent().getStringExtra("oldpwd");
               modifyPwd(oldpwd, binding.widgetPwd.getPwdString());
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });

       pwdEditText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The button is enabled from six characters on. For example, "abcde" leaves it
               // disabled and "abcdef" enables it. This is only a length gate; modifyPwd still
               // runs the full password check.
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
       resetTrackParams();
    }
    /**
     * This listener is created with the fragment, before initViews. Each callback reads the
     * trackParams field at the moment it fires, so after a reset it writes into the new object.
     */
    private EditTextSSListener ssListener=new EditTextSSListener() {
        /**
         * 开始输入
         *
         * @param editText 目标输入框
         */
        @Override
        public void onTextInput(EditText editText) {
            putJsonValue("FillLoginPasswordStartTime",DateUtil.formatDate(new Date()),trackParams);
        }

        /**
         * 粘贴板有内容并粘贴到“登录密码”
         * @param editText 目标输入框
         */
        @Override
        public void onPaste(EditText editText) {
            putJsonValue("LoginPasswordHasPasted",true,trackParams);
        }

        /**
         * 需要输入的时候点击清除按钮
         *
         * @param editText 目标输入框
         */
        @Override
        public void onTextDeleted(EditText editText) {
            putJsonValue("LoginPasswordHasDeleted",true,trackParams);
        }


    /**
     * 输入字符后
     * @param editText 目标输入框
     * @param newInputStr 新输入字符的总结果（真实结果）
     * @param beforeInputStr 改变之前的字符
     * @param length 输入的字符长度
     */
   @Override
   public void onTextCommitted(EditText editText, String newInputStr, String beforeInputStr, int length) {
            // The length argument is recorded as the change count for the password field.
            putJsonValue("LoginPasswordChangeCount",length,trackParams);
        }
    };
    private void modifyPwd(String oldPwd, String newPwd) {

        // If the password is rejected here, a toast is shown and no request is sent.
        if (!FinanceUtils.isValidPassword(newPwd)) {
            showToast(getString(R.string.check_pwd_error));
            return;
        }
        UserApiHelperImpl.modifyUserPwd(oldPwd, newPwd, new BusinessHandler<String>(){
            @Override
            public void onSuccess(String request, String response) {
                showToast("修改成功");
                // The server has already accepted the change at this point. Catching Throwable
                // means a failure to encrypt or cache is only printed, and finishActivity still
                // runs.
                try {
                    UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                    // The password is cached only when user info and a non-empty phone number
                    // exist; otherwise nothing is stored.
                    if (userInfoBean!=null&&!TextUtils.isEmpty(userInfoBean.getPhoneNo())){
                        String newPassword = RSAUtil.encrypt(newPwd);
                        UserManager.getInstance().cachePhonePwd(userInfoBean.getPhoneNo(), newPassword);
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
                finishActivity();
            }

            @Override
            public void onFail(HttpResult result) {
                // On failure the server message is shown and the screen stays open so the user can
                // retry.
                showToast(result.getMessage());
            }
        });
    }
    /**
     * This builds a new tracking object with a fresh ViewTime and every paste and delete flag set
     * to false, then binds the tracking listener to the password field.
     */
    private void resetTrackParams() {
        trackParams=new JSONObject();
        putJsonValue("ViewTime",DateUtil.formatDate(new Date()),trackParams);
        putJsonValue("LoginPasswordHasDeleted",false,trackParams);
        putJsonValue("RepeatLoginPasswordHasDeleted",false,trackParams);
        putJsonValue("LoginPasswordHasPasted",false,trackParams);
        putJsonValue("RepeatLoginPasswordHasPasted",false,trackParams);
        SSTrackerUtil.bindEditTextListener(binding.widgetPwd.getPwdEditText(),ssListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifyuserpwd_modifypwd;
    }
}
