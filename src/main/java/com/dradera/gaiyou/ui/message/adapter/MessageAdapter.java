/*
 * Supplies the item handler for each row of the message list. The choice between the notice row
 * and the activity row comes from one category string set on the adapter, not from the per-row
 * type argument.
 */
package com.dradera.gaiyou.ui.message.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.message.adapter.item.ActivityItem;
import com.dradera.gaiyou.ui.message.adapter.item.NoticeItem;

public class MessageAdapter extends BaseRvAdapter {

    private String category = "notice_key";

    public MessageAdapter(Activity context) {
        super(context);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        // Only the exact key "notice_key" gives notice rows, and any other category gives activity
        // rows. Call setCategory before rows are created, because handlers already built keep
        // their kind.
        if (category.equals("notice_key")) {
            return new NoticeItem(this);
        } else {
            return new ActivityItem(this);
        }
    }
}
