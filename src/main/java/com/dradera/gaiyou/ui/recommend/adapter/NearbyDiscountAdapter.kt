/*
 * Adapts a list of nearby discount entries for a recycler adapter in which every row is rendered
 * by a NearbyDiscountItem.
 */
package com.dradera.gaiyou.ui.recommend.adapter

import android.app.Activity
import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter
import com.dradera.gaiyou.model.NearbyDiscountBean
import com.dradera.gaiyou.ui.recommend.adapter.item.NearbyDiscountItem

class NearbyDiscountAdapter(activity: Activity, data: List<NearbyDiscountBean.NearbyDiscountItem>?) :
    BaseRvAdapter<Any>(activity, data as List<Any>?) {
    /**
     * Each element is its own type key, and a null element throws here.
     */
    override fun getItemType(o: Any?): Any {
        return o!!
    }

    override fun createItem(type: Any): AdapterItem<Any> {
        return (NearbyDiscountItem() as? AdapterItem<Any>)!!
    }
}
