/*
 * Recycler adapter for the repayment order list that picks each row type from the data object
 * itself. getItemType returns the item unchanged, so createItem receives the data: any String
 * becomes a loading row and anything else becomes an order row.
 */
package com.dradera.gaiyou.ui.repay.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter;
import com.dradera.gaiyou.ui.repay.adapter.item.RepaymentOrderItem;
import com.dradera.gaiyou.ui.repay.adapter.item.RepaymentOrderLoadingItem;

import java.util.List;

/*
 * 还款账单的适配器
 */
public class RepaymentOrderAdapter extends BaseRvAdapter {

    public RepaymentOrderAdapter(Activity context, List<Object> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        if (type instanceof String) {
            return new RepaymentOrderLoadingItem();
        } else {
            return new RepaymentOrderItem();

        }
    }

    @Override
    public Object getItemType(Object item) {
        return item;
    }


}
