/*
 * A ListView that asks for the next page when the user scrolls near the end. At construction it
 * installs its own scroll listener, which writes and reads the package-visible fields here. Calls
 * to setOnScrollListener only store the caller's listener, which the internal listener then
 * informs of each event.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradera.gaiyou.widget.recycleview.OnListLoadNextPageListener;

public class LoadMoreListView extends ListView {
    OnListLoadNextPageListener loadNextPageListener;
    AbsListView.OnScrollListener userScrollListener;
    /**
     * Written by the internal listener in onScroll and read when the scroll state changes.
     */
    boolean isLastItemVisible;

    public void setOnLastItemVisibleListener(OnListLoadNextPageListener onLastItemVisibleListener) {
        this.loadNextPageListener = onLastItemVisibleListener;
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener gets a reference back to this list, and super.setOnScrollListener skips the
        // override below so it really installs this listener.
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();
        scrollListener.listView = this;
        super.setOnScrollListener(scrollListener);
    }

    /** The listener is kept and told every scroll event; the load-more check stays installed. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener = listener;
    }
}
