/*
 * Home page credit-limit header. Each bind sends a request for a home marker text and, separately,
 * picks one panel from login state, cached user info and CreditUtil checks: an apply button with a
 * coupon line, an unfinished-flow step view, a failure lock countdown, the available balance with
 * a show/hide toggle, or an in-review step view. showStatus switches the four panels,
 * showIndexContent the promo line, and showApplyButton pairs the uncredited panel with its click
 * handler. The binding field must be set by initViews before any of these run.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.databinding.ItemIndexCreditAmountLayoutBinding;
import com.dradera.gaiyou.listener.CreditCallBack;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.credit.CreditProcessActivity;
import com.dradera.gaiyou.ui.index.adapter.IndexAdapter;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.CreditUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页 额度part
 */
public class CreditAmountBanner extends BaseItemHandler<CommonBean> implements IndexAdapter.IChangeCreditBg {

    /**
     * Generated binding for the credit amount layout; set once in initViews and used by every
     * other method.
     */
    ItemIndexCreditAmountLayoutBinding binding;

    @Override
    protected void initViews() {
        binding= DataBindingUtil.bind(getItemView());
    }

    /**
     * Exactly one panel is visible for SUCCESS, FAILED or UNCREDIT; UNFINISH and PROCESSING share
     * the step panel; any other string hides all four.
     */
    private void showStatus(String status) {
        binding.llCreditStep.setVisibility("UNFINISH".equals(status) || "PROCESSING".equals(status) ? View.VISIBLE : View.GONE);
        binding.rlUnCredit.setVisibility("UNCREDIT".equals(status) ? View.VISIBLE : View.GONE);
        binding.llCreditFail.setVisibility("FAILED".equals(status) ? View.VISIBLE : View.GONE);
        binding.llBorrowAmount.setVisibility("SUCCESS".equals(status) ? View.VISIBLE : View.GONE);
    }

    /**
     * The arguments are not read here; loadCreditInfo works from the handler's own data field,
     * UserManager and CreditUtil.
     */
    @Override
    protected void bindData(CommonBean data, int position) {
        //初始化数据
        loadCreditInfo();
    }

