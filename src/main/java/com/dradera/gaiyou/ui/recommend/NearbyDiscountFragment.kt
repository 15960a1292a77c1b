/*
 * Loads nearby discount stores in a single request, shows them in a list and tells an optional
 * listener whether any arrived. initViews asks for the location, pads the list, builds the adapter
 * from items and then calls initToolBar. initToolBar sends getNearbyDiscounts with pageSize and
 * ties the loading layout to that request. On success, the adapter's items are replaced with the
 * response's storeList, or a no-data view is shown. On failure, a no-record view is shown only for
 * parse errors.
 */
package com.dradera.gaiyou.ui.recommend

import com.finance.lib.controller.BusinessHandler
import com.finance.lib.enumclass.SenderStatus
import com.finance.lib.http.retrofit.BaseApiHelper
import com.finance.lib.module.HttpResult
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.common.BaseFragment
import com.dradera.gaiyou.model.NearbyDiscountBean
import com.dradera.gaiyou.ui.recommend.adapter.NearbyDiscountAdapter
import com.dradera.gaiyou.utils.DeviceUtil
import com.dradera.gaiyou.utils.LocationUtil
import com.dradera.gaiyou.widget.loading.LoadingLayout
import com.dradera.gaiyou.widget.recycleview.LoadMoreRecycleView

class NearbyDiscountFragment : BaseFragment() {

    private val items: MutableList<NearbyDiscountBean.NearbyDiscountItem> = ArrayList()
    /**
     * This value is read only when initToolBar builds the request, so a change made after that
     * call takes effect only on the next initToolBar call.
     */
    var pageSize = 50
    private var adapter: NearbyDiscountAdapter? = null
    /**
     * Set this before initViews runs to receive the load outcome. onFail never calls it, so a
     * failed request reports nothing.
     */
    var listener: INearbyDataListener? = null

    override fun getLayoutId(): Int =
        R.layout.nearby_discount_list_layout

    override fun initViews() {
        LocationUtil.getLocation(mParentActivity)
        rootView.findViewById<LoadMoreRecycleView>(R.id.rv_list).setPadding(DeviceUtil.dpToPx(15f), DeviceUtil.dpToPx(5f), DeviceUtil.dpToPx(15f), 0)
        adapter = NearbyDiscountAdapter(mParentActivity, items)
        rootView.findViewById<LoadMoreRecycleView>(R.id.rv_list).adapter = adapter
        initToolBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initToolBar() {
        // The handler is bound to this fragment. Response data arrives as Any and is cast to
        // NearbyDiscountBean before it is handled.
        ApiHelper.enqueueWithBuilder(object : BusinessHandler<Any>(this@NearbyDiscountFragment) {
            override fun onSuccess(status: String?, data: Any?) {
                handleResult(status, data as NearbyDiscountBean?)
            }

            private fun handleResult(status: String?, data: NearbyDiscountBean?) {
                // Clearing first means a repeated load replaces rows instead of appending to them.
                adapter?.items?.clear()
                val list = data?.storeList
                when {
                    list == null || list.size == 0 -> {
                        rootView.findViewById<LoadingLayout>(R.id.loadingLayout).showNoData("暂无数据", R.drawable.ic_no_data)
                        listener?.onDataLoaded(false)
                    }
                    else -> {
                        if (list.size > 0) {
                            listener?.onDataLoaded(true)
                            adapter?.items?.addAll(list)
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onFail(httpResult: HttpResult<Any>?) {
                // Only a parse error swaps in the no-record view. Other failure statuses change
                // nothing in this handler.
                if (httpResult?.status == SenderStatus.PARSE_ERROR) {
                    rootView.findViewById<LoadingLayout>(R.id.loadingLayout).showNoData("暂无记录", R.drawable.ic_no_data)
                }
            }
        }, ApiHelper.getQuickPayApi().getNearbyDiscounts(pageSize),
                BaseApiHelper.Builder().addLoadingLayouts(rootView.findViewById<LoadingLayout>(R.id.loadingLayout)))
    }

    interface INearbyDataListener {
        fun onDataLoaded(hasData: Boolean)
    }
}
