/*
 * Holds the state of the loan screen and drives a LoanActivity that is passed into every call,
 * reading and writing its views by id. Loading starts with loadLoanBasic, which fills periods and
 * loanBasic, presets the amount and then asks for a route trial; a successful trial stores
 * routeTrail and chains into loadRepayPlan. Editing the amount goes through validateAmount, which
 * re-sorts tickets and, once the amount passes its checks, runs a new route trial. Submitting
 * follows handleSignProcess, then queryCardAvailable, then the SMS dialog or ensureTradePwd, then
 * submitLoan. The card steps rely on defaultCard, which only refreshCardViews sets, and the repay
 * plan needs both loanBasic and routeTrail to be present.
 */
package com.dradera.gaiyou.vm

import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.finance.lib.IBaseActivity
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.enumclass.SenderStatus
import com.finance.lib.http.retrofit.BaseApiHelper
import com.finance.lib.module.HttpResult
import com.finance.lib.util.DateFormatUtil
import com.finance.lib.util.LogUtil
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.api.ICreditApiHelper
import com.dradera.gaiyou.api.impl.TrackApiImpl
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.control.BankImgManager
import com.dradera.gaiyou.control.URLManager
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.intercept.NetworkWrapper
import com.dradera.gaiyou.intercept.ParamsWrapper
import com.dradera.gaiyou.model.BankCardBean
import com.dradera.gaiyou.model.CardListBean
import com.dradera.gaiyou.model.LoanBasicBean
import com.dradera.gaiyou.model.RepayPlanBean
import com.dradera.gaiyou.model.RouteTrailBean
import com.dradera.gaiyou.model.SignProcessBean
import com.dradera.gaiyou.model.TicketBean
import com.dradera.gaiyou.model.UserInfoBean
import com.dradera.gaiyou.model.UserTicketBean
import com.dradera.gaiyou.ui.credit.UpdateCertificationActivity
import com.dradera.gaiyou.ui.dialog.SmsVerifyDialog
import com.dradera.gaiyou.ui.loan.LoanActivity
import com.dradera.gaiyou.ui.loan.LoanConstans
import com.dradera.gaiyou.ui.loan.LoanContractActivity
import com.dradera.gaiyou.ui.loan.LoanTipActivity
import com.dradera.gaiyou.ui.loan.dialog.LoanAgreementDialog
import com.dradera.gaiyou.ui.user.SetTradePwdActivity
import com.dradera.gaiyou.utils.AlertDialogUtil
import com.dradera.gaiyou.utils.BigDecimalUtil
import com.dradera.gaiyou.utils.FinanceUtils
import com.dradera.gaiyou.utils.JsonUtil
import com.dradera.gaiyou.utils.RSAUtil
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil
import com.dradera.gaiyou.widget.TrackEditText
import com.dradera.gaiyou.widget.TradePwdDialog
import com.dradera.gaiyou.widget.ZAItemIntroBar
import com.dradera.gaiyou.widget.loading.LoadingProgress
import java.text.DecimalFormat
import java.text.MessageFormat
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * KtLoanViewModel：LoanActivity 结构化后的状态容器。
 * 各函数都接收 Activity 引用，完成 UI 状态的更新和请求的调起。
 */
class KtLoanViewModel : ViewModel() {
    /* ---------------------------------------------------------------------- */
    /* 票券状态 */
    /* ---------------------------------------------------------------------- */
    private var tickets: ArrayList<TicketBean>? = null
    /**
     * filterTickets clears and refills these two lists in place, so any holder of the references
     * sees each new split without being handed new lists.
     */
    val availableTickets = ArrayList<TicketBean>()
    val unavailableTickets = ArrayList<TicketBean>()
    /**
     * filterTickets drops this when the current amount is below its minLoanAmount or it rejects
     * the current period; while it is set, its userTicketNo goes into both the repay-plan trial
     * and the loan request.
     */
    var selectedTicket: TicketBean? = null

    /* ---------------------------------------------------------------------- */
    /* Plan / 金额状态 */
    /* ---------------------------------------------------------------------- */
    var periods: ArrayList<Int>? = null
    /**
     * One index is shared by periods and periodTexts, so it must stay inside both lists; every
     * request reads the period at this position.
     */
    var selectedPeriodIndex = 0
    var periodTexts: ArrayList<String>? = null
    /**
     * presetAmount sets this to true, and validateAmount sets it back to true only after all of
     * its checks pass; updateClickable reads it to enable or disable the rows.
     */
    var amountValid = false
        private set
    var loanBasic: LoanBasicBean? = null
    /**
     * Only presetAmount writes this, and it is used for the first, silent route trial; later
     * trials from validateAmount pass the parsed input directly and leave this value unchanged.
     */
    var loanAmount = 0
        private set
    var routeTrail: RouteTrailBean? = null
    /**
     * 最近一次路由试算失败时的提示信息，成功后置空
     */
    var pendingFlow: String? = null
    /**
     * Because this is a fixed val of 1, the `1 == defaultCardCategory` branch in loadRepayPlan
     * always runs, and every call that sends it sends 1.
     */
    val defaultCardCategory = 1
    /**
     * loadRepayPlan resets this at the start of each run and fills it from the first bill's
     * agreedRepayDate when a plan arrives.
     */
    private var repayDate: String? = null
    var repayPlan: RepayPlanBean? = null

    /* ---------------------------------------------------------------------- */
    /* 银行卡状态 */
    /* ---------------------------------------------------------------------- */
    var bankCards: List<BankCardBean>? = null
    /**
     * refreshCardViews takes as receiveCard any card whose cardNo appears inside this string; if
     * several cards match, the last one in the list wins.
     */
    var cardNoKeyword: String? = null
    /**
     * refreshCardViews never clears this once it is set; it only replaces it on a keyword match or
     * fills it when it is still null. It is sent as creditCardDto.
     */
    var receiveCard: BankCardBean? = null
        private set
    /**
     * This is the last card in the list with bankCardType "1" and isDefaultCard 1; the
     * availability check, the SMS steps and debitCardDto all read it.
     */
    var defaultCard: BankCardBean? = null
        private set
    var usedTo: LoanConstans.UsedTo? = null

