/*
 * Row shown for the String entry of the credit bank list. It binds no data. setupViews wires two
 * clicks: the add image opens AiImportBillFuncActivity, and the question text opens the URL
 * supplied by URLManager.
 */
package com.dradera.gaiyou.ui.aicard.adapter.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.control.URLManager
import com.dradera.gaiyou.ui.aicard.AiImportBillFuncActivity

class AiCreditBankAddItem : BaseItemHandler<String>() {
    override fun getLayoutId(): Int {
        return R.layout.ai_credit_bank_item_add_layout
    }

    override fun initViews() {

    }

    override fun bindData(bank: String?, position: Int) {
    }

    override fun setupViews() {
        findView<ImageView>(R.id.iv_add_bill).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivity(AiImportBillFuncActivity::class.java)
            }
        })

        // This id is resolved from com.za.gaiyou.R, not the app's own R, so the layout must
        // contain a view under that id.
        findView<TextView>(com.za.gaiyou.R.id.tv_question).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openUrl(URLManager.getAiCreditManagerQuestionUrl())
            }
        })
    }
}
