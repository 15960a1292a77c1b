/*
 * Adapter whose every row is built by a LoanEnsureItem, whatever the data object is; its only
 * constructor hands the base adapter a null Activity and no data list.
 */
package com.dradera.gaiyou.ui.loan.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.loan.adapter.item.LoanEnsureItem;

public class LoanEnsureItemAdapter extends BaseRvAdapter {
    @NonNull
    @Override
    public AdapterItem createItem(Object o) {
        return new LoanEnsureItem();
    }

    protected LoanEnsureItemAdapter() {
        super((Activity)null);
    }
}
