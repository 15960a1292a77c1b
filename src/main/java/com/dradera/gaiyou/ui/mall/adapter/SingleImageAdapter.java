/*
 * Lists image-text entries, building a MallMerchandiseSingleImageTextItem for each one whatever
 * its type; getItemType is left to BaseRvAdapter.
 */
package com.dradera.gaiyou.ui.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseSingleImageTextItem;

import java.util.List;

public class SingleImageAdapter extends BaseRvAdapter
{

    public SingleImageAdapter(Activity context, List lists)
    {
        super(context, lists);
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        // The type argument is not consulted.
        return new MallMerchandiseSingleImageTextItem();
    }
}
