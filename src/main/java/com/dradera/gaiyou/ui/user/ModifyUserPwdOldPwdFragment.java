/*
 * First step of changing the login password: the user enters the current password, which is
 * RSA-encrypted and sent to the server for checking. On success the plain password is stored in
 * the activity intent as "oldpwd" and the activity is asked, through ICommonFragmentListener, to
 * show the next fragment. An eye icon switches the field between hidden and visible text. The
 * forget button opens ResetUserPwdActivity instead. initToolBar builds the trackParams object and
 * binds the input-tracking listener; it runs in initViews and again after every failed check, so
 * each attempt is tracked from scratch.
 */
package com.dradera.gaiyou.ui.user;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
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
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentModifyuserpwdCheckpwdBinding;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 修改密码Fragment
 */
public class ModifyUserPwdOldPwdFragment extends BaseFragment implements View.OnClickListener {

    private FragmentModifyuserpwdCheckpwdBinding binding;
    /**
     * This starts false, matching the hidden input type the field begins with, and is flipped
     * after each eye tap.
     */
    private boolean pwdVisible;
    private JSONObject trackParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifyuserpwd_checkpwd;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        binding.btnNext.setOnClickListener(this);
        binding.imgEye.setOnClickListener(this);
        binding.btnForgetPwd.setOnClickListener(this);
        initTextWatcher();
        initToolBar();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == binding.btnNext) {
            // This runs before verifyPassword so that whatever it adds to trackParams is present
            // when either result sends the event.
            putCurrentDate("ViewTime","ConsumeTime",trackParams);
            verifyPassword(binding.editPwd.getText().toString());
        } else if (v == binding.imgEye) {
            if (pwdVisible) {
                binding.imgEye.setImageResource(R.drawable.eye_close);
                // A text variation only applies together with TYPE_CLASS_TEXT, so both flags are
                // combined.
                binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                binding.imgEye.setImageResource(R.drawable.eye_open);
                binding.editPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            String password = binding.editPwd.getText().toString();
            if (!TextUtils.isEmpty(password)) {

                // Changing the input type can move the cursor, so it is put back at the end,
                // letting typing continue where it left off.
                binding.editPwd.setSelection(password.length());
            }
            pwdVisible = !pwdVisible;
        } else if (v == binding.btnForgetPwd) {
            launchActivity(ResetUserPwdActivity.class);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initTextWatcher() {
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is enabled only while the field holds six or more characters.
                if (s.length() >= 6) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void verifyPassword(final String password) {
        // A new helper is built for each check. The handler gets this fragment, and the request is
        // given as the second argument.
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder());
        apiHelper.request(new BusinessHandler<String>(this) {
            @Override
            public void onSuccess(String request, String response) {

                putJsonValue("HasSucceeded",true,trackParams);
                trackEvent("FillChangeLoginPasswordOriginalInfo",trackParams);
                // Clearing the field means the password is not left on screen. Through the text
                // watcher, it also disables the next button again, since length 0 is below 6.
                binding.editPwd.setText("");
                FragmentActivity activity = getActivity();
                // If the fragment is detached before the response arrives, getActivity is null and
                // the hand-off is skipped. The cast needs the host activity to implement
                // ICommonFragmentListener.
                if (activity != null) {
                    getActivity().getIntent().putExtra("oldpwd",password);
                    ((ICommonFragmentListener) activity).showChooseCardFragment(ModifyUserPwdOldPwdFragment.this);
                }
            }

            @Override
            public void onFail(HttpResult result) {
                showToast(result.getMessage());
                putJsonValue("HasSucceeded",false,trackParams);
                putJsonValue("FailReason",result.getMessage(),trackParams);
                trackEvent("FillChangeLoginPasswordOriginalInfo",trackParams);
                // This replaces trackParams with a new ViewTime so the next attempt's event does
                // not carry this failure's reason.
                initToolBar();//重置神策
            }
        }, ApiHelper.getUserApi().verifyPassword(RSAUtil.encrypt(password), "0"));
    }

    private void initToolBar() {
        trackParams=new JSONObject();
        putJsonValue("ViewTime",DateUtil.formatDate(new Date()),trackParams);
        SSTrackerUtil.bindEditTextListener(binding.editPwd, new EditTextSSListener() {


            // Only the input start time is tracked for this field; the other callbacks are left
            // empty on purpose.
            @Override
            public void onTextInput(EditText editText) {
                putJsonValue("FillOriginalPasswordStartTime",DateUtil.formatDate(new Date()),trackParams);
            }

            @Override
            public void onTextCommitted(EditText editText, String newInputStr, String beforeInputStr, int length) {

            }

            @Override
            public void onPaste(EditText editText) {

            }

            @Override
            public void onTextDeleted(EditText editText) {

            }
        });
    }

}
