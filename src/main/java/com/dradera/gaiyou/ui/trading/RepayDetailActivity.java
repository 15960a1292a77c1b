/*
 * Shows the detail of one repayment, identified by an inner number that the launching intent
 * passes together with a source and a status. initContentViews reads the extras and closes the
 * page if the number is empty; otherwise it calls loadRepayDetail. On success, the intent's status
 * and source are copied onto the returned order before the order is bound to the layout. The same
 * path fills the shared properties object with analytics fields and sends one tracking event.
 * Failure and a missing detail both end in the empty state.
 */
package com.dradera.gaiyou.ui.trading;

import android.text.TextUtils;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityRepayDetailLayoutBinding;
import com.dradera.gaiyou.model.TransBean;

import java.util.HashMap;
import java.util.Map;

public class RepayDetailActivity extends BaseToolBarActivity {

    ActivityRepayDetailLayoutBinding repayDetailBinding;
    /**
     * These are read from the intent, default to -1 when the extra is absent, and overwrite the
     * server's values on the loaded order.
     */
    private int repaySrc;
    private int repayStatus;

    @Override
    protected void initContentViews() {
        // The base binding must be the generated type for the layout returned by
        // getContentLayoutId, or this cast fails.
        repayDetailBinding = (ActivityRepayDetailLayoutBinding) binding;
        String repayId = getIntent().getStringExtra("key_repay_inner_no");
        repaySrc = getIntent().getIntExtra("key_repay_src", -1);
        repayStatus = getIntent().getIntExtra("key_repay_status", -1);
        // A null or empty number ends the page before any request is sent. The status and source
        // defaults are not checked.
        if (TextUtils.isEmpty(repayId)) {
            showToast("\u53c2\u6570\u6709\u8bef");
            finishPage();
            return;
        }
        loadRepayDetail(repayId);
    }

    private void loadRepayDetail(String repayNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("repayInnerNo", repayNo);
        // The order id goes into properties before the request, so the tracking event sent on
        // success also carries it.
        putJsonValue("OrderId", repayNo, properties);
        new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(repayDetailBinding.loadingLayout))
                .execute(new BusinessHandler() {
                    @Override
                    public void onSuccess(String action, Object t) {
                        onRepayDetailLoaded(action, (TransBean) t);
                    }

                    public void onRepayDetailLoaded(String action, TransBean transBean) {

                        // Only the nested detail is checked. When it is null, the empty state is
                        // shown instead of content.
                        TransBean.RepayOrder repayOrder = transBean.repayDetailInfo;
                        if (repayOrder != null) {
                            // The launching screen's status and source replace the response's
                            // values, so the bound views and getRepayStatusToStr both reflect the
                            // intent.
                            repayOrder.repayStatus = repayStatus;
                            repayOrder.repaySrc = repaySrc;
                            repayDetailBinding.setRepayOrder(repayOrder);
                            // An insuranceType of "2" selects one wording for the interest label.
                            // Any other value, including null, selects the other.
                            if ("2".equals(repayOrder.insuranceType)) {
                                repayDetailBinding.tvInterestChargeLabel.setText("\u5229\u606f+\u4fdd\u8d39(\u5143)");
                            } else {
                                repayDetailBinding.tvInterestChargeLabel.setText("\u5229\u606f+\u670d\u52a1\u8d39(\u5143)");
                            }


                            // The two status keys get the same string, and the two amount keys
                            // both get repayTotalAmount.
                            putJsonValue("TransactionStatus", repayOrder.getRepayStatusToStr(), properties);
                            putJsonValue("RepaymentBankName", repayOrder.repayBankName, properties);
                            putJsonValue("RepaymentAmount", repayOrder.repayTotalAmount, properties);
                            putJsonValue("RepaymentDate", repayOrder.repayDate, properties);
                            putJsonValue("AmountDue", repayOrder.repayTotalAmount, properties);
                            putJsonValue("RepaymentStatus", repayOrder.getRepayStatusToStr(), properties);
                            putJsonValue("CheckSource", "\u8fd8\u6b3e\u8bb0\u5f55", properties);
                            trackEvent("CheckTransactionDetail", properties);




                            // The penalty views are only ever made visible here and never hidden,
                            // so when there is no penalty their visibility comes from the layout.
                            if (repayOrder.getCalRepayPenalty() > 0) {
                                repayDetailBinding.tvPenalty.setVisibility(View.VISIBLE);
                                repayDetailBinding.tvPenaltyLabel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            repayDetailBinding.loadingLayout.showEmpty("\u6682\u65e0\u660e\u7ec6",
                                    R.drawable.ic_coin_null);
                        }
                    }

                    @Override
                    public void onFail(HttpResult httpResult) {
                        // Every failure, whatever its cause, shows a toast and replaces the
                        // content with the empty state.
                        showToast("\u52a0\u8f7d\u5931\u8d25");
                        repayDetailBinding.loadingLayout.showEmpty("\u52a0\u8f7d\u5931\u8d25",
                                R.drawable.ic_coin_null);
                    }
                }, ApiHelper.getRepayApi().getRepayDetail(params));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repay_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "\u8fd8\u6b3e\u8be6\u60c5";
    }
}
