/*
 * Loads the user's invitations from the marketing API into the list built by CommonListFragment.
 * It also reports the number of invitations to tab 0 of InviteActivity. When the result has
 * entries, the list is rebuilt from scratch as a header placeholder followed by the invitations,
 * and is rendered by a new InviteAdapter. Pull-to-refresh calls loadData again with the loading
 * overlay turned off.
 */
package com.dradera.gaiyou.ui.invite;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.finance.lib.widget.BaseLoadingLayout;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.InviterBean;
import com.dradera.gaiyou.ui.common.CommonListFragment;
import com.dradera.gaiyou.ui.invite.adapter.InviteAdapter;

import java.util.List;

public class InviteFriendFragment extends CommonListFragment
{
    InviteAdapter adapter;
    /**
     * Set to true by the first pull-to-refresh and never cleared, so every later load skips the
     * loading overlay while the refresh spinner shows progress.
     */
    boolean refreshed = false;

    public static InviteFriendFragment newInstance()
    {
        return new InviteFriendFragment();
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
                handleInvites(businessName, (InviterBean) data);
            }

            public void handleInvites(String businessName, InviterBean data)
            {
                refreshLayout.setRefreshing(false);
                List<InviterBean.UserInviter> invitations = data.invitationDtoList;
                if (invitations != null && invitations.size() > 0)
                {
                    items.clear();
                    // The empty String makes InviteAdapter create the header row; for example, 3
                    // invitations give 4 items with the header at position 0.
                    items.add(new String());
                    items.addAll(invitations);
                    adapter = new InviteAdapter(InviteFriendFragment.this, items);
                    adapter.setKey("invite_key");
                    // The host is cast to InviteActivity so the count can go to tab 0; hosting
                    // this fragment elsewhere throws ClassCastException.
                    recyclerView.setAdapter(adapter);
                    ((InviteActivity) appCompatActivity).updateCount(0, invitations.size());
                }else{
                    // The empty state leaves any earlier items and the tab count as they were.
                    loadingLayout.showEmpty("暂未邀请成功", R.drawable.ic_none_invit);
                }

            }

            @Override
            public void onFail(HttpResult result)
            {
                // On failure only the refresh spinner is stopped; the list keeps what it showed
                // before.
                refreshLayout.setRefreshing(false);
            }
        }, ApiHelper.getMarketingApi()
                .queryInviteList(""));
    }

    @Override
    public void onRefresh()
    {
        refreshed = true;
        loadData();
    }
}
