/*
 * Shows the user's credit or loan state in a home-screen banner and sends taps to the matching
 * next screen. refresh() first applies the cached tip visibility and starts fetchTip() to update
 * the tip from the server. It then picks one of four display states from login status, CreditUtil
 * progress and the user's credit status, and records the choice in iconType. onClick() reads
 * iconType to decide where to go, and onVisibilityChanged() re-reads the stored "isShowAmount"
 * preference so the masked or plain amount matches the last toggle. The context must be an
 * IBaseActivity, and a BaseActivity for starting credit, because it is cast to both.
 */
package com.dradera.gaiyou.ui.loan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemIndexCreditLayoutBinding;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.credit.CreditProcessActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;

import org.json.JSONObject;

/**
 * 首页授信、借款状态显示View
 */
public class CreditBannerView extends FrameLayout implements View.OnClickListener {


    /**
     * Kept for string lookups and for the casts to IBaseActivity and BaseActivity used for
     * requests and navigation.
     */
    private Context context;
    /**
     * True means the amount is masked with the hiden_amount string, not shown; it mirrors the
     * "isShowAmount" preference.
     */
    private boolean isShowAmount = true;
    /**
     * Set only by refresh() when logged in; onClick() reads it only in the "success" state, which
     * refresh() sets only after checking it is non-null.
     */
    private UserInfoBean userInfo;
    private String tipContent;
    ItemIndexCreditLayoutBinding binding;

    /**
     * 默认，授信，授信中，授信失败
     */
    private String iconType = "default";
    // 显示金额
    private String amountCanUse = "";
    /**
     * Picks which figure becomes amountCanUse: the conjugate loan limit when true, the credit
     * balance otherwise.
     */
    boolean isConjugateLoan = false;

    public CreditBannerView(@NonNull Context context) {
        this(context, null);

    }

