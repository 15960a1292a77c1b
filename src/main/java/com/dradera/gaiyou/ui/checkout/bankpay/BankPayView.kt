/*
 * Shows the bank-card payment option in checkout. On creation it fetches the user's cards for
 * business type "SDM". It then shows either a no-card row or the selected card with its bank logo,
 * and lets the user add a card or choose another. selectedCard is the shared state: setCardData
 * sets it, and isAgreementAuthed, requestSmsCode and the SMS confirm listener read it. Signing the
 * card agreement runs in this order: requestSmsCode opens the SMS dialog, and the dialog's confirm
 * button sends verifySmsCode and marks the card as authorised.
 */
package com.dradera.gaiyou.ui.checkout.bankpay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.finance.lib.IBaseActivity
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.http.retrofit.BaseApiHelper
import com.finance.lib.module.HttpResult
import com.finance.lib.util.DateFormatUtil
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.control.BankImgManager
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.listener.CreditCallBack
import com.dradera.gaiyou.model.BankCardBean
import com.dradera.gaiyou.model.CardListBean
import com.dradera.gaiyou.ui.checkout.PayCapacityBankCardActivity
import com.dradera.gaiyou.ui.checkout.PayChooseCardActivity
import com.dradera.gaiyou.ui.dialog.SmsVerifyDialog
import com.dradera.gaiyou.ui.user.SetTradePwdActivity
import com.dradera.gaiyou.utils.CreditUtil
import com.dradera.gaiyou.utils.DeviceUtil
import com.dradera.gaiyou.utils.FinanceUtils
import com.dradera.gaiyou.widget.TradePwdDialog
import com.dradera.gaiyou.widget.loading.LoadingProgress

import java.util.UUID

/**
 * 功能描述:银行卡支付方式
 */

class BankPayView : FrameLayout, View.OnClickListener {

    /**
     * Replaced by each successful queryCards reply; setCardData treats null or empty as having no
     * cards.
     */
    private var cardList: List<BankCardBean>? = ArrayList()
    /**
     * Only setCardData assigns this, so outside callers change it through setCardData, loadCards
     * or selectCard.
     */
    var selectedCard: BankCardBean? = null//当前选择的银行卡
        private set
    /**
     * Card number to preselect; an empty string keeps the first card in the list.
     */
    private var cardNo: String? = null
    /**
     * Kept after a successful SMS send so the failure handler can show it again or stop its
     * countdown; cleared once verification succeeds.
     */
    private var smsDialog: SmsVerifyDialog? = null  //短信验证框
    /**
     * One request body shared by sendSmsCode and verifySmsCode and never cleared, so keys set for
     * the send request, such as certNo, name and businessType, are also sent with verification.
     */
    internal var paramMap: HashMap<String, Any> = HashMap()

    /**
     * Cast to IBaseActivity and BaseActivity for requests and clicks, so the hosting context must
     * be such an activity or those casts throw ClassCastException.
     */
    var mContext: Context? = null

    constructor(context: Context?) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * Inflates the layout into this FrameLayout, wires the two clickable rows and starts loading
     * cards with no preselection; the constructors ignore the returned value.
     */
    private fun initView(): BankPayView {
        View.inflate(context, R.layout.checkout_bank_pay_layout, this)
        bindClickListeners()
        loadCards("")
        return this
    }

