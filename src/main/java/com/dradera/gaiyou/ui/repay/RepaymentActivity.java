/*
 * Screen that only inflates the repayment order list layout and keeps its data binding. It loads
 * no data.
 */
package com.dradera.gaiyou.ui.repay;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.databinding.ActivityRepaymentOrderListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class RepaymentActivity extends BaseDataBindingActivity {
    ActivityRepaymentOrderListLayoutBinding binding;
    private double amount = -1;


    private List<Object> orderList=new ArrayList<>();
    @Override
    protected void initViews() {
        // dataBinding comes from the base class, and the cast only holds for this activity's own
        // layout.
        binding = (ActivityRepaymentOrderListLayoutBinding) dataBinding;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_order_list_layout;
    }

}
