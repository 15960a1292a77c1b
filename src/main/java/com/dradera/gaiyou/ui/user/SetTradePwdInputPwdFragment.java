/*
 * First step of setting a trade password: the user types six characters and taps next. The trimmed
 * text is then stored as the "tradepwd" extra on the hosting activity's intent, where
 * SetTradePwdCheckFragment later reads it for comparison. The activity is then asked through
 * ICommonFragmentListener to move on. Input analytics write into SetTradePwdActivity's property
 * object; they are registered once on setup and again on each next tap.
 */
package com.dradera.gaiyou.ui.user;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentSettradepwdInputpwdBinding;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 输入交易密码页面
 */
public class SetTradePwdInputPwdFragment extends BaseFragment {


    private FragmentSettradepwdInputpwdBinding binding;
    /**
     * Null until setupTracking runs under a SetTradePwdActivity host.
     */
    private JSONObject trackProps;
    private boolean isReset;

    /**
     * Created in onActivityCreated, before onResume uses it.
     */
    KeyBoardUtil keyBoard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settradepwd_inputpwd;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        ((BaseActivity) appCompatActivity).setPageName("交易密码设置页");
        XGDStyleUtil.getInstance().applyButtonStyle(appCompatActivity, binding.btnNext);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SSTrackerUtil.trackPageClick("交易密码设置页", "下一步");
                // Any exception from this tracking call is swallowed, so the step change below
                // still happens.
                try {
                    SSTrackerUtil.trackObjectClick("下一步按钮", appCompatActivity.getIntent().getStringExtra("extra_business_type"));
                } catch (Exception e) {
                }
                Activity activity = getActivity();
                if (activity != null) {
                    // Stored on the activity's intent rather than in fragment arguments, so the
                    // confirm fragment can read the same key through getActivity().getIntent().
                    activity.getIntent().putExtra("tradepwd", binding.editPwd.getText().toString().trim());
                    ((ICommonFragmentListener) activity).showChooseCardFragment(SetTradePwdInputPwdFragment.this);
                    setupTracking();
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
                // Exact length: five characters disable next, six enable it, and seven disable it
                // again.
                if (s.toString().length() == 6) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        setupTracking();
    }

    private void setupTracking() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SetTradePwdActivity) {
            trackProps = ((SetTradePwdActivity) activity).getTrackProperties();
            // 是否重置交易密码
            isReset = getActivity().getIntent().getBooleanExtra("isReset", false);
            // Resets the deleted flag on every registration, so it reflects only deletions made
            // after the latest setup.
            putTrackProperty("TransactionPasswordHasDeleted", false, trackProps);
            SSTrackerUtil.trackEditTextWithListener(appCompatActivity, binding.editPwd, new EditTextSSListener() {
                @Override
                public void onTextInput(EditText editText) {
                    putTrackProperty("FillTransactionPasswordStartTime", DateUtil.formatDate(new Date()), trackProps);
                }

                @Override
                public void onPaste(EditText editText) {

                }

                @Override
                public void onTextCommitted(EditText editText, String originText, String text, int inputCount) {
                    putTrackProperty("TransactionPasswordChangeCount", inputCount, trackProps);
                }

                @Override
                public void onTextDeleted(EditText editText) {
                    putTrackProperty("TransactionPasswordHasDeleted", true, trackProps);
                }
            }, "交易密码输入");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyBoard = new KeyBoardUtil(appCompatActivity);
        // Returning false leaves the touch unconsumed, so the EditText still handles it after the
        // keyboard is shown.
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
        // Shows the custom keyboard on every resume; keyBoard is already set because
        // onActivityCreated runs first.
        keyBoard.showKeyboard(binding.editPwd);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
