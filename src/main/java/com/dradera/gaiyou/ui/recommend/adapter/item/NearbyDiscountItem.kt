/*
 * Binds one nearby discount entry to its row, filling the activity name, store name, distance and
 * image, and opens the entry's activity link when the row is tapped. The click listener is set in
 * initViews. Views are looked up by id on each bind. onClick reads the handler's data rather than
 * the item passed to bindData.
 */
package com.dradera.gaiyou.ui.recommend.adapter.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.finance.lib.IBaseActivity
import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.model.NearbyDiscountBean
import com.dradera.gaiyou.utils.BigDecimalUtil
import com.dradera.gaiyou.utils.ImageLoader

class NearbyDiscountItem : BaseItemHandler<NearbyDiscountBean.NearbyDiscountItem>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.item_recommend_nearby_discount_layout
    }

    override fun setupViews() {}
    override fun initViews() {
        itemView.setOnClickListener(this)
    }

    override fun bindData(item: NearbyDiscountBean.NearbyDiscountItem?, position: Int) {
        findView<TextView>(R.id.tv_discount_desc).text = item?.activityName
        findView<TextView>(R.id.tv_store_name).text = item?.storeName
        // distance rounded to whole metres
        findView<TextView>(R.id.tv_store_distance).text = item?.distance?.let { BigDecimalUtil.formatDouble(it.toDouble(), 0) } + "米"
        ImageLoader.loadImage(context, item?.img, findView<ImageView>(R.id.iv_discount))

    }

    /**
     * The hosting context must implement IBaseActivity and the bound data must be a
     * NearbyDiscountItem, or these casts throw.
     */
    override fun onClick(v: View?) {
        (context as IBaseActivity)
            .openUrl((data as NearbyDiscountBean.NearbyDiscountItem).activityLink)
    }
}
