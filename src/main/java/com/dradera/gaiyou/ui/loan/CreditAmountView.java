/*
 * Renders the home-page credit header for one of several credit states, plus a banner line fetched
 * from the server. refresh starts the banner request and then renders the user state, either from
 * the cached UserInfoBean or from an asynchronous request. updateCreditView checks CreditUtil's
 * flow state first and falls back to the bean's creditStatus. It calls updateStatusViews, which
 * keeps at most one state container visible. Whether the amount is hidden is stored in the
 * "isShowAmount" preference, which the eye toggle writes and onVisibilityChanged reads again. The
 * hosting context must be an activity, because every handler casts it.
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
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemIndexCreditAmountLayoutBinding;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.credit.CreditProcessActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.XGDStyleUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreditAmountView extends FrameLayout {
    /**
     * Inflated and attached to this view in the constructor. Every child view is reached through
     * it.
     */
    ItemIndexCreditAmountLayoutBinding binding;
    //为true时以隐藏文案代替金额，默认为true
    boolean showAmount = true;
    /**
     * The formatted amount from the last SUCCESS render. It stays empty until then, so the toggle
     * and onVisibilityChanged show an empty string in unhidden mode before any success.
     */
    private String amountText = "";
    //共轭模式
    boolean isConjugateMode = false;
    private Context context;

    public CreditAmountView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Refreshes right after inflating, so every construction issues the banner request. The
     * context must implement IBaseActivity, and it must be a BaseActivity for the user-info
     * request path, because refresh and the click handlers cast it.
     */
    public CreditAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBinding();
        refresh();
    }

    private void initBinding() {
        //binding视图的初始化动作
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_index_credit_amount_layout, this, true);

    }

    public void refresh() {
        XGDStyleUtil.getInstance().applyCreditAmountStyle(context, binding);
        //顶部banner文案
        ApiHelper.enqueue(new BusinessHandler((IBaseActivity) context) {
            @Override
            public void onSuccess(String json, Object obj) {
                // The handler's parsed object is cast to the raw JSON string of the response.
                String body = (String) obj;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String content = jsonObject.optString("content");
                    String bottomTitle = jsonObject.optString("bottomTitle");
                    // An empty bottomTitle hides tvIndexContent. updateCreditView also writes this
                    // view, so whichever of the two runs last decides its text.
                    setTvIndexContent(bottomTitle);
                    // The link is read from jsonObject only when the view is tapped. A missing key
                    // gives an empty string.
                    binding.tvIndexContent.setOnClickListener(v -> {
                        //进行跳转
                        ((IBaseActivity) context).openLink(jsonObject.optString("bottomlink"));
                    });
                    if (TextUtils.isEmpty(content)) {
                        binding.tvIndexMark.setVisibility(GONE);
                    } else {
                        binding.tvIndexMark.setVisibility(VISIBLE);
                        binding.tvIndexMark.setText(jsonObject.optString("content"));
                    }
                    binding.tvIndexMark.setOnClickListener(v -> {
                        //进行跳转
                        ((IBaseActivity) context).openLink(jsonObject.optString("labelLink"));
                    });
                } catch (Exception e) {

                }
                // Logged whether or not parsing succeeded. A parse failure only leaves the banner
                // views as they were.
                LogUtil.logDebug("====CreditAmountBanner=========" + body);
            }

            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getUserApi().getCreditAmountBanner());
        // A logged-out user sees only the banner, and the state views keep their layout defaults.
        if (LoginUtil.isLogin()) {
            //用户信息
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            // With no cached bean, rendering waits for the request. A failed request leaves the
            // state views unchanged.
            if (userInfoBean == null) {
                UserManager.getInstance().requestUserInfo((BaseActivity) context, new UserManager.UserInfoListener() {
                    @Override
                    public void success(UserInfoBean userInfo) {
                        updateCreditView(userInfo);
                    }

                    @Override
                    public void failed(HttpResult result) {

                    }
                });
            } else {
                updateCreditView(userInfoBean);
            }

        }
    }

    /**
     * CreditUtil's checks take precedence over the bean's creditStatus. The bean is only consulted
     * once the flow is reported unknown.
     */
    private void updateCreditView(UserInfoBean userInfoBean) {
        // The step count is the flow detail size minus one, e.g. 4 entries give 3 steps. An empty
        // list gives no steps. The entries themselves are null.
        List<String> steps = Arrays.asList(new String[Math.max(0, userInfoBean.getFlowDetail().size() - 1)]);
        binding.stepView.setSteps(steps);
        // When CreditUtil reports real-name auth as not pending, the uncredited layout is shown
        // and the credit status is ignored.
        if (!CreditUtil.getInstance().isRealNameAuthPending()) {
            showUncreditedState();
            return;
        }
        if (!CreditUtil.getInstance().isFlowUnknown()) {
            updateStatusViews("UNFINISH");
            Map<String, Object> flowProgress = CreditUtil.getInstance().getFlowProgress();
            binding.tvStepStatus.setText(String.valueOf(flowProgress.get("currentStatus")));
            // currentIndex must be present and hold an integer string, otherwise this line throws.
            // currentStatus is shown through String.valueOf, so a missing value displays as
            // "null".
            binding.stepView.setCurrentStep(Integer.valueOf(flowProgress.get("currentIndex").toString()));
            SSTrackerUtil.trackViewSimple(binding.tvGoOnApply,  "继续申请");
            binding.tvGoOnApply.setText("继续申请");
            binding.tvGoOnApply.setOnClickListener(v -> CreditUtil.getInstance().checkCredit(((BaseActivity) context), (CreditCallBack) null));
            return;
        }
        //如果审核失败, 展示失败状态
        if ("FAILED".equals(userInfoBean.getCreditStatus())) {
            setTvIndexContent("");
            //信用额度失败页面
            updateStatusViews("FAILED");
            // Days take priority over the finer-grained time. When neither is positive, the arc
            // and the text keep their earlier values.
            if (userInfoBean.getLeftLockedDays() > 0) {
                //按31天计算进度百分比
                binding.arcProgress.setProgress(100 - (userInfoBean.getLeftLockedDays() / (30 + 1f)) * 100);
                binding.tvLeftTime.setText(userInfoBean.getLeftLockedDays() + "天");
            } else if (userInfoBean.getLeftLockedTime() > 0) {
                // Hours and days are converted to minutes. Any other unit leaves mins at 0, which
                // gives a full arc of 100.
                long mins = 0;
                if ("m".equals(userInfoBean.leftLockedUnit)) {
                    mins = userInfoBean.getLeftLockedTime();
                } else if ("h".equals(userInfoBean.leftLockedUnit)) {
                    mins = userInfoBean.getLeftLockedTime() * 60;
                } else if ("d".equals(userInfoBean.leftLockedUnit)) {
                    mins = userInfoBean.getLeftLockedTime() * 60 * 24;
                }
                // The divisor is 31 days in minutes, 44640. For example, 2 h = 120 min gives 100 -
                // 0.27 ≈ 99.7.
                binding.arcProgress.setProgress(100 - (mins / (31 * 24 * 60f)) * 100);
                binding.tvLeftTime.setText(userInfoBean.getLeftLockedTime() + userInfoBean.getLeftLockedUnit());
            }
            SSTrackerUtil.trackViewClickWithFloor(binding.tvLookMore,  "点这里提2万", "首页", "首页头部", "");
            binding.tvLookMore.setOnClickListener(v -> ((IBaseActivity) context).openLink(URLManager.getLoanChance()));
        } else if ("SUCCESS".equals(userInfoBean.getCreditStatus())) {
            if (Constants.appCode.equals(userInfoBean.getBizModeEnum()))
                isConjugateMode = true;
            else
                isConjugateMode = false;

            //审核成功的头部文案, 信用状态成功，同时总额度与可用余额一致
            setTvIndexContent(userInfoBean.getCreditBalance() == userInfoBean.getCreditAmount() ? "#额度有效期为30天，请尽快提现#" : "");
            //审核成功默认的额度界面
            updateStatusViews("SUCCESS");

            // Defaults to true, so the amount is hidden until the user first reveals it.
            showAmount = (boolean) BasePreferenceUtil.getValue("isShowAmount", true);
            // Cached so the toggle and onVisibilityChanged can redraw the amount without the bean.
            amountText = FinanceUtils.formatThousands(BigDecimalUtil.formatDouble(
                    isConjugateMode?userInfoBean.getConjugateLoanLimit():userInfoBean.getCreditBalance(),
                    2));
            binding.tvLoanAmountSingle.setText(showAmount ? context.getString(R.string.hiden_amount) : amountText);
            // While the amount is visible (showAmount false), iconEyeClose is drawn, and it holds
            // the eye-open drawable. While hidden, the eye-close drawable is drawn.
            final int iconEyeClose = isConjugateMode ? R.drawable.xgd_ic_eye_open : R.drawable.ic_eye_open;
            final int iconEyeOpen = isConjugateMode ? R.drawable.xgd_ic_eye_close : R.drawable.ic_eye_close;

            binding.tvHideShowAmountSingle.setCompoundDrawablesWithIntrinsicBounds(0, 0, !showAmount ? iconEyeClose : iconEyeOpen, 0);
            binding.tvHideShowAmountSingle.setOnClickListener(v -> {
                showAmount = !showAmount;
                // Persisted so that other instances, and later visibility changes, pick up the
                // same choice.
                BasePreferenceUtil.putValue("isShowAmount", showAmount);
                binding.tvLoanAmountSingle.setText(showAmount ? context.getString(R.string.hiden_amount) : amountText);
                binding.tvHideShowAmountSingle.setCompoundDrawablesWithIntrinsicBounds(0, 0, !showAmount ? iconEyeClose : iconEyeOpen, 0);
            });

            binding.tvGoBorrowSingle.setOnClickListener(v -> {
                // Tests the credit balance of the bean captured at render time, even in conjugate
                // mode where the shown amount is the conjugate limit.
                if(userInfoBean.getCreditBalance()<1000) {
                    ((IBaseActivity) context).showMessage("可用额度小于1000，无法借款");
                }else
                    ((IBaseActivity) context).openActivity(LoanActivity.class);
            });
            SSTrackerUtil.trackViewSimple(binding.tvGoBorrowSingle,  "借点");
            SSTrackerUtil.trackViewSimple(binding.tvHideShowAmountSingle,  "额度展示");

        } else if ("PROCESSING".equals(userInfoBean.getCreditStatus())) {
            setTvIndexContent("");
            //正在审核状态
            updateStatusViews("PROCESSING");

            // Processing always shows the first step, whatever the flow progress is.
            binding.stepView.setCurrentStep(0);
            binding.tvStepStatus.setText("正在审核额度…");
            binding.tvGoOnApply.setText("查看进度");
            binding.tvGoOnApply.setOnClickListener(v -> ((IBaseActivity) context).openActivity(CreditProcessActivity.class));
        } else {
            // Any status other than FAILED, SUCCESS or PROCESSING, including null, lands here.
            setTvIndexContent("#注册即送888优惠券#");
            showUncreditedState();
        }
    }

    private void setTvIndexContent(String content) {
        // The text is set even when the view is hidden, so an empty value clears stale content.
        binding.tvIndexContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        binding.tvIndexContent.setText(content);
    }

    private void showUncreditedState() {
        //待申请状态
        updateStatusViews("UNCREDIT");
        SSTrackerUtil.trackViewClickWithFloor(binding.btnApply,  "立即申请", "首页", "首页头部", "");
        // Starts the same credit check as the "继续申请" button in the unfinished state.
        binding.btnApply.setOnClickListener(v -> {
            CreditUtil.getInstance().checkCredit(((BaseActivity) context), (CreditCallBack) null);
        });
    }

    /**
     * UNFINISH and PROCESSING share llCreditStep. Each of the other known states owns one
     * container, and any other string hides all four.
     */
    private void updateStatusViews(String status) {
        binding.llCreditStep.setVisibility("UNFINISH".equals(status) || "PROCESSING".equals(status) ? VISIBLE : GONE);
        binding.rlUnCredit.setVisibility("UNCREDIT".equals(status) ? VISIBLE : GONE);
        binding.llCreditFail.setVisibility("FAILED".equals(status) ? VISIBLE : GONE);
        binding.llBorrowAmount.setVisibility("SUCCESS".equals(status) ? VISIBLE : GONE);
        // Only SUCCESS swaps the two tip tiles. Every other state shows the application tips.
        if ("SUCCESS".equals(status)) {
            binding.loanTip1Title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loan_tips_2, 0, 0);
            binding.loanTip1Title.setText("合作金融机构");
            binding.loanTip1Subtitle.setText("安全保障");
            binding.loanTip2Title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loan_tips_4, 0, 0);
            binding.loanTip2Title.setText("日利率低");
            binding.loanTip2Subtitle.setText("低至0.02%");
        } else {
            binding.loanTip1Title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loan_tips_1, 0, 0);
            binding.loanTip1Title.setText("申请仅3步");
            binding.loanTip1Subtitle.setText("极速审核");
            binding.loanTip2Title.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loan_tips_2, 0, 0);
            binding.loanTip2Title.setText("合作金融机构");
            binding.loanTip2Subtitle.setText("安全保障");
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reloads the stored choice, because another instance may have toggled it, and redraws
        // with the amountText and isConjugateMode left by the last SUCCESS render.
        if(visibility == VISIBLE) {
            showAmount = (boolean) BasePreferenceUtil.getValue("isShowAmount", true);
            binding.tvLoanAmountSingle.setText(showAmount ? context.getString(R.string.hiden_amount) : amountText);
            final int iconEyeClose = isConjugateMode ? R.drawable.xgd_ic_eye_open : R.drawable.ic_eye_open;
            final int iconEyeOpen = isConjugateMode ? R.drawable.xgd_ic_eye_close : R.drawable.ic_eye_close;
            binding.tvHideShowAmountSingle.setCompoundDrawablesWithIntrinsicBounds(0, 0, !showAmount ? iconEyeClose : iconEyeOpen, 0);
        }
    }
}
