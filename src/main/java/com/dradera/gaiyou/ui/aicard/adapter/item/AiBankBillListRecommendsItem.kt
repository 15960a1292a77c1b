/*
 * Renders one recommended bill transaction. initViews caches the four views from the row layout,
 * and bindData then fills them from a CreditBillDetailItem: remark, date, a transaction-type icon,
 * and an amount formatted by currency type.
 */
package com.dradera.gaiyou.ui.aicard.adapter.item

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.control.BankImgManager
import com.dradera.gaiyou.model.AICreditBillInfoBean

class AiBankBillListRecommendsItem : BaseItemHandler<AICreditBillInfoBean.CreditBillDetailItem>() {
    /**
     * These four views stay null until initViews runs, which is why bindData reaches them through
     * safe calls.
     */
    private var remarkView: TextView? = null
    private var dateView: TextView? = null
    private var amountView: TextView? = null
    private var logoView: ImageView? = null
    override fun getLayoutId(): Int {
        return R.layout.ai_bank_bill_recommends_item_layout
    }

    override fun initViews() {
        remarkView = findView(R.id.tv_bill_remark)
        dateView = findView(R.id.tv_bill_date)
        amountView = findView(R.id.tv_money)
        logoView = findView(R.id.iv_recommend_logo)
    }

    override fun bindData(bean: AICreditBillInfoBean.CreditBillDetailItem?, position: Int) {
        // With a null bean each view receives null text, which a TextView shows as empty.
        remarkView?.text = bean?.remark
        dateView?.text = bean?.transDate
        // BankImgManager maps the transaction type to a drawable resource; a null bean passes a
        // null transType.
        logoView?.setImageResource(
            BankImgManager.getInstance().resCostIcon(
                bean?.transType
            )
        )
        amountView?.text = bean?.amountMoney
        // currency type "1" shows the plain amount, any other one the USD format
        if (TextUtils.equals(bean?.currencyType, "1")) {
            amountView?.setText(bean?.amountMoney)
        } else {
            // amountMoney fills the placeholder of R.string.str_usd_unit_money.
            amountView?.setText(context.getString(R.string.str_usd_unit_money, bean?.amountMoney))
        }
    }

    override fun setupViews() {

    }
}
