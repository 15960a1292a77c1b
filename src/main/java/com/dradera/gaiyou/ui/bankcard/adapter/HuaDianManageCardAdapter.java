/*
 * Adapts a list of card entries and picks a row handler from each entry's cardType string.
 * getItemType exposes that string, and createItem maps it to a handler: "bankCard" gets
 * HuaDianBankCardItem, and every other key gets HuaDianCardItem.
 */
package com.dradera.gaiyou.ui.bankcard.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dradera.gaiyou.common.adapter.base.AdapterItem;
import com.dradera.gaiyou.common.adapter.base.BaseListAdapter;
import com.dradera.gaiyou.model.CardListBean;
import com.dradera.gaiyou.ui.bankcard.adapter.item.HuaDianBankCardItem;
import com.dradera.gaiyou.ui.bankcard.adapter.item.HuaDianCardItem;

import java.util.List;

public class HuaDianManageCardAdapter extends BaseListAdapter<CardListBean.BankCardItemBean> {
    
    public HuaDianManageCardAdapter(@Nullable List list, int itemLayoutId) {
        super(list, itemLayoutId);
    }
    
    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        // The key must be a String; any other type throws ClassCastException here.
        final String key = (String) type;
        if("bankCard".equals(key)) {
            return new HuaDianBankCardItem();
        } else if("HDCredit".equals(key)) {
            return new HuaDianCardItem();
        }
        // A null or unknown key falls back to the same handler as "HDCredit".
        return new HuaDianCardItem();
    }
    
    @Override
    public Object getItemType(CardListBean.BankCardItemBean item) {
        return item.cardType;
    }
}
