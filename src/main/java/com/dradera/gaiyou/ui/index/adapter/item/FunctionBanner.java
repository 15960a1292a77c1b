/*
 * Home function grid row: it hides itself when there are no function entries; otherwise it picks a
 * column count from the entry count, sets the list up as a grid and feeds the entries to one
 * IndexFuncAdapter kept on the list across binds.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexFuncLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.IndexFuncAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

/**
 * 首页功能区
 */
public class FunctionBanner extends BaseItemHandler<CommonBean> {
    ItemIndexFuncLayoutBinding binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(CommonBean data, int position) {
        // The parameter is null-checked, but the list is read from the handler's data field; a
        // missing or empty list collapses the row with GONE.
        if (data == null || this.data.getSubFieldList() == null || this.data.getSubFieldList().size() <= 0) {
            getItemView().setVisibility(View.GONE);
            return;
        }
        getItemView().setVisibility(View.VISIBLE);
        int funcSize = this.data.getSubFieldList().size();
        int col = 0;
//分大于五和小于等于五，如果大于五的话，又分9、7、6；如果小于等于五，那么直接用funcSize显示一行
        if (funcSize <= 5) {
            col = funcSize;
        } else if (funcSize >= 9) {
            col = 5;
        } else if (funcSize == 6) {
            // Six entries give two full rows of three; seven or eight use four columns, e.g. 7
            // lays out as 4 then 3.
            col = 3;
        } else if (funcSize == 7 || funcSize == 8) {
            col = 4;
        }

        RVUtils.setupGrid(binding.funcRvList, col);

        IndexFuncAdapter adapter;
        // Reusing the attached adapter keeps one instance per list; only its items are replaced
        // and refreshed on each bind.
        if (binding.funcRvList.getAdapter() != null) {
            adapter = (IndexFuncAdapter) binding.funcRvList.getAdapter();
        } else {
            adapter = new IndexFuncAdapter((Activity) context, null);
            binding.funcRvList.setAdapter(adapter);
        }

        adapter.setItems(this.data.getSubFieldList());
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_index_func_layout;
    }

    @Override
    public void setupViews() {

    }


}
