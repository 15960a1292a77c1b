/*
 * A scroll listener that passes every event on to the list's user listener and drives loading of
 * the next page. onScroll sets the list's flag whenever fewer than two items remain beyond those
 * visible. onScrollStateChanged then calls the load listener whenever that flag is set.
 */
package com.dradera.gaiyou.widget;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    LoadMoreListView listView;


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The load listener is called on every scroll-state change while the flag is set, so it
        // can fire several times while the end stays in view.
        if (listView.isLastItemVisible && listView.loadNextPageListener != null) {
            listView.loadNextPageListener.onLoadNextPage();
        }
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // With 20 items, 15 first visible and 4 visible, 20 − 15 − 4 = 1 is below 2, so the flag
        // is set.
        if (totalItemCount - firstVisibleItem - visibleItemCount < 2) {
            listView.isLastItemVisible = true;
        } else {
            listView.isLastItemVisible = false;
        }
    }
}
