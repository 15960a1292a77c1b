/*
 * Loading indicator contract: implementers provide show and dismiss, and showProgress and
 * hideProgress delegate to them.
 */
package com.finance.lib.widget;

/**
 * loading 接口
 */
public interface BaseLoadingProgress {


    public void show();

    public void dismiss();

    public default void showProgress() {
        show();
    }

    public default void hideProgress() {
        dismiss();
    }
}
