/*
 * Shows the bill list in a RecyclerView through AiCreditBankListAdapter, using the list given to
 * setBillList. It clears its view cache when its view is destroyed.
 */
package com.dradera.gaiyou.ui.aicard

import android.support.v7.widget.RecyclerView
import android.view.View

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseFragment
import com.dradera.gaiyou.ui.aicard.adapter.AiCreditBankListAdapter
import com.dradera.gaiyou.widget.recycleview.RVUtils

import java.util.ArrayList
import java.util.HashMap

class AiCreditBillListFragment : BaseFragment(), View.OnClickListener {
    private var billList: MutableList<Any> = ArrayList()

    fun setBillList(billList: MutableList<Any>) {
        this.billList = billList
    }

    private var adapter: AiCreditBankListAdapter? = null

    override fun initViews() {
        RVUtils.initRecyclerView(findCachedView(R.id.rv_bill_list) as RecyclerView?)
        // Appends the string "add" after the bills, which is why the list is typed Any. Because
        // the list is shared with the host activity, the added item is visible there too.
        billList.add("add")
        adapter = AiCreditBankListAdapter(this@AiCreditBillListFragment, billList)
        (findCachedView(R.id.rv_bill_list) as RecyclerView).setAdapter(adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.ai_credit_bill_list_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view hierarchy, so dropping them sends the next
        // view's lookups to findViewById again.
        clearViewCache()
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            com.za.gaiyou.R.id.btn_import_bill -> {
                openActivity(AiImportBillFuncActivity::class.java)
            }
        }
    }

    //通用
    private var viewCache: HashMap<Int, View?>? = null

    //View销毁后清空缓存
    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            // Before the view exists, or after it is gone, null is returned and nothing is cached.
            val thisView = getView() ?: return null
            view = thisView.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
