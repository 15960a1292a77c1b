/*
 * Backs the grid of function icons inside CommercialBanner: every entry in its list, whatever it
 * holds, is drawn by a new CommercialItem.
 */
package com.dradera.gaiyou.ui.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.mall.adapter.item.CommercialItem;

import java.util.List;

public class CommercialAdapter extends BaseRvAdapter
{

    public CommercialAdapter(Activity context, List lists)
    {
        super(context, lists);
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        // The type argument is ignored, so this list has only one kind of view.
        return new CommercialItem();
    }
}
