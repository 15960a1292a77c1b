/*
 * Shows a paged list of finance products, requesting ten per page from the product-list API.
 * loadData fills the shared params map from currentPage and sends the request. The handler either
 * replaces productList (after onRefresh, when isLoading is true) or appends to it (after
 * onLoadNextPage), then notifies the adapter that wraps that same list. A CommonEvent of type 17
 * on the EventBus also triggers a refresh, and the registration made in onPrepareData is undone in
 * onDestroy.
 */
package com.dradera.gaiyou.ui.finance;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.event.CommonEvent;
import com.dradera.gaiyou.model.FinancePrdBean;
import com.dradera.gaiyou.ui.common.CommonListActivity;
import com.dradera.gaiyou.ui.finance.adapter.FinancePrdAdapter;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:赚点
 */
public class FinanceProductListActivity extends CommonListActivity {

    /**
     * Created in onPrepareData over productList, so notifyDataSetChanged shows whatever was
     * changed in that list in place.
     */
    private FinancePrdAdapter adapter;
    /**
     * One-based page number sent with each request; onFail steps it back after a failed next-page
     * load so the same page is asked for again.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Reused for every request; each loadData overwrites the same three keys rather than building
     * a new map.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * The adapter holds this list, so it must be cleared and appended in place, never reassigned.
     */
    List<Object> productList = new ArrayList<>();

    @Override
    public void loadData() {
        try {
            params.put("currentPage", currentPage);
            params.put("partnerNo", "NYDDLC");
            params.put("pageSize", pageSize);
        } catch (Exception e) {

        }

        // hasMore is passed as the show-loading flag; onRefresh and onLoadNextPage both clear it
        // before calling, so only a load with hasMore still true asks for the loading layout.
        ApiHelper apiHelper = new ApiHelper(new BaseApiHelper.Builder().
                addLoadingLayouts(new BaseLoadingLayout[]{loadingLayout}).
                setShowLoading(hasMore));
        apiHelper.execute(new BusinessHandler(this) {
            @Override
            public void onSuccess(String tag, Object object) {
                handleProductList(tag, (FinancePrdBean) object);
            }

            @Override
            public void onFail(HttpResult result) {
                refreshLayout.setRefreshing(false);
                // Only a failed next-page load rolls back, e.g. page 3 fails and currentPage
                // returns to 2, so the next scroll requests page 3 again; a failed refresh stays
                // on page 1.
                if (!isLoading && currentPage > 1) {
                    currentPage--;
                }
                Toast.makeText(FinanceProductListActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            public void handleProductList(String tag, FinancePrdBean rspData) {
                refreshLayout.setRefreshing(false);
                List<FinancePrdBean.ProductBean> productLists = rspData.productList;
                // isLoading is true only after onRefresh, so a refresh replaces the items while a
                // next page is added after them.
                if (isLoading) {
                    productList.clear();
                }
                if (productLists != null && productLists.size() > 0) {
                    productList.addAll(productLists);
                    // A short page marks the end: with pageSize 10, a reply of 7 items sets no
                    // more data, exactly 10 keeps load-more open, and an empty page after that
                    // closes it.
                    if (productLists.size() < pageSize) {
                        listView.setNoMoreData();
                    } else {
                        listView.resetLoadMoreState();
                    }
                } else {
                    listView.setNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }
        }, ApiHelper.getFinanceHelper().getProductList(params));
    }

    @Override
    public void onLoadNextPage() {
        hasMore = false;
        // Clearing isLoading makes the handler append and lets onFail roll the page back.
        isLoading = false;
        currentPage++;
        listView.resetLoadMoreState();
        loadData();
    }


    @Override
    public void onRefresh() {
        isLoading = true;
        hasMore = false;
        currentPage = 1;
        loadData();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Only type 17 is handled; every other event type is ignored.
        switch (event.getType()) {
            case 17:
                onRefresh();
                break;
        }
    }


    @Override
    protected void onPrepareData() {
        EventBus.getDefault().register(this);
        adapter = new FinancePrdAdapter(this, productList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitleText() {
        return "赚点";
    }
}
