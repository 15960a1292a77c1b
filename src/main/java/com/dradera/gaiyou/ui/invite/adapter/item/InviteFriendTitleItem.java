/*
 * Header row of the invite list; it only supplies its layout, since its blank String entry carries
 * no data.
 */
package com.dradera.gaiyou.ui.invite.adapter.item;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;

public class InviteFriendTitleItem extends BaseItemHandler
{

    @Override
    protected void initViews()
    {

    }

    @Override
    protected void bindData(Object data, int position)
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_invite_friend_title;
    }

    @Override
    public void setupViews()
    {
    }
}
