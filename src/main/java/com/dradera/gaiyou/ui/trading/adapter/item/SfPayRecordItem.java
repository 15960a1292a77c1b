/*
 * Binds one payment order row with merchant, date, status and signed amount, grouping rows under
 * header labels the same way as the repayment rows. initViews caches the views. bindData fills
 * them and decides on the header from the previous item in the adapter given to the constructor. A
 * tap opens SFPayOrderDetailActivity with the whole PayOrder as a Serializable extra. The adapter
 * has to be in "sf" mode so that every item it holds is a PayOrder.
 */
package com.dradera.gaiyou.ui.trading.adapter.item;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.TransBean;
import com.dradera.gaiyou.ui.trading.SFPayOrderDetailActivity;
import com.dradera.gaiyou.ui.trading.adapter.RepayRecordAdapter;
import com.dradera.gaiyou.utils.BigDecimalUtil;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

import java.io.Serializable;
import java.util.List;

public class SfPayRecordItem extends BaseItemHandler<TransBean.PayOrder> {
    /**
     * Read in bindData to fetch the item one position above.
     */
    private RepayRecordAdapter adapter;
    private TextView stickyView;
    private TextView merchantView;
    private TextView dateView;
    private TextView statusView;
    private TextView amountView;

    public SfPayRecordItem(RepayRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setupViews() {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SFPayOrderDetailActivity.class);
                // The cast needs PayOrder to be Serializable and the context to be an
                // IBaseActivity, or the tap throws.
                intent.putExtra("sf_order_key", (Serializable) data);
                ((IBaseActivity) context).launchActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initViews() {
        this.stickyView = (TextView) findView(R.id.tv_sticky_header_view);
        this.merchantView = (TextView) findView(R.id.tv_merchant_name);
        this.dateView = (TextView) findView(R.id.tv_repay_date);
        this.amountView = (TextView) findView(R.id.tv_amount);
        this.statusView = (TextView) findView(R.id.tv_order_status);
    }

    @Override
    protected void bindData(TransBean.PayOrder object, int position) {
        merchantView.setText(object.merchantName);
        // The order date is reformatted to the year-month-day style through DateUtil.
        dateView.setText(DateUtil.formatDate(object.orderDate, DateStyle.YYYY_MM_DD));
        statusView.setText(object.getPayStatusToStr());
        // Status 1 shows the amount in gray with a minus sign, 2 in a lighter gray with no sign,
        // and 3 in yellow with a plus sign. Any other status leaves the amount view's text and
        // color as they were.
        if (object.orderStatus == 1) {
            amountView.setTextColor(ContextCompat.getColor(context, R.color.base_gray));
            amountView.setText("-" + BigDecimalUtil.formatDouble(object.payAmount));
        } else if (object.orderStatus == 2) {
            amountView.setTextColor(ContextCompat.getColor(context, R.color.base_gray65));
            amountView.setText(BigDecimalUtil.formatDouble(object.payAmount));
        } else if (object.orderStatus == 3) {
            amountView.setTextColor(ContextCompat.getColor(context, R.color.base_text_yellow));
            amountView.setText("+" + BigDecimalUtil.formatDouble(object.payAmount));
        }

        // Position 0 always shows its header; later rows show one only when their label differs
        // from the row above. The tag records the case: 1 for the first row, 2 for a new group, 3
        // for a continuation.
        if (position == 0) {
            stickyView.setVisibility(View.VISIBLE);
            stickyView.setText(object.getSticky());
            getItemView().setTag(1);
        } else {
            List list = adapter.getItems();
            // Every item in getItems must be a PayOrder, which holds only when the adapter type
            // is "sf". Equal null labels count as the same group.
            if (!TextUtils.equals(object.getSticky(), ((TransBean.PayOrder) list.get(position - 1)).getSticky())) {
                stickyView.setVisibility(View.VISIBLE);
                stickyView.setText(object.getSticky());
                getItemView().setTag(2);
            } else {
                stickyView.setVisibility(View.GONE);
                getItemView().setTag(3);
            }
        }
        // Every row carries its label as content description, whether its header shows or not.
        getItemView().setContentDescription(object.getSticky());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_sf_pay_record_item_layout;
    }

}
