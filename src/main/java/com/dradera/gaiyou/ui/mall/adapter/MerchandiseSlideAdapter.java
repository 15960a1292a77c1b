/*
 * Feeds a slide strip in which every entry is drawn by a MerSlideItem, and all of them share one
 * subtitle flag.
 */
package com.dradera.gaiyou.ui.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.item.MerSlideItem;

import java.util.List;

public class MerchandiseSlideAdapter extends BaseRvAdapter
{
    /**
     * Set once in the constructor from the first entry; it stays false when the list is null,
     * empty, or does not start with a MerchandiseBean.
     */
    private boolean hasSubTitle;

    public MerchandiseSlideAdapter(Activity context, List lists)
    {
        super(context, lists);
        if (lists != null && lists.size() > 0 && lists.get(0) instanceof MerchandiseBean)
        {
            // Only the first entry is checked: if it has a subtitle, every item is built to show
            // one.
            if (TextUtils.isEmpty(((MerchandiseBean) lists.get(0)).subFieldTitle))
            {
                hasSubTitle = false;
            } else
            {
                hasSubTitle = true;
            }
        }
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        return new MerSlideItem(hasSubTitle);
    }

    @Override
    public Object getItemType(Object object)
    {
        return object;
    }
}
