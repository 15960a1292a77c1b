// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
// The states a SmartRefreshLayout passes through while pulling, refreshing, loading and opening the second floor.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish,
    TwoLevelFinish;

    public boolean isOpening() {
        return this == Refreshing || this == Loading || this == TwoLevel;
    }

    public boolean isDragging() {
        return this == PullDownToRefresh || this == PullUpToLoad || this == ReleaseToRefresh
                || this == ReleaseToLoad || this == ReleaseToTwoLevel;
    }
}
