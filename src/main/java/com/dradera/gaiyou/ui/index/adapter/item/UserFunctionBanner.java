/*
 * Shows the user's configured function entries as a two-column grid inside one row. setupViews
 * fixes the grid layout. bindData hides the row when the config list is null or empty. Otherwise
 * it feeds the list to an IndexUserFuncAdapter, which is created on the first bind and kept in a
 * field for later binds.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.IndexUserFuncLayoutBinding;
import com.dradera.gaiyou.model.UserConfigBean;
import com.dradera.gaiyou.ui.user.adapter.IndexUserFuncAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class UserFunctionBanner extends BaseItemHandler<UserConfigBean.ConfigList> {

    private IndexUserFuncAdapter adapter;
    private IndexUserFuncLayoutBinding binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    public void setupViews() {
        // The column count is set once here, not on every bind.
        RVUtils.setGridLayout(binding.itemUserFuncRv, 2);
    }

    @Override
    protected void bindData(UserConfigBean.ConfigList data,int position) {
        if (data == null || data.configDetailContentDTOList == null || data.configDetailContentDTOList.size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }

        getItemView().setVisibility(View.VISIBLE);
        // Reuses the adapter already attached to the RecyclerView, so a rebind only swaps items.
        // context must be an Activity when a new adapter is built.
        if (binding.itemUserFuncRv.getAdapter() != null) {
            adapter = (IndexUserFuncAdapter) binding.itemUserFuncRv.getAdapter();
        } else {
            adapter = new IndexUserFuncAdapter((Activity) context, null);
            binding.itemUserFuncRv.setAdapter(adapter);
        }
        adapter.setItems(this.data.configDetailContentDTOList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.index_user_func_layout;
    }
}
