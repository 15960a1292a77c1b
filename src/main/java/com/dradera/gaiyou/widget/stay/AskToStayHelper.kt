/*
 * Builds a back-button handler that can show a retention dialog for a page type. create maps the
 * type to a group, either the one passed in or the one found by Type.findGroupWithType. It returns
 * AskToStayImpl for a group it finds, or a logging handler that always returns false when there is
 * none. AskToStayImpl requests the pop-up list for its types as soon as it is constructed and
 * keeps the response in mServiceData; later onBackPressed calls read that state. The group adapter
 * turns the chosen PageWindowItem into an AskDialog with group-specific texts and a fallback
 * drawable. Until a response arrives, the dialog shows with no item and the default image.
 */
package com.dradera.gaiyou.widget.stay

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.finance.lib.controller.BusinessHandler
import com.finance.lib.module.BusinessBean
import com.finance.lib.module.HttpResult
import com.dradera.gaiyou.R
import com.dradera.gaiyou.api.ApiHelper
import com.dradera.gaiyou.utils.ImageLoader
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil

class AskToStayHelper {
    /**
     * 挽留页实现类
     *
     * @property mServiceData 后台数据
     * @property mGroup       页面组别
     * @property mAdapter     放回处理器
     */
    private class AskToStayImpl internal constructor(group: String?, execute: Array<String?>) : AskToStayHandler {
        /**
         * Set by the request callback in syncData and read by onBackPressed; it stays null until a
         * request succeeds with a non-null body.
         */
        private var mServiceData: AskToStayRsp? = null
        private var mGroup: String? = null
        /**
         * Page type identifiers sent as the popUpPage request parameter; create always passes
         * exactly one.
         */
        private var mExecuteType = arrayOf<String?>()
        /**
         * Chosen in init from the group; for any group other than the two constants it stays null,
         * so no request is made and onBackPressed returns false.
         */
        private var mAdapter: ImplAdapter? = null
        /**
         * 同步挽留页数据
         *
         * @param reload 是否重新加载
         */
        private fun syncData(reload: Boolean = false) {
            // Without an adapter nothing could be shown, so the request is skipped entirely.
            if (mAdapter == null) {
                return
            }
            if (mExecuteType.isEmpty()) {
                return
            }
            // Already-loaded data is reused unless reload is true; the only call, from init, uses
            // the default false.
            if (mServiceData != null && !reload) {
                return
            }
            val handler: BusinessHandler<AskToStayRsp> = object : BusinessHandler<AskToStayRsp>() {
                override fun onSuccess(msg: String?, response: AskToStayRsp?) {
                    mServiceData = response
                    if (mServiceData == null) {
                        return
                    }
                    // Images are prefetched here because AskDialog loads a remote image only if it
                    // is already cached; otherwise it shows the default drawable.
                    for (item: PageWindowItem in mServiceData!!.pageWindowList) {
                        val url: String? = item.imageUrl
                        if (!TextUtils.isEmpty(url) && !ImageLoader.isImageCached(url)) {
                            ImageLoader.prefetchImage(url, -1, -1, null)
                        }
                    }
                }

                // Failures are ignored, so mServiceData keeps its previous value and the dialog
                // falls back to its default image.
                override fun onFail(status: HttpResult<AskToStayRsp?>?) {}
            }
            val mApiHelper: ApiHelper = ApiHelper()
            mApiHelper.execute(handler, ApiHelper.getCmsApi().getPageWindowList(params(mExecuteType)))
        }
        /**
         * 显示挽留页
         *
         * @param activity 当前 活动
         * @param type     数据类型
         * @return 是否 显示完成
         */
        override fun onBackPressed(activity: Activity?, type: String?): Boolean {
            if (activity == null) {
                return false
            }
            if (mAdapter == null) {
                return false
            }
            // Reads the shared response once into a local so that the lookup below works on a
            // single value.
            val mData: AskToStayRsp? = mServiceData
            var item: PageWindowItem? = null
            try {
                // The first item is the default; an empty list throws here and is handled by the
                // catch, which shows the dialog without data. Example: items with popUpPage "3"
                // and "4" and type "4": the first does not match, so the loop picks the second. If
                // nothing matches, the first item stays. A null type is compared as "".
                item = mData?.pageWindowList?.get(0)
                if (item != null && item.popUpPage!= (type ?: "")) {
                    for (_item: PageWindowItem in mData!!.pageWindowList) {
                        if (_item.popUpPage == (type ?: "")) {
                            item = _item
                            break
                        }
                    }
                }
                // The item can still be null when no response has arrived yet; the adapter then
                // passes an empty URL, which selects the default drawable.
                mAdapter!!.show(activity, item)
            } catch (e: Exception) {
                // IndexOutOfBoundsException 错误
                mAdapter!!.show(activity, null)
            }
            // True whenever an activity and an adapter exist, even if the dialog fell back to
            // defaults; callers treat true as the back press being consumed.
            return true
        }

