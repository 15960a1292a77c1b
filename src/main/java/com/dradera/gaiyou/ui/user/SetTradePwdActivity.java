/*
 * Hosts the trade-password setup as fragments stacked in R.id.content: an OTP step, a password
 * entry step and a repeat-check step. initFragments chooses the first step from the isReset extra
 * and the time since the credit_time preference; showChooseCardFragment advances by the identity
 * of the calling fragment, pushing each step on the back stack. The event bus is registered in
 * initView and unregistered in onDestroy; an action 6 event runs handleComplete, which for
 * quick-pay business tags checks the quick-pay password and opens SFPayMainActivity. trackProps
 * holds ViewTime, from which onDoneClick computes ConsumeTime.
 */
package com.dradera.gaiyou.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ActivitySettradepwdBinding;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.shanfu.SFPayMainActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.date.DateUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SetTradePwdActivity extends BaseDataBindingActivity implements ICommonFragmentListener {

    private ActivitySettradepwdBinding binding;

    /**
     * These tags serve as fragment tags and back stack names; checkTag is the name handlePwdError
     * pops to.
     */
    private final String otpTag = "TradePwdOtpFragment";
    private final String inputPwdTag = "SetTradePwdInputPwdFragment";
    private final String checkTag = "SetTradePwdCheckFragment";

    private Fragment otpFragment;
    private Fragment inputPwdFragment;
    private Fragment checkFragment;
    /**
     * Set from the "isReset" extra in initFragments; chooses the first fragment and the event name
     * in onDoneClick.
     */
    private boolean isReset;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_settradepwd;
    }

    @Override
    protected void initView() {
        binding = (ActivitySettradepwdBinding) viewDataBinding;
        // Tracking starts before the fragments so ViewTime exists before any step runs.
        initTracking();
        initFragments();
        // Paired with the unregister in onDestroy; removing either side breaks the pairing.
        EventBus.getDefault().register(this);
    }


    /**
     * 启动设置交易密码页面
     */
    public static void start(Context context, String businessTag) {
        // The tag is read back in handleComplete to choose where to go after completion.
        Intent intent = new Intent(context, SetTradePwdActivity.class);
        intent.putExtra("extra_business_type", businessTag);
        ((IBaseActivity) context).startPage(intent);
    }

    private void initFragments() {

        // Created once per activity; showChooseCardFragment compares by identity, so these exact
        // instances must be the ones added.
        otpFragment = new TradePwdOtpFragment();
        inputPwdFragment = new SetTradePwdInputPwdFragment();
        checkFragment = new SetTradePwdCheckFragment();

        // -1 when the preference is missing, which makes the difference larger than the limit, so
        // OTP is required.
        Long creditTime = (Long) BasePreferenceUtil.getValue("credit_time",-1L);
        // The limit is 30*60*1000 = 1,800,000 ms; a credit ten minutes ago gives 600,000, below
        // the limit, so OTP is skipped, while exactly thirty minutes requires it.
        boolean needOTP = Calendar.getInstance().getTimeInMillis() - creditTime >= 30*60*1000;
        // Stored on the intent so the fragments can read the decision.
        getIntent().putExtra("needOTP", needOTP);
        //重置密码
        isReset = getIntent().getBooleanExtra("isReset", false);
        // Reset mode starts at password entry whatever needOTP says.
        if (isReset){
            setPageName("交易密码设置页");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first step is added without a back stack entry, so popping entries leaves it in
            // place.
            transaction.add(R.id.content, inputPwdFragment, otpTag);
            transaction.commit();
        }else if (needOTP) {
            setPageName("交易密码设置页");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, otpFragment, otpTag);
            transaction.commit();
        }else {
            //不需要otp直接进输入密码界面
            setPageName("交易密码设置页");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, inputPwdFragment, otpTag);
            transaction.commit();
        }
    }

    /**
     * 显示下一步页面
     */
    @Override
    public void showChooseCardFragment(Fragment fragment) {
        // Any fragment other than these two is ignored.
        if (fragment == otpFragment) {
            setPageName("交易密码设置页");
            SSTrackerUtil.trackScreen("交易密码设置页");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                    R.anim.slide_right_in, R.anim.slide_right_out);
            // Added rather than replaced, so the previous step stays underneath; the back stack
            // name lets Back return to it.
            transaction.add(R.id.content, inputPwdFragment, inputPwdTag);
            transaction.addToBackStack(inputPwdTag);
            transaction.commit();
        } else if (fragment == inputPwdFragment) {
            //埋点
            setPageName("交易密码重复设置页");
            SSTrackerUtil.trackScreen("交易密码重复设置页");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                    R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.add(R.id.content, checkFragment, checkTag);
            transaction.addToBackStack(checkTag);
            transaction.commit();
        }
    }

    /**
     * The server refused the new password (code 01010): back to the input step, where the
     * password is typed again and repeated. The OTP of this session stays valid.
     */
    public void handlePwdError() {
        // The stored "tradepwd" extra is removed before returning to password entry.
        getIntent().removeExtra("tradepwd");
        showToast("交易密码不符合要求，请重新设置");
        if (!isFinishing()) {
            // The inclusive pop removes the check step and its entry, leaving the input step; it
            // is skipped once the activity is finishing.
            getSupportFragmentManager().popBackStack(checkTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Adds the OTP step without a back stack entry.
     */
    public void showOtpFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, otpFragment, otpTag);
        transaction.commit();
    }

    /**
     * 跟踪数据 ----start
     */
    private JSONObject trackProps;

    public void initTracking() {
        trackProps = new JSONObject();
        putTrackValue("ViewTime", DateUtil.formatDateTime(new Date()), trackProps);
    }

    public void onDoneClick() {
        // Derives ConsumeTime from the ViewTime stored in initTracking.
        putElapsedTime("ViewTime", "ConsumeTime", trackProps);
        if (isReset){
            sendTrackEvent("FillResetTransactionPasswordInfo", trackProps);
            // In reset mode a fresh object with a new ViewTime replaces the old one, so the next
            // event measures from now; callers holding the old reference from getTrackProperties
            // do not see the new object.
            initTracking();
        }else {
            sendTrackEvent("FillSettingTransactionPasswordInfo", trackProps);
        }
    }

    public JSONObject getTrackProperties() {
        return trackProps;
    }
    /**
     * 跟踪数据 ----end
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // A null event is ignored.
        if (event == null)
            return;
        if (event.getAction() == 6){
            //闪付跳转
            LogUtil.logDebug("调试闪付跳转===============");
            handleComplete();
        }
    }

    /**
     * 处理完成按钮逻辑
     */
    private void handleComplete() {
        String businessTag = getIntent().getStringExtra("extra_business_type");
        SSTrackerUtil.trackObjectClick("完成按钮", businessTag);

        if (FinanceUtils.isSFTag(businessTag)) {
            //闪付业务，跳转闪付主页
            ApiHelper.enqueueWithBuilder(
                    new BusinessHandler() {
                        @Override
                        public void onFail(HttpResult msg) {
                            // On failure the main page opens but this page stays open; on success
                            // the cached flag is set and this page closes.
                            openActivity(SFPayMainActivity.class);
                        }

                        @Override
                        public void onSuccess(String code, Object result) {
                            // Marks the quick-pay password as checked in the cached user info.
                            UserManager.getInstance().getUserInfoBean().quickPayPasswordChecked = 1;
                            openActivity(SFPayMainActivity.class);
                            closePage();
                        }
                    }, ApiHelper.getUserApi().checkQuickPayPassword("NYDDSF"),
                    new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this)));
        } else {
            // Any other business tag just closes the page.
            closePage();
        }
    }
}
