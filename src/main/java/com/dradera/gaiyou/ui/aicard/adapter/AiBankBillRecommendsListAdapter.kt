/*
 * Adapter for the bill recommendations list. Each entry serves as its own type key, and createItem
 * is handed that key: a String gets the empty-state row, and any other entry gets the
 * recommendation row.
 */
package com.dradera.gaiyou.ui.aicard.adapter

import android.app.Activity

import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter
import com.dradera.gaiyou.ui.aicard.adapter.item.AiBankBillListRecommendsItem
import com.dradera.gaiyou.ui.aicard.adapter.item.AiBankBillListRecommendsNoneItem

class AiBankBillRecommendsListAdapter(activity: Activity, data: List<Any>?) : BaseRvAdapter<Any>(activity, data) {
    override fun getItemType(item: Any?): Any {
        // The `!!` throws on a null entry, so the data list must not contain nulls.
        return item!!
    }
    override fun createItem(type: Any?): AdapterItem<Any> {
        // a String entry stands for the "no recommendations" row
        if(type is String){
            return (AiBankBillListRecommendsNoneItem() as? AdapterItem<Any>)!!
        }
        // Non-String entries are bound by a handler typed to
        // AICreditBillInfoBean.CreditBillDetailItem, so they have to be that bean.
        return (AiBankBillListRecommendsItem() as? AdapterItem<Any>)!!
    }
}