    /* ---------------------------------------------------------------------- */
    /* SMS Dialog 状态 */
    /* ---------------------------------------------------------------------- */
    private var smsDialog: SmsVerifyDialog? = null

    /** The dialog and its listeners hold the screen that built them, so they go with that screen. */
    fun releaseSmsDialog() {
        // Clearing the field makes the next sendSmsCode build a new dialog bound to whatever
        // activity it is given.
        smsDialog?.dismiss()
        smsDialog = null
    }

    /* ---------------------------------------------------------------------- */
    /* UI 入口 */
    /* ---------------------------------------------------------------------- */
    fun requestTickets(activity: LoanActivity) {
        // On success the unused tickets replace the stored list and are re-sorted at once against
        // the current amount and period.
        val theHandler = object : BusinessHandler<UserTicketBean>(activity as IBaseActivity) {
            override fun onSuccess(msg: String?, bean: UserTicketBean?) {
                tickets = bean?.getUnUseTicket()
                filterTickets(activity)
            }

            // 票券获取失败时不做提示
            override fun onFail(status: HttpResult<UserTicketBean>?) {}
        }
        // The request is queued asynchronously, so filterTickets calls made before it returns find
        // tickets null and do nothing.
        ApiHelper.enqueue(theHandler, ApiHelper.getTicketApi().getUserTickets("1000"))
    }

    /**
     * 按当前金额和期数把票券分为可用和不可用两组
     */
    fun filterTickets(activity: LoanActivity) {
        // Sorting happens only when tickets exist and periods has at least one entry; otherwise
        // both lists keep their previous contents.
        if (tickets != null && periods != null && (periods?.size ?: 0) > 0) {
            availableTickets.clear()
            unavailableTickets.clear()
            val amountText = activity.findViewById<TrackEditText>(R.id.et_amount).text.toString()
            // An empty amount leaves both lists cleared and skips showTicketInfo, so the ticket
            // row keeps whatever text it last showed.
            if (TextUtils.isEmpty(amountText)) {
                return
            }
            // Integer.valueOf accepts only decimal int text, so a value such as 3000000000 throws
            // NumberFormatException here.
            val amount = Integer.valueOf(amountText)
            val period = periods?.get(selectedPeriodIndex)
            // With no selected ticket, the minimum defaults to 0 and supported stays null, so
            // nothing changes; with a selected ticket whose minimum is 1000 and an amount of 800,
            // the else branch drops it.
            if (amount >= (selectedTicket?.minLoanAmount ?: 0)) {
                val supported = period?.let { selectedTicket?.supportPeriod(it) }
                // supported is null when there is no selected ticket or no period, and only an
                // explicit false drops the ticket.
                if (supported == false) {
                    selectedTicket = null
                }
            } else {
                selectedTicket = null
            }
            for (ticket in tickets!!) {
                // Each ticket lands in exactly one list; a ticket counts as available only when
                // the amount meets its minimum, it supports the period and suportTime() holds.
                if (amount >= ticket.minLoanAmount && ticket.supportPeriod(period!!) && ticket.suportTime()) {
                    availableTickets.add(ticket)
                } else {
                    unavailableTickets.add(ticket)
                }
            }
            showTicketInfo(activity)
        }
    }

    /**
     * A selected ticket shows its coupon in the red style; with none selected, the row shows how
     * many tickets are available (three gives "3"), or is emptied when there are none.
     */
    private fun showTicketInfo(activity: LoanActivity) {
        if (selectedTicket != null) {
            activity.findViewById<ZAItemIntroBar>(R.id.item_ticket)
                .setRightSingleText("" + selectedTicket?.coupon)
            activity.findViewById<ZAItemIntroBar>(R.id.item_ticket)
                .setRightSingleTextStyle(R.style.TextNormal_Red66)
        } else {
            if (availableTickets.size == 0) {
                activity.findViewById<ZAItemIntroBar>(R.id.item_ticket).setRightSingleText("")
            } else {
                activity.findViewById<ZAItemIntroBar>(R.id.item_ticket)
                    .setRightSingleText(availableTickets.size.toString() + "")
            }
            activity.findViewById<ZAItemIntroBar>(R.id.item_ticket)
                .setRightSingleTextStyle(R.style.TextNormal)
        }
    }

    /**
     * The checks run in a fixed order: minimum 800, then the credit and single-loan limits, then a
     * multiple of 100. The first one that fails leaves amountValid false and its message in
     * tv_error_tip.
     */
    fun validateAmount(activity: LoanActivity) {
        var amountText = activity.findViewById<TrackEditText>(R.id.et_amount).text?.toString()
        // Empty input becomes "0", which then fails the 800 minimum instead of failing to parse.
        if (TextUtils.isEmpty(amountText)) {
            amountText = "0"
        }
        // filterTickets reads the edit text itself, so it still returns early on empty input even
        // though this method substitutes "0".
        filterTickets(activity)

        val userInfoBean = UserManager.getInstance().getUserInfoBean()
        if (userInfoBean != null) {
            // The balance is cut to whole hundreds by integer division: 12345.67 becomes 12345 and
            // then 12300.
            val creditBalanceRounded = userInfoBean.getCreditBalance().toInt() / 100 * 100
            try {
                val amountInput = Integer.parseInt(amountText)
                // State is reset before any check, so every early return below leaves the tip
                // shown, the total hidden and the amount invalid.
                amountValid = false
                activity.findViewById<TextView>(R.id.tv_error_tip).setVisibility(View.VISIBLE)
                activity.findViewById<TextView>(R.id.text_all_money).setVisibility(View.GONE)

                // For example, 750 stops here, while 850 passes this check and then fails the
                // multiple-of-100 check.
                if (amountInput < 800) {
                    activity.findViewById<TextView>(R.id.tv_error_tip).setText("借款金额最小800元")
                    SSTrackerUtil.trackTip(activity, "", "借款金额最小800元")
                    updateClickable(activity)
                    return
                }

                // The limits are checked before divisibility, so an input of 99950 above the limit
                // shows the limit message rather than the multiple-of-100 message.
                if (checkDayLimitComplete(activity, amountInput, creditBalanceRounded)) {
                    updateClickable(activity)
                    return
                }

                if (amountInput % 100 != 0) {
                    activity.findViewById<TextView>(R.id.tv_error_tip).setText("请输入100的倍数")
                    SSTrackerUtil.trackTip(activity, "", "请输入100的倍数")
                    updateClickable(activity)
                    return
                }

                // This is reached only after all three checks pass.
                amountValid = true
                activity.findViewById<TextView>(R.id.tv_error_tip).setVisibility(View.GONE)
                updateClickable(activity)
                // The trial runs without the silent flag, so a loading progress is shown, and the
                // card category is passed as 1.
                if (periods != null && periods?.isEmpty() != true) {
                    requestRouteTrail(activity, amountInput, periods?.get(selectedPeriodIndex), 1, false)
                    return
                }
                // This is reached only when periods is null or empty.
                activity.showAlter("获取数据出错")
            } catch (exception: Exception) {
                // A parse failure is thrown before any view changes, so the screen stays as it was
                // and only the message is logged; with no user info, the method does nothing
                // beyond filterTickets.
                LogUtil.log(exception.message)
            }
        }
    }

