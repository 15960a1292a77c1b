/*
 * Lists repayable orders with a header that shows how many there are and their total repayable
 * amount, and the header fades as the app bar collapses. The host must call addRepayableOrders
 * before the view is created, because setupContent reads orderList, orderCount and totalAmount
 * only once, inside initViews. addRepayableOrders keeps orders in the three repayable statuses and
 * gives each a filtered bill list. It adds each kept bill's amount to the running total. If the
 * list ends up empty, setupContent shows the no-repayment tip in place of the RecyclerView.
 */
package com.dradera.gaiyou.ui.repay;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.ActivityRepaymentOrderListLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.repay.adapter.RepaymentOrderAdapter;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class RepaymentOrderListFragment extends BaseFragment {
    ActivityRepaymentOrderListLayoutBinding binding;
    private RepaymentOrderAdapter adapter;
    /**
     * The value -1 is never a valid alpha, so the first offset callback always applies an alpha.
     */
    private double contentAlpha = -1;


    private List<Object> orderList=new ArrayList<>();
    int orderCount = 0;
    /**
     * Adds up billAmount over every bill that passes the filter, across all kept orders.
     */
    double totalAmount = 0;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        RVUtils.initRecyclerView(binding.rvList);

        setupContent();
    }

    private void setupContent() {
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) binding.tvSupportTip.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the tip gets a 25 dp top margin and a bottom margin equal to
            // the status bar height.
            rl.setMargins(0, DeviceUtil.dpToPx(25f), 0, DeviceUtil.getStatusBarHeight());
            binding.tvSupportTip.setLayoutParams(rl);
        }

        initToolBar();
        adapter = new RepaymentOrderAdapter(appCompatActivity, orderList);
        binding.rvList.setAdapter(adapter);

        // The empty state hides the RecyclerView and shows only the scroll view with the tip.
        if (orderList.size() <= 0) {
            binding.tvLoadingTip.setText("暂无还款");
            binding.llLoadFinish.setVisibility(View.GONE);
            binding.tvLoadingTip.setVisibility(View.VISIBLE);


            binding.nScrollView.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
            return;
        }

        binding.llLoadFinish.setVisibility(View.VISIBLE);
        binding.tvLoadingTip.setVisibility(View.GONE);
        binding.tvNoneRepayNum.setText(getString(R.string.total_num_none_repay, orderCount));
        binding.tvPatentAmount.setText(BigDecimalUtil.formatDouble(totalAmount));

        binding.nScrollView.setVisibility(View.GONE);
        binding.rvList.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }


    private void initToolBar() {
        binding.barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i runs from 0 when expanded down to minus the scroll range when collapsed. With
                // a range of 300 and i = -150 this gives 1 - 150/300 = 0.5, and full collapse
                // gives 0.
                double alpha = 1 - (float) -i / (float) appBarLayout.getTotalScrollRange();
                // Skips setting the same alpha again when the offset has not changed.
                if (contentAlpha == alpha) {
                    return;
                }
                contentAlpha = alpha;
                binding.llContent.setAlpha((float) contentAlpha);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_order_list_layout;
    }

    public void addRepayableOrders(List<BillBean.OrderItem> orderItems) {
        // A null list adds nothing, so the fragment opens in its empty state.
        if (orderItems != null) {


            for (BillBean.OrderItem orderItem : orderItems) {
                String orderStatus = orderItem.orderStatus;
                if(!"1100".equals(orderStatus)&&!"1300".equals(orderStatus)&&!"1002".equals(orderStatus)){
                    continue;
                }

                orderList.add(orderItem);
                orderCount++;

                List<BillBean.BillItem> filterList = new ArrayList<>();
                BillBean.BillItem defaultBill = null;
                if (orderItem.billList != null) {
                    for (BillBean.BillItem billItem : orderItem.billList) {
                        // For example, bills of 100 (repay allowed), 50 (status 99) and 30
                        // (neither) keep the first two and add 150 to totalAmount.
                        if (billItem.isAllowRepay || billItem.billStatus == 99) {
                            filterList.add(billItem);
                           totalAmount+=billItem.billAmount;
                        }
                        // first bill with status 1 or 99 is the fallback when nothing is repayable
                        if (billItem.billStatus == 1 || billItem.billStatus == 99) {
                            // Only the first bill with status 1 or 99 is kept as the fallback, and
                            // later matches are ignored.
                            if (defaultBill == null) {
                                defaultBill = billItem;
                            }
                        }
                    }
                    orderItem.filterBillList = filterList;
                }

                // When no bill passed the filter, the fallback is added instead. It is null if no
                // bill had status 1 or 99.
                if (orderItem.filterBillList.size() <= 0) {
                    orderItem.filterBillList.add(defaultBill);
                }
            }
        }
    }
}
