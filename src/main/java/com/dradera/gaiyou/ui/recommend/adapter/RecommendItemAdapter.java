/*
 * Outer adapter for the recommend page; it turns each DataListItem into a row handler chosen by
 * its componentType and, for some types, by the size of levelFieldList or by componentPattern. Any
 * combination it does not recognise gets a NullItem, so unknown data produces an empty row rather
 * than an error. It also starts the auto-scroll of RecommendScrollItem rows when they are attached
 * to the window and pauses it when they are detached. The trackSource string is passed into every
 * handler it creates.
 */
package com.dradera.gaiyou.ui.recommend.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.common.adapter.base.NullItem;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.ui.index.adapter.item.TopScrollBanner;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendDoubleColumnBanner;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendFourItem;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendNearbyItem;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendOneItem;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendScrollItem;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendSingleColumnBanner;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendThreeItem;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendTwoItem;

import java.util.List;

public class RecommendItemAdapter extends BaseRvAdapter {

    private String trackSource;

    public RecommendItemAdapter(Activity context, List items,String trackSource) {
        super(context, items);
        this.trackSource =trackSource;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        // Each item in the list must be a DataListItem, because the type object passed in is the
        // data object itself.
        RecommendBean.DataListItem item = (RecommendBean.DataListItem) type;

        // Type "100" is sized by entry count, so 1 to 4 entries map to the one- to four-image
        // handlers. For example, 3 entries give RecommendThreeItem, while 5 entries match no
        // branch and fall through to NullItem.
        if ("100".equals(item.componentType)) {
            int size = item.levelFieldList.size();
            if (size == 1) {
                return new RecommendOneItem(trackSource);
            } else if (size == 2) {
                return new RecommendTwoItem(trackSource);
            } else if (size == 3) {
                return new RecommendThreeItem(trackSource);
            } else if (size == 4) {
                return new RecommendFourItem(trackSource);
            }

        } else if ("110".equals(item.componentType)) {
            return new RecommendScrollItem(trackSource);
        } else if ("180".equals(item.componentType)) {
            return new RecommendNearbyItem(trackSource);
        } else if ("120".equals(item.componentType)) {
            if ("100".equals(item.componentPattern)) {
                return new RecommendSingleColumnBanner(trackSource);
            } else if ("110".equals(item.componentPattern)) {
                return new RecommendDoubleColumnBanner(trackSource);
            }
        }

        // Reached for unknown types and for unmatched sizes or patterns inside a known type.
        return new NullItem();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast requires every holder to be BaseRvAdapter's RcvAdapterItem.
        BaseRvAdapter.RcvAdapterItem item = (BaseRvAdapter.RcvAdapterItem) holder;
        // Starting scrolling only while the row is on screen, and pausing it on detach, keeps
        // off-screen carousels from advancing.
        if (item.getAdapterItem() instanceof RecommendScrollItem) {
            ((RecommendScrollItem) item.getAdapterItem()).startAutoScroll();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseRvAdapter.RcvAdapterItem item = (BaseRvAdapter.RcvAdapterItem) holder;
        if (item.getAdapterItem() instanceof RecommendScrollItem) {
            ((RecommendScrollItem) item.getAdapterItem()).pauseAutoScroll();
        }
    }

    @Override
    public Object getItemType(Object type) {
        return type;
    }
}
