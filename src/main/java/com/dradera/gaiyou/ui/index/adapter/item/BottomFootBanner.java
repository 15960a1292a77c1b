/*
 * Home list item handler for the bottom footer row: it returns the footer layout and leaves view
 * lookup, data binding and setup empty.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

public class BottomFootBanner extends BaseItemHandler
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
        return R.layout.item_bottom_foot_layout;
    }

    @Override
    public void setupViews()
    {

    }

}
