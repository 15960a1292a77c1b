/*
 * Shows used coupons by reusing the unused-coupon screen, with a "no more" footer in place of the
 * links footer.
 */
package com.dradera.gaiyou.ui.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.model.UserTicketBean;

import java.util.List;

/**
 * 已使用优惠券列表
 */
public class UsedCouponFragment extends UnUseCouponFragment {
    /**
     * Kept so that bindTickets can remove the footer later.
     */
    private View noMoreView;

    @Override
    protected View createFooterView(ViewGroup viewGroup) {
        noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_nomore, viewGroup, false);
        return noMoreView;
    }

    @Override
    public void bindTickets(UserTicketBean ticketBean) {
        userTicket = ticketBean;
        if (adapter == null) {
            return;
        }
        List<TicketBean> usedTicket = ticketBean.getUsedTicket();
        // With no used tickets the footer is removed, leaving the adapter's placeholder as the
        // only row. The adapter is detached and reattached around the removal.
        if (usedTicket == null || usedTicket.size() == 0) {
            listView.setAdapter(null);
            listView.removeFooterView(noMoreView);
            listView.setAdapter(adapter);
        }
        adapter.setTickets(usedTicket);
        adapter.notifyDataSetChanged();
    }
}
