/*
 * Home list item for the credit banner: it binds the generated data-binding class to the item view
 * once, then on each bind asks the embedded credit banner view to refresh itself.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.databinding.DataBindingUtil;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.ItemIndexCreditBannerLayoutBinding;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.ui.index.adapter.IndexAdapter;

public class CreditBanner extends BaseItemHandler<CommonBean> implements IndexAdapter.IChangeCreditBg {
    ItemIndexCreditBannerLayoutBinding binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(getItemView());
    }


    @Override
    protected void bindData(CommonBean data, int position) {
        refreshCreditView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_credit_banner_layout;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Public so a caller holding this handler can redraw the banner without a full rebind; it
     * assumes initViews has already set binding.
     */
    public void refreshCreditView() {
        binding.creditBannerView.refresh();
    }


}
