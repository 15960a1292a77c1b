/*
 * Holds the bill screen's data and does its network requests. queryCreditBills and queryCardList
 * post their results into LiveData fields for observers. queryCreditBill instead writes the
 * fetched bill straight into the calling activity's views by id. Because of that, it must run
 * after the activity's layout with those ids is set. submitLogin fetches stored login details,
 * builds import parameters from them and passes them to startMoxieImport; that SDK's results come
 * back through moxieCallBack. The only state shared across calls is the remembered text size of
 * the RMB repayment view.
 */
package com.dradera.gaiyou.vm

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.finance.lib.IBaseActivity
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.http.retrofit.BaseApiHelper
import com.finance.lib.module.HttpResult
import com.finance.lib.util.LogUtil
import com.moxie.client.manager.MoxieCallBackData
import com.moxie.client.model.MxLoginCustom
import com.moxie.client.model.MxParam
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.listener.IMoxieCallBackListener
import com.dradera.gaiyou.model.AICreditBillInfoBean
import com.dradera.gaiyou.model.CardListBean
import com.dradera.gaiyou.ui.aicard.AiImportBillFuncActivity
import com.dradera.gaiyou.ui.aicard.MoxieJumpUtil
import com.dradera.gaiyou.ui.aicard.adapter.AiBankBillRecommendsListAdapter
import com.dradera.gaiyou.utils.AesNewUtil
import com.dradera.gaiyou.utils.FinanceUtils
import com.dradera.gaiyou.widget.loading.LoadingLayout
import com.dradera.gaiyou.widget.loading.LoadingProgress
import com.dradera.gaiyou.widget.recycleview.RVUtils
import org.json.JSONException
import org.json.JSONObject

class AiBankBillViewModel : ViewModel() {

    //卡片列表
    val cardList: MutableLiveData<CardListBean> = MutableLiveData()

    /**
     * Declared here but not read or written by any method in this class.
     */
    private val message: MutableLiveData<String> = MutableLiveData()

    //信用卡账单回调
    val moxieCallBack: MutableLiveData<MoxieCallBackData> = MutableLiveData()

    /**
     * Set by queryCreditBills to the bound-card list held inside the response bean. It is null
     * when the response bean or its list is null.
     */
    val creditBills: MutableLiveData<List<AICreditBillInfoBean>> = MutableLiveData()

    /**
     * Original pixel size of tv_rmb_repay_amount, captured on the first queryCreditBill result.
     * Zero means it has not been captured yet. Later results restore this size before any branch
     * enlarges the text again.
     */
    private var rmbRepayTextSizePx = 0f

    /**
     * Requests the bound credit cards for the fixed product code and publishes them through
     * creditBills. The loading layout passed in is attached to the request through the builder.
     */
    fun queryCreditBills(
        activity: Activity,
        loadingLayout: LoadingLayout,
    ) {
        val params: MutableMap<String, String> = HashMap()
        params["bankCardType"] = "1"

        // The handler is built with the activity cast to IBaseActivity, so the activity passed in
        // must implement that interface or the cast throws.
        ApiHelper.enqueueWithBuilder(
            object : BusinessHandler<Any>(activity as IBaseActivity) {
                override fun onSuccess(
                    tag: String?,
                    where: Any?
                ) {
                    // A null result passes the nullable cast. A result of any other type throws
                    // ClassCastException.
                    val bean = where as AICreditBillInfoBean?
                    handleCreditBills(tag, bean)
                }

                fun handleCreditBills(content: String?, bill: AICreditBillInfoBean?) {
                    // Uses LiveData.setValue, so this callback must run on the main thread.
                    // Observers receive the nested list, not the whole bean.
                    this@AiBankBillViewModel.creditBills.value = bill?.fcpCreditCardBindDTOList
                }

                override fun onFail(status: HttpResult<Any>?) {
                }
            }, ApiHelper.getAiApi()
                .queryCreditBills("NYDDXJD"),
            BaseApiHelper.Builder()
                .addLoadingLayouts(loadingLayout)
        )

    }

