package com.finance.lib.widget;

/**
 * loading 接口
 */
public interface BaseLoadingProgress {


    /**
     * Contract for showing and hiding a loading indicator; implementers decide how.
     */
    public void showProgress();

    public void hideProgress();
}
