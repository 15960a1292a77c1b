/*
 * Shows an entry's sub-entries as a nested list inside one row and hides the row when there are
 * none. The nested adapter is kept on the RecyclerView across binds.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.SingleImageAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class MallMerchandiseSingleImageTextList extends BaseItemHandler<MerchandiseBean> {
    RecyclerView recyclerView;
    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.imgTextRvList);
        RVUtils.setupList(recyclerView);
    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {
        // A null entry, a null sub-list or an empty sub-list hides the whole row and skips the
        // adapter.
        if (data == null || data.getSubFieldList() == null || data.getSubFieldList().size() < 1) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        SingleImageAdapter mAppBookAdapter;
        // The adapter is created once per RecyclerView and reused on later binds, so only its
        // items are replaced. Creating it casts context to Activity, so context must be an
        // Activity.
        if (recyclerView.getAdapter() != null) {
            mAppBookAdapter = (SingleImageAdapter) recyclerView.getAdapter();
        } else {
            mAppBookAdapter = new SingleImageAdapter((Activity) context, null);
            recyclerView.setAdapter(mAppBookAdapter);
        }
        mAppBookAdapter.setItems(this.data.getSubFieldList());
        mAppBookAdapter.notifyDataSetChanged();
        // Visibility is restored here because an earlier bind with no sub-entries may have hidden
        // the row.
        getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_merchandise_single_image_text_list_layout;
    }
}