    /**
     * Requests the card list for the fixed product code and posts the whole response bean to
     * cardList.
     */
    fun queryCardList(
        activity: Activity,
        loadingLayout: LoadingLayout,
    ) {
        val params: MutableMap<String, String> = HashMap()
        params["bankCardType"] = "1"

        ApiHelper.enqueueWithBuilder(
            object : BusinessHandler<Any>(activity as IBaseActivity) {
                override fun onSuccess(
                    tag: String?,
                    where: Any?
                ) {
                    // A null response is posted as null, so observers of cardList must handle an
                    // empty value.
                    val cardListBean = where as CardListBean?
                    this@AiBankBillViewModel.cardList.value = cardListBean
                }

                override fun onFail(status: HttpResult<Any>?) {}
            }, ApiHelper.getAiApi()
                .queryCardList("NYDDXJD"), BaseApiHelper.Builder()
                .addLoadingLayouts(loadingLayout)
        )
    }

    /**
     * Fetches one card's bill and renders it into the activity: the summary header, then one
     * expandable row per bill in ll_bank_bill. With a null card it only shows the empty state and
     * sends no request.
     */
    fun queryCreditBill(
        activity: BaseActivity,
        creditCardInfo: AICreditBillInfoBean?,
        layout: LoadingLayout?,
    ) {
        if (creditCardInfo == null) {
            layout?.showEmpty()
            return
        }
        // LinkedHashMap keeps the parameters in the order they are inserted here. Every value is
        // taken from the card passed in.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["productCode"] = "NYDDXJD"
        params["cardNumber"] = creditCardInfo.cardNumber
        params["bankId"] = creditCardInfo.bankId
        params["billMode"] = creditCardInfo.bindMode
        params["bindId"] = creditCardInfo.bindId

        // The activity is typed as BaseActivity but still cast to IBaseActivity for the handler.
        ApiHelper.enqueueWithBuilder(object : BusinessHandler<Any>(activity as IBaseActivity) {
            override fun onSuccess(
                tag: String?,
                where: Any?
            ) {
                val creditCardbillInfo = where as AICreditBillInfoBean?
                showCreditBill(tag, creditCardbillInfo)
            }

            // Each step resets the views it touches, because the same activity views are reused on
            // every call. Example: one result hides tv_usd_repay_amount; the next result makes it
            // visible again at the start of this method.
            fun showCreditBill(content: String?, creditCardbillInfo: AICreditBillInfoBean?) {
                //当前上月总额 ： 1  当期本期应还：2
                val rmbRepayView = activity.findViewById<TextView>(R.id.tv_rmb_repay_amount)
                // setTextSize(float) later sets 33 in sp, which changes the view's size. Restoring
                // the captured pixel size first stops a previous 33sp setting from carrying over
                // when a new card needs the normal size.
                if (rmbRepayTextSizePx == 0f) {
                    rmbRepayTextSizePx = rmbRepayView.textSize
                } else {
                    rmbRepayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rmbRepayTextSizePx)
                }
                // These three USD views may have been hidden by an earlier result, so they are
                // shown again before the branches below decide.
                activity.findViewById<TextView>(R.id.tv_usd_repay_amount).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_usd_amt).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_usd_credit_limit).visibility = View.VISIBLE
                // A null or empty RMB balance shows the str_empty resource instead of a formatted
                // value.
                if (!TextUtils.isEmpty(creditCardbillInfo?.rmbNewBalance)) {
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.rmbNewBalance)
                } else {
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount)
                        .text = activity.getString(R.string.str_empty)
                }
                // A USD balance equal to the "待更新" placeholder, or an empty one, hides the USD
                // line. The RMB amount then grows to 33sp to fill the space.
                if (TextUtils.equals(creditCardbillInfo?.usdNewBalance,
                        "待更新") || TextUtils.isEmpty(creditCardbillInfo?.usdNewBalance)
                ) {
                    activity.findViewById<TextView>(R.id.tv_usd_repay_amount).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount).textSize = 33f
                } else {
                    activity.findViewById<TextView>(R.id.tv_usd_repay_amount)
                        .text = FinanceUtils.formatWithDollar(
                        false,
                        creditCardbillInfo?.usdNewBalance
                    )
                    // The USD balance is parsed as a number. A zero value such as "0.00" parses to
                    // 0.0, so the USD line is hidden and the RMB text grows to 33sp, just as for
                    // the placeholder.
                    if ((creditCardbillInfo?.usdNewBalance?.toDouble() ?: 0) != java.lang.Double.parseDouble(
                            "0")
                    ) {
                        activity.findViewById<TextView>(R.id.tv_usd_repay_amount)
                            .text = FinanceUtils.formatWithDollar(
                            false,
                            creditCardbillInfo?.usdNewBalance
                        )
                    } else {
                        activity.findViewById<TextView>(R.id.tv_usd_repay_amount).visibility =
                            View.GONE
                        activity.findViewById<TextView>(R.id.tv_rmb_repay_amount).textSize = 33f
                    }

                }

                // Appends the day unit to the interest-free day count from the response.
                activity.findViewById<TextView>(R.id.tv_free_day)
                    .text = creditCardbillInfo?.interestFreeDay + "天"
                // billType "1" shows last month's statement with the total credit limit. It
                // overrides the header set above: the repay amount becomes str_empty and the USD
                // repay line is hidden.
                if (TextUtils.equals(creditCardbillInfo?.billType, "1")) {
                    activity.findViewById<TextView>(R.id.tv_bill_label)
                        .text = "上月账单"
                    activity.findViewById<TextView>(R.id.tv_amount_label)
                        .text = "总额度"
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount)
                        .text = activity.getString(R.string.str_empty)
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount).textSize = 33f
                    activity.findViewById<TextView>(R.id.tv_usd_repay_amount).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tv_rmb_amt)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.rmbNewBalance)
                    activity.findViewById<TextView>(R.id.tv_usd_amt)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.usdNewBalance)
                    // When the USD balance is not the placeholder, a zero value hides tv_usd_amt
                    // with INVISIBLE, which keeps its layout space, unlike GONE.
                    if (!TextUtils.equals(creditCardbillInfo?.usdNewBalance, "待更新")) {
                        if ((creditCardbillInfo?.usdNewBalance?.toDoubleOrNull() ?: 0) != java.lang.Double.parseDouble(
                                "0")
                        ) {
                            activity.findViewById<TextView>(R.id.tv_usd_amt)
                                .text = FinanceUtils.formatWithDollar(
                                false,
                                creditCardbillInfo?.usdNewBalance
                            )
                        } else {
                            activity.findViewById<TextView>(R.id.tv_usd_amt).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        // For the placeholder value, the USD minimum payment is shown instead of
                        // the balance.
                        activity.findViewById<TextView>(R.id.tv_usd_amt)
                            .text = FinanceUtils.formatWithDollar(
                            false,
                            creditCardbillInfo?.usdMinPayment
                        )
                    }
                    activity.findViewById<TextView>(R.id.tv_repay_day)
                        .text = "未出账单/账单日${creditCardbillInfo?.shortBillDate}"
                    if ((creditCardbillInfo?.usdCreditLimit?.toDoubleOrNull() ?: 0) != java.lang.Double.parseDouble(
                            "0")
                    ) {
                        activity.findViewById<TextView>(R.id.tv_usd_credit_limit)
                            .text = FinanceUtils.formatWithDollar(
                            false,
                            creditCardbillInfo?.usdCreditLimit
                        )
                    } else {
                        activity.findViewById<TextView>(R.id.tv_usd_credit_limit).visibility =
                            View.INVISIBLE
                    }
                    activity.findViewById<TextView>(R.id.tv_rmb_credit_limit)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.creditLimit)

                } else if (TextUtils.equals(creditCardbillInfo?.billType, "2")) {
                    activity.findViewById<TextView>(R.id.tv_amount_label)
                        .text = "剩余额度"
                    activity.findViewById<TextView>(R.id.tv_bill_label)
                        .text = "最低应还"
                    activity.findViewById<TextView>(R.id.tv_repay_day)
                        .text = "本期应还/还款日${creditCardbillInfo?.shortPaymentDueDate}"
                    activity.findViewById<TextView>(R.id.tv_rmb_amt)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.minPayment)

                    // Same placeholder and zero rules as the type "1" branch, but applied to the
                    // USD minimum payment.
                    if (!TextUtils.equals(creditCardbillInfo?.usdMinPayment, "待更新")) {
                        if ((creditCardbillInfo?.usdMinPayment?.toDoubleOrNull() ?: 0) != java.lang.Double.parseDouble(
                                "0")
                        ) {
                            activity.findViewById<TextView>(R.id.tv_usd_amt)
                                .text = FinanceUtils.formatWithDollar(
                                false,
                                creditCardbillInfo?.usdMinPayment
                            )
                        } else {
                            activity.findViewById<TextView>(R.id.tv_usd_amt).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        activity.findViewById<TextView>(R.id.tv_usd_amt)
                            .text = FinanceUtils.formatWithDollar(
                            false,
                            creditCardbillInfo?.usdMinPayment
                        )
                    }
                    // The remaining USD limit is hidden, keeping its space, when it parses to
                    // zero.
                    if ((creditCardbillInfo?.usdBalance?.toDoubleOrNull() ?: 0) != java.lang.Double.parseDouble("0")) {
                        activity.findViewById<TextView>(R.id.tv_usd_credit_limit)
                            .text = FinanceUtils.formatWithDollar(
                            false,
                            creditCardbillInfo?.usdBalance
                        )
                    } else {
                        activity.findViewById<TextView>(R.id.tv_usd_credit_limit).visibility =
                            View.INVISIBLE
                    }
                    activity.findViewById<TextView>(R.id.tv_rmb_credit_limit)
                        .text = FinanceUtils.valueOrDash(creditCardbillInfo?.balance)
                } else {
                    activity.findViewById<TextView>(R.id.tv_rmb_repay_amount)
                        .text = activity.getString(R.string.str_empty)
                    activity.findViewById<TextView>(R.id.tv_free_day)
                        .text = activity.getString(R.string.str_empty)
                }
                // Formats the last_update string resource with the response's modification time.
                activity.findViewById<TextView>(R.id.tv_last_update)
                    .text = activity.getString(R.string.last_update, creditCardbillInfo?.gmtModified)
                // Clears rows from any earlier call so that repeated queries do not stack
                // duplicate bill rows.
                activity.findViewById<LinearLayout>(R.id.ll_bank_bill).removeAllViews()
                //账单列表
                for (billItem in creditCardbillInfo?.fcpCreditBillDTOList.orEmpty()) {
                    // Inflating with a null parent drops the item root's layout_ parameters.
                    // addView then applies the LinearLayout defaults.
                    val billView =
                        LayoutInflater.from(activity).inflate(R.layout.ai_bank_bill_list_item_layout,
                            null)
                    // Expansion state belongs to each row and is captured by that row's click
                    // listener. It starts collapsed.
                    var isExpanded = false
                    val recyclerView =
                        billView.findViewById<RecyclerView>(R.id.rv_bill_recommend_list)
                    val arrowIcon = billView.findViewById<ImageView>(R.id.iv_arrow_expend)
                    // Rows with billType "DONE" are settled statements showing month, year and
                    // date range. Every other row is shown as an unbilled period.
                    if (TextUtils.equals(billItem.billType, "DONE")) {
                        billView.findViewById<TextView>(R.id.tv_bill_month).text =
                            billItem.billMonth + "月"
                        billView.findViewById<TextView>(R.id.tv_bill_year).text = billItem.billYear
                        // The date range is shown only when both the start and end dates are
                        // present. Otherwise the date view is hidden.
                        if (TextUtils.isEmpty(billItem.shortBillStartDate) || TextUtils.isEmpty(
                                billItem.shortBillDate)
                        ) {
                            billView.findViewById<TextView>(R.id.tv_bill_date).visibility =
                                View.GONE
                        } else {
                            billView.findViewById<TextView>(R.id.tv_bill_date).text =
                                billItem.shortBillStartDate + "-" + billItem.shortBillDate
                        }
                        billView.findViewById<TextView>(R.id.tv_import_or_limit)
                            .setTextColor(ContextCompat.getColor(activity, R.color.base_gray))
                        billView.findViewById<TextView>(R.id.tv_usd_amount)
                            .setTextColor(ContextCompat.getColor(activity, R.color.base_gray))
                        billView.findViewById<TextView>(R.id.tv_import_or_limit).text =
                            FinanceUtils.valueOrDash(billItem.rmbNewBalance)
                        // Only the exact text "0.00" hides the USD amount. A value such as "0"
                        // would still be shown.
                        if (TextUtils.equals(billItem.usdNewBalance, "0.00")) {
                            billView.findViewById<TextView>(R.id.tv_usd_amount).visibility =
                                View.GONE
                        } else {
                            billView.findViewById<TextView>(R.id.tv_usd_amount).visibility =
                                View.VISIBLE
                            billView.findViewById<TextView>(R.id.tv_usd_amount).text =
                                FinanceUtils.formatWithDollar(false, billItem.usdNewBalance)
                        }
                    } else {
                        billView.findViewById<TextView>(R.id.tv_bill_month).text = "未出账单"
                        billView.findViewById<TextView>(R.id.tv_bill_year).visibility = View.GONE
                        billView.findViewById<TextView>(R.id.tv_bill_date).visibility = View.GONE
                        // The choice uses bindMode from the card passed in, not from the response.
                        // bindMode "1" turns the row's amount view into a link that opens
                        // AiImportBillFuncActivity with bankFuncValue.
                        if (TextUtils.equals(creditCardInfo?.bindMode, "1")) {
                            billView.findViewById<TextView>(R.id.tv_import_or_limit)
                                .setTextColor(ContextCompat.getColor(activity,
                                    R.color.base_text_yellow))
                            billView.findViewById<TextView>(R.id.tv_import_or_limit)
                                .text = "导入网银"
                            billView.findViewById<TextView>(R.id.tv_import_or_limit).setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(v: View?) {
                                    AiImportBillFuncActivity.start(activity,
                                        AiImportBillFuncActivity.bankFuncValue)
                                }

                            })
                        } else {
                            // For other bind modes, the unbilled row shows its balances in gray
                            // with the same "0.00" rule as settled rows.
                            billView.findViewById<TextView>(R.id.tv_import_or_limit)
                                .setTextColor(ContextCompat.getColor(activity, R.color.base_gray))
                            billView.findViewById<TextView>(R.id.tv_usd_amount)
                                .setTextColor(ContextCompat.getColor(activity, R.color.base_gray))
                            billView.findViewById<TextView>(R.id.tv_import_or_limit).text =
                                FinanceUtils.valueOrDash(billItem.rmbNewBalance)
                            if (TextUtils.equals(billItem.usdNewBalance, "0.00")) {
                                billView.findViewById<TextView>(R.id.tv_usd_amount).visibility =
                                    View.GONE
                            } else {
                                billView.findViewById<TextView>(R.id.tv_usd_amount).visibility =
                                    View.VISIBLE
                                billView.findViewById<TextView>(R.id.tv_usd_amount).text =
                                    FinanceUtils.formatWithDollar(false, billItem.usdNewBalance)
                            }
                        }
                    }
                    // The adapter receives mixed items: either the bill's detail entries or a
                    // single "none" string.
                    val list: MutableList<Any> = ArrayList()
                    val count = if (billItem.fcpCreditBillDetailDTOList == null) 0
                    else billItem.fcpCreditBillDetailDTOList.size

                    //没有明细时放入占位项
                    if ((count <= 0)) {
                        list.add("none")
                    } else {
                        list.addAll(billItem.fcpCreditBillDetailDTOList)
                    }
                    //控件布局
                    RVUtils.setupRecyclerView(recyclerView)
                    val adapter =
                        AiBankBillRecommendsListAdapter(activity,
                            list)
                    recyclerView.adapter = adapter
                    // Each click toggles the row's recommendation list between GONE and VISIBLE
                    // and swaps the arrow icon. The first click opens it because isExpanded starts
                    // false.
                    billView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (isExpanded) {
                                // 如果列表已展开，则关闭列表并更改箭头方向向下
                                isExpanded = false
                                recyclerView?.visibility = View.GONE
                                arrowIcon?.setImageResource(R.drawable.ic_arrow_close)
                            } else {
                                isExpanded = true
                                recyclerView?.visibility = View.VISIBLE
                                arrowIcon?.setImageResource(R.drawable.ic_arrow_open)
                            }
                        }

                    })
                    // Rows are appended in the order of the response list.
                    activity.findViewById<LinearLayout>(R.id.ll_bank_bill).addView(billView)
                }

            }

            override fun onFail(status: HttpResult<Any>?) {}
        }, ApiHelper.getAiApi().queryCreditBill(params),
            BaseApiHelper.Builder().addLoadingLayouts(layout))
    }

    /**
     * Fetches the stored login details for the card's bindId and turns them into MxParam import
     * parameters. It then starts the import through startMoxieImport. A LoadingProgress dialog is
     * shown during the request instead of a loading layout.
     */
    fun submitLogin(
        activity: BaseActivity,
        bean: AICreditBillInfoBean?,
    ) {
        ApiHelper.enqueueWithBuilder(object : BusinessHandler<Any>(activity as IBaseActivity) {
            @Throws(JSONException::class)
            override fun onSuccess(
                tag: String?,
                where: Any?,
            ) {
                // The login details arrive as a JSON string rather than a bean.
                val loginInfo = where as String?
                handleLoginInfo(tag, loginInfo)
            }

            @Throws(JSONException::class)
            fun handleLoginInfo(content: String?, loginInfo: String?) {
                // optString returns an empty string for missing keys, so each field read here is
                // non-null.
                val json = JSONObject(loginInfo)
                val loginTarget = json.optString("loginTarget")
                val loginType = json.optString("loginType")
                val account = json.optString("account")
                val password = json.optString("password")
                val sePwd = json.optString("sePwd")
                val bindMode = json.optString("bindMode")
                val params: MutableMap<String, Any> = LinkedHashMap()
                val custom = MxLoginCustom()
                val taskParam = MxParam()
                // The password field is decrypted with AesNewUtil before it is put into the login
                // params.
                val decrypt = AesNewUtil.decrypt(password)
                params["password"] = decrypt
                // bindMode "1" builds an email import task. Any other value builds a bank
                // credit-card task that uses the card's bankId as the login code.
                val isEmailMode = TextUtils.equals(bindMode, "1")
                if (isEmailMode) {
                    if (!TextUtils.isEmpty(sePwd)) {
                        // The secondary password is added under "sepwd" only when one was
                        // provided.
                        val decrypt1 = AesNewUtil.decrypt(sePwd)
                        params["sepwd"] = decrypt1
                    }
                    taskParam.setTaskType("email")
                    var endName: Array<String>? = null
                    if (account != null) {
                        endName = account.split("@").toTypedArray()
                    }
                    if ((endName?.size ?: 0) > 1) {
                        custom.setLoginCode(endName!![1])
                    }
                    // In email mode the whole account, including its domain, is sent as the
                    // username.
                    params["username"] = account
                    custom.setLoginParams(params)
                    taskParam.setLoginCustom(custom)

                } else {
                    custom.setLoginCode(bean?.bankId)
                    custom.setLoginType("CREDITCARD")
                    var endName: Array<String>? =
                        null //分割用户名
                    if (account != null) {
                        // The account may hold extra values separated by commas. Example: "a,b,c"
                        // gives username "a" and username1 "c". The last part is used, so middle
                        // parts are dropped.
                        endName = account.split(",").toTypedArray()
                    }
                    if ((endName?.size ?: 0) > 1) {
                        var lastName: String? = null
                        if (endName != null) {
                            lastName = endName[endName.size - 1]
                        }
                        if (lastName != null) {
                            params["username1"] = lastName
                        }
                    }
                    // With no comma the whole account becomes the username, and username1 is not
                    // set.
                    val username = (if (endName?.get(0) == null) "" else endName[0]).toString()
                    params["username"] = username
                    // The params are registered under the loginType read from the JSON, with the
                    // task type set to bank.
                    custom.addLoginParams(loginType, params)
                    taskParam.setTaskType("bank")
                    taskParam.setLoginCustom(custom)
                }
                // Runs only after the task parameters are fully built for either mode.
                startMoxieImport(activity, taskParam)
            }

            override fun onFail(status: HttpResult<Any>?) {}
        }, ApiHelper.getAiApi().loginInfo("NYDDXJD", bean?.bindId),
            BaseApiHelper.Builder()
                .setLoadingProgress(LoadingProgress(activity))
        )
    }


    //带入魔蝎sdk
    fun startMoxieImport(
        activity: BaseActivity,
        mxParam: MxParam,
    ) {
        val helper = MoxieJumpUtil.getInstance()
        helper.startForeground(activity, mxParam, object : IMoxieCallBackListener {
            override fun onCallBackData(resultData: MoxieCallBackData) {
                // Uses setValue, so the listener must call back on the main thread for this post
                // to be valid.
                moxieCallBack.value = resultData
            }

            override fun onCallBackMessage(email: String?) {
                LogUtil.logError("当前进度$email")
            }
        })
    }
}
