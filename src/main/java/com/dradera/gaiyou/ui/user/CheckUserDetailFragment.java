/*
 * Form where the user enters their name, ID number and the full number of the chosen card, then
 * verifies them with the server and opens SetTradePwdActivity in reset mode. The card comes from
 * the host Intent's "card" extra, and the phone and one-time code from its "phone" and "otp"
 * extras. The camera scan result arrives through onActivityResult, which the host forwards, and
 * fills the card field. trackProps collects paste, delete and change-count flags from textListener
 * and is sent as an event each time Next is pressed.
 */
package com.dradera.gaiyou.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentCheckuserDetailBinding;
import com.dradera.gaiyou.model.BankCardBean;
import com.dradera.gaiyou.utils.tracker.EditTextSSListener;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import org.json.JSONObject;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * @Description: 身份验证信息填写界面
 */
public class CheckUserDetailFragment extends BaseFragment implements TextWatcher {

    /**
     * Null when the host Intent has no "card"; every submit then stops at a toast.
     */
    private BankCardBean bankCard;
    private FragmentCheckuserDetailBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkuser_detail;
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // trackProps is still null if initViews returned early for a missing card, so an
                // empty object is made for the event.
                if (trackProps == null) {
                    trackProps = new JSONObject();
                }
                // Sent before any check, so it carries the flags gathered up to this click.
                trackEvent("FillResetTransactionPasswordCertiInfo", trackProps);
                if (bankCard == null) {
                    showToastMessage("获取银行卡失败");
                } else {
                    // initTracking resets every flag before initToolBar checks and submits the
                    // form, so counting starts over after each attempt.
                    initTracking();
                    initToolBar();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Registered before the card check, so the Next button follows the fields even when the
        // card is missing.
        binding.editCard.addTextChangedListener(this);
        binding.editIdentity.addTextChangedListener(this);
        binding.editName.addTextChangedListener(this);
        bankCard = (BankCardBean) getActivity().getIntent().getSerializableExtra("card");
        if (bankCard == null) {
            showToastMessage("获取银行卡失败");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(bankCard.bankName);
        String bankNo = bankCard.cardNo;
        // Only the last four digits appear, as a hint; the user must still type the full number.
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 5) {
            sb.append("(").append(bankNo.substring(bankNo.length() - 4)).append(")");
        }
        binding.editCard.setHint(sb.toString());
        binding.ivScanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                scanBankCard();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        initTracking();
    }

