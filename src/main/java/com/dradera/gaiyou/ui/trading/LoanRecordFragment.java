/*
 * Shows the user's order list in a recycler view, fetched when the lazy-loading base class calls
 * onLazyLoad. initViews binds the layout and attaches the adapter, and loadData sends a request
 * with a fixed sort parameter through ApiHelper. The response handler then either shows the empty
 * state or hands the order list to the adapter. loadData depends on binding and adapter already
 * being set by initViews.
 */
package com.dradera.gaiyou.ui.trading;

import android.databinding.DataBindingUtil;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.databinding.FragmentLoanRecordLayoutBinding;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.common.LazyLoadFragment;
import com.dradera.gaiyou.ui.trading.adapter.LoanRecordAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanRecordFragment extends LazyLoadFragment {

    private FragmentLoanRecordLayoutBinding binding;
    private LoanRecordAdapter adapter;
    private List<BillBean.OrderItem> orderItems;

    public static LoanRecordFragment newInstance() {
        return new LoanRecordFragment();
    }


    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        RVUtils.setLinearLayoutManager(binding.rvList);
        adapter = new LoanRecordAdapter(this);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Sends the order-list request asynchronously, and ApiHelper drives the loading layout given
     * to the builder. The handler casts the host activity to IBaseActivity, so the fragment must
     * be attached to an activity of that type or the cast throws.
     */
    private void loadData() {
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("sortType","0");
        new ApiHelper(new BaseApiHelper.Builder()
                .addLoadingLayouts(binding.loading))
                .execute(new BusinessHandler(((IBaseActivity) appCompatActivity)) {
                    @Override
                    public void onSuccess(String action, Object t) {
                        onBillLoaded(action, (BillBean) t);
                    }

                    public void onBillLoaded(String action, BillBean hallBeans) {

                        // A null response, a null list and an empty list all lead to the empty
                        // state, and the adapter is left as it was.
                        if (hallBeans == null || hallBeans.orderList == null || hallBeans.orderList.size() == 0) {
                            binding.loading.showEmpty("\u6682\u65e0\u8bb0\u5f55", R.drawable.ic_coin_null);
                            return;
                        }
                        // The whole response list goes to the adapter in one step, and
                        // notifyDataSetChanged then redraws every row.
                        orderItems = hallBeans.orderList;
                        adapter.setItems(orderItems);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(HttpResult httpResult) {
                        // A failure only shows the server message, so the loading layout stays in
                        // whatever state ApiHelper left it.
                        showToast(httpResult.getMessage());
                    }
                }, ApiHelper.getUserApi().getOrderList(keyValues));
    }

    @Override
    protected void onLazyLoad() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_record_layout;
    }
}
