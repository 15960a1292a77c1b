/*
 * Builds the mall page list from its entries. Each MerchandiseBean is passed to createItem as its
 * own type, and its fieldType string picks the item that renders it. Merchandise banner items
 * receive this adapter and the host fragment, and are gathered in a list that setItems empties.
 * When holders scroll on or off screen, the attach and detach callbacks refresh or hide the
 * countdown of any MerchandiseBanner they carry.
 */
package com.dradera.gaiyou.ui.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.base.NullItem;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.item.CommercialBanner;
import com.dradera.gaiyou.ui.mall.adapter.item.MerchandiseBanner;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends BaseRvAdapter
{
    /**
     * Every MerchandiseBanner created by createItem since the last setItems call.
     */
    private List<MerchandiseBanner> banners;

    public MallAdapter(Fragment fragment, List<CommonBean> lists)
    {
        super(fragment, lists);
        banners = new ArrayList<>();
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        // type is the list entry itself (see getItemType), so entries must be non-null
        // MerchandiseBean objects; anything else fails this cast or the getFieldType call.
        MerchandiseBean merchandiseBean = (MerchandiseBean) type;
        if ("scrollBanner".equals(merchandiseBean.getFieldType()))
        {//轮播图
            // Scroll and intro banners get an empty NullItem here, just as unrecognised field
            // types do.
            return new NullItem();
        } else if ("introBanner".equals(merchandiseBean.getFieldType()))
        {//列表功能图标
            return new NullItem();
        } else if ("commercialBanner".equals(merchandiseBean.getFieldType()))
        {//特殊功能图标
            return new CommercialBanner();

        } else if ("merchandiseBanner".equals(merchandiseBean.getFieldType()))
        {//商品排版
            MerchandiseBanner item = new MerchandiseBanner(this);
            item.setFragment(fragment);
            banners.add(item);
            return item;
        }
        return new NullItem();
    }

    @Override
    public void setItems(@NonNull List lists)
    {
        super.setItems(lists);
        // Cleared after the new list is set, so banners made for the old list are dropped.
        banners.clear();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        LogUtil.logDebug("=====onViewAttachedToWindow======");
        // Only RcvAdapterItem holders wrapping a MerchandiseBanner are acted on; every other
        // holder is left alone.
        if (holder instanceof RcvAdapterItem)
        {
            RcvAdapterItem item = (RcvAdapterItem) holder;
            if (item.getAdapterItem() instanceof MerchandiseBanner)
            {
                holder.getAdapterPosition();
                ((MerchandiseBanner) item.getAdapterItem()).refreshCountDown();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        LogUtil.logDebug("=====onViewDetachedFromWindow======");
        if (holder instanceof RcvAdapterItem)
        {
            RcvAdapterItem item = (RcvAdapterItem) holder;
            if (item.getAdapterItem() instanceof MerchandiseBanner)
            {
                ((MerchandiseBanner) item.getAdapterItem()).hideCountDown();
            }
        }
    }

    @Override
    public Object getItemType(Object object)
    {
        // Returning the entry itself lets createItem inspect the bean rather than a type code.
        return object;
    }
}
