/*
 * Binds one repayment order row and groups rows under header labels. A row shows its header when
 * it is first or when its label differs from the row above, and hides it otherwise. initViews
 * caches the views, and bindData fills them per position by reading the previous item from the
 * adapter given to the constructor. setupViews opens the repayment detail screen with the row's
 * inner number, source and status.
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
import com.dradera.gaiyou.ui.trading.RepayDetailActivity;
import com.dradera.gaiyou.ui.trading.adapter.RepayRecordAdapter;

import java.util.List;

public class RepayRecordItem extends BaseItemHandler<TransBean.RepayOrder> {
    /**
     * Held so bindData can compare this row's label with the item one position above.
     */
    private RepayRecordAdapter adapter;
    private View bottomView;
    private TextView stickyView;
    private TextView orderNoView;
    private TextView repayTypeView;
    private TextView repayDateView;
    private TextView statusView;
    private TextView amountView;

    public RepayRecordItem(RepayRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setupViews() {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RepayDetailActivity.class);
                // Only the inner number, source and status travel to the detail screen, not the
                // whole order object.
                intent.putExtra("key_repay_inner_no", data.repayInnerNo);
                intent.putExtra("key_repay_src", data.repaySrc);
                intent.putExtra("key_repay_status", data.repayStatus);
                ((IBaseActivity) context).launchActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initViews() {
        this.stickyView = (TextView) findView(R.id.tv_sticky_header_view);
        this.bottomView = findView(R.id.bottom_view);
        this.orderNoView = (TextView) findView(R.id.tv_repay_order);
        this.repayTypeView = (TextView) findView(R.id.tv_order_repay_type);
        this.repayDateView = (TextView) findView(R.id.tv_repay_date);
        this.amountView = (TextView) findView(R.id.tv_amount);
        this.statusView = (TextView) findView(R.id.tv_order_status);
    }

    @Override
    protected void bindData(TransBean.RepayOrder object, int position) {
        // The inner number is inserted into the order_no string resource.
        orderNoView.setText(context.getString(R.string.order_no, object.repayInnerNo));
        repayTypeView.setText(object.getRepaySrc());
        repayDateView.setText(object.repayDate);
        statusView.setText(object.getRepayStatusToStr());
        // Status 0 is shown red; every other value is gray.
        if (object.repayStatus == 0) {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.base_red66));
        } else {
            statusView.setTextColor(ContextCompat.getColor(context, R.color.base_gray65));
        }
        amountView.setText(object.repayTotalAmount);
        // The first row has no neighbour above, so it always shows its header.
        if (position == 0) {
            this.stickyView.setVisibility(View.VISIBLE);
            this.stickyView.setText(object.getSticky());
            // The tag records which case applied: 1 for the first row, 2 for a row starting a new
            // group, 3 for a row under the previous header.
            getItemView().setTag(1);
        } else {
            // Every item in getItems must be a RepayOrder, or the cast throws. Only adjacent
            // equal labels merge, so labels A, B, A show three headers.
            List list = adapter.getItems();
            if (!TextUtils.equals(object.getSticky(), ((TransBean.RepayOrder) list.get(position - 1)).getSticky())) {
                this.stickyView.setVisibility(View.VISIBLE);
                this.stickyView.setText(object.getSticky());
                getItemView().setTag(2);
            } else {
                this.stickyView.setVisibility(View.GONE);
                getItemView().setTag(3);
            }
        }
        // Every row carries its label as content description, whether its header shows or not.
        getItemView().setContentDescription(object.getSticky());
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_repay_record_item_layout;
    }

}
