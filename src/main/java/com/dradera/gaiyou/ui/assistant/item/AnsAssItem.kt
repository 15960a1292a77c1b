package com.dradera.gaiyou.ui.assistant.item

import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.model.AssistantBean
import com.dradera.gaiyou.utils.UriJumpUtls
import com.dradera.gaiyou.widget.WaitingForTextView

/**
 * Answer row of the assistant chat. It uses the question row's layout, aligned to the start. The
 * waiting placeholder shows the dots; otherwise the first instruct is shown: "showwords" as text,
 * "redirect" as a link that opens its instructValue. Without an instruct the plain content shows.
 */
class AnsAssItem : BaseItemHandler<AssistantBean>() {
    override fun getLayoutId(): Int {
        return R.layout.assistant_qus_item_layout
    }

    override fun initViews() {

    }

    override fun bindData(bean: AssistantBean?, position: Int) {
        val contentView = findView<TextView>(R.id.ass_qus_item_content)
        val wview = findView<WaitingForTextView>(R.id.ass_qus_waiting)
        contentView.gravity = Gravity.START
        wview.gravity = Gravity.START

        if (AssistantBean.WAITING == bean?.contentType) {
            wview.visibility = View.VISIBLE
            contentView.visibility = View.GONE
            return
        }
        wview.visibility = View.GONE
        contentView.visibility = View.VISIBLE

        val instruct = bean?.instruct
        // A recycled row may still carry the link look and click of an earlier redirect.
        contentView.paintFlags = contentView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        contentView.setOnClickListener(null)
        contentView.isClickable = false
        if (instruct == null) {
            contentView.text = bean?.content ?: ""
        } else if (AssistantBean.InstructsItem.REDIRECT == instruct.instructType) {
            val title = if (TextUtils.isEmpty(instruct.keyWords)) instruct.instructValue else instruct.keyWords
            contentView.text = "为您找到「" + (title ?: "") + "」，点击查看"
            val link = instruct.instructValue
            if (!TextUtils.isEmpty(link)) {
                contentView.paintFlags = contentView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                contentView.setOnClickListener { UriJumpUtls.jumpTo(context, link) }
            }
        } else {
            contentView.text = instruct.instructValue ?: ""
        }
    }

    override fun setupViews() {
    }
}
