// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    /** Called when the second floor opens; return false to keep it closed. */
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
