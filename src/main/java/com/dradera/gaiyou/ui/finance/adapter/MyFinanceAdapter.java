/*
 * Lists the user's finance purchases. Each row is a MyFinanceItem that writes one PurchaseInfo
 * into the item layout and, when tapped, opens the bought-product detail screen for that order.
 * Unlike the product list, it is built from a Fragment and finds its views on every bind instead
 * of caching them.
 */
package com.dradera.gaiyou.ui.finance.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.finance.FinanceBoughtDetailActivity;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.util.List;

public class MyFinanceAdapter extends BaseRvAdapter {

    public MyFinanceAdapter(Fragment fragment, List data) {
        super(fragment, data);
    }

    /**
     * Any view type yields a MyFinanceItem, so all rows share item_my_finance_layout.
     */
    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        return new MyFinanceItem();
    }

    class MyFinanceItem extends BaseItemHandler<FinancePrdBean.PurchaseInfo> {

        @Override
        public void setupViews() {
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is cast to Activity, so a click throws ClassCastException if it is
                    // not one; both the order number and the outer order number go to the detail
                    // screen.
                    FinanceBoughtDetailActivity.start((Activity) context, data.orderNo, data.outerOrderNo);
                }
            });
        }

        /**
         * Left empty because bindData looks up its six views itself on each call.
         */
        @Override
        protected void initViews() {

        }

        @Override
        protected void bindData(FinancePrdBean.PurchaseInfo info, int position) {
            TextView beginTimeView = (TextView) findView(R.id.tv_begin_time);
            TextView endTimeView = (TextView) findView(R.id.tv_end_time);
            TextView productNameView = (TextView) findView(R.id.tv_product_name);
            TextView financeYieldView = (TextView) findView(R.id.tv_expected_yield);
            TextView financeStatusView = (TextView) findView(R.id.tv_finance_status);
            TextView financeAmountView = (TextView) findView(R.id.tv_finance_amount);

            // beginIntDate and endIntDate are formatted with the YYYY_MM_DD style. Yield, status
            // text, status color and principal come preformatted from the bean, which picks the
            // color resource for each status.
            beginTimeView.setText(DateUtil.formatDate(info.beginIntDate, DateStyle.YYYY_MM_DD));
            endTimeView.setText(DateUtil.formatDate(info.endIntDate, DateStyle.YYYY_MM_DD));
            productNameView.setText(info.productName);
            financeYieldView.setText(info.getFormatExpectedYield());
            financeStatusView.setText(info.getFormatInvestStatus());
            financeStatusView.setTextColor(ContextCompat.getColor(context, info.getInvestStatusColor()));
            financeAmountView.setText(info.getFormatInvestPrin());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_finance_layout;
        }
    }


}
