/*
 * Builds the pieces of an on-screen key grid: a LinearLayout subclass that keeps its Context, and
 * a recycler adapter with three item handlers. Each data string serves as its own view type, so
 * getItemType hands it to createItem, which picks the handler. The chosen handler's bindData then
 * fills its layout. Only the number handler shows the string; the other two show fixed layouts.
 */
package com.dradera.gaiyou.widget.keyboard

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.AdapterItem
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.common.adapter.base.BaseRvAdapter

class KeyBoardView : LinearLayout {
    var mContext: Context? = null
    lateinit var items: List<String>

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }


    class KeyAdapter(activity: Activity?) : BaseRvAdapter<Any>(activity) {

        /**
         * Matching ignores case, so "Delete" or "BOARD" also pick their handlers, and any other
         * string, such as "7" or ".", falls to NumItem.
         */
        override fun createItem(type: Any): AdapterItem<Any> =
            if ((type as String).equals("board", true)) {
                (BoardItem() as? AdapterItem<Any>)!!
            } else if ((type as String).equals("delete", true)) {
                (DeleteItem() as? AdapterItem<Any>)!!
            } else {
                (NumItem() as? AdapterItem<Any>)!!
            }

        /**
         * The item string itself is the type key, so a null entry throws here before createItem
         * runs.
         */
        override fun getItemType(o: Any?): Any = o!!

    }

    class NumItem : BaseItemHandler<String>() {
        override fun getLayoutId(): Int = R.layout.item_key_board_num_layout

        override fun setupViews() {
        }

        override fun initViews() {
        }

        override fun bindData(data: String?, position: Int) {
            // Writes the key string, for example "5", straight into tv_num.
            findView<TextView>(R.id.tv_num).text = data
        }

    }

    class BoardItem : BaseItemHandler<String>() {
        override fun getLayoutId(): Int = R.layout.item_key_board_down_layout

        override fun setupViews() {

        }

        override fun initViews() {

        }

        override fun bindData(data: String?, position: Int) {
        }

    }

    class DeleteItem : BaseItemHandler<String>() {
        override fun getLayoutId(): Int = R.layout.item_key_board_delete_layout

        override fun setupViews() {

        }

        override fun initViews() {

        }

        override fun bindData(data: String?, position: Int) {

        }

    }

}
