/*
 * Builds and shows a dialog that cannot be cancelled and lists month counts as tappable rows.
 * showMonthRecomDialog inflates the layout and creates the AlertDialog before adding any rows,
 * because each row's click handler needs the dialog in order to dismiss it. It then appends one
 * TextView per list entry to ll_months. A tapped row dismisses the dialog and reports its index,
 * and the close icon dismisses the dialog and calls onClose.
 */
package com.dradera.gaiyou.ui.loan.dialog

import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.BaseActivity
import com.dradera.gaiyou.utils.DeviceUtil

class LoanMonthRecomDialog {
    companion object {
        fun showMonthRecomDialog(activity: BaseActivity, list: List<Int>?, listener: DialogSelectListener?) {
            // A null or empty list returns before any dialog is built, so the listener gets no
            // callback.
            if (null == list || list.isEmpty()) {
                return
            }
            var dialog: AlertDialog? = null
            val context = activity
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loan_month_recom_layout, null)
            dialog = AlertDialog.Builder(context, R.style.dialog).setCancelable(false).setView(view).create()
            for (i in 0 until list.size) {
                val textView = TextView(context)
                textView.setBackgroundResource(R.drawable.common_item_btn_bg_selector)
                // Only an entry equal to 12 starts selected and uses the gray text color; every
                // other entry uses the yellow text color. For [6, 12, 24], only the middle row is
                // selected.
                if (list[i] == 12) {
                    textView.isSelected = true
                    textView.isClickable = true
                    textView.setTextColor(ContextCompat.getColor(context, R.color.base_gray))
                } else textView.setTextColor(ContextCompat.getColor(context, R.color.common_yellow_text))
                textView.setTextSize(16f)
                textView.gravity = Gravity.CENTER
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dpToPx(40f))
                params.setMargins(0, DeviceUtil.dpToPx(15f), 0, 0)
                textView.text = list[i].toString() + "个月"
                view.findViewById<LinearLayout>(R.id.ll_months).addView(textView, params)
                textView.setOnClickListener {
                    dialog!!.dismiss()
                    // This reports the row index i, not the month value, so tapping the row for 12
                    // in [6, 12, 24] reports 1.
                    listener?.onSelected(i)
                }
            }
            view.findViewById<ImageView>(R.id.iv_close_pop).setOnClickListener {
                dialog!!.dismiss()
                listener?.onClose()
            }
            if (!dialog!!.isShowing) {
                dialog.show()
            }
        }
    }

    abstract class DialogSelectListener {
        abstract fun onSelected(position: Int)
        /**
         * The body is empty, and because the function is not open, subclasses cannot override it,
         * so a close only dismisses the dialog.
         */
        fun onClose() {

        }
    }
}