    /**
     * Both constructors end here, and the binding must be inflated before refresh() because
     * refresh() writes straight into the bound views.
     */
    public CreditBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateBinding();
        refresh();
    }

    private void inflateBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_index_credit_layout, this, true);
    }

    public void refresh() {
        binding.rlCredit.setOnClickListener(this);
        // 先按上次缓存的结果决定是否显示提示
        boolean showTip = (boolean) BasePreferenceUtil.get("isShowCreditTip", false);
        binding.creditTip.setVisibility(showTip ? VISIBLE : GONE);
        binding.rlCredit.setBackgroundResource(showTip ? R.drawable.ic_credit_step_bg :
                R.drawable.ic_credit_step_no_tip_bg);

        fetchTip();
        // Decision order: logged out, missing user info or credit not started gives the default
        // text; started but unfinished shows the remaining step count; finished branches on the
        // credit status string.
        if (!LoginUtil.isLogin()) {
            showDefaultAmount();
        } else {
            userInfo = UserManager.getInstance().getUserInfoBean();
            if (null != userInfo) {
                if (!CreditUtil.getInstance().isCreditStarted()) {
                    showDefaultAmount();
                } else {
                    if (!CreditUtil.getInstance().isCreditFinished()) {
                        binding.creditContent.setText("还差" + CreditUtil.getInstance().getRemainingSteps() + "步可获得额度(元）");
                        binding.creditEye.setVisibility(GONE);
                        iconType = "default";
                    } else {
                        if ("SUCCESS".equals(userInfo.getCreditStatus())) {
                            // 交叉账户展示
                            if (Constants.BIZ_MODE_CONJUGATE.equals(userInfo.getBizModeEnum())) {
                                isConjugateLoan = true;
                            } else {
                                isConjugateLoan = false;
                            }
                            // Read again on each refresh so a toggle persists across restarts; the
                            // default true starts with the amount masked.
                            this.isShowAmount = (boolean) BasePreferenceUtil.get("isShowAmount", true);
                            // The icon is the opposite of the flag: the open-eye image appears
                            // when the amount is masked.
                            binding.creditEye.setImageResource(!isShowAmount ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
                            // Rounded to two places before formatting, so conjugate accounts show
                            // the conjugate loan limit and all others show the credit balance.
                            amountCanUse = isConjugateLoan ?
                                    FinanceUtils.formatAmount(BigDecimalUtil.round(userInfo.getConjugateLoanLimit(), 2))
                                    :
                                    FinanceUtils.formatAmount(BigDecimalUtil.round(userInfo.getCreditBalance(), 2));
                            binding.creditContent.setText("我的可用额度(元）");
                            binding.creditAmount.setText(isShowAmount ? context.getString(R.string.hiden_amount) : amountCanUse);
                            // A new listener is set on each refresh, replacing the previous one.
                            binding.creditEye.setOnClickListener(new OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // Flips the flag and persists it in one step, so
                                    // onVisibilityChanged() and later refreshes see the new
                                    // choice.
                                    BasePreferenceUtil.put("isShowAmount", isShowAmount = !isShowAmount);
                                    binding.creditAmount.setText(isShowAmount ? context.getString(R.string.hiden_amount) : amountCanUse);
                                    binding.creditEye.setImageResource(!isShowAmount ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            binding.creditEye.setVisibility(VISIBLE);
                            iconType = "success";
                        } else if ("PROCESSING".equals(userInfo.getCreditStatus())) {
                            binding.creditContent.setText("我的借点额度");
                            binding.creditAmount.setText("审批中");
                            binding.creditEye.setVisibility(GONE);
                            iconType = "process";
                        } else if ("FAILED".equals(userInfo.getCreditStatus())) {
                            binding.creditContent.setText("暂无借点额度");
                            binding.creditAmount.setText("立即领2万");
                            binding.creditEye.setVisibility(GONE);
                            iconType = "fail";
                        } else {
                            // Any other credit status falls back to the default text, so a tap
                            // starts the credit flow.
                            showDefaultAmount();
                        }
                    }
                }
            } else {
                showDefaultAmount();
            }
        }
    }

    /**
     * Sets iconType to "default" so onClick() starts the credit flow; the amount shown is the
     * fixed 200,000.00 text.
     */
    private void showDefaultAmount() {
        binding.creditContent.setText("最高可申请额度(元）");
        binding.creditAmount.setText("200,000.00");
        binding.creditEye.setVisibility(GONE);
        iconType = "default";
    }

    private void fetchTip() {
        // The context cast requires this view to sit in an IBaseActivity; the response is parsed
        // as a JSON string with a "content" field.
        ApiHelper.request(new BusinessHandler((IBaseActivity) context) {
            @Override
            public void onSuccess(String caseID, Object data) {
                // A parse error or a failed request leaves the tip as it was set from the cache.
                try {
                    JSONObject responseJO = new JSONObject((String) data);
                    tipContent = responseJO.optString("content");
                    // A missing or empty "content" hides the tip, switches to the no-tip
                    // background and caches false, so the next refresh starts hidden.
                    if (TextUtils.isEmpty(tipContent)) {
                        binding.rlCredit.setBackgroundResource(R.drawable.ic_credit_step_no_tip_bg);
                        binding.creditTip.setVisibility(View.GONE);
                        BasePreferenceUtil.put("isShowCreditTip", false);
                    } else {
                        binding.rlCredit.setBackgroundResource(R.drawable.ic_credit_step_bg);
                        binding.creditTip.setVisibility(View.VISIBLE);
                        binding.creditTip.setText(tipContent);
                        BasePreferenceUtil.put("isShowCreditTip", true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getApiService().getCreditTip());
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the state chosen by the last refresh().
        if ("default".equals(iconType)) {
            CreditUtil.getInstance().startCredit((BaseActivity) context, (CreditCallBack) null);
        } else if ("success".equals(iconType)) {
            // The check reads creditBalance: for example, a balance of 999.99 shows a toast and
            // returns without opening LoanActivity, and the click is tracked before the early
            // return.
            if (userInfo.getCreditBalance() < 1000) {
                ((IBaseActivity) context).showToast("可用额度小于1000，无法借款");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ((IBaseActivity) context).launchActivity(LoanActivity.class);
        } else if ("process".equals(iconType)) {
            ((IBaseActivity) context).launchActivity(CreditProcessActivity.class);
        } else if ("fail".equals(iconType)) {
            ((IBaseActivity) context).openWebUrl(URLManager.getLoanChance());
        }
        // Every other path reaches this line, so each tap is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the "success" state shows an amount, so only then is the stored preference re-read
        // and applied when the view becomes visible again.
        if (visibility == VISIBLE && "success".equals(iconType)) {
            this.isShowAmount = (boolean) BasePreferenceUtil.get("isShowAmount", true);
            binding.creditAmount.setText(isShowAmount ? context.getString(R.string.hiden_amount) : amountCanUse);
            binding.creditEye.setImageResource(!isShowAmount ? R.drawable.ic_eye_open : R.drawable.ic_eye_close);
        }
    }

}
