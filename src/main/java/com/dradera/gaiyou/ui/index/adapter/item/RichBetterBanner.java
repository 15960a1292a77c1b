/*
 * Shows a grid of function entries from the bean's sub-field list and picks the column count from
 * how many entries there are. bindData hides the row when there are none. Otherwise it sets a grid
 * layout on the bound RecyclerView and feeds the list to a RichBetterAdapter, which is created on
 * the first bind and reused afterwards.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexFuncLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.RichBetterAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class RichBetterBanner extends BaseItemHandler<CommonBean> {

    ItemIndexFuncLayoutBinding binding;
    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void bindData(CommonBean data, int position) {
        if(data == null ||this.data.getSubFieldList() == null || this.data.getSubFieldList().size() <= 0)
        {
            getItemView().setVisibility(View.GONE);
            return;
        }
        getItemView().setVisibility(View.VISIBLE);
        // 根据条目数量决定每行列数
        int spacCount =0;
        int source = this.data.getSubFieldList().size();
        // Every size from 1 upward hits exactly one branch. Up to 5 entries fit one row with one
        // column each, 6 gives 3 columns (two rows of 3), 7 or 8 give 4, and 9 or more give 5. The
        // count is therefore never left at 0 past the empty check.
        if(source<=5){
            spacCount = source;
        }else if(source>=9){
            spacCount = 5;
        }
        else if(source==6){
            spacCount = 3;
        }
        else if(source == 7 ||source ==8){
            spacCount = 4;
        }
        RVUtils.setGridLayout(binding.funcRvList,spacCount);
        RichBetterAdapter adapter = null;
        if(binding.funcRvList.getAdapter()!=null){
            adapter =(RichBetterAdapter) binding.funcRvList.getAdapter();
        }else{
            adapter = new RichBetterAdapter((Activity) context,null);
            binding.funcRvList.setAdapter(adapter);
        }
        // The adapter gets the same span count as the grid layout, so both agree on the number of
        // columns.
        adapter.setSpanCount(spacCount);
        adapter.setItems(this.data.getSubFieldList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_func_layout;
    }
}