    //加载额度数据
    public void loadCreditInfo() {

        // The marker request is sent before the null and login checks below, so it goes out even
        // when the rest of the method returns early; its callbacks touch only tvIndexMark.
        ApiHelper.enqueue(new BusinessHandler((IBaseActivity) context) {
            @Override
            public void onSuccess(String apiName, Object content) {
                handleResponse(apiName, (String)content);
            }
            // The body is parsed as JSON and its "content" field shown; an empty or missing field
            // hides the marker, and a parse error is swallowed, leaving the marker as it was.
            public void handleResponse(String apiName, String responseBody){
                try {
                    JSONObject content=new JSONObject(responseBody);
                    if (TextUtils.isEmpty(content.optString("content"))) {
                        binding.tvIndexMark.setVisibility(View.GONE);
                    } else {
                        binding.tvIndexMark.setVisibility(View.VISIBLE);
                        binding.tvIndexMark.setText(content.optString("content"));
                    }
                } catch (Exception e){}

                LogUtil.logDebug("====CreditAmountBanner========="+responseBody);
            }
            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getUserApi().getIndexMark());

        // Here data is the handler's field, not a parameter; with no item bound, only the marker
        // request above takes effect.
        if (data == null) return;

        if (LoginUtil.isLogin()) {

            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();

            if(userInfoBean!=null){
                // The step view gets one placeholder entry fewer than the flow detail list, e.g. 4
                // details give 3 steps; Math.max keeps an empty list at 0 instead of a negative
                // size.
                List listStep = Arrays.asList(new String[Math.max(0, userInfoBean.getFlowDetail().size() - 1)]);
                binding.stepView.setSteps(listStep);

                // 1、展示优惠券即将过期提示和（立即申请）
                if (!CreditUtil.getInstance().isRealNameAuthPending()) {
                    // Branch order matters: the real-name check is tested first, so the flow,
                    // failure, success and in-review panels appear only when CreditUtil reports
                    // the real-name authentication as pending.
                    showIndexContent("#888优惠券即将过期，请尽快申请使用#");
                    showApplyButton();

                } else if (!CreditUtil.getInstance().isFlowUnknown()) {
                    //2、流程未完成：展示步骤和继续申请
                    showIndexContent("");
                    // Reached only when the flow is not unknown; currentIndex goes through
                    // toString, so any map value whose text is an integer works.
                    showStatus("UNFINISH");
                    Map flowProgressData = CreditUtil.getInstance().getFlowProgress();
                    binding.tvStepStatus.setText(String.valueOf(flowProgressData.get("currentStatus")));
                   binding.stepView.setCurrentStep(Integer.valueOf( flowProgressData.get("currentIndex").toString() ));

                    SSTrackerUtil.trackViewSimple(binding.tvGoOnApply, "继续申请");
                    binding.tvGoOnApply.setText("继续申请");
                    binding.tvGoOnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            CreditUtil.getInstance().checkCredit((BaseActivity) context, (CreditCallBack) null);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else if ("FAILED".equals(userInfoBean.getCreditStatus())) {
                    //3、额度授信失败
                    showIndexContent("");
                    showStatus("FAILED");
                    // Locked days take priority over the time-plus-unit fields; if both are zero
                    // or less, the arc and text keep whatever they showed before.
                    if (userInfoBean.getLeftLockedDays() > 0) {
                        // The arc fills as the lock runs out on a 31-day scale: 10 days left gives
                        // 100 - 10/31 × 100 ≈ 67.7.
                        binding.arcProgress.setProgress(100f - (float) userInfoBean.getLeftLockedDays() / 31f * 100f);
                        binding.tvLeftTime.setText(userInfoBean.getLeftLockedDays() + "天");
                    } else if (userInfoBean.getLeftLockedTime() > 0) {
                        // The remaining time is converted to minutes; an unrecognised unit leaves
                        // 0, which draws a full arc while the text still shows the raw value and
                        // unit.
                        long minTime = 0;
                        if ("m".equals(userInfoBean.leftLockedUnit)) {
                            minTime = userInfoBean.getLeftLockedTime();
                        } else if ("h".equals(userInfoBean.leftLockedUnit)) {
                            minTime = userInfoBean.getLeftLockedTime() * 60;
                        } else if ("d".equals(userInfoBean.leftLockedUnit)) {
                            minTime = userInfoBean.getLeftLockedTime() * 24 * 60;
                        }
                        // 44640 minutes is 31 days, matching the day branch; e.g. 5 h → 300 min →
                        // 100 - 300/44640 × 100 ≈ 99.3.
                        binding.arcProgress.setProgress(100f - (float) minTime / 44640f * 100f);
                        binding.tvLeftTime.setText(userInfoBean.getLeftLockedTime() + userInfoBean.getLeftLockedUnit());
                    }
                    SSTrackerUtil.trackViewClickWithFloor(binding.tvLookMore, "点这里提2万", "首页", "首页头部", "");
                    binding.tvLookMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ((IBaseActivity) context).openUrl(URLManager.getLoanChance());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if ("SUCCESS".equals(userInfoBean.getCreditStatus())) {
                    //4、显示额度
                    showIndexContent("#额度有效期为30天，请尽快提现#");
                    showStatus("SUCCESS");
                    // The stored value is used directly as the hidden flag and defaults to true,
                    // so the balance starts masked until toggled.
                    amountHidden = (Boolean) BasePreferenceUtil.getValue("isShowAmount", true);
                    // The balance is rounded to two decimals, then grouped by thousands; the
                    // string is captured once per bind and reused by the toggle listener.
                    String amountStr = FinanceUtils.formatThousands(BigDecimalUtil.formatDouble(userInfoBean.getCreditBalance(), 2));
                    binding.tvLoanAmountSingle.setText(amountHidden ? context.getString(R.string.hiden_amount) : amountStr);
                    binding.tvHideShowAmountSingle.setCompoundDrawablesWithIntrinsicBounds(0, 0, !amountHidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close, 0);
                    binding.tvHideShowAmountSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Flips the flag, persists it under the same key, then redraws the
                            // text and eye icon from the new value.
                            BasePreferenceUtil.putValue("isShowAmount", (amountHidden = !amountHidden));
                            binding.tvLoanAmountSingle.setText(amountHidden ? context.getString(R.string.hiden_amount) : amountStr);
                            binding.tvHideShowAmountSingle.setCompoundDrawablesWithIntrinsicBounds(0, 0, !amountHidden ? R.drawable.ic_eye_open : R.drawable.ic_eye_close, 0);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    binding.tvGoBorrowSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Uses the userInfoBean captured at bind time; balances under 1000
                            // show a toast instead of opening the loan screen, and the click is
                            // tracked on both paths.
                            if (userInfoBean.getCreditBalance() < 1000) {
                                ((IBaseActivity) context).showToast("可用额度小于1000，无法借款");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            ((IBaseActivity) context).launchActivity(LoanActivity.class);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    SSTrackerUtil.trackViewSimple(binding.tvGoBorrowSingle, "借点");
                    SSTrackerUtil.trackViewSimple(binding.tvHideShowAmountSingle, "额度展示");
                } else if ("PROCESSING".equals(userInfoBean.getCreditStatus())) {
                    //5、授信中
                    showIndexContent("");
                    showStatus("PROCESSING");
                    // The in-review state always shows step 0 with fixed text, and its button
                    // opens the progress screen rather than rechecking credit.
                    binding.stepView.setCurrentStep(0);
                    binding.tvStepStatus.setText("正在审核额度…");
                    binding.tvGoOnApply.setText("查看进度");
                    binding.tvGoOnApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            ((IBaseActivity) context).launchActivity(CreditProcessActivity.class);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                } else {
                    //无额度不知道的状态，都显示注册送优惠券
                    showIndexContent("#注册即送888优惠券#");
                    showApplyButton();
                }
            }else{
                //无用户信息，展示申请按钮和内容
                showIndexContent("#注册即送888优惠券#");
                showApplyButton();
            }




        } else {
            //未登录，展示申请按钮和内容
            showIndexContent("#注册即送888优惠券#");
            showApplyButton();
        }

    }

    /**
     * An empty string hides the promo line; the text is set either way.
     */
    private void showIndexContent(String content) {
        binding.tvIndexContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        binding.tvIndexContent.setText(content);
    }


    /**
     * Shows only the uncredited panel, registers it for tracking and makes the apply button start
     * the same credit check as the continue button.
     */
    private void showApplyButton() {

        showStatus("UNCREDIT");
        SSTrackerUtil.trackViewClickWithFloor(binding.btnApply, "立即申请", "首页", "首页头部", "");
        binding.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CreditUtil.getInstance().checkCredit((BaseActivity) context, (CreditCallBack) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shared between the bind code and the toggle listener, so repeated taps keep flipping the
     * current value.
     */
    boolean amountHidden;


    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_credit_amount_layout;
    }



}
