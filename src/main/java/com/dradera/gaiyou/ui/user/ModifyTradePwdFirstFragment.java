/*
 * Collects the new six-digit trade password and passes it on to the confirmation step. Next is
 * enabled only at exactly six characters. Pressing Next writes the trimmed password and the
 * tracking values gathered by initTracker into the host activity's Intent extras, then asks the
 * host (an ICommonFragmentListener) to show the next step. The Intent acts as shared state between
 * steps because it outlives the single fragments, and the confirmation step reads these extras
 * from it.
 */
package com.dradera.gaiyou.ui.user;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentModifytradepwdFirstBinding;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.keyboard.KeyBoardUtil;

import java.util.Date;

public class ModifyTradePwdFirstFragment extends BaseFragment {
    private FragmentModifytradepwdFirstBinding binding;
    private String viewTime;
    private String fillStartTime;
    /**
     * Set to true on the first reported deletion and never reset in this fragment.
     */
    private boolean hasDeleted;
    private int changeCount;

    KeyBoardUtil keyBoardUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modifytradepwd_first;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getActivity is null once the fragment is detached; then nothing is stored and no
                // step opens, but the click is still tracked.
                Activity activity = getActivity();
                if (activity != null) {
                    // These keys must match those read by ModifyTradePwdNewPwdFragment: "tradepwd"
                    // is compared with the repeated entry, and the others seed its tracking data.
                    // fillStartTime is still null here if no input was reported.
                    activity.getIntent().putExtra("tradepwd", binding.editPwd.getText().toString().trim());
                    activity.getIntent().putExtra("ViewTime", viewTime);
                    activity.getIntent().putExtra("FillTransactionPasswordStartTime", fillStartTime);
                    activity.getIntent().putExtra("TransactionPasswordHasDeleted", hasDeleted);
                    // Passing this fragment makes the host choose the repeat-entry step; the cast
                    // requires the host to implement ICommonFragmentListener.
                    activity.getIntent().putExtra("TransactionPasswordChangeCount", changeCount);
                    ((ICommonFragmentListener) activity).showChooseCardFragment(ModifyTradePwdFirstFragment.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.editPwd.requestFocus();

        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: five characters leave Next disabled, the sixth enables it, a seventh
                // disables it again. The length is taken before any trimming.
                if (s.toString().length() == 6) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        initTracker();
    }
    /**
     * The keyboard helper is built here, after the host activity exists, rather than in initViews.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyBoardUtil = new KeyBoardUtil(appCompatActivity);
        EditText editPwd = rootView.findViewById(R.id.edit_pwd);

        editPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual (focus, cursor) after the keyboard is shown.
                keyBoardUtil.showKeyboard(editPwd);
                return false;
            }
        });
    }
    private void initTracker() {
        // Marks when this step's views were set up; sent on as the "ViewTime" extra.
        viewTime = DateUtil.formatDate(new Date());

        SSTrackerUtil.bindEditTextListener(binding.editPwd, new EditTextSSListener() {
            @Override
            public void onTextInput(EditText editText) {
                // Overwritten on every input report, so it ends up holding the time of the latest
                // report, not the first.
                fillStartTime = DateUtil.formatDate(new Date());
            }

            @Override
            public void onPaste(EditText editText) {

            }

            @Override
            public void onTextDeleted(EditText editText) {
                hasDeleted = true;
            }

            @Override
            public void onTextCommitted(EditText editText, String firstText, String secondText, int count) {
                // Replaced by each commit's count, not added up.
                changeCount = count;
            }
        });
    }
}