    private void scanBankCard() {
        String[] permissions = {Manifest.permission.CAMERA};
        //检测是否有相机权限
        if (PermissionsUtil.hasPermission(getContext(), permissions)) {
            // Request code 259 is the one onActivityResult matches; the result is delivered to the
            // activity, which forwards it here.
            ZAIDBankCardSDKManager.getInstance().verifyBankCard(getActivity(), 259, false, true, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials");
        } else {
            //申请动态权限
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] strings) {
                    ZAIDBankCardSDKManager.getInstance().verifyBankCard(CheckUserDetailFragment.this.getActivity(), 259, false, true, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials");
                }

                @Override
                public void permissionDenied(@NonNull String[] strings) {
                }
            }, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or with a result code other than RESULT_OK, are
        // ignored.
        if (requestCode == 259 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String number = data.getStringExtra("bankNum");
                if (!TextUtils.isEmpty(number)) {
                    // Spaces are removed, e.g. "1234 5678" becomes "12345678", so it can equal
                    // cardNo in initToolBar; setText also fires onTextChanged.
                    number = number.replace(" ", "");
                    binding.editCard.setText(number);
                }
            } else {
                // A null Intent with RESULT_OK gets this toast; an Intent with an empty number is
                // ignored without a message.
                showToastMessage("扫描失败，请手动输入银行卡号");
            }

        }
    }

    private void initToolBar() {
        String bankCardNo = binding.editCard.getText().toString();
        // Exact match against the stored number, checked before trimming, so a typed trailing
        // space fails here.
        if (!bankCard.cardNo.equals(bankCardNo)) {
            showToastMessage("身份信息不正确");
            return;
        }
        String name = binding.editName.getText().toString();
        // Name and ID are read raw and trimmed only when sent.
        String idCard = binding.editIdentity.getText().toString();

        // Read from the host Intent and sent as they are, null if the extra is missing.
        String mobile = getActivity().getIntent().getStringExtra("phone");
        String otp = getActivity().getIntent().getStringExtra("otp");
        // The loading dialog is tied to the host, which must be a BaseActivity.
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress((BaseActivity) getActivity())));
        helper.execute(new BusinessHandler(CheckUserDetailFragment.this) {
            @Override
            public void onSuccess(String method, Object object) {
                onSubmitSuccess(method, (String) object);
            }

            // On success opens SetTradePwdActivity with isReset true and closes the host, ending
            // the whole check flow.
            public void onSubmitSuccess(String function, String result) {
                Intent intent = new Intent(CheckUserDetailFragment.this.getActivity(), SetTradePwdActivity.class);
                intent.putExtra("isReset", true);
                CheckUserDetailFragment.this.launchActivity(intent);
                CheckUserDetailFragment.this.finishActivity();
            }

            @Override
            public void onFail(HttpResult httpResult) {
                CheckUserDetailFragment.this.showToastMessage(httpResult.getMessage());
            }
        }, ApiHelper.getUserApi().verifyIdentity(idCard.trim(), name.trim(), bankCardNo.trim(), 3, mobile, otp));
    }

    /**
     * Finds the field by reference and records a flag in trackProps; onTextInput records nothing
     * for any field.
     */
    private EditTextSSListener textListener = new EditTextSSListener() {
        @Override
        public void onTextInput(EditText data) {
            if (data == binding.editCard || data == binding.editName) {

            } else if (data == binding.editIdentity) {

            }
        }

        @Override
        public void onPaste(EditText data) {
            if (data == binding.editCard) {
                putTrackProperty("BankCardNumberHasPasted", true, trackProps);
            } else if (data == binding.editName) {
                putTrackProperty("NameHasPasted", true, trackProps);
            } else if (data == binding.editIdentity) {
                putTrackProperty("IDCardNumberHasPasted", true, trackProps);
            }
        }

        @Override
        public void onTextCommitted(EditText data, String label, String result, int count) {
            if (data == binding.editCard) {
                putTrackProperty("BankCardNumberChangeCount", count, trackProps);
            } else if (data == binding.editName) {
                putTrackProperty("NameChangeCount", count, trackProps);
            } else if (data == binding.editIdentity) {
                putTrackProperty("IDCardNumberChangeCount", count, trackProps);
            }
        }

        @Override
        public void onTextDeleted(EditText data) {
            if (data == binding.editCard) {
                putTrackProperty("BankCardNumberHasDeleted", true, trackProps);
            } else if (data == binding.editName) {
                putTrackProperty("NameHasDeleted", true, trackProps);
            } else if (data == binding.editIdentity) {
                putTrackProperty("IDCardNumberHasDeleted", true, trackProps);
            }
        }
    };
    /**
     * Built by initTracking, changed by textListener, and sent by the Next click.
     */
    private JSONObject trackProps;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String bankCard = binding.editCard.getText().toString();
        String name = binding.editName.getText().toString();
        String idCard = binding.editIdentity.getText().toString();
        if (bankCard.length() > 0 && name.length() > 0 && idCard.length() > 0) {
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Dereferences bankCard, so it must only run once the card is known to be non-null.
     */
    private void initTracking() {
        trackProps = new JSONObject();
        // Bank details plus every paste and delete flag set to false; the change-count keys only
        // appear once the tracker reports a commit.
        putTrackProperty("BankName", bankCard.bankName, trackProps);
        putTrackProperty("BankCardType", bankCard.bankCardType, trackProps);
        putTrackProperty("BankCardNumberHasPasted", false, trackProps);
        putTrackProperty("NameHasDeleted", false, trackProps);
        putTrackProperty("NameHasPasted", false, trackProps);
        putTrackProperty("IDCardNumberHasDeleted", false, trackProps);
        putTrackProperty("IDCardNumberHasPasted", false, trackProps);
        putTrackProperty("BankCardNumberHasDeleted", false, trackProps);
        SSTrackerUtil.bindTracker(binding.editCard, textListener);
        SSTrackerUtil.bindTracker(binding.editName, textListener);
        SSTrackerUtil.bindTracker(binding.editIdentity, textListener);

    }
}
