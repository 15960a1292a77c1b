/*
 * Lets the user try an amount against a finance product and shows the resulting repayment plan.
 * The product arrives serialized in the intent; its minimum and step amounts build the input hint,
 * and when a minimum exists it is pre-filled as a whole number and a first calculation runs at
 * once. Each calculation sends the product code and the entered amount, and the returned plan
 * replaces the list behind the adapter and fills the income, yield and period views. The inner
 * adapter draws one row per plan entry.
 */
package com.dradera.gaiyou.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.ActivityFinanceCalculateBinding;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.InvestBackItem;
import com.dradera.gaiyou.widget.loading.LoadingProgress;

import java.math.BigDecimal;
import java.util.List;

public class FinanceCalculateActivity extends BaseToolBarActivity {

    private ActivityFinanceCalculateBinding binding;
    private FinancePrdBean.ProductBean product;
    private List<FinancePrdBean.PaymentPlanBean> paymentPlans;
    private Adapter adapter;

    public FinanceCalculateActivity() {
    }

    public static void start(Activity context, FinancePrdBean.ProductBean product) {
        Intent intent = new Intent(context, FinanceCalculateActivity.class);
        intent.putExtra("Product", product);
        context.startActivity(intent);
    }

    @Override
    protected void initContentViews() {
        binding = (ActivityFinanceCalculateBinding) dataBinding;
        adapter = new Adapter();
        binding.listView.setAdapter(adapter);
        // Without a product only a toast is shown: the hint, amount and list stay empty and no
        // request is made.
        this.product = (FinancePrdBean.ProductBean) this.getIntent().getSerializableExtra("Product");
        if (this.product == null) {
            this.showToast("获取产品失败");
        } else {
            // Each present amount adds its part to the hint; the comma is added whenever a step
            // amount exists, so with no minimum the hint starts with it.
            StringBuilder hint = new StringBuilder();
            if (this.product.getMinAmount() != null) {
                hint.append(FinanceUtils.formatTwoDecimals(this.product.getMinAmount()));
                hint.append("元起投");
            }
            if (this.product.getScopeAmount() != null) {
                hint.append(",");
                hint.append(FinanceUtils.formatTwoDecimals(this.product.getScopeAmount()));
                hint.append("元递增");
            }
            this.binding.viewAmount.setHint(hint.toString());

            if (this.product.minAmount != null) {
                // setScale(0, 4) uses rounding mode 4, ROUND_HALF_UP, so a minimum of 1000.50
                // pre-fills "1001".
                this.binding.viewAmount.setMoney(this.product.minAmount.setScale(0, 4).toString());
                // Passing null works because requestCalculate never reads its View argument.
                this.requestCalculate(null);
            }
        }

    }

    /**
     * The list reference is swapped before notifyDataSetChanged so the adapter redraws from the
     * new entries.
     */
    public void showPlan(FinancePrdBean.FinancePlanBean plan) {
        this.paymentPlans = plan.paymentPlanList;
        this.adapter.notifyDataSetChanged();
        this.binding.tvIncome.setText(plan.getIncome().toString() + "元");
        this.binding.tvInterest.setText(FinanceUtils.formatPercent(plan.getExpectedYield()));
        this.binding.tvProTime.setText(plan.getPeriod());
    }

    public void requestCalculate(View view) {
        // An empty amount stops with a toast; otherwise the text is turned into a BigDecimal, so
        // it must parse as a number.
        final String amount = this.binding.viewAmount.getMoney();
        if (TextUtils.isEmpty(amount)) {
            this.showToast("请输入试算金额");
        } else {
            new ApiHelper(new BaseApiHelper.Builder().setLoadingProgress(new LoadingProgress(this))).execute(new BusinessHandler(this) {
                @Override
                public void onSuccess(String tag, Object response) {
                    this.onPlanLoaded(tag, (FinancePrdBean.FinancePlanBean) response);
                }

                public void onPlanLoaded(String tag, FinancePrdBean.FinancePlanBean response) {
                    FinanceCalculateActivity.this.showPlan(response);
                }

                @Override
                public void onFail(HttpResult result) {
                    // A failure shows the returned message as a toast and leaves the previous plan
                    // on screen.
                    FinanceCalculateActivity.this.showToast(result.getMessage());
                }
            }, ApiHelper.getFinanceHelper().calculatePlan(product.productCode, new BigDecimal(amount), "NYDDLC"));
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finance_calculate;
    }

    @Override
    protected String getTitleText() {
        return "回款试算";
    }

    /**
     * Rows come straight from paymentPlans; getItem returns null and getItemId 0 for every
     * position, so only getView matters here.
     */
    class Adapter extends BaseAdapter {
        Adapter() {
        }

        @Override
        public int getCount() {
            // Zero rows until the first plan arrives.
            return FinanceCalculateActivity.this.paymentPlans != null ? FinanceCalculateActivity.this.paymentPlans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvestBackItem view;
            // A recycled view is reused only if it is an InvestBackItem; otherwise a new
            // full-width, wrap-height row is made.
            if (convertView != null && convertView instanceof InvestBackItem) {
                view = (InvestBackItem) convertView;
            } else {
                view = new InvestBackItem(FinanceCalculateActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }

            view.bind((FinancePrdBean.PaymentPlanBean) FinanceCalculateActivity.this.paymentPlans.get(position));
            // The last row gets a white background and the others the item drawable; with three
            // entries, positions 0 and 1 use the drawable and 2 is white. Both branches set a
            // background, so recycled rows never keep a stale one.
            if (position == FinanceCalculateActivity.this.paymentPlans.size() - 1) {
                view.setBackgroundColor(FinanceCalculateActivity.this.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.common_center_item_bg);
            }

            return view;
        }
    }
}
