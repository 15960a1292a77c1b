/*
 * Hooks for adapters: create a row's AdapterItem for a type object and convert items before
 * binding.
 */
package com.dradera.gaiyou.common.adapter.base;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

public interface IAdapter<T> {
    @NonNull
    AdapterItem<T> createItem(Object viewType);

    @Keep
    @NonNull
    Object getConvertedData(T t, Object viewType);
}
