/*
 * Lists expired coupons handed over in the starting Intent, using CouponAdapter so that an empty
 * or missing list shows its placeholder row.
 */
package com.dradera.gaiyou.ui.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseToolBarActivity;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.widget.SplitView;

import java.util.List;

public class OverdueCouponeActivity extends BaseToolBarActivity {
    private List<TicketBean> overdueTickets;
    private ListView listView;
    private CouponAdapter adapter;

    @Override
    protected void initContentViews() {
        listView = (ListView) findViewById(R.id.listview);
        // The key must match the one UnUseCouponFragment writes, and a missing extra leaves the
        // list null.
        overdueTickets = getIntent().getParcelableArrayListExtra("overdue_ticket");
        SplitView splitView = new SplitView(this);
        splitView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        splitView.setTopLineVisible(false);
        splitView.setBottomLineVisible(false);
        // Passing false makes the spacer header unselectable.
        listView.addHeaderView(splitView, null, false);
        // The "no more" footer is added only under real tickets, not under the placeholder.
        if (overdueTickets != null && overdueTickets.size() > 0) {
            View nomoreView = createNoMoreView(listView);
            listView.addFooterView(nomoreView);
        }
        adapter = new CouponAdapter(this);
        // The tickets are set before setAdapter, so no change notification is needed.
        adapter.setTickets(overdueTickets);
        listView.setAdapter(adapter);
    }

    protected View createNoMoreView(ViewGroup viewGroup) {
        View noMoreView = LayoutInflater.from(this).inflate(R.layout.item_coupon_nomore, viewGroup, false);
        return noMoreView;
    }

    @Override
    protected int getContentLayoutId() {
        // Reuses the coupon fragment layout, which supplies the listview id read above.
        return R.layout.fragment_coupon;
    }

    @Override
    protected String getTitleText() {
        return "过期优惠券";
    }
}
