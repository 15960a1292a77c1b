/*
 * Shown when no credit-card bill has been imported: its button opens AiImportBillFuncActivity, and
 * its question link opens the page given by URLManager.getAiCreditManagerQuestionUrl.
 */
package com.dradera.gaiyou.ui.aicard

import android.view.View
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseFragment
import com.dradera.gaiyou.control.URLManager

/**
 * 未导入信用卡账单页
 */
class AiUnCreditBillFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.ai_un_credit_bill_layout
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.btn_import_bill).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_question).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.za.gaiyou.R.id.btn_import_bill -> {
                // Started without a funcType extra, so the chooser keeps its mail option visible.
                startActivity(AiImportBillFuncActivity::class.java)
            }
            com.za.gaiyou.R.id.tv_question -> {
                openUrl(URLManager.getAiCreditManagerQuestionUrl())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