    private fun bindClickListeners() {
        findViewById<RelativeLayout>(R.id.rl_none_card).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_choose_card).setOnClickListener(this)

    }

    /**
     * A non-null argument is used as is and row visibility is left alone. With null it picks from
     * cardList: the first card by default, replaced by the last card whose cardNo equals the
     * stored cardNo. For example, with list [A, B] and cardNo of B it selects B, while an
     * unmatched cardNo keeps A. A null or empty list shows only the no-card row and leaves
     * selectedCard unchanged, so an earlier card still fills the text views.
     */
    fun setCardData(cardData: BankCardBean?) {
        if (cardData == null) {
            val list = cardList
            if (list != null && list.isNotEmpty()) {
                selectedCard = list[0]
                findViewById<RelativeLayout>(R.id.rl_none_card).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_def_card).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_choose_card).visibility = View.VISIBLE

                if (!TextUtils.isEmpty(cardNo)) {
                    for (bankCardBean in list) {
                        if (TextUtils.equals(cardNo, bankCardBean.cardNo)) {
                            selectedCard = bankCardBean
                        }

                    }
                }
            } else {
                findViewById<RelativeLayout>(R.id.rl_def_card).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_choose_card).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_none_card).visibility = View.VISIBLE
            }
        } else {
            selectedCard = cardData
        }

        selectedCard?.let {

            findViewById<TextView>(R.id.tv_card_no).text = FinanceUtils.getBankCardDescription(it)
            // issueName wins when it is present; bankName is the fallback.
            findViewById<TextView>(R.id.tv_bank_name).text = if (TextUtils.isEmpty(it.issueName)) it.bankName else it.issueName
            val bankLogo = BitmapDrawable(BankImgManager.getInstance().getIcon2(it.bankCode))
            // The icon's minimum size is treated as dp and converted to pixels for the drawable
            // bounds.
            bankLogo.setBounds(0, 0, DeviceUtil.dpToPx(bankLogo.minimumWidth.toFloat()), DeviceUtil.dpToPx(bankLogo.minimumHeight.toFloat()))
            findViewById<ImageView>(R.id.iv_card).setImageDrawable(bankLogo)

        }

    }

    /**
     * Stores cardNo first so that setCardData, called from the success callback, can preselect it
     * once the list arrives; the new list is also passed to UserManager.
     */
    fun loadCards(cardNo:String) {
        this.cardNo  = cardNo
        ApiHelper.enqueue(object : BusinessHandler<CardListBean>(mContext as IBaseActivity) {
            override fun onSuccess(msg: String, response: CardListBean) {
                try {

                    UserManager.getInstance().updateCards(response.bankCardList)
                    cardList = response.bankCardList
                    setCardData(null)
                } catch (e: Exception) {
                }

            }

            // Failure only shows the server message; the current card and row visibility stay as
            // they were.
            override fun onFail(status: HttpResult<CardListBean>?) {
                (mContext as IBaseActivity).showMessage(status?.message)

            }
        }, ApiHelper.getBindCardApi().queryCards("", "SDM"))
    }

    /**
     * Reselects from the cardList already loaded, with no network request; an unknown number falls
     * back to the first card.
     */
    fun selectCard(cardNo: String) {
        this.cardNo = cardNo
        setCardData(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The add-card screen opens only when CreditUtil's access check calls onSuccess.
            com.za.gaiyou.R.id.rl_none_card -> CreditUtil.getInstance().checkCheckoutAccess(mContext, object : CreditCallBack() {
                override fun onSuccess() {
                    PayCapacityBankCardActivity.start(mContext as BaseActivity, "")
                }
            })
            com.za.gaiyou.R.id.rl_choose_card -> {
                // The current card number goes in the selected_card extra only when a card is
                // selected, and the host activity receives the result under REQUEST_CODE.
                val intent = Intent(mContext, PayChooseCardActivity::class.java)
                if (selectedCard != null) {
                    intent.putExtra("selected_card", selectedCard?.cardNo)
                }
                (mContext as BaseActivity).launchForResult(intent, REQUEST_CODE)
            }
        }

    }

    /**
     * Does nothing when no user info is loaded. Otherwise it sets isLocalBindCard, then sends a
     * user whose isTxnPwdSet is 0 to SetTradePwdActivity instead of the password dialog, so
     * pwdCallback is not used in that case.
     */
    fun checkTradePwd(pwdCallback: TradePwdDialog.Callback) {
        val activity =mContext
        val userInfoBean = UserManager.getInstance().userInfoBean
        if (userInfoBean != null) {
            userInfoBean.isLocalBindCard = true
            if (userInfoBean.isTxnPwdSet == 0) {
                SetTradePwdActivity.start(activity, "")
            } else {
                TradePwdDialog(activity, pwdCallback).show()
            }
        }
    }

    /**
     * A missing card counts as not authorised, and only the value 1 counts as authorised.
     */
    fun isAgreementAuthed() = selectedCard?.run { isAgreementAuth == 1 } ?: false

    /**
     * Returns at once when no card is selected. When user info is missing it sends nothing, yet
     * mobile has already been written into paramMap. phoneNo, cardNo and bankCardType must be
     * non-null, or the !! throws.
     */
    fun requestSmsCode() {
        val card = selectedCard ?: return
        paramMap["mobile"] = card.phoneNo!!
        val userInfoBean = UserManager.getInstance().userInfoBean
        if (userInfoBean != null){
            paramMap["certNo"] = userInfoBean.certNo
            paramMap["name"] = userInfoBean.userName
            paramMap["cardNo"] = card.cardNo!!
            paramMap["bizType"] = "1"
            paramMap["cardType"] = card.bankCardType!!
            paramMap["businessType"] = "SDM"

            val handler = object : BusinessHandler<String>(mContext as IBaseActivity) {
                override fun onSuccess(msg: String, response: String) {
                    val sb = StringBuffer()
                    sb.append("本次交易需要短信确认")
                    sb.append("\n")
                    sb.append("验证码已发送至您手机")
                    sb.append(FinanceUtils.maskPhoneNumberIfValid(selectedCard?.phoneNo!!))
                    // Each successful send builds a new dialog, including resends started from the
                    // dialog's own resend listener.
                    smsDialog = SmsVerifyDialog.Builder(mContext as BaseActivity)
                            .setMessage(selectedCard?.phoneNo)
                            .setTitle("请输入短信验证码")
                            .setTip(sb)
                            .setPositiveButton("确认", SmsVerifyListener(selectedCard))
                            .setResendListener(View.OnClickListener { view ->
                                requestSmsCode()
                            })
                            .build()
                    smsDialog?.show()
                }

                override fun onFail(status: HttpResult<String>?) {
                   // Code "0100" shows the existing dialog again along with the message; any other
                   // failure shows the message and stops the dialog's countdown, if a dialog
                   // exists.
                   if ("0100" == status?.code  ) {
                        smsDialog?.show()
                        (mContext as IBaseActivity).showMessage(status?.message)
                    } else {
                        (mContext as IBaseActivity).showMessage(status?.message)
                       smsDialog?.getCheckCodeView()?.stopCountdown()
                    }
                }
            }
            val handlerCall = ApiHelper.getBindCardApi().sendSmsCode(paramMap)
            val builder = BaseApiHelper.Builder()
            ApiHelper.enqueueWithBuilder(handler, handlerCall, builder.setLoadingProgress(LoadingProgress(mContext as BaseActivity)))
        }
    }

    /**
     * Holds the card captured when the dialog was built, so a later change to selectedCard does
     * not change which card is verified. Each confirm adds a fresh UUID as applyNo and the current
     * time as applyDate, and sends cardType as "1".
     */
    private inner class SmsVerifyListener(private val cardBean: BankCardBean?) : SmsVerifyDialog.PositiveButtonListener {
        override fun onConfirm(code: String) {
            cardBean?.let {

                paramMap["mobile"] = cardBean.phoneNo

            }
            paramMap["cardNo"] = cardBean!!.cardNo
            paramMap["cardType"] = "1"
            paramMap["verifyCode"] = code
            paramMap["bizType"] = "1"
            paramMap["applyNo"] = UUID.randomUUID()
            paramMap["applyDate"] = DateFormatUtil.getCurrentTime()
            paramMap["isDefaultCard"] = false
            ApiHelper.enqueueWithBuilder(object : BusinessHandler<String>(mContext as IBaseActivity) {
                override fun onSuccess(msg: String, response: String) {
                    try {
                        // Marking the card locally makes isAgreementAuthed return true without
                        // reloading the list; clearing smsDialog means a later send failure has no
                        // dialog to show again.
                        cardBean.isAgreementAuth = 1
                        smsDialog?.dismiss()
                        smsDialog = null
                    } catch (e: Exception) {
                    }
                }

                override fun onFail(status: HttpResult<String>?) {
                    (mContext as IBaseActivity).showMessage(status?.message)
                }
            }, ApiHelper.getBindCardApi().verifySmsCode(paramMap), BaseApiHelper.Builder().setLoadingProgress(LoadingProgress(mContext as BaseActivity?)))
        }
    }

    companion object {
        /**
         * Request code used when launching PayChooseCardActivity, exposed as requestCode so the
         * host can match the result.
         */
        private const val REQUEST_CODE = 777
        val requestCode = REQUEST_CODE
    }
}
