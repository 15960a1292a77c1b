/*
 * Base for toolbar screens that show a list with pull-to-refresh, load-more and an optional sticky
 * header. initContentViews takes the list, refresh and loading views from the binding and
 * registers this class for refresh and last-item callbacks. It then calls onPrepareData, sets up
 * the sticky header and calls the abstract loadData, in that order. Subclasses supply loadData and
 * may override onRefresh, onLoadNextPage, onPrepareData and isStickyHeaderVisible, keeping paging
 * state in dataList, isLoading and hasMore. While scrolling, the header takes its text from the
 * row under its top edge and shifts with the row below it.
 */
package com.dradera.gaiyou.ui.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.databinding.FragmentCommonListLayoutBinding;
import com.dradera.gaiyou.widget.loading.LoadingLayout;
import com.dradera.gaiyou.widget.recycleview.LoadMoreRecycleView;
import com.dradera.gaiyou.widget.recycleview.OnListLoadNextPageListener;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonListActivity extends BaseToolBarActivity implements SwipeRefreshLayout
        .OnRefreshListener, OnListLoadNextPageListener {
    protected FragmentCommonListLayoutBinding listBinding;
    protected LoadMoreRecycleView listView;
    protected LoadingLayout loadingLayout;
    protected SwipeRefreshLayout refreshLayout;
    protected List dataList = new ArrayList<>();
    /**
     * Paging flags for subclasses to set and check around their own loads.
     */
    protected boolean isLoading = false;
    protected boolean hasMore = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initContentViews() {
        listBinding = (FragmentCommonListLayoutBinding) binding;
        listView = listBinding.rvList;
        refreshLayout = listBinding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        loadingLayout = listBinding.loadingLayout;
        RVUtils.initRecyclerView(listView);
        // Runs before the sticky header setup and loadData, so a subclass can prepare state that
        // loading relies on.
        onPrepareData();
        setupStickyHeader();
        loadData();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    protected void onPrepareData() {

    }

    @Override
    public void onRefresh() {

    }

    private void setupStickyHeader() {
        final TextView stickyHeader = (TextView) findViewById(R.id.tv_sticky_header_view);
        // The header is shown only when isStickyHeaderVisible returns true, but the scroll
        // listener below is added either way.
        if (isStickyHeaderVisible())
            stickyHeader.setVisibility(View.VISIBLE);
        else
            stickyHeader.setVisibility(View.GONE);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the child five pixels below the top, at the header's horizontal center;
                // its content description becomes the header text, and rows without one leave the
                // text unchanged.
                View stickyInfoView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {

                    LogUtil.logDebug(String.valueOf(stickyInfoView.getContentDescription()));
                    stickyHeader.setText(String.valueOf(stickyInfoView.getContentDescription()));

                }
                // Looks at the child just below the header's bottom edge, whose integer tag
                // selects how the header moves.
                View transInfoView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, stickyHeader
                        .getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    try {
                        int nextPosition = (int) transInfoView.getTag();
                        // With a header 40 px tall and that row's top at 25, shift is -15 and the
                        // header moves up 15 px when the tag is 2. When the row's top is at or
                        // above 0, or when the tag is 3, the offset resets to 0.
                        int shift = transInfoView.getTop() - stickyHeader.getMeasuredHeight();

                        if (nextPosition == 2) {
                            if (transInfoView.getTop() > 0) {
                                stickyHeader.setTranslationY(shift);
                            } else {
                                stickyHeader.setTranslationY(0);
                            }
                        } else if (nextPosition == 3) {
                            stickyHeader.setTranslationY(0);
                        }
                    } catch (Exception ignored) {
                    }

                }
            }
        });
    }

    @Override
    public void onLoadNextPage() {

    }

    /**
     * Called once by initContentViews after all views and listeners are set up.
     */
    public abstract void loadData();

    protected boolean isStickyHeaderVisible() {
        // The default hides the sticky header.
        return false;
    }
}
