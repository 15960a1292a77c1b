/*
 * Placeholder row that only inflates its layout; its view setup and binding hooks do nothing, so
 * any item bound to it is ignored.
 */
package com.dradera.gaiyou.common.adapter.base;

import com.dradera.gaiyou.R;

public class NullItem extends BaseItemHandler {
    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData(Object o, int position) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_null_adapter_item_layout;
    }
}
