/*
 * Placeholder row used for String entries in the repayment list. It inflates
 * list_repay_loading_item, binds nothing, registers nothing in setupViews, and its onClick only
 * reports the click to Sensors analytics.
 */
package com.dradera.gaiyou.ui.repay.adapter.item;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

/*
 * 正在加载的列表项
 */
public class RepaymentOrderLoadingItem extends BaseItemHandler<String> implements View.OnClickListener{
    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData(String item, int position) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_repay_loading_item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
