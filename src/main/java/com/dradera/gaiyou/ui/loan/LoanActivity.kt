/*
 * The loan application screen collects an amount, a term, a purpose, an optional coupon, a
 * receiving card and agreement consent, and hands loading, validation and submission to
 * KtLoanViewModel. initContent reads the user and business-type flags, wires an 800 ms debounced
 * amount watcher, starts the view model's loads and attaches every click listener. Results from
 * the coupon and card choosers come back through onActivityResult, keyed by two request codes, and
 * a finished card binding arrives as an EventBus event. The view model calls back into the public
 * methods here to read flags, report errors, open contracts and refresh the next button.
 */
package com.dradera.gaiyou.ui.loan

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.impl.TrackApiImpl
import com.dradera.gaiyou.common.KTBaseToolBarActivity
import com.dradera.gaiyou.control.UserManager
import com.dradera.gaiyou.event.PostDataEvent
import com.dradera.gaiyou.listener.OnBackListener
import com.dradera.gaiyou.model.BankCardBean
import com.dradera.gaiyou.model.TicketBean
import com.dradera.gaiyou.ui.bankcard.ChooseCardActivity
import com.dradera.gaiyou.ui.coupon.ChooseCouponActivity
import com.dradera.gaiyou.ui.loan.dialog.LoanMonthRecomDialog
import com.dradera.gaiyou.utils.CreditUtil
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil
import com.dradera.gaiyou.vm.KtLoanViewModel
import com.dradera.gaiyou.widget.ActionSheetDialog
import com.dradera.gaiyou.widget.TrackEditText
import com.dradera.gaiyou.widget.ZAItemIntroBar
import com.dradera.gaiyou.widget.stay.AskToStayHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable
import java.util.HashMap
import java.util.UUID

class LoanActivity : KTBaseToolBarActivity() {
    /**
     * Assigned in initContent before any other use; every later access goes through ?. or !!, so a
     * null view model mostly turns actions into silent no-ops.
     */
    private var viewModel: KtLoanViewModel? = null
    // 是否同意
    private var agreeChecked: Boolean = false
        /**
         * Only drives whether the next button is enabled; it starts false, so the button stays
         * disabled until the agreement text is tapped once.
         */
        private set
    // 当前用户是否为XGD用户
    var isXgd: Boolean = false
        /**
         * Read once from UserManager in initContent and exposed to the view model through
         * isBizTypeEnabled.
         */
        private set

    // 传入的业务类型是否为XFFQ
    var isSameLoanType: Boolean = false
        /**
         * True only when the launching intent's business-type extra equals
         * LoanConstans.businessXffqCode; TextUtils.equals accepts a missing extra without
         * throwing.
         */
        private set

    /**
     * Used only to debounce amount validation; every pending callback is dropped in onDestroy.
     */
    private val handler: Handler
    private var amountRunnable: Runnable? = null
    /**
     * Created lazily by findViewCached on its first lookup.
     */
    private var viewCache2: HashMap<Int, View>? = null


    // 随机请求ID，用于借款提交埋点
    val requestId: String

    init {
        handler = Handler()
        // The first 20 characters of a random UUID (eight hex digits, a hyphen, four, a hyphen,
        // four, a hyphen and one more), fixed for this activity instance, so every submit tap
        // reports the same id.
        requestId = UUID.randomUUID().toString().substring(0, 20)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_loan_edit_layout
    }

    override fun getToolBarTitle(): String {
        return "借款"
    }

