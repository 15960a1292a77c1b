/*
 * First step of the trade-password change: checks the current trade password with the server
 * before a new one can be chosen. Next is enabled only at six characters. verifyOldPwd sends the
 * MD5 hex of the trimmed entry. On success it stores the plain entry as the "oldpwd" Intent extra
 * and asks the host to show the next step; on failure it shows the server message under the field.
 * Both outcomes clear the field, send the attempt's tracking data and call initToolBar for a new
 * trackData, so each try is reported apart. A separate button opens CheckUserActivity.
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
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentModifytradepwdOldpwdBinding;
import com.dradera.gaiyou.utils.RSAUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

import org.json.JSONObject;

public class ModifyTradePwdOldPwdFragment extends BaseFragment implements View.OnClickListener {
    private FragmentModifytradepwdOldpwdBinding binding;
    /**
     * Replaced by each initToolBar call; the listener reads this field when it runs, so it writes
     * into the current attempt's object.
     */
    private JSONObject trackData;

    KeyBoardUtil keyBoardUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifytradepwd_oldpwd;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        // This fragment itself handles Next; see onClick.
        binding.btnNext.setOnClickListener(this);
        binding.editPwd.requestFocus();

        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 6) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.btnForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                openActivity(CheckUserActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        initToolBar();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from any other view skip verification but are still tracked below.
        if (v == binding.btnNext) {
            putCurrentDate("ViewTime", "ConsumeTime", trackData);
            verifyOldPwd();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyBoardUtil = new KeyBoardUtil(appCompatActivity);
        EditText editPwd = rootView.findViewById(R.id.edit_pwd);

        editPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                keyBoardUtil.showKeyboard(editPwd);
                return false;
            }
        });
    }

    private void verifyOldPwd() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textErrTip.setVisibility(View.GONE);

        // Captured before the request because onSuccess clears editPwd before it stores the
        // password; reading the field there would yield an empty string.
        final String tradePwd = binding.editPwd.getText().toString().trim();
        new ApiHelper(new BaseApiHelper.Builder()).execute(new BusinessHandler<String>(this) {
            @Override
            public void onSuccess(String info, String data) {
                putJsonValue("HasSucceeded", true, trackData);
                trackEvent("FillChangeTransactionPasswordOriginalInfo", trackData);
                initToolBar();
                binding.progressBar.setVisibility(View.GONE);
                // Clearing the field fires the text watcher, which disables Next until six
                // characters are entered again.
                binding.editPwd.setText("");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Read later by ModifyTradePwdNewPwdFragment as the old password for the
                    // change request.
                    getActivity().getIntent().putExtra("oldpwd", tradePwd);
                    ((ICommonFragmentListener) activity).showChooseCardFragment(ModifyTradePwdOldPwdFragment.this);
                }

            }

            @Override
            public void onFail(HttpResult result) {
                binding.progressBar.setVisibility(View.GONE);
                // The tip hidden at the start of each attempt is shown again with the server's
                // message.
                binding.textErrTip.setVisibility(View.VISIBLE);
                binding.textErrTip.setText(result.getMessage());
                binding.editPwd.setText("");
                putJsonValue("FailReason", result.getMessage(), trackData);
                putJsonValue("HasSucceeded", false, trackData);
                trackEvent("FillChangeTransactionPasswordOriginalInfo", trackData);
                initToolBar();
            }
        }, ApiHelper.getUserApi().verifyTradePwd(RSAUtil.md5Hex(tradePwd), "1"));
    }

    /**
     * Starts a fresh trackData stamped with the current time as ViewTime and binds the input
     * listener again. Only the start of original-password entry is recorded; deletions and commits
     * are not tracked in this step.
     */
    private void initToolBar() {
        trackData = new JSONObject();
        putJsonValue("ViewTime", DateUtil.formatDate(new Date()), trackData);

        SSTrackerUtil.bindEditTextListener(binding.editPwd, new EditTextSSListener() {
            @Override
            public void onTextInput(EditText editText) {
                putJsonValue("FillOriginalPasswordStartTime", DateUtil.formatDate(new Date()), trackData);
            }

            @Override
            public void onPaste(EditText editText) {

            }

            @Override
            public void onTextDeleted(EditText editText) {

            }

            @Override
            public void onTextCommitted(EditText editText, String firstText, String secondText, int count) {

            }
        });
    }
}
