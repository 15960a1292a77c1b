/*
 * Recycler adapter that passes the activity and list to BaseRvAdapter and renders every entry with
 * an IndexUserSingleLineItem, ignoring the type argument, so all rows share one layout and one
 * binding path.
 */
package com.dradera.gaiyou.ui.user.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.user.item.IndexUserSingleLineItem;

import java.util.List;

public class IndexUserSingleLineAdapter extends BaseRvAdapter {

    public IndexUserSingleLineAdapter(Activity context, List list) {
        super(context, list);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        return new IndexUserSingleLineItem();
    }


}
