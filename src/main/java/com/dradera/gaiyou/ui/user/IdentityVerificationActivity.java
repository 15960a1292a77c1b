/*
 * Confirms the user's identity before a trade password is set. Using the cached user info, it
 * shows the tail of the name and a masked ID prefix as fixed text; the user types the rest of the
 * name and the last six ID characters. On Next these are joined with the cached parts and sent to
 * UserManager.setTradePwd, together with the mobile, code and password passed in the Intent.
 * Pressing Back asks for confirmation before the screen is closed.
 */
package com.dradera.gaiyou.ui.user;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivityIdentityVerificationBinding;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;

/**
 @Description: 身份验证
 */
public class IdentityVerificationActivity extends BaseDataBindingActivity implements TextWatcher, View.OnClickListener {

    private ActivityIdentityVerificationBinding binding;

    /**
     * Cached name tail shown beside the input; it stays null when no user info is cached.
     */
    private String userName;//姓名后部
    private String certNoPrefix;//证件号去掉后6位的部分

    private String inputName;//姓名前部的输入值
    private String inputCertNo;//证件号后6位的输入值


    private String tradeMobile;//交易密码短信手机号
    private String tradeOtp;//交易密码短信验证码
    private String tradePwd;//交易密码

    /**
     * Read from the "init_type" extra and passed unchanged to setTradePwd.
     */
    private int initType;// 初始化类型


    @Override
    protected void initActivityViews() {
        binding = (ActivityIdentityVerificationBinding) baseBinding;
        // Both conditions are needed to fill userName and certNoPrefix; otherwise they stay null
        // and onClick sends nothing.
        if (LoginUtil.isLogin() && UserManager.getInstance().getUserInfoBean() != null) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();

            userName = userInfoBean.getUserName();
            // Drops the last six characters, e.g. an 18-character number leaves a 12-character
            // prefix; the number needs at least six characters or substring throws.
            certNoPrefix = userInfoBean.getCertNo().substring(0, userInfoBean.getCertNo().length() - 6);

            // A two-character name keeps its last character and a longer one its last two, e.g.
            // "ABC" shows "BC" and the user types "A"; a one-character name makes substring throw.
            if (userName.length() == 2) {
                userName = userName.substring(userName.length() - 1, userName.length());
            } else {
                userName = userName.substring(userName.length() - 2, userName.length());
            }

            binding.editName.setFixedRightText(userName);
            // Keeps four digits and masks the next eight, e.g. "123456789012" becomes
            // "1234********"; a prefix without such a run of digits is shown unchanged.
            binding.editCertNo.setFixedLeftText(certNoPrefix.replaceAll("(\\d{4})\\d{8}", "$1********"));


        }
        setupListeners();

        tradeMobile = getIntent().getStringExtra("trade_mobile");
        tradeOtp = getIntent().getStringExtra("trade_otp");
        tradePwd = getIntent().getStringExtra("trade_pwd");

        // Defaults to 1 when the extra is absent.
        initType = getIntent().getIntExtra("init_type", 1);


        XGDStyleUtil.getInstance().applyButtonStyle(this, binding.btnNext);

    }

    private void setupListeners() {

        binding.editName.getEditContent().addTextChangedListener(this);
        binding.editCertNo.getEditContent().addTextChangedListener(this);
        binding.btnNext.setOnClickListener(this);

        //返回事件拦截
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                // Confirming finishes the activity; cancelling only closes the dialog and stays on
                // the screen.
                AlertDialogUtil.getInstance().showTipDialog(IdentityVerificationActivity.this, "设置交易密码",
                        SpannableString.valueOf("您还未完成交易密码设置，若发生账户安全问题，后果自负"), "坚决离开", "继续设置",
                        new AlertDialogUtil.OnDialogClick() {
                            @Override
                            public void onConfirm() {
                                IdentityVerificationActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {
                                AlertDialogUtil.getInstance().dismissDialog();
                            }
                        });
            }
        });
    }


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_identity_verification;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editName = binding.editName.getEditContent().getText().toString();
        String editCertNo = binding.editCertNo.getEditContent().getText().toString();
        // Next needs a non-empty name part and at least six ID characters; longer input is not
        // rejected here.
        if (editName.length() > 0 && editCertNo.length() >= 6) {
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each value is kept only when non-empty, so an emptied field keeps its earlier input.
        if (!TextUtils.isEmpty(binding.editName.getEditContent().getText().toString())) {
            inputName = binding.editName.getEditContent().getText().toString();
        }
        if (!TextUtils.isEmpty(binding.editCertNo.getEditContent().getText().toString())) {
            inputCertNo = binding.editCertNo.getEditContent().getText().toString();

        }

        // No cached prefix means no user info was loaded; the click is tracked but nothing is
        // sent.
        if (certNoPrefix == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // E.g. typed "A" plus cached "BC" gives "ABC", and the cached prefix plus typed "123456"
        // gives the full ID number.
        StringBuilder name = new StringBuilder(inputName);
        name.append(userName);//输入的姓名前部 + 缓存的姓名后部 共同组合成验证的全名
        StringBuilder certNo = new StringBuilder(certNoPrefix);
        certNo.append(inputCertNo);//缓存的证件号前部 + 输入的证件号后6位 共同组合成验证的证件号

        UserManager.getInstance().setTradePwd(this, tradeMobile, tradeOtp, tradePwd, name.toString(), certNo.toString(), initType, new UserManager.TradePwdListener() {
            @Override
            public void success() {
                // Only success is handled here; on failure the screen stays open with the fields
                // as they were.
                IdentityVerificationActivity.this.notifySuccess();
                IdentityVerificationActivity.this.closePage();
            }

            @Override
            public void failed(HttpResult<String> result) {

            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
