/*
 * Shows one function icon with its title and reports a view event when bound. On tap it opens the
 * bean's link URL and reports the click.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.databinding.MallCommercialBannerItemLayoutBinding;
import com.dradera.gaiyou.model.MerchandiseBean;
import com.dradera.gaiyou.utils.ImageLoader;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

public class CommercialItem extends BaseItemHandler<MerchandiseBean>
{
    MallCommercialBannerItemLayoutBinding binding;

    @Override
    public void setupViews()
    {
        getItemView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // data is read when the tap happens, so the link belongs to the bean bound most
                // recently, not the one present at setup.
                UriJumpUtls.jumpTo(context, data.getFieldLinkUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initViews()
    {
        // The item layout must be a data-binding layout for DataBindingUtil.bind to return the
        // generated binding.
        binding = DataBindingUtil.bind(getItemView());
    }

    @Override
    protected void bindData(MerchandiseBean data, int position)
    {
        // The view event is reported on every bind, including when a recycled view is bound again.
        SSTrackerUtil.trackViewEvent(getItemView(), data.elementContent, "", data.elementTargetUrl, data.elementId, data.elementPage, data.elementModule, data.elementFloor);
        ImageLoader.loadImage(context, data.getFieldImgUrl(), binding.ivFunc);
        binding.tvFunc.setText(data.fieldTitle);
        binding.tvFunc.setText(data.getFieldTitle());
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mall_commercial_banner_item_layout;
    }
}
