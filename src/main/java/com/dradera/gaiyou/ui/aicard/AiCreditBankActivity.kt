/*
 * Lists the user's bound credit cards. On every onResume the activity asks AiBankBillViewModel for
 * the bills. Each emission of the creditBills LiveData replaces the contents of billList, then
 * swaps the fragment container to either the bill list or the empty-state fragment.
 */
package com.dradera.gaiyou.ui.aicard

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.View

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseToolBarActivity
import com.dradera.gaiyou.control.FragmentController
import com.dradera.gaiyou.model.AICreditBillInfoBean
import com.dradera.gaiyou.vm.AiBankBillViewModel
import com.dradera.gaiyou.widget.loading.LoadingLayout

import java.util.ArrayList
import java.util.HashMap

class AiCreditBankActivity : BaseToolBarActivity() {

    //UI数据
    private var billList: MutableList<Any> = ArrayList()
    fun getBillList(): MutableList<Any> {
        return billList
    }
    private var billViewModel: AiBankBillViewModel? = null

    override fun initContentViews() {
        billViewModel = ViewModelProviders.of(this@AiCreditBankActivity).get(AiBankBillViewModel::class.java!!)
        mToolBar.titleBarView.setDividerVisible(false)

        observeBills()
    }
    override fun getContentLayoutId(): Int {
        return R.layout.ai_credit_bank_layout
    }

    override fun getTitleText(): String {
        return "信用卡AI管家"
    }

    private fun showBillFragment(){
        if (billList.size > 0) {
            // The list fragment receives this same list object, not a copy, and appends an "add"
            // item to it. The next observer run clears that item along with the bills.
            FragmentController.replaceFragment(this@AiCreditBankActivity, AiCreditBillListFragment().also { it.setBillList(billList) }, R.id.fragment_layout)
        } else {
            FragmentController.replaceFragment(this@AiCreditBankActivity, AiUnCreditBillFragment(), R.id.fragment_layout)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the initial load also starts here rather
        // than in initContentViews.
        refreshBills()
    }

    //刷新账单
    fun refreshBills() {
        // The layout must contain loadingLayout, because the next line asserts that it is
        // non-null.
        val loadingLayout = findViewCached(R.id.loadingLayout) as LoadingLayout?
        billViewModel?.queryCreditBills(this@AiCreditBankActivity, loadingLayout!!)
    }

    //订阅ViewModel
    private fun observeBills() {
        //账单列表观察
        val creditBillsObserver = Observer<List<AICreditBillInfoBean>> { bills ->
            getBillList()?.clear()
            // A null emission leaves the list empty, which shows AiUnCreditBillFragment.
            if (bills != null) {
                getBillList()?.addAll(bills)
            }
            showBillFragment()
        }
        billViewModel?.creditBills?.observe(this@AiCreditBankActivity, creditBillsObserver)
    }

    //通用
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
