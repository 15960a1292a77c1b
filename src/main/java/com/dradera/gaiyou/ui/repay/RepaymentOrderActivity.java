/*
 * Loads the user's orders, keeps those in one of three repayable status codes, and chooses what
 * fills fragment_layout. When exactly one order qualifies, the detail fragment opens for it and
 * the status and detail bars are shown. With zero or several qualifying orders, the list fragment
 * gets the raw order list and filters it again itself. An empty or null response sends the list
 * fragment null, which leaves it in its empty state. The request starts from initViews, so the
 * binding must be set first, because its loading layout shows progress for the call.
 */
package com.dradera.gaiyou.ui.repay;

import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseDataBindingActivity;
import com.dradera.gaiyou.control.FragmentController;
import com.dradera.gaiyou.databinding.RepaymentOrderLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.trading.TradingDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentOrderActivity extends BaseDataBindingActivity {
    RepaymentOrderLayoutBinding binding;
    BillBean.OrderItem singleOrder;
    int orderCount = 0;// number of orders in a repayable status

    private List<BillBean.OrderItem> orderList=new ArrayList<>();

    @Override
    protected void initViews() {
        binding = (RepaymentOrderLayoutBinding) dataBinding;
        loadRepayOrders();
    }

    private void loadRepayOrders() {
        // The count is reset so that each load counts only its own qualifying orders.
        orderCount = 0;
        Map<String, Object> params = new HashMap<>();

        params.put("sortType", "1");

        // The binding's loading layout is passed to the helper so that it reflects the state of
        // this request.
        ApiHelper helper = new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{binding.loadingLayout}));

        helper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String message, Object data) {
                BillBean response = (BillBean) data;
                handleOrders(message,response);
            }

            public void handleOrders(String message,BillBean response) {
                if (response != null && response.orderList != null && response.orderList.size() > 0) {
                    for (BillBean.OrderItem orderItem : response.orderList) {
                        String orderStatus = orderItem.orderStatus;
                        // Orders with any other status, including a null one, are skipped and not
                        // counted.
                        if(!"1100".equals(orderStatus)&&!"1300".equals(orderStatus)&&!"1002".equals(orderStatus)){
                            continue;
                        }
                        orderList.add(orderItem);
                        orderCount++;
                    }

                    if (orderCount == 1) {
                        // The only qualifying order is the one just added, at index 0.
                        singleOrder = orderList.get(0);
                        binding.statusBar.setVisibility(View.VISIBLE);
                        binding.detailBar.setVisibility(View.VISIBLE);
                        TradingDetailFragment detailFragment = new TradingDetailFragment();
                        detailFragment.setOrderItem(singleOrder);
                        FragmentController.initFragment(RepaymentOrderActivity.this, detailFragment, R.id.fragment_layout);
                        return;
                    }

                    // This branch also runs when none of the orders qualify. The fragment then
                    // filters them all out and shows its empty tip.
                    RepaymentOrderListFragment fragment = new RepaymentOrderListFragment();
                    // The full, unfiltered response list is passed, because addRepayableOrders
                    // applies the same status filter itself.
                    fragment.addRepayableOrders(response.orderList);
                    FragmentController.initFragment(RepaymentOrderActivity.this, fragment, R.id.fragment_layout);

                } else {
                    RepaymentOrderListFragment fragment = new RepaymentOrderListFragment();
                    fragment.addRepayableOrders(null);
                    FragmentController.initFragment(RepaymentOrderActivity.this, fragment, R.id.fragment_layout);
                }
            }

            @Override
            public void onFail(HttpResult data) {
                // A failed request only shows the server message, and no fragment is attached.
                RepaymentOrderActivity.this.showToast(data.getMessage());
            }
        }, ApiHelper.getUserApi().getOrderList(params));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.repayment_order_layout;
    }

}
