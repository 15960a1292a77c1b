/*
 * Lists quick-pay orders for a fixed partner number in the refreshable list from
 * CommonListActivity, using the same RepayRecordAdapter as the repayment list. onPrepareData sets
 * up the adapter, and loadData requests the whole order list in one call with no paging. onRefresh
 * sets isLoading so that the next response replaces the items instead of being appended.
 */
package com.dradera.gaiyou.ui.trading;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.ui.common.CommonListActivity;
import com.dradera.gaiyou.ui.trading.adapter.RepayRecordAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFPayRecordActivity extends CommonListActivity {

    private RepayRecordAdapter adapter;

    @Override
    public void onRefresh() {
        // Setting isLoading to true makes the response clear the adapter first. Setting hasMore to
        // false keeps the loading layout hidden during a refresh.
        isLoading = true;
        hasMore = false;
        loadData();
    }

    @Override
    protected void onPrepareData() {
        adapter = new RepayRecordAdapter(this);
        adapter.setType("sf");
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The loading layout is shown only when hasMore is true at the time of the call.
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(loadingLayout)
                .setShowLoading(hasMore));
        Map<String, Object> params = new HashMap<>();
        params.put("partnerNo", "NYDDSF");
        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String action, Object t) {
                onRecordsLoaded(action, (TransBean) t);
            }

            public void onRecordsLoaded(String action, TransBean hallBeans) {
                refreshLayout.setRefreshing(false);
                List<TransBean.PayOrder> records = hallBeans.quickPayOrderList;

                // Any empty response, including one after a refresh, shows the empty state and
                // leaves the old items in the adapter.
                if (records == null || records.size() == 0) {
                    loadingLayout.showEmpty("\u6682\u65e0\u8bb0\u5f55", R.drawable.ic_coin_null);
                    return;
                }

                // When isLoading is false, the records are appended after the existing items.
                if (isLoading) {
                    adapter.getItems().clear();
                }
                if (records != null && records.size() > 0) {
                    adapter.getItems().addAll(records);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult httpResult) {
                showToast(httpResult.getMessage());
                refreshLayout.setRefreshing(false);
                // Only a parse error shows the empty state. Other failures keep the current list.
                if (httpResult.getStatus() == SenderStatus.PARSE_ERROR) {
                    loadingLayout.showEmpty("\u6682\u65e0\u8bb0\u5f55", R.drawable.ic_none_notice);
                }
            }
        }, ApiHelper.getQuickPayApi().getPayOrderList(params));
    }

    @Override
    protected String getTitleText() {
        return "\u4ed8\u6b3e\u8bb0\u5f55";
    }

    @Override
    protected boolean isStickyHeaderVisible() {
        return true;
    }
}
