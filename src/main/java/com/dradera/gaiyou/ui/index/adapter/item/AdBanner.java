/*
 * Home list item handler that only supplies the ad banner layout; every binding and setup hook is
 * empty, so the row shows its layout unchanged.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

public class AdBanner extends BaseItemHandler
{


    @Override
    protected void initViews()
    {

    }

    @Override
    protected void bindData(Object data, int position)
    {

    }


    @Override
    public int getLayoutId()
    {
        return R.layout.ad_banner_layout;
    }

    @Override
    public void setupViews()
    {

    }
}
