/*
 * Chooses the layout for each merchandise module from its fieldComponentType code, with the bean
 * itself serving as the item type. Each recognised code maps to one item class, and most of these
 * classes receive the page tag given at construction. A null bean, a bean with no sub-field list,
 * or an unknown code gets an empty NullItem.
 */
package com.dradera.gaiyou.ui.mall.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.base.NullItem;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseFourItem;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseOneItem;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseOneRowHeight;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseSingleImageTextList;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseSlideItem;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseThreeItem;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseTwoBannerItem;
import com.dradera.gaiyou.ui.mall.adapter.item.MallMerchandiseTwoItem;

import java.util.List;

public class MallMerchandiseAdapter extends BaseRvAdapter
{
    /**
     * Passed unchanged to every item class whose constructor takes it.
     */
    private String pageTag;

    public MallMerchandiseAdapter(Activity context, List lists, String pageTag)
    {
        super(context, lists);
        this.pageTag = pageTag;
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        MerchandiseBean merchandiseBean = (MerchandiseBean) type;
        // An empty sub-field list still passes this check; the one-image, row-height and
        // four-image items then hide themselves in bindData.
        if (merchandiseBean != null && merchandiseBean.getSubFieldList() != null)
        {
            String fieldComponentType = merchandiseBean.fieldComponentType;
            if ("2001".equals(fieldComponentType))
            {//一图
                return new MallMerchandiseOneItem(pageTag);
            } else if ("2002".equals(fieldComponentType))
            {//两图
                return new MallMerchandiseTwoItem(pageTag);
            } else if ("2003".equals(fieldComponentType)
                    || "2004".equals(fieldComponentType))
            {//三图
                return new MallMerchandiseThreeItem(pageTag);
            } else if ("2005".equals(fieldComponentType))
            {//三图滑动
                return new MallMerchandiseSlideItem(pageTag);
            } else if ("2006".equals(fieldComponentType))
            {//单图文列表
                // This is the only item built without the page tag.
                return new MallMerchandiseSingleImageTextList();
            }else if ("2007".equals(fieldComponentType))
            {//四图
                return new MallMerchandiseFourItem(pageTag);
            }else if ("2008".equals(fieldComponentType))
            {//两图滑动
                return new MallMerchandiseTwoBannerItem(pageTag);
            }else if ("2009".equals(fieldComponentType))
            {//一图，等高
                return new MallMerchandiseOneRowHeight(pageTag);
            }
        }
        return new NullItem();
    }

    @Override
    public Object getItemType(Object object)
    {
        // The bean is its own type, so createItem receives it directly.
        return object;
    }
}
