/*
 * Hosts the forgotten-password flow in R.id.content. It first shows the OTP fragment, then slides
 * in the submit fragment when the OTP fragment reports through showChooseCardFragment. Both
 * fragments are created together, so that callback can tell them apart by identity. The submit
 * step is added on top and pushed onto the back stack, so pressing back removes it and shows the
 * OTP step again.
 */
package com.dradera.gaiyou.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityResetUserpwdBinding;

/**
 * 忘记密码
 */
public class ResetUserPwdActivity extends BaseDataBindingActivity implements ICommonFragmentListener {

    private ActivityResetUserpwdBinding binding;
    private Fragment otpFragment;
    private Fragment submitFragment;

    private final String otpTag = "ResetUserPwdOtpFragment";
    private final String submitTag = "ResetUserPwdSubmitFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_userpwd;
    }

    @Override
    protected void initViews() {
        binding = (ActivityResetUserpwdBinding) dataBinding;
        showOtpFragment();
    }

    /**
     * 使用OTP码重置密码
     */
    private void showOtpFragment() {
        otpFragment = new ResetUserPwdOtpFragment();
        // The submit fragment is created here but added only later. showChooseCardFragment
        // compares against these exact instances.
        submitFragment = new ResetUserPwdSubmitFragment();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, otpFragment, otpTag);
        transaction.commit();
    }

    @Override
    public void showChooseCardFragment(Fragment target) {
        // Calls from any fragment other than the OTP fragment are ignored, so the submit step can
        // only follow the OTP step.
        if (target == otpFragment) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.add(R.id.content, submitFragment, submitTag);
            // The submit fragment is added rather than replacing the OTP fragment, and it is
            // recorded on the back stack, so back pops it and leaves the OTP fragment visible.
            transaction.addToBackStack(submitTag);
            transaction.commit();
        }
    }
}
