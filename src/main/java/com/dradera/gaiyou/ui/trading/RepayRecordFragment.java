/*
 * Lists repayment records page by page in the refreshable, load-more list supplied by
 * LazyLoadListFragment. initStickyHeader triggers the first loadRecords call. onRefresh resets to
 * page 1 and sets loadingMore so that the next response replaces the list. onLoadNextPage advances
 * currentPage and clears loadingMore so that the response is appended instead. loadRecords sends
 * the shared params map, and its handler uses the result size to decide whether another page
 * exists.
 */
package com.dradera.gaiyou.ui.trading;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.ui.common.LazyLoadListFragment;
import com.dradera.gaiyou.ui.trading.adapter.RepayRecordAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayRecordFragment extends LazyLoadListFragment {

    private RepayRecordAdapter adapter;
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * One map is reused by every request, and each call overwrites the same three keys.
     */
    private Map<String, Object> params = new HashMap<>();

    public static RepayRecordFragment newInstance() {
        return new RepayRecordFragment();
    }


    @Override
    protected void initStickyHeader() {
        loadRecords();
    }

    private void loadRecords() {
        // Captures the page this request is for, so the failure handler can tell whether
        // currentPage has moved since the request was sent.
        final int requestedPage = currentPage;
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("msgShowType", 1);

        // onRefresh and onLoadNextPage both set hasMore to false before calling here, so their
        // requests do not show the loading layout. The first load passes whatever value the base
        // class holds.
        new ApiHelper(new BaseApiHelper.Builder().addLoadingLayouts(loadingLayout)
                .setShowLoading(hasMore))
                .execute(new BusinessHandler(this) {
                    @Override
                    public void onSuccess(String action, Object t) {
                        onRecordsLoaded(action, (TransBean) t);
                    }

                    public void onRecordsLoaded(String action, TransBean hallBean) {
                        refreshLayout.setRefreshing(false);
                        List<TransBean.RepayOrder> repayOrders = hallBean.repayDetailList;

                        // This reads currentPage when the response arrives. An empty first page
                        // shows the empty state and leaves the adapter unchanged, while an empty
                        // later page falls through to end load-more.
                        if (currentPage == 1 && (repayOrders == null || repayOrders.size() == 0)) {
                            loadingLayout.showEmpty("\u6682\u65e0\u8bb0\u5f55", R.drawable.ic_coin_null);
                            return;
                        }

                        // onRefresh sets loadingMore to true and onLoadNextPage sets it to false.
                        // A refresh response therefore replaces the items, and a next-page
                        // response is appended.
                        if (loadingMore) {
                            adapter.getItems().clear();
                        }
                        if (repayOrders != null && repayOrders.size() > 0) {
                            adapter.getItems().addAll(repayOrders);
                            // A page shorter than pageSize is treated as the last one. With
                            // pageSize 20, a page of 13 records ends load-more, while a page of 20
                            // records allows another request.
                            if (repayOrders.size() < pageSize)
                                recyclerView.loadMoreEnd();
                            else
                                recyclerView.loadMoreComplete();

                        } else {
                            recyclerView.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(HttpResult httpResult) {
                        showToast(httpResult.getMessage());
                        refreshLayout.setRefreshing(false);
                        // The increment from onLoadNextPage is undone only for a later page, and
                        // only if nothing has changed currentPage in the meantime. For example, if
                        // the request for page 3 fails while currentPage is still 3, it goes back
                        // to 2.
                        if (requestedPage > 1 && currentPage == requestedPage) {
                            currentPage--;
                        }
                        // Only a parse error switches to the empty state. Other failures keep the
                        // current list.
                        if (httpResult.getStatus() == SenderStatus.PARSE_ERROR) {
                            loadingLayout.showEmpty("\u6682\u65e0\u8bb0\u5f55", R.drawable.ic_none_notice);
                        }
                    }
                }, ApiHelper.getRepayApi().getRepayRecords(params));
    }

    @Override
    public void onLoadNextPage() {
        hasMore = false;
        loadingMore = false;
        // The page number advances before the request is sent, and failure rolls it back.
        currentPage++;
        // Closes the current load-more cycle before the request. The response handler then sets
        // end or complete again.
        recyclerView.loadMoreComplete();
        loadRecords();
    }

    @Override
    public void onRefresh() {
        loadingMore = true;
        hasMore = false;
        currentPage = 1;
        loadRecords();
    }

    @Override
    protected void initAdapter() {
        adapter = new RepayRecordAdapter(appCompatActivity);
        // The same adapter class serves SFPayRecordActivity, which passes a different type string.
        adapter.setType("xjd");
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean initToolBar() {
        return true;
    }
}
