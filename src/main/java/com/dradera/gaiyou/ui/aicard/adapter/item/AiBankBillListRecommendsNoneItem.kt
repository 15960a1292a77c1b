/*
 * Row for the empty recommendations case. It only inflates its fixed layout and binds nothing, so
 * the String it receives is ignored.
 */
package com.dradera.gaiyou.ui.aicard.adapter.item

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler

class AiBankBillListRecommendsNoneItem : BaseItemHandler<String>() {
    override fun getLayoutId(): Int {
        return R.layout.ai_bank_bill_recommends_none_item_layout
    }

    override fun initViews() {

    }

    override fun bindData(bean: String?, position: Int) {

    }

    override fun setupViews() {
    }
}
