/*
 * Adapter for the credit bank list. Each entry is its own type key: a String produces the add-card
 * row and any other entry produces a bank row.
 */
package com.dradera.gaiyou.ui.aicard.adapter

import android.support.v4.app.Fragment

import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter
import com.dradera.gaiyou.ui.aicard.adapter.item.AiCreditBankAddItem
import com.dradera.gaiyou.ui.aicard.adapter.item.AiCreditBankItem

class AiCreditBankListAdapter(fragment: Fragment,data: List<Any>?) : BaseRvAdapter<Any>(fragment,data) {
    override fun getItemType(item: Any?): Any {
        // A null entry throws here, so the list holds no nulls.
        return item!!
    }

    override fun createItem(type: Any): AdapterItem<Any> {
        // a String entry stands for the "add card" row
        if(type is String){
            return (AiCreditBankAddItem() as? AdapterItem<Any>)!!
        }
        // Unlike the add row, the bank row receives this adapter as a constructor argument.
        return (AiCreditBankItem(this) as? AdapterItem<Any>)!!
    }
}
