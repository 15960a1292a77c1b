/*
 * Collects a name and an ID number and submits them as a real-name authentication request. The
 * name is prefilled from the cached user info, and a text watcher on both fields enables the
 * button only while neither is empty. A click sends the partner code, phone number, name and ID
 * number. On success it writes the name and number back to the cached user object, opens a
 * bank-card screen chosen by businessType, and closes. On failure it shows the server message and
 * leaves the form as it is.
 */
package com.dradera.gaiyou.ui.credit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivitySimpleRealNameAuthLayoutBinding;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.ui.bankcard.CapacityBankCardActivity;
import com.dradera.gaiyou.ui.checkout.PayCapacityBankCardActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SimpleRealNameAuthActivity extends BaseToolBarActivity implements View.OnClickListener {


    /**
     * Holds the request built on the latest click; a new call replaces it on each click.
     */
    Call apiCall;

    /**
     * Read from the launch intent in loadUserInfo. It is null when the screen was started without
     * the extra, which leads to the last branch of the success handler.
     */
    private String businessType;

    ActivitySimpleRealNameAuthLayoutBinding authBinding;

    /**
     * The extra key written here must match the one read in loadUserInfo.
     */
    public static void start(BaseActivity from, String businessType) {
        Intent intent = new Intent(from, SimpleRealNameAuthActivity.class);
        intent.putExtra("key_extra_business_type", businessType);
        from.openActivity(intent);
    }

    /**
     * Attached to etCardNo and evName, so the button state is checked again when either field
     * changes.
     */
    TextWatcher cardInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty treats both null and a zero-length text as empty.
            if (!TextUtils.isEmpty(authBinding.etCardNo.getText()) && !TextUtils.isEmpty(authBinding.evName.getText())) {
                authBinding.btnApply.setEnabled(true);
            } else {
                authBinding.btnApply.setEnabled(false);
            }
        }
    };


    private void loadUserInfo() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            // Setting the name here does not run the watcher, so the button keeps its layout state
            // until either field is first edited.
            authBinding.evName.setText(userInfoBean.getUserName());
        }

        businessType = getIntent().getStringExtra("key_extra_business_type");

    }

    @Override
    protected String getTitleText() {
        return "填写身份信息";
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_simple_real_name_auth_layout;
    }


    @Override
    protected void initContentViews() {

        // The watcher is added only after loadUserInfo sets the name, so that setText is not seen
        // by it.
        authBinding = (ActivitySimpleRealNameAuthLayoutBinding) binding;
        loadUserInfo();
        authBinding.btnApply.setOnClickListener(this);
        authBinding.etCardNo.addTextChangedListener(cardInputWatcher);
        authBinding.evName.addTextChangedListener(cardInputWatcher);
        // Registers the button with the tracker under the "open now" label, separately from the
        // per-click event in onClick.
        SSTrackerUtil.trackViewSimple(authBinding.btnApply, "立即开通");
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                Map<String, Object> params = new HashMap<>();
                // The partner number is looked up by the tag "tagSF" on every click rather than
                // stored.
                params.put("partnerNo", FinanceUtils.getFinanceCodeByTag("tagSF"));
                final UserInfoBean userInfo = UserManager.getInstance().getUserInfoBean();
                // With no cached user there is no phone number to send, so no request is made. The
                // click is still recorded before the early return, matching the normal path.
                if (userInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                final String userName = authBinding.evName.getText().toString();
                final String certNo = authBinding.etCardNo.getTextWithoutSpace();
                params.put("userPhone", userInfo.getPhoneNo());
                params.put("name", userName);
                params.put("certiNo", certNo);


                // The click event carries businessType, which may be null.
                SSTrackerUtil.trackObjectClick("下一步按钮", businessType);
                // The helper is built with a LoadingProgress tied to this activity. The call is
                // created separately and handed to execute together with the handler.
                ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
                apiCall = ApiHelper.getUserApi().realNameAuth(params);
                apiHelper.execute(new BusinessHandler<String>() {
                    @Override
                    public void onSuccess(String msg, String successResult) {
                        // Writes to the object returned by getUserInfoBean, using the values
                        // captured when the button was pressed rather than re-reading the fields.
                        userInfo.setCertNo(certNo);
                        userInfo.setUserName(userName);
                        // One card screen opens: a finance tag gets CapacityBankCardActivity with "1", a
                        // checkout tag PayCapacityBankCardActivity, any other type CapacityBankCardActivity
                        // with a null first argument.
                        if (FinanceUtils.isFinanceTag(businessType)) {
                            CapacityBankCardActivity.start(SimpleRealNameAuthActivity.this, "1", false, businessType);
                        } else if (FinanceUtils.isCheckOutTag(businessType)) {
                            PayCapacityBankCardActivity.start(SimpleRealNameAuthActivity.this, "");
                        } else {
                            CapacityBankCardActivity.start(SimpleRealNameAuthActivity.this, null, false, businessType);
                        }
                        SimpleRealNameAuthActivity.this.finishActivity();
                    }

                    @Override
                    public void onFail(HttpResult result) {
                        // The screen stays open with both fields unchanged, so the user can
                        // correct them and press again.
                        showToast(result.getMessage());
                    }
                }, apiCall);
                break;

            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
