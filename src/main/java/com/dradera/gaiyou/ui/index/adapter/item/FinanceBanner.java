/*
 * Home list item handler that inflates the finance banner layout with no binding logic; initViews,
 * bindData and setupViews are all empty.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;

public class FinanceBanner extends BaseItemHandler<CommonBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_index_finance_banner_layout;
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData(CommonBean data, int position) {

    }

}