    /**
     * 金额超过授信额度或单笔上限时显示提示，返回 true 表示超限
     */
    private fun checkDayLimitComplete(activity: LoanActivity, amountInput: Int, creditLimit: Int): Boolean {
        // isValid becomes true when the amount exceeds a limit; the returned true tells
        // validateAmount to stop.
        var isValid = false
        val maxLoanAmount = loanBasic?.maxLoanAmount ?: 0

        // With no positive maxLoanAmount, only the credit limit applies: a limit of 5000 and an
        // input of 6000 returns true.
        if (maxLoanAmount <= 0) {
            if (amountInput > creditLimit) {
                activity.findViewById<TextView>(R.id.tv_error_tip).setText("" + creditLimit + "")
                SSTrackerUtil.trackTip(activity, "", "" + creditLimit + "")
                isValid = true
            }
            return isValid
        }

        // When both limits apply, the smaller one decides the message. For a limit of 3000, a
        // maximum of 5000 and an input of 4000, the credit message shows; for a limit of 8000, a
        // maximum of 5000 and an input of 9000, this block is skipped and the single-loan message
        // below shows.
        if (amountInput > creditLimit) {
            if (creditLimit <= (loanBasic?.maxLoanAmount ?: 0)) {
                activity.findViewById<TextView>(R.id.tv_error_tip).setText("" + creditLimit + "")
                SSTrackerUtil.trackTip(activity, "", "" + creditLimit + "")
                return true
            }
        }

        if (amountInput > (loanBasic?.maxLoanAmount ?: 0)) {
            if ((loanBasic?.maxLoanAmount ?: 0) < creditLimit) {
                activity.findViewById<TextView>(R.id.tv_error_tip)
                    .setText("单笔借款金额上限为${loanBasic?.maxLoanAmount}")
                SSTrackerUtil.trackTip(activity, "", "单笔借款金额上限为${loanBasic?.maxLoanAmount}")
                return true
            }
        }
        // The amount is within both the credit limit and the single-loan maximum.
        return false
    }

    /* ---------------------------------------------------------------------- */
    /* API 桥接 */
    /* ---------------------------------------------------------------------- */
    fun loadLoanBasic(activity: LoanActivity) {
        val theHandler = object : BusinessHandler<LoanBasicBean>(activity as IBaseActivity) {
            override fun onSuccess(msg: String, bean: LoanBasicBean?) {
                // A null body is ignored without any alert, so periods and loanBasic keep their
                // previous values.
                if (bean == null) return
                // periods and periodTexts are assigned before the label is set, so the label uses
                // the text at the current index.
                periods = bean.supportPeriods
                periodTexts = bean.getSupportPeriodsText()
                activity.findViewById<ZAItemIntroBar>(R.id.loan_month)
                    .setRightSingleText(periodTexts?.get(selectedPeriodIndex))
                activity.findViewById<TextView>(R.id.tv_repay_rate).setVisibility(View.VISIBLE)
                // The daily rate is scaled by 100 and formatted to 3 decimals, so 0.00035 becomes
                // 0.035.
                activity.findViewById<TextView>(R.id.tv_repay_rate)
                    .setText("" + BigDecimalUtil.formatDouble(bean.assetDailyRate * 100, 3) + "")

                // loanBasic must be stored before presetAmount, which caps the amount at
                // maxLoanAmount, and before updateClickable, which requires it to be non-null.
                loanBasic = bean
                presetAmount(activity)
                updateClickable(activity)
                // The first trial is silent, so no loading dialog appears; it uses the amount
                // presetAmount has just stored.
                requestRouteTrail(activity, loanAmount, periods?.get(selectedPeriodIndex), defaultCardCategory, true)
            }

            override fun onFail(status: HttpResult<LoanBasicBean>?) {
                activity.showAlter(status?.getMessage())
            }
        }
        ApiHelper.enqueue(theHandler, ApiHelper.getUserApi().getLoanBasic())
    }

    /**
     * The rows become clickable only when the amount is valid and loanBasic has loaded. The
     * disabled branch clears the total text but does not hide it.
     */
    private fun updateClickable(activity: LoanActivity) {
        if (amountValid && loanBasic != null) {
            activity.findViewById<ZAItemIntroBar>(R.id.item_what_repay).setClickable(true)
            activity.findViewById<ZAItemIntroBar>(R.id.loan_month).setClickable(true)
            activity.findViewById<TextView>(R.id.text_all_money).setVisibility(View.VISIBLE)
            activity.findViewById<ZAItemIntroBar>(R.id.item_ticket).setClickable(true)
        } else {
            activity.findViewById<ZAItemIntroBar>(R.id.item_what_repay).setClickable(false)
            activity.findViewById<ZAItemIntroBar>(R.id.loan_month).setClickable(false)
            activity.findViewById<TextView>(R.id.text_all_money).setText("")
            activity.findViewById<ZAItemIntroBar>(R.id.item_ticket).setClickable(false)
        }
    }

