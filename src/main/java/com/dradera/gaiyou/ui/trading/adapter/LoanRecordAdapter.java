/*
 * Supplies a LoanRecordItem whatever the view type, so each row of this adapter's list is bound as
 * a loan order row.
 */
package com.dradera.gaiyou.ui.trading.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.trading.adapter.item.LoanRecordItem;

public class LoanRecordAdapter extends BaseRvAdapter {

    public LoanRecordAdapter(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        return new LoanRecordItem();
    }

}
