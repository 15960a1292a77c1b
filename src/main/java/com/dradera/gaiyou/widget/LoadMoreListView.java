package com.dradera.gaiyou.widget;

import android.widget.AbsListView;
import android.widget.ListView;

import com.dradera.gaiyou.widget.recycleview.OnListLoadNextPageListener;

/**
 * The fields are package-private so LoadMoreScrollListener can read and set them directly.
 */
public class LoadMoreListView extends ListView {
    OnListLoadNextPageListener loadNextPageListener;
    AbsListView.OnScrollListener userScrollListener;
    boolean isLastItemVisible;

    public void setOnLastItemVisibleListener(OnListLoadNextPageListener onLastItemVisibleListener) {
        this.loadNextPageListener = onLastItemVisibleListener;
    }

    protected LoadMoreListView() {
        super(null);
    }
}
