/*
 * Base class for toolbar screens. It supplies the shared toolbar layout and inflates the
 * subclass's content layout into the custom_content frame. It then calls initContent and finally
 * applies getToolBarTitle, but only when that title is non-empty.
 */
package com.dradera.gaiyou.common

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dradera.gaiyou.R

import java.util.HashMap

abstract class KTBaseToolBarActivity : com.dradera.gaiyou.common.BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_toolbar
    }

    override fun initViews() {
        val customContentLayout = findViewCached(R.id.custom_content) as FrameLayout?
        LayoutInflater.from(this@KTBaseToolBarActivity)
                .inflate(getContentLayoutId(), customContentLayout, true)
        // Runs after the content layout is inflated, so subclasses can look up their own views
        // here.
        initContent()
        val title = getToolBarTitle()
        if (!TextUtils.isEmpty(title)) {
            this@KTBaseToolBarActivity.setToolBarTitle(title)
        }
    }

    protected abstract fun getContentLayoutId(): Int
    protected abstract fun initContent()
    protected abstract fun getToolBarTitle(): String

    //缓存已查找过的View
    private var viewCache: HashMap<Int, View?>? = null

    open fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null cannot be told apart from an id that was never cached, so an id with no
        // matching view is searched again on every call.
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

}
