/*
 * Applies the same once-per-view visibility gate to a list screen, calling the subclass's
 * initStickyHeader once the view exists and the page is visible.
 */
package com.dradera.gaiyou.ui.common;

import android.os.Bundle;
import android.view.View;

public abstract class LazyLoadListFragment extends CommonListFragment {
    private boolean loaded;
    private boolean viewCreated;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (getUserVisibleHint() && !loaded && viewCreated) {
            loaded = true;
            initStickyHeader();
        }
    }

    /**
     * Left empty, so the loadData call at the end of CommonListFragment.initViews loads nothing
     * and loading waits for the visibility gate.
     */
    @Override
    public void loadData() {
    }

    protected abstract void initStickyHeader();
}
