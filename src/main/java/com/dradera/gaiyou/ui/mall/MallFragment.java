/*
 * Shows one mall category's goods in a refreshable list. The host pager creates it through
 * newInstance with a category id and a position, and initViews reads them back from the arguments.
 * The first lazy load fetches that category's goods, and each pull-to-refresh fetches them again.
 * MallBean.getData turns the returned JSON string into items for this category position and hands
 * them to the adapter. Pull-to-load-more does not page within the list; it passes this page's
 * position to the registered IOnLoadToNextPager so the host can switch to another category.
 */
package com.dradera.gaiyou.ui.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.databinding.MallListFragmentLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.MallBean;
import com.dradera.gaiyou.ui.common.LazyLoadFragment;
import com.dradera.gaiyou.ui.mall.adapter.MallAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends LazyLoadFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private MallListFragmentLayoutBinding binding;
    private MallAdapter adapter;
    private List<CommonBean> commonBeans = new ArrayList<>();
    /**
     * These defaults hold until initViews reads the arguments, and "0" is also the fallback when
     * the id argument is absent.
     */
    private String categoryId = "0";
    private int categoryPosition = 0;
    /**
     * Set by the host pager; while it is null, load-more does nothing.
     */
    IOnLoadToNextPager pageListener;

    /**
     * The callback a page uses to ask its host to move on, passing the page's own position.
     */
    public interface IOnLoadToNextPager {
        void loadNextPage(int index);
    }

    /**
     * Values passed through the arguments Bundle survive fragment recreation by the framework,
     * unlike plain fields.
     */
    public static MallFragment newInstance(String categoryID, int position) {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryID);
        args.putInt("category_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadData(boolean refresh) {
        BaseApiHelper.Builder builder;

        // A refresh turns the builder's loading display off while the refresh header shows
        // progress; the first load keeps the builder defaults with the loading layout.
        if (refresh) {
            builder = new BaseApiHelper.Builder().addLoadingLayouts(binding.loadingLayout).setShowLoading(false);
        } else {
            builder = new BaseApiHelper.Builder().addLoadingLayouts(binding.loadingLayout);

        }
        ApiHelper.enqueueWithBuilder(new BusinessHandler(this) {
            @Override
            public void onSuccess(String what, Object result) {
                onMallListLoaded(what, (String) result);
            }

            public void onMallListLoaded(String what, String result) {
                binding.refreshLayout.finishRefresh();

                // The list parsed for this category position is given to the adapter and the whole
                // list is redrawn.
                adapter.setItems(MallBean.getData(result, categoryPosition));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HttpResult result) {
                MallFragment.this.showToast(result.getMessage());
                // The refresh header is stopped on failure too, and the loading layout then
                // switches to its error state.
                binding.refreshLayout.finishRefresh();
                binding.loadingLayout.showError();
            }
        }, ApiHelper.getMallManagerApi().getMallGoods(categoryId), builder);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onLazyLoad() {
        // The first load when the page becomes visible takes the non-refresh path, so the loading
        // layout shows progress.
        loadData(false);
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);

        RVUtils.initRecyclerView(binding.rvList);

        adapter = new MallAdapter(this, commonBeans);
        binding.refreshLayout.setOnRefreshListener(this).setOnLoadMoreListener(this);
        binding.rvList.setAdapter(adapter);

        // Must be read before any load, since loadData requests goods by categoryId.
        categoryId = getArguments().getString("category_id", "0");
        categoryPosition = getArguments().getInt("category_position");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_list_fragment_layout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (pageListener != null) {
            // Load-more is ended at once because no items are fetched here; the host then changes
            // page.
            binding.refreshLayout.finishLoadMore();
            pageListener.loadNextPage(categoryPosition);
        }
    }

    public void setOnLoadToNextPager(IOnLoadToNextPager listener) {
        this.pageListener = listener;
    }


}
