/*
 * Shows a pay order through data binding, and a tap on the origin field opens
 * SFPayOrderDetailActivity for the original pay number. setPayOrder must be called before
 * initViews, which binds the stored order.
 */
package com.dradera.gaiyou.ui.trading;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.databinding.FragmentSfOrderRefundDetailLayoutBinding;
import com.dradera.gaiyou.model.TransBean;

public class SFPayOrderRefundFragment extends BaseFragment implements View.OnClickListener {

    FragmentSfOrderRefundDetailLayoutBinding binding;
    private TransBean.PayOrder payOrder;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.bind(rootView);
        binding.setPayOrder(payOrder);
        binding.tvOrderOrigin.setOnClickListener(this);
    }

    public void setPayOrder(TransBean.PayOrder payOrder) {
        this.payOrder = payOrder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sf_order_refund_detail_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_order_origin) {
            // Only originPayNo is passed, with no order object, so the new detail activity loads
            // the order by number.
            Intent intent = new Intent(appCompatActivity, SFPayOrderDetailActivity.class);
            intent.putExtra("sf_order_no_key", payOrder.originPayNo);
            openActivity(intent);
        }
        // This runs for every click, whichever view it came from, and reports the click to the
        // Sensors Data tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
