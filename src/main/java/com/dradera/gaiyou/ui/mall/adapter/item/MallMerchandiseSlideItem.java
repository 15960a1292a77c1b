/*
 * Binds an entry's sub-entries into a sliding list prepared by RVUtils.setupSlideList, reached
 * through a data-binding layout.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.app.Activity;
import android.databinding.DataBindingUtil;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.MallMerchandiseSlideImageLayoutBinding;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.ui.mall.adapter.MerchandiseSlideAdapter;
import com.dradera.gaiyou.widget.recycleview.RVUtils;

public class MallMerchandiseSlideItem extends BaseItemHandler<MerchandiseBean> {
    MallMerchandiseSlideImageLayoutBinding binding;
    private String tag;
    public MallMerchandiseSlideItem(String tag){
        this.tag = tag;
    }

    @Override
    protected void initViews() {
        // bind needs the item layout to be a data-binding layout. The binding is kept in a field
        // so bindData can reach slideRvList.
        binding = DataBindingUtil.bind(getItemView());
        RVUtils.setupSlideList(binding.slideRvList);
    }

    @Override
    protected void bindData(MerchandiseBean data, int position) {
        // A new adapter is built on every bind, with context cast to Activity, and the sub-list is
        // handed over as returned.
        binding.slideRvList.setAdapter(new MerchandiseSlideAdapter((Activity) context,data.getSubFieldList()));
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_merchandise_slide_image_layout;
    }
}
