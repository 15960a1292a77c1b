/*
 * Shows the user's unused coupons, with a footer holding links to the expired-coupon page and to
 * the usage notes. Tickets can arrive before or after the list is built. bindTickets always keeps
 * them, and initViews binds whatever was kept once the adapter exists. UsedCouponFragment
 * overrides createFooterView and so reuses initViews with its own footer and ticket list.
 */
package com.dradera.gaiyou.ui.coupon;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.model.UserTicketBean;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.SplitView;

public class UnUseCouponFragment extends BaseFragment {
    protected CouponAdapter adapter;
    /**
     * Kept for the overdue link and for a list built after the tickets arrive. It stays null
     * until bindTickets runs.
     */
    protected UserTicketBean userTicket;
    protected ListView listView;

    @Override
    protected void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        SplitView splitView = new SplitView(getContext());
        splitView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        splitView.setTopLineVisible(false);
        splitView.setBottomLineVisible(false);
        // The spacer header is added as not selectable, so tapping it does nothing.
        listView.addHeaderView(splitView, null, false);
        View bottomView = createFooterView(listView);
        listView.addFooterView(bottomView);
        // Until bindTickets runs, the adapter has no list and shows its single placeholder row.
        adapter = new CouponAdapter(getContext());
        listView.setAdapter(adapter);
        if (userTicket != null) {
            bindTickets(userTicket);
        }
    }


    public void bindTickets(UserTicketBean ticketBean) {
        this.userTicket = ticketBean;
        // Before initViews there is no list yet; initViews binds the kept tickets.
        if (adapter == null) {
            return;
        }
        // Tickets set after setAdapter need notifyDataSetChanged for the list to redraw.
        adapter.setTickets(ticketBean.getUnUseTicket());
        adapter.notifyDataSetChanged();
    }

    /**
     * Called once from initViews before setAdapter; subclasses return a different footer.
     */
    protected View createFooterView(ViewGroup viewGroup) {
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_bottom, viewGroup, false);
        View tvOverdue = bottomView.findViewById(R.id.tv_overdue);
        View tvDesc = bottomView.findViewById(R.id.tv_desc);
        tvOverdue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OverdueCouponeActivity.class);
                // Passes this fragment's overdue list under the key that OverdueCouponeActivity
                // reads. Before the tickets have loaded there is no list, and that page shows its
                // placeholder.
                if (userTicket != null) {
                    intent.putParcelableArrayListExtra("overdue_ticket", userTicket.getOverdueTicket());
                }
                openActivity(intent);
            }
        });
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same usage-notes text that ChooseCouponActivity shows from its title
                // bar.
                FinanceUtils.openBindCardInstructions("优惠券使用说明", getResources().getString(R.string.coupon_describe));
            }
        });

        return bottomView;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the listview id used in initViews, and OverdueCouponeActivity
        // shares it.
        return R.layout.fragment_coupon;
    }
}
