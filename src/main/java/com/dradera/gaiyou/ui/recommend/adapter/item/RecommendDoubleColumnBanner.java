/*
 * Row handler for component type "120" with pattern "110". It shows the item's levelFieldList as a
 * two-column grid of RecommendColumnAdapter rows in the double-column style. setupViews looks up
 * the nested RecyclerView, and bindData installs a new grid manager and adapter on every bind.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.RecommendBean;
import com.dradera.gaiyou.ui.recommend.adapter.RecommendColumnAdapter;

public class RecommendDoubleColumnBanner extends BaseItemHandler<RecommendBean.DataListItem> {

    private RecyclerView recyclerView;

    private  String trackSource;

    public RecommendDoubleColumnBanner(String trackSource){
        this.trackSource  = trackSource;
    }

    @Override
    public void setupViews() {
        // Must run before bindData, which uses recyclerView without a null check.
        recyclerView = findView(R.id.recommendRvList);
    }

    @Override
    protected void bindData(RecommendBean.DataListItem item, int position) {
        // A span count of 2 puts two entries on each grid line.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(manager);
        // This reads the inherited data field, not the item parameter. The "double_column" literal
        // selects RecommendDoubleColumnItem for every cell.
        recyclerView.setAdapter(new RecommendColumnAdapter((Activity) context, data.levelFieldList, "double_column",trackSource));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_colume_layout;
    }

    @Override
    protected void initViews() {
    }
}
