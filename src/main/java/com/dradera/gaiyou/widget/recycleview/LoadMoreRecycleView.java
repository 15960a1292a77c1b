package com.dradera.gaiyou.widget.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its {@link OnListLoadNextPageListener} for the next page when the user
 * scrolls near the end of the list. A request is made once; the screen then reports the outcome with
 * loadMoreComplete (more pages may follow), loadMoreEnd/setNoMoreData/showNoMore (last page reached)
 * or resetLoadMoreState/showLoadMore (start over, e.g. after a refresh).
 */
public class LoadMoreRecycleView extends RecyclerView {
    /** How many items below the last visible one still count as "near the end". */
    private static final int THRESHOLD = 2;

    private OnListLoadNextPageListener loadNextPageListener;
    private boolean loadingMore;
    private boolean noMore;

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLastItemVisibleListener(OnListLoadNextPageListener listener) {
        this.loadNextPageListener = listener;
    }

    /** The page asked for has arrived and more may follow. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** The last page has arrived: no further page is asked for until reset. */
    public void loadMoreEnd() {
        loadingMore = false;
        noMore = true;
    }

    public void setNoMoreData() {
        loadMoreEnd();
    }

    public void showNoMore() {
        loadMoreEnd();
    }

    /** Starts over (after a refresh): pages may be asked for again. */
    public void resetLoadMoreState() {
        loadingMore = false;
        noMore = false;
    }

    public void showLoadMore() {
        resetLoadMoreState();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isNoMore() {
        return noMore;
    }

    private void checkLoadMore() {
        if (loadNextPageListener == null || loadingMore || noMore) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager lm = getLayoutManager();
        if (adapter == null || lm == null || adapter.getItemCount() == 0) {
            return;
        }
        int last = lastVisiblePosition(lm);
        if (last != NO_POSITION && last >= adapter.getItemCount() - 1 - THRESHOLD) {
            loadingMore = true;
            loadNextPageListener.onLoadNextPage();
        }
    }

    private static int lastVisiblePosition(LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }
}
