/*
 * Loads the user's reward tickets from the marketing API into the list built by
 * CommonListFragment. It also reports the number of tickets to tab 1 of InviteActivity. When the
 * result has entries, the items are replaced by a header placeholder followed by the tickets, and
 * a new InviteAdapter keyed "reward_key" renders them. Refreshing repeats the load without the
 * loading overlay.
 */
package com.dradera.gaiyou.ui.invite;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.ui.common.CommonListFragment;
import com.dradera.gaiyou.ui.invite.adapter.InviteAdapter;

import java.util.List;

public class RewardFragment extends CommonListFragment
{
    InviteAdapter adapter;
    /**
     * Becomes true on the first pull-to-refresh and stays true, so later loads skip the loading
     * overlay.
     */
    boolean refreshed = false;

    public static RewardFragment newInstance()
    {
        return new RewardFragment();
    }

    @Override
    public void loadData()
    {
        new ApiHelper(
                new BaseApiHelper.Builder().addLoadingLayouts(new BaseLoadingLayout[]{this.loadingLayout})
                        .setShowLoading(!refreshed)).execute(new BusinessHandler()
        {
            @Override
            public void onSuccess(String businessName, Object data)
            {
                handleRewards(businessName, (TicketBean) data);
            }

            public void handleRewards(String businessName, TicketBean data)
            {
                refreshLayout.setRefreshing(false);
                List<TicketBean> tickets = data.ticketDtoList;
                if (tickets != null && tickets.size() > 0)
                {
                    items.clear();
                    // The blank String is the header placeholder; 5 tickets give 6 items, with
                    // RewardTitleItem at position 0.
                    items.add(new String());
                    items.addAll(tickets);
                    adapter = new InviteAdapter(RewardFragment.this, items);
                    adapter.setKey("reward_key");
                    // The count then goes to tab 1 through a cast that requires the host to be
                    // InviteActivity.
                    recyclerView.setAdapter(adapter);
                    ((InviteActivity) appCompatActivity).updateCount(1, tickets.size());
                }else{
                    // An empty result shows the same empty message as the invite page and leaves
                    // the tab count unchanged.
                    loadingLayout.showEmpty("暂未邀请成功", R.drawable.ic_none_invit);
                }

            }

            @Override
            public void onFail(HttpResult result)
            {
                // Failure only ends the refresh spinner.
                refreshLayout.setRefreshing(false);
            }
        }, ApiHelper.getMarketingApi()
                .queryRewardList(""));
    }

    @Override
    public void onRefresh()
    {
        refreshed = true;
        loadData();
    }
}
