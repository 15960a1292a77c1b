/*
 * Shows one purchased finance order, identified by an order number and an outer order number
 * passed in the launching intent. On start both numbers are checked and, when present, a single
 * request fetches the detail; its success handler stores the result and fills the data-bound
 * layout, while its own failure callback is empty. Filling the views maps the investment status to
 * a label and color, formats amounts and dates, appends one row per detail link to the main
 * container, and makes the product name open that product's detail screen.
 */
package com.dradera.gaiyou.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityFinanceDetailBinding;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.ZAItemIntroBar;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

public class FinanceBoughtDetailActivity extends BaseToolBarActivity {
    private ActivityFinanceDetailBinding binding;
    private FinancePrdBean.BoughtDetail boughtDetail;

    public FinanceBoughtDetailActivity() {
    }

    /**
     * Both extras are read back by initContentViews under these same keys.
     */
    public static void start(Activity context, String orderNo, String outerOrderNo) {
        Intent intent = new Intent(context, FinanceBoughtDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("outerOrderNo", outerOrderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initContentViews() {
        this.binding = (ActivityFinanceDetailBinding) this.dataBinding;
        String orderNo = this.getIntent().getStringExtra("orderNo");
        String outerOrderNo = this.getIntent().getStringExtra("outerOrderNo");
        // If either number is null or empty no request is made and only a toast is shown.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(outerOrderNo)) {
            this.requestDetail(orderNo, outerOrderNo);
        } else {
            this.showToast("无法获取订单号");
        }

    }

    /**
     * Precondition: boughtDetail, its purchaseInfoDto and its financeProduct are non-null, as they
     * are read without checks; only the amount and expected interest are null-checked
     * individually.
     */
    private void populateViews() {
        if (boughtDetail.purchaseInfoDto.getPurchaseAmount() != null) {
            this.binding.tvInvestMoney.setText(FinanceUtils.formatAmount(boughtDetail.purchaseInfoDto.getPurchaseAmount()) + "元");
        }

        if (boughtDetail.purchaseInfoDto.getExpectedInt() != null) {
            this.binding.tvInterest.setText(FinanceUtils.formatThousands(boughtDetail.purchaseInfoDto.getExpectedInt().toString()) + "元");
        }

        // Status codes map to a label, blue for the confirming and repaying states and gray for
        // failed, transferred and finished; any other code leaves the state view as the layout set
        // it.
        if ("CONFIRM".equals(boughtDetail.purchaseInfoDto.investStatus)) {
            this.binding.tvState.setText("确认中");
            this.binding.tvState.setTextColor(this.getResources().getColor(R.color.base_text_blue));
        } else if ("ONGOING".equals(this.boughtDetail.purchaseInfoDto.investStatus)) {
            this.binding.tvState.setText("回款中");
            this.binding.tvState.setTextColor(this.getResources().getColor(R.color.base_text_blue));
        } else if ("FAIL".equals(this.boughtDetail.purchaseInfoDto.investStatus)) {
            this.binding.tvState.setText("购买不成功");
            this.binding.tvState.setTextColor(this.getResources().getColor(R.color.base_text_gray));
        } else if ("TRANSF".equals(this.boughtDetail.purchaseInfoDto.investStatus)) {
            this.binding.tvState.setText("已转让");
            this.binding.tvState.setTextColor(this.getResources().getColor(R.color.base_text_gray));
        } else if ("END".equals(this.boughtDetail.purchaseInfoDto.investStatus)) {
            this.binding.tvState.setText("回款完毕");
            this.binding.tvState.setTextColor(this.getResources().getColor(R.color.base_text_gray));
        }

        this.binding.tvProName.setText(boughtDetail.financeProduct.productName);
        this.binding.tvExpectedYield.setText(FinanceUtils.formatPercent(boughtDetail.financeProduct.expectedYield));
        this.binding.tvProTime.setText(boughtDetail.financeProduct.getPeriod());
        this.binding.tvBackMethod.setText(boughtDetail.financeProduct.getFormatPaymentType());
        this.binding.tvRepaymentBank.setText(boughtDetail.purchaseInfoDto.paymentCard);
        this.binding.tvStartDate.setText(boughtDetail.purchaseInfoDto.getFormatBeginIntDate());
        this.binding.tvEndDate.setText(boughtDetail.purchaseInfoDto.getFormatEndIntDate());
        this.binding.tvReceiveDate.setText(boughtDetail.purchaseInfoDto.getFormatPaymentDate());
        // One row per detail link is appended to contMain: full width, 60dp high, white, with an
        // 8dp top margin on the first row and a bottom divider on every row but the last. For
        // three links, rows 0 and 1 get the divider and row 2 does not.
        if (boughtDetail.purchaseInfoDto.detailList != null && boughtDetail.purchaseInfoDto.detailList.size() > 0) {
            for (int i = 0; i < boughtDetail.purchaseInfoDto.detailList.size(); ++i) {
                final FinancePrdBean.DetailLinks detailLinks = boughtDetail.purchaseInfoDto.detailList.get(i);
                ZAItemIntroBar introBar = new ZAItemIntroBar(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeviceUtil.dpToPx(60.0F));
                if (i == 0) {
                    params.topMargin = DeviceUtil.dpToPx(8.0F);
                }

                introBar.setLayoutParams(params);
                introBar.setIntroTitle(detailLinks.title);
                introBar.setBackgroundColor(-1);
                introBar.setTitleAppearance(R.style.TextMedium);
                // Rows with a link show an arrow and open the URL on tap; rows without one show no
                // arrow and get no click listener.
                if (!TextUtils.isEmpty(detailLinks.linkUrl)) {
                    introBar.setShowArrow(true);
                    // Held in a final local so each row's anonymous listener captures its own URL.
                    final String detailUrl = detailLinks.linkUrl;
                    introBar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openUrl(detailUrl);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    introBar.setShowArrow(false);
                }

                if (i != boughtDetail.purchaseInfoDto.detailList.size() - 1) {
                    introBar.setShowBottomLine2(true);
                }

                // Rows are appended, not replaced, so each call to populateViews adds another set.
                this.binding.contMain.addView(introBar);
            }
        }

        this.binding.contProName.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the product detail screen using the product code from the loaded detail.
                FinanceProductDetailActivity.start(FinanceBoughtDetailActivity.this, FinanceBoughtDetailActivity.this.boughtDetail.financeProduct.productCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void requestDetail(String orderNo, String outerOrderNo) {
        // The loading progress is tied to this request; the success callback casts the response to
        // BoughtDetail.
        new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String tag, Object response) {
                this.onDetailLoaded(tag, (FinancePrdBean.BoughtDetail) response);
            }

            public void onDetailLoaded(String tag, FinancePrdBean.BoughtDetail response) {
                // The field is set before populateViews runs because that method reads it.
                FinanceBoughtDetailActivity.this.boughtDetail = response;
                FinanceBoughtDetailActivity.this.populateViews();
            }

            @Override
            public void onFail(HttpResult result) {
            }
        }, ApiHelper.getInvestApi().getBoughtDetail(orderNo, outerOrderNo, "NYDDLC"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finance_detail;
    }

    @Override
    protected String getTitleText() {
        return "投资详情";
    }
}