    /**
     * The credit balance is truncated to an int and rounded down to hundreds; a value above 999999
     * is replaced by 100000, and the result is then capped at a positive maxLoanAmount. For
     * example, 23456 becomes 23400, and with a maximum of 20000 it becomes 20000.
     */
    private fun presetAmount(activity: LoanActivity) {
        val userInfoBean = UserManager.getInstance().getUserInfoBean()
        // Without user info the screen is closed, and loanAmount and the edit text stay as they
        // were.
        if (userInfoBean == null) {
            activity.finish()
            return
        }
        var amount = userInfoBean.getCreditBalance().toInt()
        // Zero or negative balances skip the rounding and are written to the field unchanged.
        if (amount > 0) {
            amount = (amount / 100) * 100
            if (amount > 999999) {
                amount = 100000
            }
        }
        if ((loanBasic?.maxLoanAmount ?: 0) > 0) {
            if (amount > (loanBasic?.maxLoanAmount ?: 0)) {
                amount = loanBasic?.maxLoanAmount ?: 0
            }
        }
        loanAmount = amount
        val amountText = amount.toString()
        activity.findViewById<TrackEditText>(R.id.et_amount).setText(amountText)
        activity.findViewById<TrackEditText>(R.id.et_amount).setEnabled(true)
        // This places the cursor after the last digit of the preset text.
        activity.findViewById<TrackEditText>(R.id.et_amount).setSelection(amountText.length)
        // The amount is marked valid directly, without running validateAmount's minimum, limit or
        // divisibility checks.
        amountValid = true
    }

