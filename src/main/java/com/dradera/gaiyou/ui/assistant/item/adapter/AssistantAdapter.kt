/*
 * Adapter for the assistant chat. Each entry is its own type key, and createItem builds a question
 * row for type "type_qus", an answer row for "type_ans", and a NullItem otherwise.
 */
package com.dradera.gaiyou.ui.assistant.item.adapter

import android.app.Activity

import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter
import com.dradera.gaiyou.common.adapter.base.NullItem
import com.dradera.gaiyou.model.AssistantBean
import com.dradera.gaiyou.ui.assistant.item.AnsAssItem
import com.dradera.gaiyou.ui.assistant.item.QusAssItem

class AssistantAdapter(activity: Activity, data: List<Any>?) : BaseRvAdapter<Any>(activity, data) {
    override fun getItemType(item: Any?): Any? {
        return item
    }

    override fun createItem(type: Any): AdapterItem<Any> {
        // This cast is unchecked, so an entry that is not an AssistantBean throws
        // ClassCastException.
        val bean: AssistantBean = type as AssistantBean
        if ("type_qus" == bean.type) {
            return QusAssItem() as AdapterItem<Any>
        } else if ("type_ans" == bean.type) {
            return AnsAssItem() as AdapterItem<Any>
        }
        // Unrecognised or null type values fall back to NullItem instead of failing.
        return NullItem() as AdapterItem<Any>
    }
}
