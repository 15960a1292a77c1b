package com.dradera.gaiyou.widget.recycleview;

/**
 * Told by a load-more list when its last items come into view and the next page should be loaded.
 */
public interface OnListLoadNextPageListener {
    void onLoadNextPage();
}
