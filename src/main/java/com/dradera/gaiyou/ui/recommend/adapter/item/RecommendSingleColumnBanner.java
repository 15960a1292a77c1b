/*
 * Shows a row's levelFieldList as a vertical list by handing it to a RecommendColumnAdapter in
 * "single_column" mode with this row's tracking source. setupViews must find and set up the
 * RecyclerView before bindData runs.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.ui.recommend.adapter.RecommendColumnAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class RecommendSingleColumnBanner extends BaseItemHandler<RecommendBean.DataListItem> {

    private RecyclerView recyclerView;
    private String trackSource;

    public RecommendSingleColumnBanner(String trackSource) {
        this.trackSource = trackSource;
    }

    @Override
    public void setupViews() {
        // The view is looked up here and not in initViews, so bindData depends on setupViews
        // having been called first.
        recyclerView = findView(R.id.recommendRvList);
        RVUtils.initRecyclerView(recyclerView);
    }

    @Override
    protected void bindData(RecommendBean.DataListItem data, int position) {
        // A new adapter is built on every bind, which replaces the previous row's items instead of
        // merging with them.
        recyclerView.setAdapter(new RecommendColumnAdapter((Activity) context, ((RecommendBean.DataListItem) data).levelFieldList, "single_column", trackSource));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_colume_layout;
    }

    @Override
    protected void initViews() {
    }
}
