/*
 * Static intro block: nothing is bound, and a tap is only reported to the analytics SDK without
 * opening any page.
 */
package com.dradera.gaiyou.ui.mall.adapter.item;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

public class MallIntroBanner extends BaseItemHandler
{
    @Override
    public void setupViews()
    {
        // Registered in setupViews because there is no per-bean link to follow.
        getItemView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                //只上报点击，不跳转
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initViews()
    {
    }

    /**
     * Nothing from the bean is shown, so the layout stays as inflated.
     */
    @Override
    protected void bindData(Object o, int position)
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.mall_intro_item_layout;
    }
}
