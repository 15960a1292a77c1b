/*
 * Shows a repayment plan passed as a serializable "data" extra. It fills the cost totals, shows an
 * optional discount line, and adds one inflated row per bill to the content container. A missing
 * plan or an empty bill list just ends initView early and leaves the layout as it is.
 */
package com.dradera.gaiyou.ui.loan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityWhatRepaymentLayoutBinding;
import com.dradera.gaiyou.model.BillDataBean;
import com.dradera.gaiyou.model.RepayPlanBean;

import java.text.DecimalFormat;

public class WhatRepaymentActivity extends BaseDataBindingActivity {
    ActivityWhatRepaymentLayoutBinding binding;


    RepayPlanBean repayPlan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_what_repayment_layout;
    }

    @Override
    protected void initView() {
        binding = (ActivityWhatRepaymentLayoutBinding) viewDataBinding;
        setupListeners();
        setupDefaults();
        repayPlan = (RepayPlanBean) getIntent().getSerializableExtra("data");

        if (repayPlan == null) {
            return;
        }
        // "#.00" always prints two decimals but allows no integer digit, so 1234.5 becomes
        // "1234.50" and 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        //借款成本合计
        binding.tvPatentAmount.setText(df.format(repayPlan.sumCost));
        //手续费
        binding.tvFee.setText(df.format(repayPlan.sumFeeCharge));
        //已优惠
        if (repayPlan.sumTax > Double.MIN_VALUE) {
            binding.tvDiscount.setVisibility(View.VISIBLE);
            String text = "已优惠¥" + ((int) repayPlan.sumTax);
            binding.tvDiscount.setText(text);
        } else {
            binding.tvDiscount.setVisibility(View.GONE);
        }

        if (repayPlan.billDtoList == null || repayPlan.billDtoList.size() == 0) {
            return;
        }

        for (int i = 0; i < repayPlan.billDtoList.size(); i++) {
            BillDataBean dataBean = repayPlan.billDtoList.get(i);
            View contentItem = LayoutInflater.from(this).inflate(R.layout.item_howto_repay, binding.content, false);
            ((TextView) contentItem.findViewById(R.id.text_period)).setText("第" + dataBean.installmentNo + "期");
            ((TextView) contentItem.findViewById(R.id.text_money)).setText(df.format(dataBean.periodAmt));
            // Keeps the text before the first space. A value with no space is shown whole, and a
            // null date throws here.
            String date[] = dataBean.agreedRepayDate.split(" ");
            ((TextView) contentItem.findViewById(R.id.text_repay_time)).setText(date[0]);
            binding.content.addView(contentItem);
        }
    }

    private void setupListeners() {

    }

    private void setupDefaults() {

    }


}
