/*
 * Recycler adapter that shows a fragment's list of MgmBean.SubRecommenItem entries, building a
 * LoanFuncItem handler for each row it is asked to create.
 */
package com.dradera.gaiyou.ui.loan.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.MgmBean;
import com.dradera.gaiyou.ui.loan.adapter.item.LoanFuncItem;

import java.util.List;

public class LoanFuncAdapter extends BaseRvAdapter {
    public LoanFuncAdapter(Fragment fragment, List<MgmBean.SubRecommenItem> datas) {
        super(fragment, datas);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object o) {
        return new LoanFuncItem();
    }

    /**
     * Returns the entry object itself as the type key rather than one shared constant.
     */
    @Override
    public Object getItemType(Object o) {
        return o;
    }

}