    /**
     * When silent is true, no loading progress is attached. Parameters go into a LinkedHashMap, so
     * they are sent in insertion order, and installmentNo is left out when null.
     */
    fun requestRouteTrail(
        activity: LoanActivity,
        amount: Int,
        installmentNo: Int?,
        cardCategory: Int,
        silent: Boolean
    ) {
        val userInfoBean = UserManager.getInstance().getUserInfoBean()
        // With no user info, an empty idCard is sent.
        var idCard = ""
        if (userInfoBean != null) {
            idCard = userInfoBean.getCertNo()
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["amount"] = amount
        if (installmentNo != null) {
            params["installmentNo"] = installmentNo
        }
        params["cardCategory"] = cardCategory
        params["idCard"] = idCard
        if (activity.isBizTypeEnabled() && activity.isBizTypeMatched()) {
            params["loanBizType"] = ""
        } else {
            params["loanBizType"] = ""
        }
        val builder = BaseApiHelper.Builder()
        if (!silent) {
            builder.withLoadingProgress(LoadingProgress(activity as BaseActivity))
        }
        // This handler gets no activity, unlike the ones in loadLoanBasic and requestTickets.
        val theHandler = object : BusinessHandler<RouteTrailBean>() {
            override fun onSuccess(msg: String, response: RouteTrailBean) {
                // routeTrail is stored before showContractText, which reads only the property, and
                // pendingFlow is cleared only after that call.
                routeTrail = response
                showContractText(activity)
                pendingFlow = null
                // When realNameAudit is "1", the certification screen opens and this page closes,
                // but the code below still runs, including loadRepayPlan.
                if ("1" == response.realNameAudit) {
                    activity.startActivity(UpdateCertificationActivity::class.java)
                    activity.closePage()
                }

                // Each successful trial chains a repay-plan trial with the new stmtCode.
                loadRepayPlan(activity)
                updateClickable(activity)
                val insuranceConfig = routeTrail?.insuranceConfig
                activity.findViewById<TextView>(R.id.txt_money_from).setText(routeTrail?.stmtName)
                // Insurance type "2" with a config shows the HTML hint and a premium rate scaled
                // by 100 to 2 decimals, so 0.0125 shows as 1.25%.
                if ("2" == routeTrail?.insuranceType && insuranceConfig != null) {
                    activity.findViewById<TextView>(R.id.btn_next).setText("")
                    activity.findViewById<TextView>(R.id.loan_ensure_tips_other)
                        .setText(Html.fromHtml(insuranceConfig.hintText ?: ""))
                    activity.findViewById<TextView>(R.id.tv_repay_premium_rate).setVisibility(View.VISIBLE)
                    activity.findViewById<TextView>(R.id.tv_repay_premium_rate)
                        .setText("已包含保费费率" + BigDecimalUtil.formatDouble(
                            routeTrail?.premiumRate?.times(100)!!,
                            2
                        ) + "%")
                } else {
                    activity.findViewById<TextView>(R.id.loan_ensure_tips_other).setText("")
                    activity.findViewById<TextView>(R.id.btn_next).setText("")
                    // The listener reads the routeTrail property when it is clicked, so it always
                    // passes the latest trial result to the contract screen.
                    activity.findViewById<TextView>(R.id.tv_agree_loan)
                        .setOnClickListener {
                            val intent = Intent(activity, LoanContractActivity::class.java)
                            intent.putExtra(LoanActivity.EXTRA_BEAN, routeTrail)
                            intent.putExtra("contract_from", "go_contract_before_loan")
                            activity.launchActivity(intent)
                        }
                }
            }

            override fun onFail(status: HttpResult<RouteTrailBean>?) {
                // The failure message is kept in pendingFlow until the next successful trial
                // clears it.
                pendingFlow = status?.getMessage()
                activity.showAlter(status?.getMessage())
            }
        }
        ApiHelper(builder).execute(
            theHandler,
            ApiHelper.getLoanApi().queryRouteTrail(params)
        )
    }

    /**
     * 带保险配置时，把协议文件名拼进提示语并设置可点击
     */
    private fun showContractText(activity: LoanActivity) {
        // Nothing is drawn without a file list, and the text changes only for insurance type "2"
        // with a config.
        if (routeTrail == null || routeTrail?.fileList == null) {
            return
        }
        if ("2" == routeTrail?.insuranceType && routeTrail?.insuranceConfig != null) {
            val textView: TextView
            val keyBuilder = StringBuilder()
            val valueBuilder = StringBuilder()
            // The fileKeys are joined in list order with fixed pieces around each one and between
            // neighbours, and no separator follows the last key.
            for (i in routeTrail?.fileList?.indices!!) {
                keyBuilder.append("")
                keyBuilder.append(routeTrail!!.fileList.get(i).fileKey)
                keyBuilder.append("")
                if (i != routeTrail!!.fileList.size - 1) {
                    keyBuilder.append("")
                }
            }
            activity.findViewById<TextView>(R.id.tv_agree).setText("")
            activity.findViewById<TextView>(R.id.tv_agree_loan)
                .setTextColor(ContextCompat.getColor(activity, R.color.base_text_gray))
            // agreeMsg is used as a MessageFormat pattern with the joined keys as argument {0}, so
            // quotes and braces in it follow MessageFormat's rules.
            val spanText = MessageFormat.format(routeTrail!!.insuranceConfig.agreeMsg, keyBuilder)
            val sb = StringBuilder(spanText)
            val spannableString = SpannableString(sb)

            // Each file's key becomes a link over its first occurrence in the text, because
            // indexOf returns only the first match.
            for (fileData in routeTrail!!.fileList) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Files whose isProductPlatform equals the fixed marker open through
                        // openContractFile; all others open their fileURL directly.
                        if ("" == fileData.isProductPlatform) {
                            openContractFile(activity, fileData)
                        } else {
                            activity.openWebUrl(fileData.fileURL)
                        }
                    }
                },
                    sb.indexOf(fileData.fileKey),
                    sb.indexOf(fileData.fileKey) + fileData.fileKey.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // One color span covers the whole joined key block, separators included.
            val clickColor = ContextCompat.getColor(activity, R.color.common_yellow_text)
            spannableString.setSpan(
                ForegroundColorSpan(clickColor),
                sb.indexOf(keyBuilder.toString()),
                sb.indexOf(keyBuilder.toString()) + keyBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView = activity.findViewById<TextView>(R.id.tv_agree_loan)
            textView.setText(spannableString)
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    /**
     * Without loanBasic, this shows an alert and reloads it, and that reload chains into a trial
     * and then back here. Without routeTrail or an amount, it returns without any message.
     */
    fun loadRepayPlan(activity: LoanActivity) {
        repayDate = ""
        if (loanBasic == null) {
            activity.showAlter("获取贷款信息出错，请稍后再试")
            loadLoanBasic(activity)
            return
        }
        if (routeTrail == null) {
            return
        }
        val stmtCode = routeTrail?.stmtCode ?: ""
        val amountText = activity.findViewById<TrackEditText>(R.id.et_amount).text.toString()
        if (TextUtils.isEmpty(amountText)) {
            return
        }
        // This read happens before the try block, so a non-numeric amount is not caught by the
        // handler below.
        val amount = Integer.valueOf(amountText)
        var ticketNo: String? = null
        if (selectedTicket != null) {
            ticketNo = selectedTicket?.userTicketNo
        }
        // The spinner replaces the total while the request runs, and both callbacks hide it again.
        activity.findViewById<ProgressBar>(R.id.loading).setVisibility(View.VISIBLE)
        activity.findViewById<TextView>(R.id.text_all_money).setVisibility(View.GONE)
        var rate: Double? = null
        var rateType: Int? = null
        try {
            // Since defaultCardCategory is always 1, both rate fields are required; a missing one
            // throws NullPointerException, which the catch below turns into the alert.
            if (1 == defaultCardCategory) {
                rate = loanBasic?.assetRate
                if (null == rate) throw NullPointerException()
                rateType = loanBasic?.assetRateType
                if (null == rateType) throw NullPointerException()
            }

            if (periods == null) {
                activity.showAlter("获取数据出错")
                return
            }
            val periodNo = periods?.get(selectedPeriodIndex)!!
            val theHandler = object : BusinessHandler<RepayPlanBean>(activity as IBaseActivity) {
                override fun onSuccess(msg: String, response: RepayPlanBean) {
                    activity.findViewById<ProgressBar>(R.id.loading)
                        .setVisibility(View.GONE)
                    activity.findViewById<TextView>(R.id.text_all_money)
                        .setVisibility(View.VISIBLE)
                    repayPlan = response

                    val billDtoList = response.billDtoList
                    // Only the first bill is shown: a periodAmt of 1234.5 formats as "1234.50"
                    // under "#.00", and 0.5 formats as ".50".
                    if (billDtoList != null && billDtoList.size > 0) {
                        repayDate = billDtoList.get(0).agreedRepayDate
                        val repayTotal = billDtoList.get(0).periodAmt
                        val df = DecimalFormat("#.00")
                        activity.findViewById<TextView>(R.id.text_all_money)
                            .setText("" + df.format(repayTotal))
                    }
                }

                override fun onFail(status: HttpResult<RepayPlanBean>?) {
                    activity.showAlter(status?.getMessage())
                    activity.findViewById<ProgressBar>(R.id.loading)
                        .setVisibility(View.GONE)
                }
            }
            // No loading dialog is attached here, because the inline spinner is the only progress
            // shown.
            ApiHelper(BaseApiHelper.Builder()).execute(
                theHandler,
                ApiHelper.getLoanApi().preCalculateRepayPlanWithTicket(
                    periodNo, ticketNo, amount.toDouble(), rate!!,
                    rateType!!, stmtCode, defaultCardCategory
                )
            )
        } catch (e: Exception) {
            // This catches the forced NullPointerException from the rate checks and anything
            // thrown while the request is being built.
            activity.showAlter("获取数据出错")
        }
    }

    fun loadBankCards(activity: LoanActivity) {
        ApiHelper(BaseApiHelper.Builder()).execute(object : BusinessHandler<CardListBean>() {
            override fun onSuccess(msg: String, response: CardListBean) {
                // The shared cache in UserManager and the local list both take the new card list
                // before the views refresh.
                UserManager.getInstance().updateCards(response.bankCardList)
                bankCards = response.bankCardList
                refreshCardViews(activity)
            }

            override fun onFail(status: HttpResult<CardListBean>?) {
                activity.showAlter(status?.getMessage())
            }
        }, ApiHelper.getBindCardApi().getCardList(""))
    }

    /**
     * In one pass over the cards it finds the keyword match, the default card of type "1" and a
     * type "1" card marked as latest loan card. The latest loan card wins over the default card
     * only when no keyword matched.
     */
    fun refreshCardViews(activity: LoanActivity) {
        if (bankCards != null && bankCards?.size != 0) {
            var defaultCardCandidate: BankCardBean? = null
            var lastestCreditCard: BankCardBean? = null
            for (card in bankCards!!) {
                if (cardNoKeyword != null && cardNoKeyword!!.contains(card.cardNo)) {
                    receiveCard = card
                }
                if ("1" == card.bankCardType) {
                    if (card.isDefaultCard == 1) {
                        defaultCard = card
                        defaultCardCandidate = card
                    } else if (card.isLastestLoanCard) {
                        lastestCreditCard = card
                    }
                }
            }
            // Without a default card of type "1", the label is cleared and the method stops, so
            // onCardsReady is not called and receiveCard keeps any keyword match.
            if (defaultCardCandidate == null) {
                activity.findViewById<TextView>(R.id.txt_receive_bank).setText("")
                return
            }
            // For example, a default card A plus a latest loan card B, with no keyword match, sets
            // receiveCard to B.
            if (receiveCard == null) {
                receiveCard = if (lastestCreditCard != null) lastestCreditCard else defaultCardCandidate
            }
            if (receiveCard != null) {
                val icon2Bitmap = BankImgManager.getInstance().getIcon2(receiveCard?.bankCode)
                activity.findViewById<ImageView>(R.id.iv_bank_logo).setImageBitmap(icon2Bitmap)
                activity.findViewById<TextView>(R.id.txt_receive_bank)
                    .setText(FinanceUtils.getBankCardLabel(receiveCard))
            } else {
                activity.findViewById<TextView>(R.id.txt_receive_bank).setText("")
            }
            // The fund source is shown from routeTrail, which is still null if no trial has
            // succeeded yet.
            activity.findViewById<TextView>(R.id.txt_money_from)
                .setText(routeTrail?.stmtName)
            val stmtLogoBitmap = BankImgManager.getInstance()
                .getIcon2(routeTrail?.stmtCode)
            activity.findViewById<ImageView>(R.id.iv_stmt_logo).setImageBitmap(stmtLogoBitmap)
            // onCardsReady runs only after both a default card and a receive card are settled.
            activity.onCardsReady()
            return
        }
        activity.findViewById<TextView>(R.id.txt_receive_bank).setText("")
    }

    /**
     * Builds a query string on the route URL with each value passed through Uri.encode;
     * installmentNo is added only when it is above 0.
     */
    private fun openContractFile(activity: LoanActivity, fileData: RouteTrailBean.FileData) {
        val stmtCode: String? = routeTrail?.stmtCode
        val installmentNo: Int? = routeTrail?.installmentNo
        val premiumRate: Double? = routeTrail?.premiumRate
        val urlBuilder = StringBuilder(URLManager.getRouteURL())
        urlBuilder.append("?docapi=").append(Uri.encode(fileData.fileURL))
        urlBuilder.append("&filetype=").append(Uri.encode(fileData.fileType))
        urlBuilder.append("&partnerNo=").append(Uri.encode(""))
        if (!TextUtils.isEmpty(stmtCode)) {
            urlBuilder.append("").append(Uri.encode(stmtCode))
        }
        if (installmentNo != null && installmentNo > 0) {
            urlBuilder.append("&installmentNo=").append(Uri.encode(installmentNo.toString()))
        }
        urlBuilder.append("&premiumRate=")
            .append(Uri.encode(premiumRate!!.toString()))
        activity.openContract(urlBuilder.toString(), fileData.fileKey)
    }

    /**
     * flowEnum selects the branch: "APPROVE" checks the process result, "LOAN_QUERY" gathers up to
     * three agreement items for a dialog, and any other value does nothing on success.
     */
    fun handleSignProcess(activity: LoanActivity, flowEnum: String, bean: RouteTrailBean?) {
        val theHandler = object : BusinessHandler<SignProcessBean>() {
            override fun onSuccess(msg: String, response: SignProcessBean) {
                if ("APPROVE" == flowEnum) {
                    if ("FAIL" == response.processEnum) {
                        activity.showAlter("")
                    } else {
                        queryCardAvailable(activity)
                    }
                } else if ("LOAN_QUERY" == flowEnum) {
                    // Items are added in a fixed order (cautions, credit authorisation, fund
                    // credit authorisation), and each authorisation's text is filled in by the
                    // SignProcessBean helpers first.
                    val items = ArrayList<SignProcessBean.CreditAuthAgreementDTO>()
                    if (response.cautionsDTO != null) {
                        items.add(response.cautionsDTO)
                    }
                    if (response.creditAuthAgreementDTO != null) {
                        val content = SignProcessBean.getCreditAuthAgreement(response)
                        response.creditAuthAgreementDTO.creditAuthAgreement = content
                        items.add(response.creditAuthAgreementDTO)
                    }
                    if (response.fundCreditAuthAgreementDTO != null) {
                        val content = SignProcessBean.getFundCreditAuthAgreement(response)
                        response.fundCreditAuthAgreementDTO.creditAuthAgreement = content
                        items.add(response.fundCreditAuthAgreementDTO)
                    }

                    if (items.size > 0) {
                        LoanAgreementDialog.show(
                            activity as BaseActivity,
                            items,
                            object : LoanAgreementDialog.AgreementDialogListener() {
                                override fun onAgree() {
                                    if (response.creditAuthAgreementDTO != null) {
                                        // When a credit authorisation was shown, agreeing sends a
                                        // second request with "APPROVE" before the card check; it
                                        // passes the current routeTrail, not bean.
                                        handleSignProcess(activity, "APPROVE", routeTrail)
                                    } else {
                                        queryCardAvailable(activity)
                                    }
                                }
                            })
                    } else {
                        // When no agreement needs showing, the flow goes straight to the card
                        // check.
                        queryCardAvailable(activity)
                    }
                }
            }

            override fun onFail(status: HttpResult<SignProcessBean>?) {
                activity.showAlter(status?.getMessage())
            }
        }
        val creditAPI: ICreditApiHelper = ApiHelper.getCreditApi()
        // bean must be non-null, because its stmtCode is forced with !!. A loading progress is
        // shown while the request runs.
        ApiHelper.enqueueWithBuilder(
            theHandler,
            creditAPI.creditSignProcess(flowEnum, bean!!.stmtCode),
            BaseApiHelper.Builder().withLoadingProgress(LoadingProgress(activity as BaseActivity))
        )
    }

    /**
     * The response is parsed as JSON: "available" true leads to the trade password, false leads to
     * SMS binding, a missing key does nothing and malformed JSON is only printed.
     */
    private fun queryCardAvailable(activity: LoanActivity) {
        val theHandler = object : BusinessHandler<String>(activity as IBaseActivity) {
            override fun onSuccess(msg: String, response: String) {
                try {
                    val jsonObject = JSONObject(response)
                    if (jsonObject.has("available")) {
                        if (jsonObject.optBoolean("available")) {
                            ensureTradePwd(activity)
                        } else {
                            sendSmsCode(activity)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFail(status: HttpResult<String>) {
                activity.showAlter(status.getMessage())
            }
        }
        ApiHelper.enqueue(
            theHandler,
            ApiHelper.getBindCardApi().checkCardAvailable(defaultCard?.cardNo, routeTrail?.stmtCode)
        )
    }

    /**
     * The dialog is built once and reused on resend. defaultCard must be non-null, since its phone
     * number is forced with !!.
     */
    private fun sendSmsCode(activity: LoanActivity) {
        if (smsDialog == null) {
            val sb = StringBuffer()
            sb.append("本次交易需要短信确认")
            sb.append("\n")
            sb.append("验证码已发送至您手机")
            // Only the tip shows the masked phone number, while the dialog message gets the raw
            // number.
            sb.append(FinanceUtils.maskPhoneNumber(defaultCard!!.phoneNo))
            smsDialog = SmsVerifyDialog.Builder(activity)
                .setMessage(defaultCard!!.phoneNo)
                .setTitle("")
                .setTip(sb)
                .setPositiveButton("", createSmsListener(activity))
                .setResendListener(createResendListener(activity))
                .build()
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        if (defaultCard!!.phoneNo != null) {
            params["mobile"] = defaultCard?.phoneNo ?: ""
        }
        params["cardNo"] = defaultCard?.cardNo ?: ""
        params[""] = "2"
        params["cardType"] = "1"
        params["fundCode"] = routeTrail?.stmtCode ?: ""
        val theHandler: BusinessHandler<String> = object : BusinessHandler<String>() {
            // The dialog appears only once the server accepts the send request.
            override fun onSuccess(msg: String, response: String) {
                smsDialog!!.show()
            }

            override fun onFail(status: HttpResult<String>) {
                // For code "0100" the dialog still opens alongside the message; any other failure
                // resets the countdown so the user can ask again.
                if ("0100" == status.getCode()) {
                    smsDialog!!.show()
                    activity.showAlter(status.getMessage())
                } else {
                    activity.showAlter(status.getMessage())
                    if (smsDialog!!.getCheckCodeView() != null) {
                        smsDialog!!.getCheckCodeView().resetCountDown()
                    }
                }
            }
        }
        ApiHelper.enqueue(theHandler, ApiHelper.getBindCardApi().sendBindSms(params))
    }

    private fun createSmsListener(activity: LoanActivity): SmsVerifyDialog.PositiveButtonListener {
        // On confirm, a verify request is built from the default card, the entered code, a random
        // UUID as applyNo and the current time; success dismisses the dialog and continues to the
        // trade password.
        return SmsVerifyDialog.PositiveButtonListener { code ->
            val params: MutableMap<String, Any> = LinkedHashMap()
            if (defaultCard!!.phoneNo != null) {
                params["mobile"] = defaultCard!!.phoneNo
            }
            params["cardNo"] = defaultCard!!.cardNo
            params["cardType"] = "1"
            params["verifyCode"] = code
            params[""] = "1"
            params["applyNo"] = UUID.randomUUID()
            params["applyDate"] = DateFormatUtil.getCurrentTime()
            params["isDefaultCard"] = false
            params["fundCode"] = routeTrail?.stmtCode ?: ""
            val theHandler = object : BusinessHandler<String>() {
                override fun onSuccess(msg: String, respones: String) {
                    if (smsDialog != null) {
                        smsDialog!!.dismiss()
                    }
                    ensureTradePwd(activity)
                }

                override fun onFail(status: HttpResult<String>) {
                    activity.showAlter(status.getMessage())
                }
            }
            ApiHelper(
                BaseApiHelper.Builder().withLoadingProgress(LoadingProgress(activity as BaseActivity))
            ).execute(theHandler, ApiHelper.getBindCardApi().verifyBindSms(params))
        }
    }

    /**
     * Resending reuses the existing dialog, because smsDialog is already set when sendSmsCode runs
     * again.
     */
    private fun createResendListener(activity: LoanActivity): View.OnClickListener {
        return View.OnClickListener {
            sendSmsCode(activity)
        }
    }

    /**
     * A user whose getIsTxnPwdSet() is 1 gets the password dialog, and a verified password goes on
     * to submitLoan. Others are asked to open SetTradePwdActivity, and without user info nothing
     * happens.
     */
    fun ensureTradePwd(activity: LoanActivity) {
        val userInfoBean = UserManager.getInstance().getUserInfoBean()
        if (userInfoBean != null) {
            if (1 == userInfoBean.getIsTxnPwdSet()) {
                TradePwdDialog(activity, object : TradePwdDialog.Callback {
                    override fun onPasswordVerified(password: String?) {
                        submitLoan(activity, password!!)
                    }

                    override fun onCancel() {}
                }).show()
            } else {
                activity.showEnsureDialog(
                    null, "还没有设置交易密码，是否现在去设置？",
                    "", "", true, object : BaseActivity.EnsureListener {
                        override fun onEnsure() {
                            activity.startActivity(SetTradePwdActivity::class.java)
                        }
                    })
            }
        }
    }

    /**
     * The request passes through three steps in order: buildLoanParams, then
     * ParamsWrapper.addRiskManagement, then NetworkWrapper.toSignedParams.
     */
    private fun submitLoan(activity: LoanActivity, password: String) {
        val userInfoBean = UserManager.getInstance().getUserInfoBean()
        if (userInfoBean != null) {
            val params = buildLoanParams(activity, password, userInfoBean)
            val wrappedParams: Map<String, Any> = ParamsWrapper.addRiskManagement(activity, params)
            ApiHelper(
                BaseApiHelper.Builder().withLoadingProgress(
                    LoadingProgress(
                        activity as BaseActivity
                    )
                )
            ).execute(object : BusinessHandler<String>(activity as IBaseActivity) {
                // On success the screen hands requestId to LoanTipActivity as orderNo, clears the
                // cached cards so they are reloaded, and closes itself.
                override fun onSuccess(msg: String, respones: String) {
                    val intent = Intent(activity, LoanTipActivity::class.java)
                    intent.putExtra("orderNo", activity.requestId)
                    activity.launchActivity(intent)
                    UserManager.getInstance().updateCards(null)
                    activity.finish()
                }

                override fun onFail(status: HttpResult<String>) {
                    // "0709" shows a dialog saying today's quota is used up, "1510" sends the user
                    // to certification, and other codes show the server message.
                    if ("0709" == status.getCode()) {
                        activity.showEnsureDialog(null, "今日额度已用光，不可借款", "", null, true, null)
                    } else if ("1510" == status.getCode()) {
                        activity.startActivity(UpdateCertificationActivity::class.java)
                        activity.closePage()
                    } else {
                        activity.showAlter(status.getMessage())
                    }
                }

            }, ApiHelper.getLoanApi().loan(
                NetworkWrapper.toSignedParams(wrappedParams, true) as MutableMap<String, Any>
            ))
        }
    }

    /**
     * The password is sent only as the hex MD5 from RSAUtil.md5Hex, and it is left out when empty
     * or when hashing throws.
     */
    private fun buildLoanParams(activity: LoanActivity, password: String, userInfo: UserInfoBean): Map<String, Any> {
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["phoneNo"] = userInfo.getPhoneNo()
        try {
            if (!TextUtils.isEmpty(password)) {
                params["password"] = RSAUtil.md5Hex(password)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A ticket number is added only while a ticket is selected.
        if (selectedTicket != null) {
            params["ticketNos"] = selectedTicket?.userTicketNo ?: ""
        }
        // The amount is sent as the raw edit-text string, and the period falls back to "" when
        // periods is null.
        params["tradeAmount"] = activity.findViewById<TrackEditText>(R.id.et_amount).text.toString()
        params["periodNum"] = periods?.get(selectedPeriodIndex) ?: ""
        params[""] = routeTrail?.stmtCode ?: ""
        params[""] = routeTrail?.stmtName ?: ""
        // Each card is serialised with JsonUtil and then parsed into a JSONObject: defaultCard
        // goes under debitCardDto and receiveCard under creditCardDto.
        val receiveCardJson = JSONObject(JsonUtil.toJson(defaultCard))
        params["creditCardDto"] = JSONObject(JsonUtil.toJson(receiveCard))
        params["debitCardDto"] = receiveCardJson
        // requestId is used as both orderNo and orderName here, and submitLoan passes the same
        // value to LoanTipActivity.
        params["orderNo"] = activity.requestId
        params["orderName"] = activity.requestId
        params["tradeDate"] = DateFormatUtil.getCurrentTime()
        params["repayWay"] = 3
        params["orderType"] = 2
        params["fundCardCategory"] = defaultCardCategory
        params["cardName"] = userInfo.getUserName()
        params["loanPurpose"] = usedTo?.code ?: ""
        return params
    }

    fun checkMutexWithService(activity: LoanActivity) {
        // The next button is disabled before the check and re-enabled only if starting the check
        // throws.
        activity.findViewById<TextView>(R.id.btn_next).setEnabled(false)
        try {
            object : LoanMutexHandler(activity) {
                /**
                 * Passing reports a track event keyed by requestId, and rejecting closes the
                 * screen.
                 */
                override fun onMutexPass() {
                    TrackApiImpl.reportTrack(activity.requestId, "00001")
                }

                override fun onMutexReject() {
                    activity.finish()
                }
            }.checkMutex()
        } catch (e: Exception) {
            e.printStackTrace()
            activity.findViewById<TextView>(R.id.btn_next).setEnabled(true)
        }
    }

    /**
     * Runs the mutual-exclusion request under a non-cancelable loading progress and turns the
     * reply into onMutexPass or onMutexReject, which subclasses supply.
     */
    abstract class LoanMutexHandler(private val activity: LoanActivity) {
        fun checkMutex() {
            val loading = LoadingProgress(activity as BaseActivity)
            loading.setCancelable(false)
            val builder = BaseApiHelper.Builder()
                .withLoadingProgress(loading)
            ApiHelper(builder).execute(
                object : BusinessHandler<Any?>() {
                    override fun onSuccess(msg: String?, response: Any?) {
                        onMutexPass()
                    }

                    // Only a failure whose code equals LoanConstans.productCode blocks, by showing
                    // the dialog; server errors and all other codes count as a pass.
                    override fun onFail(status: HttpResult<Any?>) {
                        if (status.getStatus() === SenderStatus.SERVER_ERROR) {
                            onMutexPass()
                        } else if (!TextUtils.isEmpty(status.getCode()) && status.getCode()
                                .equals(LoanConstans.productCode)
                        ) {
                            showMutexDialog(status)
                        } else {
                            onMutexPass()
                        }
                    }
                }, ApiHelper.getLoanApi().loanMutualExclusion()
            )
        }

        /**
         * Cancelling the dialog calls onMutexReject, while confirming does nothing; the server
         * message is shown as the tip.
         */
        private fun showMutexDialog(status: HttpResult<Any?>) {
            val clickListener: AlertDialogUtil.OnDialogClick = object : AlertDialogUtil.OnDialogClick {
                override fun onCancel() {
                    onMutexReject()
                }

                override fun onConfirm() {}
            }

            val tip = SpannableString.valueOf(status.getMessage())
            AlertDialogUtil.getInstance().showTipDialog(activity, "", tip, null, "", clickListener)
        }

        abstract fun onMutexPass()

        abstract fun onMutexReject()
    }
}
