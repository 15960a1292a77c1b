package com.dradera.gaiyou.ui.recommend

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseToolBarActivity

class NearbyDiscountActivity : BaseToolBarActivity() {
    override val contentLayoutId: Int
        get() = R.layout.nearby_discount_list_activity_layout

    /**
     * Nothing is set up in code; the screen comes entirely from contentLayoutId.
     */
    override fun initContentViews() {

    }

    override val titleText: String
        get() = "全部优惠活动"
}
