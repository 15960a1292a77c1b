/*
 * Shows one paged list of the user's investments, filtered by the status string given to
 * newInstance, asking for twenty items per request. initStickyHeader makes the first request;
 * onRefresh restarts at page 1 and replaces the items, while onLoadNextPage advances the page and
 * appends. The handler updates investItems, which MyFinanceAdapter wraps, and sets the load-more
 * state from the page size. An empty first page shows the empty view instead.
 */
package com.dradera.gaiyou.ui.finance;

import android.os.Bundle;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.common.LazyLoadListFragment;
import com.dradera.gaiyou.ui.finance.adapter.MyFinanceAdapter;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFinanceListFragment extends LazyLoadListFragment {
    private MyFinanceAdapter adapter;
    /**
     * True only between onRefresh and the next onLoadNextPage.
     */
    boolean refreshing = false;
    private int currentPage = 1;
    /**
     * A reply shorter than this ends paging.
     */
    private int pageSize = 20;

    /**
     * Reused across requests; each lazyLoad overwrites the same four keys.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Held by the adapter, so it is cleared and filled in place, never reassigned.
     */
    List<Object> investItems = new ArrayList<>();
    private String investStatus;

    /**
     * Storing the status in the arguments Bundle lets it survive the system recreating the
     * fragment; initAdapter reads it back.
     */
    public static MyFinanceListFragment newInstance(String investStatus) {
        MyFinanceListFragment fragment = new MyFinanceListFragment();
        Bundle args = new Bundle();
        args.putString("investStatus", investStatus);
        fragment.setArguments(args);
        return fragment;
    }


    private void lazyLoad() {
        try {
            params.put("currentPage", currentPage);
            params.put("pageSize", pageSize);
            params.put("investStatus", investStatus);
            // The partner code comes from FinanceUtils for the "tagFinance" tag rather than from a
            // fixed string.
            params.put("partnerNo", FinanceUtils.getFinanceCodeByTag("tagFinance"));
        } catch (Exception e) {

        }

        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().
                addLoadingLayouts(new BaseLoadingLayout[]{loadingLayout}).
                setShowLoading(hasMore));
        // The host activity is cast to IBaseActivity, so this fragment must be attached to an
        // activity implementing it or the cast throws ClassCastException.
        apiHelper.execute(new BusinessHandler((IBaseActivity) appCompatActivity) {
            @Override
            public void onSuccess(String tag, Object object) {
                handleInvestList(tag, (FinancePrdBean) object);
            }

            @Override
            public void onFail(HttpResult result) {
                refreshLayout.setRefreshing(false);
                // Refresh always sets page 1, so only a failed next page steps back: page 4 fails,
                // currentPage becomes 3 and the next scroll asks for 4 again. No message is shown.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            public void handleInvestList(String tag, FinancePrdBean rspData) {
                refreshLayout.setRefreshing(false);
                List<FinancePrdBean.PurchaseInfo> investList = rspData.investInfoList;
                // An empty first page clears investItems, notifies the adapter, shows the empty view
                // and returns early, leaving the load-more state untouched.
                if (currentPage == 1 && (investList == null || investList.isEmpty())) {
                    investItems.clear();
                    adapter.notifyDataSetChanged();
                    loadingLayout.showEmpty("暂无数据", R.drawable.ic_no_data);
                    return;
                }
                // refreshing is set only by onRefresh(). A refresh replaces the items; onLoadNextPage
                // appends.
                if (refreshing) {
                    investItems.clear();
                }
                if (investList != null && investList.size() > 0) {
                    investItems.addAll(investList);
                    // With pageSize 20, a reply of 20 keeps load-more open and a reply of 13 ends
                    // it; an empty later page also ends it.
                    if (investList.size() < pageSize) {
                        recyclerView.setNoMoreData();
                    } else {
                        recyclerView.resetLoadMoreState();
                    }
                } else {
                    recyclerView.setNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }
        }, ApiHelper.getInvestApi().getInvestList(params));
    }

    @Override
    protected void initStickyHeader() {
        // The first load of the list is started here.
        lazyLoad();
    }

    @Override
    public void onLoadNextPage() {
        // hasMore is cleared so the loading layout is not requested; refreshing is cleared so the
        // page is appended.
        hasMore = false;
        refreshing = false;
        currentPage++;
        recyclerView.resetLoadMoreState();
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        hasMore = false;
        currentPage = 1;
        lazyLoad();
    }

    @Override
    protected void initAdapter() {
        adapter = new MyFinanceAdapter(this, investItems);
        recyclerView.setAdapter(adapter);

        // lazyLoad sends investStatus, so this must run before the first load in initStickyHeader
        // or the request carries null.
        investStatus = getArguments().getString("investStatus");
    }


}
