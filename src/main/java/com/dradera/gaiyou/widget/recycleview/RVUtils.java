package com.dradera.gaiyou.widget.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Layout-manager set-up shared by the app's lists. Vertical lists, horizontal lists and grids;
 * lists that sit inside another scrolling list (banner items) do not scroll on their own.
 */
public class RVUtils {

    private RVUtils() {
    }

    /** A vertical list that scrolls by itself (a screen's main list). */
    public static void initRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /** A vertical list nested in another scrolling view: it hands scrolling to its parent. */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        initRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static void initVertical(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    public static void setLinearLayout(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setupList(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setup(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    /** The list of recommendations is a section of a longer page, so it does not scroll itself. */
    public static void configure(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    /** A horizontal list. */
    public static void initHorizontal(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /** A horizontal strip of pictures inside a list item. */
    public static void setupSlideList(RecyclerView recyclerView) {
        initHorizontal(recyclerView);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /** A grid of spanCount columns nested in a scrolling page. */
    public static void setGridLayout(RecyclerView recyclerView, int spanCount) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), Math.max(1, spanCount)));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static void setGridLayoutManager(RecyclerView recyclerView, int spanCount) {
        setGridLayout(recyclerView, spanCount);
    }

    public static void setupGrid(RecyclerView recyclerView, int spanCount) {
        setGridLayout(recyclerView, spanCount);
    }

    /** Changes the column count of a grid, making the list a grid if it is not one yet. */
    public static void setSpanCount(RecyclerView recyclerView, int spanCount) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(Math.max(1, spanCount));
        } else {
            setGridLayout(recyclerView, spanCount);
        }
    }
}
