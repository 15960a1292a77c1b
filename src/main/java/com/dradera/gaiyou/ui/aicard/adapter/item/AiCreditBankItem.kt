package com.dradera.gaiyou.ui.aicard.adapter.item

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.control.BankImgManager
import com.dradera.gaiyou.model.AICreditBillInfoBean
import com.dradera.gaiyou.ui.aicard.AiBankBillDetailActivity
import com.dradera.gaiyou.ui.aicard.adapter.AiCreditBankListAdapter
import com.dradera.gaiyou.utils.FinanceUtils

/**
 * One imported credit card in the AI card manager list: bank logo and name, card tail and holder,
 * the amount due, the due day and the interest-free days. A tap opens the card's bills.
 */
class AiCreditBankItem(private val adapter: AiCreditBankListAdapter) : BaseItemHandler<AICreditBillInfoBean>() {
    private var logoView: ImageView? = null
    private var bankNameView: TextView? = null
    private var cardNumberView: TextView? = null
    private var repayAmountView: TextView? = null
    private var dueDateView: TextView? = null
    private var freeDayView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.ai_credit_bank_item_layout
    }

    override fun initViews() {
        logoView = findView(R.id.iv_bank_logo)
        bankNameView = findView(R.id.tv_bank_name)
        cardNumberView = findView(R.id.tv_card_number)
        repayAmountView = findView(R.id.tv_repay_amount)
        dueDateView = findView(R.id.tv_due_date)
        freeDayView = findView(R.id.tv_free_day)
    }

    override fun bindData(bean: AICreditBillInfoBean?, position: Int) {
        logoView?.setImageBitmap(BankImgManager.getInstance().getIcon(bean?.bankId ?: ""))
        bankNameView?.text = bean?.bankName ?: ""
        // Only the last four digits are shown, after the holder's name when there is one.
        val number = bean?.cardNumber ?: ""
        val tail = if (number.length > 4) number.substring(number.length - 4) else number
        val holder = bean?.nameOnCard
        cardNumberView?.text = (if (TextUtils.isEmpty(holder)) "" else "$holder ") + "尾号" + tail
        repayAmountView?.text = FinanceUtils.valueOrDash(bean?.rmbNewBalance)
        val due = if (TextUtils.isEmpty(bean?.shortPaymentDueDate)) bean?.paymentDueDate else bean?.shortPaymentDueDate
        dueDateView?.text = "还款日 " + FinanceUtils.valueOrDash(due)
        freeDayView?.text = "免息期 " + FinanceUtils.valueOrDash(bean?.interestFreeDay) + "天"
        itemView.setOnClickListener {
            // The row's context is the activity that hosts the list fragment.
            val activity = context
            if (activity is BaseActivity && position < adapter.itemCount) {
                AiBankBillDetailActivity.start(activity, bean)
            }
        }
    }

    override fun setupViews() {
    }
}
