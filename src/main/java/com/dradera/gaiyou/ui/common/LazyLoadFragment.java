/*
 * Runs onLazyLoad once per view lifetime, at the first moment the view exists and the page is
 * visible to the user.
 */
package com.dradera.gaiyou.ui.common;

import android.os.Bundle;
import android.view.View;

import com.dradera.gaiyou.common.BaseFragment;

/**
 * 懒加载Fragment
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean loaded;
    private boolean viewCreated;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated= false;
        loaded = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated=true;
        initToolBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initToolBar();
        }
    }

    private void initToolBar() {
        // Checked from both onViewCreated and setUserVisibleHint because either can happen last.
        // onDestroyView clears the flags, so a rebuilt view loads again.
        if (getUserVisibleHint() && !loaded&&viewCreated) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected abstract void onLazyLoad();

}