    protected override fun initContent() {
        // Must come first, since the watcher, the loads and every listener below read this view
        // model.
        viewModel = ViewModelProviders.of(this).get(KtLoanViewModel::class.java)
        isXgd = UserManager.getInstance().isXGD
        isSameLoanType = TextUtils.equals(LoanConstans.businessXffqCode, getIntent().getStringExtra(LoanConstans.businessTypeKey))



        setupAmountWatcher()

        viewModel?.requestTickets(this)
        viewModel?.loadLoanBasic(this)
        viewModel?.loadBankCards(this)
        // Seeds the card list from UserManager's cache; the cast picks the String overload of
        // getCards.
        viewModel?.bankCards = UserManager.getInstance().getCards(null as String?)

        // 用途
        (findViewById<View>(R.id.item_useto) as ZAItemIntroBar).setOnClickListener { showUsedTo(this@LoanActivity) }

        viewModel?.checkMutexWithService(this)


        // 用户协议
        (findViewById<View>(R.id.tv_agree) as TextView).setOnClickListener {
            // Flips the flag, swaps the radio drawable to match, then recomputes the button state;
            // both branches must call updateNextButton or the button would lag behind the flag.
            if (isAgreeChecked()) {
                setAgreeChecked(false)
                findViewById<TextView>(R.id.tv_agree).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio, 0, 0, 0)
                updateNextButton()
            } else {
                setAgreeChecked(true)
                findViewById<TextView>(R.id.tv_agree).setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_agree_checked_yellow, 0, 0, 0)
                updateNextButton()
            }
        }


        // 还款方式

        (findViewById<View>(R.id.item_what_repay) as ZAItemIntroBar).setOnClickListener {
            // Ignores the tap until the view model has loaded a repayment plan.
            if (viewModel?.repayPlan != null) {
                val intent = Intent(this@LoanActivity, WhatRepaymentActivity::class.java)
                intent.putExtra("data", viewModel?.repayPlan as Serializable?)
                openActivity(intent)
            }
        }

        // 月份选择
        (findViewById<View>(R.id.loan_month) as ZAItemIntroBar).setOnClickListener {
            // Shows a single header row holding the current term; tapping that row re-applies it,
            // and tapping its edit icon replaces the sheet with the full list of terms.
            if (viewModel?.periods != null) {
                val actionSheetDialog = ActionSheetDialog(this@LoanActivity).build().setCancelable(true).setCanceledOnTouchOutside(true)
                val headerView = LayoutInflater.from(this@LoanActivity).inflate(R.layout.dialog_loan_month_item_layout, null)
                headerView.findViewById<TextView>(R.id.tv_month).setTextColor(ContextCompat.getColor(this@LoanActivity, R.color.base_text_yellow_deep))
                val selectIndex = viewModel?.selectedPeriodIndex ?: 0

                // A positive index shows its own text; zero or a negative index (for example -1)
                // falls back to the first entry.
                if (selectIndex > 0) headerView.findViewById<TextView>(R.id.tv_month).text = viewModel?.periodTexts?.get(selectIndex) ?: "" else headerView.findViewById<TextView>(R.id.tv_month).text = viewModel?.periodTexts?.get(0) ?: ""
                actionSheetDialog.addViewItem(headerView, object : ActionSheetDialog.OnSheetItemClickListener {
                    override fun onItemClick(which: Int) {
                        applyMonthSelection(selectIndex)
                    }
                })
                headerView.findViewById<View>(R.id.iv_edit_month).setOnClickListener {
                    actionSheetDialog.clearItems()

                    // Builds one row per term text and reads periods at the same index, so both
                    // lists must be the same length; the selected row is tinted and any 12-period
                    // row shows the recommend icon.
                    viewModel!!.periodTexts!!.indices.forEach {
                        val item = LayoutInflater.from(this@LoanActivity).inflate(R.layout.dialog_loan_month_item_layout, null)
                        if (viewModel != null && it == viewModel!!.selectedPeriodIndex) item.findViewById<TextView>(R.id.tv_month).setTextColor(ContextCompat.getColor(this@LoanActivity, R.color.base_text_yellow_deep))

                        if (viewModel!!.periods!![it] == 12) item.findViewById<View>(R.id.iv_month_recomment).visibility = View.VISIBLE
                        
                        item.findViewById<View>(R.id.iv_edit_month).visibility = View.GONE
                        item.findViewById<TextView>(R.id.tv_month).text = viewModel!!.periodTexts!!.get(it)
                        actionSheetDialog.addViewItem(item, object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onItemClick(which: Int) {
                                // Any term other than 12 first opens LoanMonthRecomDialog with the
                                // whole periods list, and the value it reports is applied as the
                                // index; a 12-period row applies the sheet's own position `which`
                                // directly.
                                if (viewModel!!.periods!![it] != 12) LoanMonthRecomDialog.showMonthRecomDialog(this@LoanActivity, viewModel!!.periods!!, object : LoanMonthRecomDialog.DialogSelectListener() {
                                    override fun onSelected(selectedValue: Int) {
                                        applyMonthSelection(selectedValue)
                                    }
                                }) else applyMonthSelection(which)

                            }
                        })
                    }
                    actionSheetDialog.buildItems()
                }
                actionSheetDialog.show()
            }
        }
        // 选券
        (findViewById<View>(R.id.item_ticket) as ZAItemIntroBar).setOnClickListener {
            SSTrackerUtil.trackSelectionBox(this@LoanActivity, "优惠券")
            // The toast appears only for a loaded but empty list; a null list still opens the
            // chooser.
            if (viewModel != null && viewModel!!.availableTickets != null && viewModel!!.availableTickets!!.size == 0) {
                showToast("您当前没有可用的优惠券哦")
            } else {
                val intent = Intent(this@LoanActivity, ChooseCouponActivity::class.java)
                intent.putParcelableArrayListExtra(LoanActivity.getCanUseTicketKey(), viewModel?.availableTickets)
                intent.putParcelableArrayListExtra(LoanActivity.getCannotUseTicketKey(), viewModel?.unavailableTickets)
                intent.putExtra(LoanActivity.getSelectedTicketKey(), viewModel?.selectedTicket as Parcelable?)
                // successCode is matched in onActivityResult to read back the chosen coupon.
                openActivityForResult(intent, LoanConstans.successCode)
            }
        }

        // 选卡
        (findViewById<View>(R.id.cont_receive) as RelativeLayout).setOnClickListener {

            val intent = Intent(this@LoanActivity, ChooseCardActivity::class.java)
            // The chooser gets the default card category and, when a card is already chosen, its
            // number so it can preselect it; retryCode marks this result in onActivityResult.
            intent.putExtra(LoanActivity.getCardTypeKey(), viewModel?.defaultCardCategory as Serializable?)
            if (viewModel?.receiveCard != null) {
                intent.putExtra("selected_card", viewModel?.receiveCard?.cardNo)
            }
            intent.putExtra("key_extra_business_type", "tagXJD")
            intent.putExtra(LoanConstans.fromKey, LoanConstans.fromLoanKey)
            openActivityForResult(intent, LoanConstans.retryCode)
        }

        // 提交下一步
        SSTrackerUtil.trackViewSimple(findViewById<TextView>(R.id.btn_next), "确认借款并投保")
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            // Clearing focus first lets any focus-driven handling of the amount field run before
            // the checks below.
            findViewById<TrackEditText>(R.id.et_amount).clearFocus()
            // Checks run in a fixed order (amount, pending flow, purpose, basic data, receiving
            // card), and the first failure stops the tap; a missing purpose opens the picker
            // instead of showing a toast.
            if (viewModel != null && !viewModel!!.amountValid) {
                showToast("请输入有效金额")
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(viewModel?.pendingFlow)) {
                showToast(viewModel?.pendingFlow)
                return@setOnClickListener
            }
            if (viewModel?.usedTo == null) {
                showUsedTo(this@LoanActivity)
                return@setOnClickListener
            }
            if (viewModel?.loanBasic == null) {
                showToast("获取数据出错")
                return@setOnClickListener
            }
            if (viewModel?.receiveCard == null) {
                showToast("收款账户不能为空")
                return@setOnClickListener
            }
            if (viewModel != null) {
                viewModel!!.handleSignProcess(this@LoanActivity, "LOAN_QUERY", viewModel?.routeTrail)
            }
            // Reported on every tap that passes all the checks, after the sign process has been
            // started.
            TrackApiImpl.reportTrack(requestId, "00002")
        }
        // Paired with unregister in onDestroy; onEvent below is the subscriber.
        EventBus.getDefault().register(this)

        val askToStayHelper = AskToStayHelper.create("8")
        setOnBackListener(object :OnBackListener{
            override fun onBack() {
                // The helper gets the first chance to consume the back press; only when it
                // declines does the screen close.
                if (!askToStayHelper!!.onBackPressed(this@LoanActivity)) this@LoanActivity.goBack()
            }

        })
    }




    private fun setupAmountWatcher() {
        // Runs the view model's amount validation; posted through the handler rather than on every
        // keystroke.
        amountRunnable = Runnable {
            if (viewModel != null) viewModel!!.validateAmount(this@LoanActivity)
        }


        findViewById<TrackEditText>(R.id.et_amount).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // 输入为"0"时直接清空
                if ("0" == s.toString()) {
                    s.clear()
                } else {
                    // Dropping every pending callback before posting a new one means validation
                    // runs once, 800 ms after the last edit; typing "5000" quickly validates only
                    // once.
                    handler!!.removeCallbacksAndMessages(null)
                    handler!!.postDelayed(amountRunnable, 800)
                }
            }
        })
    }

    /**
     * selectedValue is treated as an index into both periodTexts and periods; a null or empty text
     * list counts as size 0 and only shows the error toast.
     */
    private fun applyMonthSelection(selectedValue: Int) {

        if (viewModel?.periodTexts?.size ?: 0> 0) {

            // Sets selectedPeriodIndex only when selectedValue is one of the list's indices.
            viewModel?.periodTexts!!.indices.forEach {
                if (selectedValue == it) {
                    viewModel?.selectedPeriodIndex = it
                }
            }
            findViewById<ZAItemIntroBar>(R.id.loan_month).setRightSingleText(viewModel?.periodTexts?.get(selectedValue))
            viewModel?.filterTickets(this@LoanActivity)
            // Coupons are refiltered for the new term even when the amount fails to parse; an
            // empty or non-integer amount such as "3000.5" parses to null and stops before the
            // route request, while "3000" goes on as 3000.
            val amount = findViewById<TrackEditText>(R.id.et_amount).text.toString().toIntOrNull() ?: return

            // defaultCardCategory must be loaded by now, or the !! throws.
            viewModel?.requestRouteTrail(this@LoanActivity, amount, viewModel?.periods?.get(selectedValue), viewModel?.defaultCardCategory!!, false)
        } else {
            showToast("获取数据出错")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending validation from running against a destroyed screen.
        handler!!.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        viewModel?.releaseSmsDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled choosers leave the current card and coupon
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LoanConstans.retryCode) {
                val cardNo = data?.getStringExtra("selected_card")
                // An empty or missing card number keeps the current card.
                if (!TextUtils.isEmpty(cardNo)) {
                    viewModel?.cardNoKeyword = cardNo!!
                    viewModel?.refreshCardViews(this)
                }
            }
            if (requestCode == LoanConstans.successCode) {
                // A result without data clears the coupon; either way coupons are refiltered and
                // the repayment plan reloaded, since the coupon can change it.
                if (data == null) viewModel?.selectedTicket = null
                else viewModel?.selectedTicket = data.getParcelableExtra<TicketBean>(LoanActivity.getSelectedTicketKey())
                viewModel?.filterTickets(this)
                viewModel?.loadRepayPlan(this)
            }
        }
    }

    fun isAgreeChecked(): Boolean {
        return agreeChecked
    }

    fun setAgreeChecked(agreeChecked: Boolean) {
        this.agreeChecked = agreeChecked
    }

    // Called by KtLoanViewModel: the route request's loanBizType depends on these two.
    fun isBizTypeEnabled(): Boolean = isXgd

    fun isBizTypeMatched(): Boolean = isSameLoanType

    // Called by KtLoanViewModel for request failures and data errors; an empty message shows
    // nothing.
    fun showAlter(message: String?) {
        if (!TextUtils.isEmpty(message)) showToast(message)
    }

    // Called by KtLoanViewModel once the receiving card is shown.
    fun onCardsReady() {
        updateNextButton()
    }

    // Called by KtLoanViewModel to show one contract file; the file key is the page title.
    fun openContract(url: String, title: String?) {
        openUrl(url, title)
    }

    fun updateNextButton() {
        val nextButton = findViewById<TextView>(R.id.btn_next)
        // Depends only on agreement; every other check happens in the click handler.
        nextButton.isEnabled = agreeChecked
    }

    /**
     * Adds one black text row per LoanConstans.usedToList entry under a custom header; picking a
     * row stores that entry in the view model and shows its name on the purpose bar.
     */
    private fun showUsedTo(mContext:LoanActivity) {

        val headerView = LayoutInflater.from(mContext).inflate(R.layout.header_loan_usedto, null)
        val actionSheetDialog = ActionSheetDialog(mContext).build().setCancelable(true).setCanceledOnTouchOutside(true).addHeaderView(headerView)

        LoanConstans.usedToList.forEach { it ->
            actionSheetDialog!!.addTextItem(it.name, ActionSheetDialog.SheetItemColor.Black, object : ActionSheetDialog.OnSheetItemClickListener {
                override fun onItemClick(which: Int) {

                    viewModel?.usedTo = it

                    val item = findViewById<ZAItemIntroBar>(R.id.item_useto)
                    item.setRightSingleText(it.name)
                    (findViewById<View>(R.id.item_useto) as ZAItemIntroBar).setRightSingleTextStyle(R.style.TextNormal)
                }
            })
        }
        actionSheetDialog.show()
    }


    @Subscribe
    fun onEvent(event: PostDataEvent<BankCardBean>) {
        // Reacts only to events tagged "id_bind_card_finish_choose"; an empty card number is
        // ignored, otherwise the number becomes the keyword and the card list is reloaded.
        if (event.tag == "id_bind_card_finish_choose") {
            val cardNo = event.data.cardNo
            if (!TextUtils.isEmpty(cardNo)) {
                viewModel?.cardNoKeyword = cardNo
                viewModel?.loadBankCards(this@LoanActivity)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the coupon and card choosers.
        CreditUtil.getInstance().requireTxnPwdAfterLogin(this)
    }

    override fun findViewCached(id: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        // A lookup that finds no view stores null, and a later call cannot tell that apart from a
        // missing entry, so it calls findViewById again.
        var view = viewCache2!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache2!![id] = view
        }
        return view
    }
    companion object {

        /**
         * Several getters below share these values: getCardTypeKey, getLoanTypeKey and
         * getKeyCardType all return "cardType", and getRouteInfoKey, getRouteTrailKey and
         * EXTRA_BEAN are all "route_info".
         */
        private val cardTypeKey = "cardType"
        private val routeInfoKey = "route_info"
        private val selectedTicketKey = "selected_ticket"
        private val canUseTicketKey = "can_use_ticket"
        private val cannotUseTicketKey = "cannot_use_ticket"

        fun getCardTypeKey(): String {
            return LoanActivity.cardTypeKey
        }

        fun getRouteInfoKey(): String {
            return LoanActivity.routeInfoKey
        }

        fun getSelectedTicketKey(): String {
            return LoanActivity.selectedTicketKey
        }

        fun getCanUseTicketKey(): String {
            return LoanActivity.canUseTicketKey
        }

        fun getCannotUseTicketKey(): String {
            return LoanActivity.cannotUseTicketKey
        }

        // ChooseCardActivity reads the card type under the loan-type key; WithdrawActivity writes it
        // under getKeyCardType(). LoanContractActivity reads the RouteTrailBean under
        // getRouteTrailKey(), which the view model writes as EXTRA_BEAN.
        fun getLoanTypeKey(): String = cardTypeKey
        fun getKeyCardType(): String = cardTypeKey
        /**
         * Matches the literal the card chooser intent is given in initContent.
         */
        fun getKeyBusinessType(): String = "key_extra_business_type"
        fun getRouteTrailKey(): String = routeInfoKey
        val EXTRA_BEAN = routeInfoKey
    }




}
