/*
 * Fills a list of finance products. The adapter hands every row to one ProductItem handler, which
 * looks up its views once in initViews and writes a ProductBean into them in bindData. The click
 * listener added in setupViews opens the product detail screen with the bound bean's product code.
 * Rows of finished products are greyed and show a sell-finish badge.
 */
package com.dradera.gaiyou.ui.finance.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.finance.FinanceProductDetailActivity;

import java.util.List;

public class FinancePrdAdapter extends BaseRvAdapter {

    public FinancePrdAdapter(Activity activity, List data) {
        super(activity, data);
    }

    /**
     * Ignores the type and returns a new ProductItem for any row, so every row uses
     * item_finance_product_layout.
     */
    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        return new ProductItem();
    }

    /**
     * Row handler for one ProductBean; the four text fields and the badge are looked up once in
     * initViews and reused by every bindData call.
     */
    class ProductItem extends BaseItemHandler<FinancePrdBean.ProductBean> {
        TextView productNameView, expectedYieldView, holdPeriodView, surplusView;
        ImageView sellFinishIcon;

        @Override
        public void setupViews() {
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is cast to BaseActivity, so the Activity given to the adapter must
                    // be a BaseActivity or the click throws ClassCastException; data is read when
                    // the click happens.
                    FinanceProductDetailActivity.start((BaseActivity) context, data.productCode);
                }
            });
        }

        @Override
        protected void initViews() {
            productNameView = (TextView) findView(R.id.tv_product_name);
            expectedYieldView = (TextView) findView(R.id.tv_expected_yield);
            holdPeriodView = (TextView) findView(R.id.tv_holdPeriod);
            surplusView = (TextView) findView(R.id.tv_surplus);
            sellFinishIcon = (ImageView) findView(R.id.iv_sell_finish);
        }

        @Override
        protected void bindData(FinancePrdBean.ProductBean bean, int position) {
            productNameView.setText(bean.productName);
            expectedYieldView.setText(bean.getExpectedYield());
            holdPeriodView.setText(bean.getPeriod());
            surplusView.setText(bean.getSurplus());

            // A finished product turns all four texts gray74; otherwise the yield is yellow55 and
            // the other three are base gray. Each bind sets every color and the badge visibility
            // in both cases, so nothing from a bean bound earlier to the same views carries over.
            productNameView.setTextColor(ContextCompat.getColor(context, bean.isFinish() ? R.color.base_gray74 : R.color.base_gray));
            expectedYieldView.setTextColor(ContextCompat.getColor(context, bean.isFinish() ? R.color.base_gray74 : R.color.base_yellow55));
            holdPeriodView.setTextColor(ContextCompat.getColor(context, bean.isFinish() ? R.color.base_gray74 : R.color.base_gray));
            surplusView.setTextColor(ContextCompat.getColor(context, bean.isFinish() ? R.color.base_gray74 : R.color.base_gray));
            if (bean.isFinish()) {
                sellFinishIcon.setVisibility(View.VISIBLE);
            } else {
                sellFinishIcon.setVisibility(View.GONE);
            }
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_finance_product_layout;
        }
    }


}
