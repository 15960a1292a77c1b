/*
 * Shows the nearby discount list layout under a toolbar with a fixed title string, and adds no
 * view setup of its own.
 */
package com.dradera.gaiyou.ui.recommend

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseToolBarActivity

class NearbyDiscountActivity : BaseToolBarActivity() {
    override fun getContentLayoutId(): Int =
        R.layout.nearby_discount_list_activity_layout

    override fun initContentViews() {

    }

    override fun getTitleText(): String =
        "全部优惠活动"
}
