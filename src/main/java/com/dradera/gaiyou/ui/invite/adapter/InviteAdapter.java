/*
 * Picks the row handler for each list entry from the key and the entry's class. With the default
 * key "invite_key", String entries become InviteFriendTitleItem headers and all other entries
 * become InviteFriendItem rows. Any other key gives RewardTitleItem and RewardItem instead.
 * getItemType returns the entry itself, so createItem decides from the data object.
 */
package com.dradera.gaiyou.ui.invite.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.invite.adapter.item.InviteFriendItem;
import com.dradera.gaiyou.ui.invite.adapter.item.InviteFriendTitleItem;
import com.dradera.gaiyou.ui.invite.adapter.item.RewardItem;
import com.dradera.gaiyou.ui.invite.adapter.item.RewardTitleItem;

import java.util.List;

public class InviteAdapter extends BaseRvAdapter
{
    private String key = "invite_key";

    public InviteAdapter(Fragment ctx, List dataList)
    {
        super(ctx, dataList);
    }

    /**
     * createItem reads key for every row it builds, so the key must be set before the adapter is
     * attached.
     */
    public void setKey(String key){
        this.key = key;
    }

    @Override
    @NonNull
    public AdapterItem createItem(Object type)
    {
        if(key.equals(("invite_key"))){
            if (type instanceof String)
            {
                return new InviteFriendTitleItem();
            }
            return new InviteFriendItem();
        }
        if (type instanceof String)
        {
            return new RewardTitleItem();
        }
        return new RewardItem();
    }

    @Override
    public Object getItemType(Object object)
    {
        // The entry itself serves as the type, which is how createItem can tell the String header
        // from data rows.
        return object;
    }
}
