/*
 * Chooses the row handler from the adapter's own type field and not the per-row type argument.
 * "sf" gives SfPayRecordItem, anything else including null gives RepayRecordItem, and both get
 * this adapter so they can read neighbouring rows.
 */
package com.dradera.gaiyou.ui.trading.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.trading.adapter.item.RepayRecordItem;
import com.dradera.gaiyou.ui.trading.adapter.item.SfPayRecordItem;

public class RepayRecordAdapter extends BaseRvAdapter {
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public RepayRecordAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        if ("sf".equals(this.type)) return new SfPayRecordItem(this);
        return new RepayRecordItem(this);
    }
}
