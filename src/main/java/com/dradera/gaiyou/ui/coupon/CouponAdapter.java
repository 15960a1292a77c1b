/*
 * Feeds a ListView one TicketItem per ticket, or a single placeholder row when the list is null or
 * empty.
 */
package com.dradera.gaiyou.ui.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.widget.TicketItem;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<TicketBean> tickets;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list without notifying, so a caller that sets it after setAdapter must call
     * notifyDataSetChanged.
     */
    public void setTickets(List<TicketBean> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list, so the placeholder row from createEmptyView is shown
        // at position 0.
        if (tickets == null || tickets.size() == 0) {
            return 1;
        } else {
            return tickets.size();
        }
    }

    /**
     * No item objects or ids are exposed, because the rows are for display only.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (tickets == null || tickets.size() == 0) {
            return createEmptyView(viewGroup);
        } else {
            // A fresh row is built on every call, with its width matching the list.
            TicketItem ticketItem = new TicketItem(context);
            ticketItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            ticketItem.setTicket(tickets.get(i));
            return ticketItem;
        }
    }

    public View createEmptyView(ViewGroup viewGroup) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_coupon_empty, viewGroup, false);
        return emptyView;
    }
}
