/*
 * Home list row that shows a system maintenance notice: it displays the title of the item's first
 * sub-field and, on tap, opens the bind-card instructions with a fixed maintenance heading and
 * that sub-field's description. View lookup and click tracking registration happen once in
 * initViews, while bindData sets the title and click listener on every bind.
 */
package com.dradera.gaiyou.ui.index.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.CommonBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

public class BankNoticeBanner extends BaseItemHandler<CommonBean>
{
    private TextView titleView;


    @Override
    protected void initViews()
    {
        titleView = (TextView) findView(R.id.txt_title);
        SSTrackerUtil.trackViewClickWithFloor(getItemView(), "", "首页", "首页消息入口", "");
    }

    @Override
    protected void bindData(CommonBean data, int position)
    {

        // Assumes the sub-field list is non-null with at least one entry; only the first entry is
        // shown and any others are ignored.
        CommonBean subItem = data.getSubFieldList().get(0);
        titleView.setText(subItem.fieldTitle);
        getItemView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                FinanceUtils.openBindCardInstructions("系统维护通知", subItem.fieldDesc);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.widget_bankclosenote;
    }

    @Override
    public void setupViews()
    {

    }
}
