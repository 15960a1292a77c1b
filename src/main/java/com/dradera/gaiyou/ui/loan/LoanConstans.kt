/*
 * Constants shared by the loan screens: request, result, retry and success codes, a product code,
 * named key strings, and a fixed list of loan purposes in which each purpose pairs a display name
 * with a string code.
 */
package com.dradera.gaiyou.ui.loan

class LoanConstans {
    companion object {
        const val requestCode: Int = 2001
        const val resultCode: Int = 2100
        /**
         * The order here is the order of the entries, and the codes run from "1" to "5".
         */
        val usedToList: List<UsedTo> = listOf(UsedTo("教育", "1"), UsedTo("个人日常消费", "2"), UsedTo("装修", "3"), UsedTo("旅游", "4"), UsedTo("医疗", "5"))
        val productCode: String = "01084"
        val retryCode: Int = 666
        val successCode: Int = 200
        const val needVerifyKey: String = "need_verify"
        const val tradeAmountKey: String = "tradeAmount"
        const val periodKey: String = "period"
        const val orderNoKey: String = "orderNo"
        const val firstRepayDateKey = "firstRepayDate"
        const val extraRepayCardBeanKey = "key_extra_repay_card_bean"
        const val usedToKey = "used_to"
        val fromKey = "from"
        val businessXffqCode = "business_xffq"
        val businessTypeKey = "business_type"
        val fromLoanKey = "from_loan"
    }

    /**
     * The constructor's id becomes code. Both setters are private, so callers can read an instance
     * but never change it.
     */
    class UsedTo(name: String, id: String) {
        var code: String = ""
            private set
        var name: String = ""
            private set

        init {
            this.name = name
            this.code = id
        }
    }
}