        /**
         * 为接口服务提供参数
         *
         * @param array 页面标识
         * @return 获取参数
         */
        private fun params(array: Array<String?>): HashMap<String, Any?> {
            val ret: HashMap<String, Any?> = hashMapOf()
            // Example: ["3"] gives "3" and ["3","4"] gives "3,4"; a null element is written as
            // "null" by joinToString.
            ret["popUpPage"] = array.joinToString(",")
            return ret
        }

        init {
            mGroup = group
            // Only the two group constants select an adapter; any other group leaves mAdapter
            // null.
            when (mGroup) {
                Type.GROUP_CREDIT -> mAdapter = CreditAdapter()
                Type.GROUP_LOAN -> mAdapter = LoanAdapter()
            }
            mExecuteType = execute
            // Must run after mAdapter and mExecuteType are set, because syncData returns early
            // when either is missing.
            syncData()
        }
    }

    /**
     * 挽留页适配器
     */
    private abstract class ImplAdapter {
        /**
         * 显示
         *
         * @param activity 当前活动
         * @param item     数据项
         */
        abstract fun show(activity: Activity, item: PageWindowItem?)
    }

    private class CreditAdapter : ImplAdapter() {
        override fun show(activity: Activity, item: PageWindowItem?) {
            // A null item becomes an empty URL, which makes AskDialog use the default drawable
            // without prefetching.
            val url: String? = if (item == null) "" else item.imageUrl
            val stay: String = activity.getString(R.string.credit_stay)
            val leave: String = activity.getString(R.string.credit_leave)
            val dialog: AskDialog = AskDialog(R.drawable.credit_pop_ask_default, url, stay, leave)
            val build: AlertDialog = dialog.build(activity)
            build.show()
        }
    }

    /**
     * Same flow as CreditAdapter, but with the loan strings and the loan default drawable.
     */
    private class LoanAdapter : ImplAdapter() {
        override fun show(activity: Activity, item: PageWindowItem?) {
            val url: String? = if (item == null) "" else item.imageUrl
            val stay: String = activity.getString(R.string.loan_stay)
            val leave: String = activity.getString(R.string.loan_leave)
            val dialog: AskDialog = AskDialog(R.drawable.loan_pop_ask_default, url, stay, leave)
            val build: AlertDialog = dialog.build(activity)
            build.show()
        }
    }

    internal class AskDialog(private val mDefaultResId: Int,  url: String?, private var mStayText: String, private var mLeaveText: String) {
        /**
         * A null URL is normalized to "", so the checks in build only need to test for empty.
         */
        private val mImageUrl: String = if (url == null) "" else url
        private var mStayAct: View.OnClickListener? = null
        private var mLeaveAct: View.OnClickListener? = null
        /**
         * Listeners must be set before build, which reads them once; a listener set here replaces
         * the default behaviour completely, including the dismiss and the tracking call.
         */
        fun setAction(stayListener: View.OnClickListener, leaveListener: View.OnClickListener) {
            mStayAct = stayListener
            mLeaveAct = leaveListener
        }

