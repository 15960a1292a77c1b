// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
// What a SmartRefreshLayout tells its header while the user pulls and the refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** Called while the header moves; percent is offset / height (above 1 when over-pulled). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when the refresh ends; returns how long (ms) the finished state stays on screen. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
