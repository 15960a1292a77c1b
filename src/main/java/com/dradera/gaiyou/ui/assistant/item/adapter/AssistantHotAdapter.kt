/*
 * Adapter for the assistant's hot list, where every entry, whatever its class, is rendered by an
 * AssHotItem.
 */
package com.dradera.gaiyou.ui.assistant.item.adapter

import android.app.Activity

import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter
import com.dradera.gaiyou.ui.assistant.item.AssHotItem

class AssistantHotAdapter(activity: Activity, data: List<Any>?) : BaseRvAdapter<Any>(activity, data) {
    override fun getItemType(item: Any?): Any?{
        return item
    }

    override fun createItem(type: Any?): AdapterItem<Any> {
        // The type argument is ignored, so getItemType never changes which row is built.
        return AssHotItem() as AdapterItem<Any>
    }
}