        fun build(activity: Activity): AlertDialog {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_to_stay, null)
            val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.dialog).setView(view).create()
            val image: ImageView = view.findViewById<ImageView>(R.id.pic)!!
            // Three cases: an empty URL shows the default image; an uncached URL shows the default
            // image and starts a prefetch so a later dialog can use it; a cached URL is loaded
            // directly.
            if (TextUtils.isEmpty(mImageUrl) || !ImageLoader.isImageCached(mImageUrl)) {
                image.setImageResource(mDefaultResId)
                if (!TextUtils.isEmpty(mImageUrl)) {
                    ImageLoader.prefetchImage(mImageUrl, -1, -1, null)
                }
            } else {
                ImageLoader.loadImage(activity, mImageUrl, image)
            }
            val stay: TextView = view.findViewById<TextView>(R.id.stay)!!
            stay.text = mStayText
            // The default stay action only dismisses the dialog and records the click, so the user
            // stays on the activity.
            stay.setOnClickListener(mStayAct ?: object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    SSTrackerUtil.trackActivityClick(activity, mStayText)
                }
            })
            val leave: TextView = view.findViewById<TextView>(R.id.leave)!!
            leave.text = mLeaveText
            // The default leave action dismisses the dialog, then finishes the activity,
            // completing the back navigation that the dialog interrupted.
            leave.setOnClickListener(mLeaveAct ?: object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    activity.finish()
                    SSTrackerUtil.trackActivityClick(activity, mLeaveText)
                }
            })
            // Closing the dialog behaves like staying but records the close-dialog string instead.
            val close: ImageView = view.findViewById<ImageView>(R.id.close_pop)!!
            close.setOnClickListener {
                dialog.dismiss()
                SSTrackerUtil.trackActivityClick(activity, activity.getString(R.string.close_stay_dialog))
            }
            // The dialog is not cancelable, so the back key cannot dismiss it and the user has to
            // pick one of the three controls.
            dialog.setCancelable(false)
            return dialog
        }
    }

    /**
     * 静态类
     */
    internal class Type {
        companion object {

            /**
             * 信用分组
             */
            const val GROUP_CREDIT: String = "group_credit"
            /**
             * 放款接口
             */
            const val GROUP_LOAN: String = "group_loan"
            /**
             * 提额
             */
            const val CREDIT_QUOTA: String = "3"
            /**
             * 补全实名信息
             */
            const val CREDIT_REAL_NAME: String = "4"
            /**
             * 补全联系人信息
             */
            const val CREDIT_CONTACT_INFO: String = "5"
            /**
             * 补全运营商信息
             */
            const val CREDIT_PHONE_OPERATOR: String = "6"
            /**
             * 人脸
             */
            const val CREDIT_FACE: String = "7"

            //////////////////////////////////////

            /**
             * 放款
             */
            const val LOAN_INFO: String = "8"
            /**
             * 组别存储
             */
            private var sGroupDetails: HashMap<String, Array<String?>> = HashMap()
            /**
             * 依据页面 给出分组
             *
             * @param type 页面 标识
             * @return 分组key
             */
            fun findGroupWithType(type: String): String? {
                // The group table is filled on first use.
                initGroupDetails()
                // Example: "5" is in the credit array and returns "group_credit", "8" returns
                // "group_loan", and an unknown type returns null. The arrays share no value, so
                // the map's iteration order does not change the result.
                for (entry: Map.Entry<String, Array<String?>> in sGroupDetails.entries) {
                    val value: Array<String?> = entry.value
                    if (value.contains(type)) {
                        return entry.key
                    }
                }
                return null
            }

            /**
             * 逻辑部分
             */
            private fun initGroupDetails() {
                // Fills the table only while it is empty, so repeated lookups reuse the same
                // arrays.
                if (sGroupDetails.isEmpty()) {
                    sGroupDetails[GROUP_CREDIT] = arrayOf(CREDIT_QUOTA, CREDIT_REAL_NAME, CREDIT_CONTACT_INFO, CREDIT_FACE, CREDIT_PHONE_OPERATOR)
                    sGroupDetails[GROUP_LOAN] = arrayOf(LOAN_INFO)
                }
            }
        }
    }

    data class PageWindowItem(
        var elementContent: String?,
        var advertisePictureThirdUrl: String?,
        var advertisePictureFirstUrl: String?,
        var advertisePictureSecondUrl: String?,
        var advertiseLink: String?,
        var id: String?,
        var popUpPage: String?)
    {
        /**
         * Returns the first non-null of the first, second and third picture URLs, or "" if all are
         * null. An empty first URL is non-null, so it wins over a set second URL, which leads to
         * the default image.
         */
        val imageUrl: String?
            get() {
                var url: String? = this.advertisePictureFirstUrl
                if (url == null) {
                    url  = this.advertisePictureSecondUrl
                }
                if (url == null) {
                    url =  this.advertisePictureThirdUrl
                }
                return if (url == null) "" else url
            }
    }

    /**
     * 后台返回数据
     *
     * @property pageWindowList
     */
    data class AskToStayRsp(var pageWindowList: List<PageWindowItem>) : BusinessBean() {

    }

    /**
     * A true return means a dialog was shown and the back press is consumed; false means the
     * caller should continue normal back handling.
     */
    interface AskToStayHandler {
        /**
         * 截取Back按键事件
         *
         * @param activity 当前 活动
         * @return 是否可以 执行 挽留页，false 则接受继续
         */
        fun onBackPressed(activity: Activity?, type: String? = null): Boolean
    }



    companion object {

        /**
         * Example: type "4" with no group resolves to "group_credit", and the handler requests
         * data at once. Type "99" finds no group and gets the default handler. An explicit group
         * skips the lookup; an empty group also falls back to the default handler.
         */
        fun create(type: String, group: String? = null): AskToStayHandler {
            val tmpGroup: String? = group ?: Type.findGroupWithType(type)
            val ret: AskToStayHandler? = if (tmpGroup == null || TextUtils.isEmpty(tmpGroup)) null else AskToStayImpl(tmpGroup, arrayOf(type))
            return ret ?: defaultHandler()
        }
        /**
         * Used whenever no group is found: it logs and returns false, so the back press goes ahead
         * unchanged.
         */
        private fun defaultHandler(): AskToStayHandler {
            return object : AskToStayHandler {
                override fun onBackPressed(activity: Activity?, type: String?): Boolean {
                    Log.i(AskToStayHelper::class.java.name, "AskToStayHandler is null.")
                    return false
                }
            }
        }
    }
}
