/*
 * Contract for one row's view: its layout is inflated, attachView and setupViews run once, then
 * onUpdateViews runs on each bind.
 */
package com.dradera.gaiyou.common.adapter.base;

import android.support.annotation.Keep;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutId();

    void attachView(View view);

    void setupViews();

    @Keep
    @NonNull
    void onUpdateViews(T t, int position);
}
