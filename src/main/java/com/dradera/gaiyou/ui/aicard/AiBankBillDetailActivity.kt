/*
 * Shows the bill of one bound credit card. The AICreditBillInfoBean passed to start is read back
 * from the intent and passed, with the loading layout, to AiBankBillViewModel.queryCreditBill; it
 * also drives the title and the bank header background. The update button hands the same bill to
 * submitLogin. When the bill ViewModel emits import callback data, the activity copies it into its
 * own intent, saves it through AiImportResultViewModel and starts polling the task. Each non-null
 * task status then queries the bill again.
 */
package com.dradera.gaiyou.ui.aicard

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.moxie.client.manager.MoxieCallBackData
import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.common.BaseToolBarActivity
import com.dradera.gaiyou.control.BankImgManager
import com.dradera.gaiyou.model.AICreditBillInfoBean
import com.dradera.gaiyou.vm.AiBankBillViewModel
import com.dradera.gaiyou.vm.AiImportResultViewModel
import com.dradera.gaiyou.widget.loading.LoadingLayout

import java.util.HashMap

class AiBankBillDetailActivity() : BaseToolBarActivity(), View.OnClickListener {
    companion object {
        /**
         * Despite its name, this key carries the serialized bill, both when start writes it and
         * when initContentViews reads it.
         */
        private var loginModeKey = "loginMode"

        fun start(activity: BaseActivity, bill: AICreditBillInfoBean?) {
            val intent = Intent(activity, AiBankBillDetailActivity::class.java)
            intent.putExtra(getLoginModeKey(), bill)
            activity.launchActivity(intent)
        }

        fun getLoginModeKey(): String {
            return loginModeKey
        }
    }

    private var activity: Activity? = null
    //UI数据
    private var bill: AICreditBillInfoBean? = null

    fun getBill(): AICreditBillInfoBean? {
        return bill
    }//账单使用的ViewModel

    private var bankBillViewModel: AiBankBillViewModel? = null

    //导入结果使用的ViewModel
    private var importResultViewModel: AiImportResultViewModel? = null
    fun getImportResultViewModel(): AiImportResultViewModel? {
        return importResultViewModel
    }

    override fun initContentViews() {
        activity = this
        // Both ViewModels come from this activity's ViewModelProvider, so the observers registered
        // below and the calls made here use the same retained instances.
        importResultViewModel = ViewModelProviders.of(this).get(AiImportResultViewModel::class.java!!)

        mToolBar.titleBarView.setDividerVisible(false)
        bankBillViewModel = ViewModelProviders.of(this).get(AiBankBillViewModel::class.java!!)
        // If the extra is absent, bill stays null, and that null goes on to queryCreditBill, the
        // header background lookup and the title.
        val extra = intent.getSerializableExtra(loginModeKey)
        if (extra != null) {
            bill = extra as AICreditBillInfoBean
        }
        bankBillViewModel?.queryCreditBill(this@AiBankBillDetailActivity, bill, findViewCached(R.id.loadingLayout) as LoadingLayout?)
        observeViewModels()
        val updateBtn = findViewCached(R.id.btn_update_bill) as TextView
        updateBtn.setOnClickListener(this)
        val billHeader = findViewCached(R.id.rl_bill_info) as RelativeLayout
        val manager = BankImgManager.getInstance()
        billHeader.setBackground(ContextCompat.getDrawable(this, manager.getBankBg(bill?.bankId)))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.ai_bank_bill_detail_layout
    }

    /**
     * Falls back to an empty title when there is no bill or when its bank name is null or empty.
     */
    override fun getTitleText(): String {
        if (!TextUtils.isEmpty(bill?.bankName)) {
            return bill?.bankName?:""
        } else {
            return ""
        }
    }

    //订阅ViewModel
    private fun observeViewModels() {

        //导入结果观察
        var addCallBackObserver = Observer<MoxieCallBackData> { data ->
            intent.putExtra(AiImportResultActivity.getTaskIdKey(), data?.taskId)
            // The callback data is written into this activity's own intent, which is then handed
            // to saveUserLoginInfo. These extras therefore stay on the intent for later callbacks.
            intent.putExtra(AiImportResultActivity.getResultKey(), AiImportResultActivity.getSuccessValue())
            intent.putExtra(AiImportResultActivity.getTaskInfoKey(), data?.getAppendResult())

            // The mode extra is set only for the task types bank and email; any other type leaves
            // whatever mode value the intent already held.
            val taskType = data?.getTaskType()
            if (taskType != null) {
                when(taskType) {
                    "bank" ->{
                        intent.putExtra(AiImportResultActivity.getLoginModeKey(), "bank")
                    }
                    "email" -> {
                        intent.putExtra(AiImportResultActivity.getLoginModeKey(), "email")
                    }
                    else ->{}
                }
            }

            // The save runs first and reads the extras just written. Polling then starts with the
            // callback's task id, or with an empty string when the data or its id is null.
            getImportResultViewModel()?.saveUserLoginInfo(this, intent)
            getImportResultViewModel()?.startPolling(this, data?.getTaskId() ?: "", null)
        }
        bankBillViewModel?.moxieCallBack?.observe(this, addCallBackObserver)

        //轮询任务状态
        var taskStatusObserver = Observer<String> { taskStatusBean ->
            if (taskStatusBean != null) {
                // Any non-null status, whatever its content, queries again the bill that was
                // passed in at start.
                bankBillViewModel?.queryCreditBill(this, getBill(), findViewCached(R.id.loadingLayout) as LoadingLayout?)
            }
        }
        importResultViewModel?.taskStatus?.observe(this, taskStatusObserver)

    }

    /**
     * Only the update-bill button is registered with this listener, in initContentViews.
     */
    override fun onClick(view: View?) {
        when (view?.getId()) {
            com.za.gaiyou.R.id.btn_update_bill -> {
                bankBillViewModel?.submitLogin(this, bill)
            }
        }
    }

    //通用
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A lookup that finds no view stores null, and the same lookup is repeated on the next
        // call.
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
