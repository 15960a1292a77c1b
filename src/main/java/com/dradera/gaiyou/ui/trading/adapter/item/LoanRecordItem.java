/*
 * Binds one loan order row showing date, amount, status and icon, and opens TradingDetailActivity
 * with the whole order when tapped. initViews caches the views and the icon drawable from the
 * layout once. bindData refills them for each order as rows are reused, and the click handler
 * reads whatever data is bound at the moment of the tap.
 */
package com.dradera.gaiyou.ui.trading.adapter.item;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.IBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.Constants;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.BillBean;
import com.dradera.gaiyou.ui.trading.TradingDetailActivity;

import java.io.Serializable;

public class LoanRecordItem extends BaseItemHandler<BillBean.OrderItem> {
    private TextView dateView;
    private TextView moneyView;
    private TextView stateView;
    private ImageView iconView;
    /**
     * The layout's own icon, kept so a non-XGD order can restore it after a reused row showed the
     * XGD icon.
     */
    private Drawable defaultIcon;

    @Override
    public void setupViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, TradingDetailActivity.class);
                // The order goes in as a Serializable extra and the host context is cast to
                // IBaseActivity; either cast throws if it does not hold.
                intent.putExtra("order", (Serializable) data);
                ((IBaseActivity) context).launchActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initViews() {
        dateView = (TextView) findView(R.id.tv_date);
        moneyView = (TextView) findView(R.id.tv_money);
        stateView = (TextView) findView(R.id.tv_state);
        iconView = (ImageView) findView(R.id.iv_icon);
        // Captured before any bindData call, while the view still holds the drawable from the
        // layout.
        defaultIcon = iconView.getDrawable();
    }

    @Override
    protected void bindData(BillBean.OrderItem beanData, int position) {
        if (Constants.XGD_BIZ_MODE.equals(beanData.bizMode))
            iconView.setImageResource(R.drawable.xgd_loan_icon);
        else
            iconView.setImageDrawable(defaultIcon);
        String orderDate = beanData.orderDate;
        if (!TextUtils.isEmpty(orderDate)) {
            // Keeps only the text before the first space, so "A B" shows "A"; an empty or null
            // date skips the update.
            dateView.setText(orderDate.split(" ")[0]);
        }
        moneyView.setText("借款 " + beanData.getOrderAmoumt());
        // Black is set first so a reused row never keeps an earlier gray or red; "1200" then turns
        // it gray and "1300" red.
        stateView.setTextColor(context.getResources().getColor(R.color.base_black));
        if ("1200".equals(beanData.orderStatus)) {
            stateView.setTextColor(context.getResources().getColor(R.color.base_gray65));
        } else if ("1300".equals(beanData.orderStatus)) {
            stateView.setTextColor(context.getResources().getColor(R.color.base_red66));
        }
        stateView.setText(beanData.getOrderStatus());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_loan_record;
    }

}
