// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
