/*
 * Renders a module of function icons as a grid. The module's sub-field list is handed to a nested
 * CommercialAdapter, and the number of columns is chosen from how many icons there are. The nested
 * adapter is created on the first bind and reused after that.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.MallCommercialBannerLayoutBinding;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.CommercialAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class CommercialBanner extends BaseItemHandler<MerchandiseBean>
{
    MallCommercialBannerLayoutBinding binding;

    @Override
    protected void initViews()
    {
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(MerchandiseBean data, int position)
    {
        // A null bean or a missing or empty sub-field list collapses the whole item with GONE.
        if (data != null && this.data.getSubFieldList() != null && this.data.getSubFieldList().size() > 0)
        {
            getItemView().setVisibility(View.VISIBLE);
            int spanValue = 0;
            //每行最多显示5个
            int allItemsCount = this.data.getSubFieldList().size();
            // At most five columns: 1–5 icons fit in one row, 6 give 3+3, 7 or 8 give four per row
            // (for example, 7 → 4+3), and 9 or more use five.
            if (allItemsCount <= 5)
            {
                spanValue = allItemsCount;
            } else if (allItemsCount >= 9)
            {
                spanValue = 5;
            } else if (allItemsCount == 6)
            {
                spanValue = 3;
            } else if (allItemsCount == 7 || allItemsCount == 8)
            {
                spanValue = 4;
            }
            RVUtils.setSpanCount(binding.funcRvList, spanValue);
            CommercialAdapter adapter = null;
            // Reusing the attached adapter keeps one adapter per grid across rebinds; setItems
            // then swaps in this module's list.
            if (binding.funcRvList.getAdapter() != null)
            {
                adapter = (CommercialAdapter) binding.funcRvList.getAdapter();
            } else
            {
                adapter = new CommercialAdapter((Activity) context, null);
                binding.funcRvList.setAdapter(adapter);
            }
            adapter.setItems(this.data.getSubFieldList());
            adapter.notifyDataSetChanged();
        } else
        {
            getItemView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mall_commercial_banner_layout;
    }

    @Override
    public void setupViews()
    {

    }
}
