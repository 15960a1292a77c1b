/*
 * Maps view type objects to consecutive int indices, registering unseen objects on first lookup.
 */
package com.dradera.gaiyou.common.adapter.base;

import android.util.SparseArray;

public class AdapterItemUtil {
    private SparseArray<Object> itemTypes = new SparseArray<>();

    public int getItemIndex(Object item){
        // indexOfValue compares by reference; an unseen object takes the current size, so A, B, A
        // yields 0, 1, 0.
        int index = itemTypes.indexOfValue(item);
        if (index == -1){
            index = itemTypes.size();
            itemTypes.put(index, item);
        }
        return index ;
    }

}
