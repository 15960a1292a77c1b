/*
 * Binds one reward row from a TicketBean. It shows the begin date formatted in the dot-separated
 * year-month-day style, the delivery type as the source, and the ticket type as the content.
 * initViews looks the three views up once, and bindData reuses them.
 */
package com.dradera.gaiyou.ui.invite.adapter.item;

import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.utils.date.DateStyle;
import com.dradera.gaiyou.utils.date.DateUtil;

public class RewardItem extends BaseItemHandler<TicketBean>
{

    TextView dateView;
    TextView sourceView;
    TextView contentView;

    @Override
    protected void initViews()
    {
        dateView = (TextView) findView(R.id.tv_date);
        sourceView = (TextView) findView(R.id.tv_source);
        contentView = (TextView) findView(R.id.tv_content);
    }

    @Override
    protected void bindData(TicketBean data, int position)
    {
        // The raw beginDate is converted for display by DateUtil.
        dateView.setText(DateUtil.formatDate(data.beginDate, DateStyle.YYYY_MM_DD_DOT));
        sourceView.setText(data.getDeliveryType());
        contentView.setText(data.getTicketType());
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_reward;
    }

    @Override
    public void setupViews()
    {

    }
}
