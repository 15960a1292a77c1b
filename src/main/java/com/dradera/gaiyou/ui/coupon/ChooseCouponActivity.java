/*
 * Lets the user pick one usable coupon, or none, from lists passed in the starting Intent, and
 * returns the choice as the activity result. The ListView holds a fixed "no coupon" header row,
 * the adapter's grouped rows and a spacer footer. For each group the adapter lays out a title row
 * and then that group's tickets, usable group first. The item click handler reverses that layout
 * to find the picked ticket, so title rows and unusable tickets do nothing on click.
 */
package com.dradera.gaiyou.ui.coupon;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.ui.loan.LoanActivity;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.SplitView;
import com.dradera.gaiyou.widget.TicketItem;
import com.dradera.gaiyou.widget.toolbar.ZATitleBarView;

import java.util.List;

public class ChooseCouponActivity extends BaseActivity {


    private ListView listView;
    private ImageView selectImage;

    private TicketBean selectedTicket;
    private List<TicketBean> availableTickets;
    private List<TicketBean> unavailableTickets;
    private Adapter adapter;

    @Override
    protected void initViews() {
        // A null selected ticket means no coupon is chosen, and that checks the "no coupon" row
        // below.
        selectedTicket = getIntent().getParcelableExtra(LoanActivity.Companion.getSelectedTicketKey());
        availableTickets = getIntent().getParcelableArrayListExtra(LoanActivity.Companion.getCanUseTicketKey());
        unavailableTickets = getIntent().getParcelableArrayListExtra(LoanActivity.Companion.getCannotUseTicketKey());
        setOnTitleClickListener(new ZATitleBarView.OnTitleClickListener() {
            @Override
            public void onRightClick(ZATitleBarView.ViewPosition position) {
                FinanceUtils.openBindCardInstructions("优惠券使用说明", getResources().getString(R.string.coupon_describe));
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        View notuseTicketView = LayoutInflater.from(this).inflate(R.layout.item_notuseticket, listView, false);
        selectImage = notuseTicketView.findViewById(R.id.img_select);
        notuseTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result with no data tells the caller that no coupon is chosen.
                setResult(RESULT_OK, null);
                closePage();
            }
        });

        if (selectedTicket == null) {
            selectImage.setImageResource(R.drawable.ic_ticket_select);
        } else {
            selectImage.setImageResource(R.drawable.ic_ticket_unselect);
        }

        SplitView splitView = new SplitView(this);
        splitView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        splitView.setTopLineVisible(false);
        splitView.setBottomLineVisible(false);
        splitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        listView.addHeaderView(notuseTicketView);
        listView.addFooterView(splitView);

        adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Removes the "no coupon" header from the position to get the adapter index.
                // Example with three usable tickets: availableCount is 4 and index 0 is the group
                // title. ListView position 2 gives index 1, which reads availableTickets.get(0).
                // Index 4 and above are unusable rows and select nothing.
                position -= 1;
                TicketBean ticket = null;
                if (position < adapter.getAvailableCount() && position != 0) {
                    ticket = availableTickets.get(position - 1);
                }
                if (ticket != null) {
                    Intent data = new Intent();
                    data.putExtra(LoanActivity.Companion.getSelectedTicketKey(), ticket);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    class Adapter extends BaseAdapter {

        /**
         * Both counts add one row for the group title and are zero for an empty group, so an empty
         * group shows no title either.
         */
        public int getAvailableCount() {
            if (availableTickets == null || availableTickets.size() <= 0) {
                return 0;
            } else {
                return availableTickets.size() + 1;
            }
        }

        public int getUnavailableCount() {
            if (unavailableTickets == null || unavailableTickets.size() <= 0) {
                return 0;
            } else {
                return unavailableTickets.size() + 1;
            }
        }

        @Override
        public int getCount() {
            return getAvailableCount() + getUnavailableCount();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Every row reports enabled, including the group titles, so title clicks reach the item
         * handler, which ignores them.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Example: two usable and three unusable tickets give counts 3 and 4, for 7 rows. The
         * usable title is row 0 and the usable tickets are rows 1–2. The unusable title is row 3
         * and the unusable tickets are rows 4–6, so row 5 reads unavailableTickets.get(5 - 3 - 1)
         * = get(1). With no usable tickets availableCount is 0, so row 0 is the unusable title.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int availableCount = getAvailableCount();
            int unavailableCount = getUnavailableCount();
            if (i < availableCount) {
                if (i == 0) {
                    // availableCount minus its title row is the ticket count shown in the heading.
                    return createGroupTitleView((availableCount - 1) + "张优惠券可用", viewGroup);
                } else {
                    int position = i - 1;
                    return createTicketView(availableTickets.get(position), true);
                }
            } else {
                if (i == availableCount) {
                    return createGroupTitleView((unavailableCount - 1) + "张优惠券不可用", viewGroup);
                } else {
                    int position = i - availableCount - 1;
                    return createTicketView(unavailableTickets.get(position), false);
                }
            }
        }

        private View createTicketView(TicketBean bean, boolean canUse) {
            TicketItem ticketItem = new TicketItem(ChooseCouponActivity.this);
            ticketItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            ticketItem.setTicket(bean);
            // Matches by userTicketNo rather than by object identity, since the selected ticket
            // arrives as a separate parcel from the lists.
            if (selectedTicket != null && selectedTicket.userTicketNo.equals(bean.userTicketNo)) {
                ticketItem.updateCheckState(true);
            } else {
                ticketItem.updateCheckState(false);
            }
            // Unusable tickets get TicketItem's default text colour.
            if (!canUse) {
                ticketItem.applyDefaultTextColor();
            }
            return ticketItem;
        }

        private View createGroupTitleView(String title, ViewGroup viewGroup) {
            View view = LayoutInflater.from(ChooseCouponActivity.this).inflate(R.layout.item_choosecoupon_gouptitle, viewGroup, false);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(title);
            return view;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosecoupon;
    }

}
