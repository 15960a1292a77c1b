/*
 * Row handler for component type "180". It shows the inherited data's nearbyDiscounts in a nested
 * list through NearbyDiscountAdapter. setupViews finds and prepares the RecyclerView once, and
 * bindData sets a new adapter on every bind.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.ui.recommend.adapter.NearbyDiscountAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class RecommendNearbyItem extends BaseItemHandler<RecommendBean.DataListItem> {

    private RecyclerView recyclerView;

    private  String trackSource;

    public RecommendNearbyItem(String trackSource) {
        this.trackSource = trackSource;
    }

    @Override
    public void setupViews() {
        // This must run before bindData, which uses the view without a null check.
        recyclerView = findView(R.id.nearbyRvList);
        RVUtils.initRecyclerView(recyclerView);
    }

    @Override
    protected void bindData(RecommendBean.DataListItem item, int position) {
        // Reads the inherited data field rather than the item parameter, and casts the context to
        // Activity.
        recyclerView.setAdapter(new NearbyDiscountAdapter((Activity) context, data.nearbyDiscounts));
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_nearby_discount_list_layout;
    }

    @Override
    protected void initViews() {

    }
}
