/*
 * Builds a pull-to-refresh list screen from a data-bound layout and leaves the data to subclasses.
 * initViews wires the refresh and last-item listeners, then runs the initAdapter hook, then sets
 * up a floating section header, and only then calls loadData, so the adapter exists before any
 * load starts. The floating header is shown only when initToolBar returns true. A scroll listener
 * retitles and shifts it from the content description and tag of the rows beneath it.
 */
package com.dradera.gaiyou.ui.common;

import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentCommonListLayoutBinding;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.recycleview.LoadMoreRecycleView;
import com.dradera.gaiyou.widget.recycleview.OnListLoadNextPageListener;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnListLoadNextPageListener {
    protected FragmentCommonListLayoutBinding binding;
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreRecycleView recyclerView;
    protected LoadingLayout loadingLayout;

    protected List items = new ArrayList();
    protected boolean loadingMore = false;
    protected boolean hasMore = true;

    @Override
    protected void initViews() {
        // rootView must already be inflated from getLayoutId's layout, because every field below
        // is read from that layout's ids.
        binding = DataBindingUtil.bind(rootView);
        recyclerView = binding.rvList;
        refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLastItemVisibleListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        loadingLayout = binding.loadingLayout;
        RVUtils.initRecyclerView(recyclerView);
        initAdapter();
        initStickyHeader();
        loadData();
    }

    /**
     * Empty hook that runs before loadData, so a subclass can attach its adapter before any data
     * arrives.
     */
    protected void initAdapter() {
    }

    private void initStickyHeader() {
        final TextView stickyHeader = rootView.findViewById(R.id.tv_sticky_header_view);

        // initToolBar returns false here, so the header stays hidden unless a subclass overrides
        // it.
        if (initToolBar()) {
            stickyHeader.setVisibility(View.VISIBLE);
        } else {
            stickyHeader.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //1、找view：在RecyclerView顶部向下偏移5px处查找View，取其contentDescription作为悬浮标题

                View view = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, 5);
                if (view != null && view.getContentDescription() != null) {
                    LogUtil.log(view.getContentDescription() + "");
                    stickyHeader.setText(view.getContentDescription() + "");
                }
                //2、取悬浮标题下方一像素处的View，按其tag移动悬浮标题：tag为2时跟随该View上移，tag为3时复位
                View topGroupView = recyclerView.findChildViewUnder((float) (stickyHeader.getMeasuredWidth() / 2), (float) stickyHeader.getMeasuredHeight() + 1);
                if (topGroupView != null && topGroupView.getTag() != null) {
                    // Tags on these rows must be Integer values, or this cast throws.
                    int viewType = (int) topGroupView.getTag();
                    // Example: a header height of 40 and a group row top of 25 give a distance of
                    // -15, so a type-2 row pushes the header up by 15px. A top of 40 gives a
                    // distance of 0, and a top of 0 or less resets the header.
                    int distance = topGroupView.getTop() - stickyHeader.getMeasuredHeight();
                    if (viewType == 2) {
                        if (topGroupView.getTop() > 0) {
                            stickyHeader.setTranslationY(distance);
                        } else {
                            stickyHeader.setTranslationY(0);
                        }
                    } else if (viewType == 3) {
                        stickyHeader.setTranslationY(0);
                    }
                }
            }
        });
    }

    protected boolean initToolBar() {
        return false;
    }

    public abstract void loadData();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    /**
     * Empty by default, so reaching the last row loads nothing unless a subclass overrides this.
     */
    @Override
    public void onLoadNextPage() {

    }
}
