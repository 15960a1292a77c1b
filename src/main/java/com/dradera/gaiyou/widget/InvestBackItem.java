/*
 * One row of a repayment schedule. It inflates a row layout in the constructor, and bind fills the
 * title with the installment number, plus the formatted date, the interest, the principal and
 * their sum in yuan, all from a PaymentPlanBean. bind depends on the views looked up in initViews,
 * so it can only be used once the row has been constructed.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.FinancePrdBean;

public class InvestBackItem extends FrameLayout {
    private TextView titleView;
    private TextView totalMoneyView;
    private TextView dateView;
    private TextView interestView;
    private TextView principalView;

    public InvestBackItem(Context context) {
        super(context);
        initViews();
    }

    public void bind(FinancePrdBean.PaymentPlanBean bean) {
        // 第1期回款
        titleView.setText("第" + bean.installmentNo + "期回款");
        dateView.setText(bean.getFormatDate());
        // The interest and principal use toPlainString; the total uses toString on the BigDecimal
        // sum. For example, 12.50 interest and 1000.00 principal give "1012.50元".
        interestView.setText("利息" + bean.paymentInt.toPlainString());
        principalView.setText("本金" + bean.paymentPrin.toPlainString() + ",");
        totalMoneyView.setText(bean.paymentInt.add(bean.paymentPrin).toString() + "元");
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_invest_back, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        totalMoneyView = (TextView) findViewById(R.id.tv_all_money);
        dateView = (TextView) findViewById(R.id.tv_date);
        interestView = (TextView) findViewById(R.id.tv_interest);
        principalView = (TextView) findViewById(R.id.tv_principle);
    }
}
