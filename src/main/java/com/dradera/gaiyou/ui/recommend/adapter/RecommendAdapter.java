/*
 * Recycler adapter that builds every row as a RecommendBanner, whatever the row's data is, and
 * hands each data object back unchanged from getItemType.
 */
package com.dradera.gaiyou.ui.recommend.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.recommend.adapter.item.RecommendBanner;

import java.util.List;

public class RecommendAdapter extends BaseRvAdapter {
    public RecommendAdapter(Activity context, List items) {
        super(context, items);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        return new RecommendBanner();
    }

    @Override
    public Object getItemType(Object type) {
        return type;
    }
}
