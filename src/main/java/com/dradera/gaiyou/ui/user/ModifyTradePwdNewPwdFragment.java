/*
 * Confirms the new trade password and submits the change. Done is enabled only at six characters.
 * On click, the repeated entry is compared with the "tradepwd" extra left by the previous step,
 * and only on a match is modifyTradePwd called with the "oldpwd" extra and the new value.
 * trackData holds analytics fields: initTrackData(true) seeds it from the earlier step's extras,
 * each Done click sends it and then starts a fresh one, and the edit-text listener writes
 * repeat-entry fields into whichever object is current. A successful change posts CommonEvent(8),
 * dismisses the host's loading indicator when it can and goes back.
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
import com.dradera.gaiyou.databinding.FragmentModifytradepwdNewpwdBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ModifyTradePwdNewPwdFragment extends BaseFragment {
    private FragmentModifytradepwdNewpwdBinding binding;

    /**
     * Replaced, never cleared, by each initTrackData call. The listener callbacks read this field
     * when they run, so they always write into the current object.
     */
    private JSONObject trackData;

    KeyBoardUtil keyBoardUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifytradepwd_newpwd;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        binding.editPwd.requestFocus();

        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same exact-six-characters rule as the earlier steps; the length is checked
                // before trimming.
                if (s.toString().length() == 6) {
                    binding.btnDone.setEnabled(true);
                } else {
                    binding.btnDone.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Order matters: the current attempt is stamped and sent before
                // initTrackData(false) replaces it. A retry after a mismatch is therefore reported
                // as a new attempt with its own ViewTime.
                putCurrentDate("ViewTime", "ConsumeTime", trackData);
                trackEvent("FillChangeTransactionPasswordNewInfo", trackData);
                initTrackData(false);
                submitNewPwd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        initTrackData(true);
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
    private void submitNewPwd() {
        // Null if the previous step never stored it; equals then returns false and the mismatch
        // toast is shown.
        String tradepwdFirst = getActivity().getIntent().getStringExtra("tradepwd");
        String tradepwdSecond = binding.editPwd.getText().toString().trim();

        // Example: "123456" first and "123465" here shows the toast and sends no request; "123456"
        // both times submits.
        if (!tradepwdSecond.equals(tradepwdFirst)) {
            showToast("两次输入交易密码不一致");
        } else {
            // "oldpwd" was put on the Intent by ModifyTradePwdOldPwdFragment after the server
            // accepted it; both passwords are passed as entered.
            UserApiHelperImpl.modifyTradePwd(getActivity().getIntent().getStringExtra("oldpwd"), tradepwdSecond, new BusinessHandler<String>() {
                @Override
                public void onSuccess(String info, String data) {
                    showToast("交易密码修改成功");
                    EventBus.getDefault().post(new CommonEvent(8));
                    FragmentActivity activity = getActivity();
                    // The loading indicator is dismissed only when the host is a BaseActivity; any
                    // other host is left as it is.
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissLoading();
                    }
                    goBack();
                }

                @Override
                public void onFail(HttpResult result) {
                    // Only the server message is shown; the entry is kept, so Done stays enabled
                    // for another try.
                    showToast(result.getMessage());
                }
            });
        }
    }

    /**
     * With isFirst true, the first step's values are copied from the Intent, defaulting to false
     * and 0 when absent. With false, a retry starts with the current time as ViewTime and zeroed
     * counters, and FillTransactionPasswordStartTime is left out.
     */
    private void initTrackData(boolean isFirst) {
        trackData = new JSONObject();
        if (isFirst) {
            putJsonValue("ViewTime", getActivity().getIntent().getStringExtra("ViewTime"), trackData);
            putJsonValue("FillTransactionPasswordStartTime", getActivity().getIntent().getStringExtra("FillTransactionPasswordStartTime"), trackData);
            putJsonValue("TransactionPasswordHasDeleted", getActivity().getIntent().getBooleanExtra("TransactionPasswordHasDeleted", false), trackData);
            putJsonValue("TransactionPasswordChangeCount", getActivity().getIntent().getIntExtra("TransactionPasswordChangeCount", 0), trackData);
            putJsonValue("RepeatTransactionPasswordHasDeleted", false, trackData);
        } else {
            putJsonValue("ViewTime", DateUtil.formatDate(new Date()), trackData);
            putJsonValue("TransactionPasswordHasDeleted", false, trackData);
            putJsonValue("TransactionPasswordChangeCount", 0, trackData);
            putJsonValue("RepeatTransactionPasswordHasDeleted", false, trackData);
        }

        // Bound again on every call; the callbacks record when repeat entry starts, whether
        // anything was deleted and the latest commit count.
        SSTrackerUtil.bindEditTextListener(binding.editPwd, new EditTextSSListener() {
            @Override
            public void onTextInput(EditText editText) {
                putJsonValue("FillRepeatTransactionPasswordStartTime", DateUtil.formatDate(new Date()), trackData);
            }

            @Override
            public void onPaste(EditText editText) {

            }

            @Override
            public void onTextDeleted(EditText editText) {
                putJsonValue("RepeatTransactionPasswordHasDeleted", true, trackData);
            }

            @Override
            public void onTextCommitted(EditText editText, String firstText, String secondText, int count) {
                putJsonValue("RepeatTransactionPasswordChangeCount", count, trackData);
            }
        });
    }
}
