/*
 * Question row of the assistant chat. On every bind it shows either a waiting indicator or the
 * question text, setting the visibility of both views so that a reused row never displays both.
 */
package com.dradera.gaiyou.ui.assistant.item

import android.view.View
import android.widget.TextView

import com.dradera.gaiyou.R
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.model.AssistantBean
import com.dradera.gaiyou.widget.WaitingForTextView

class QusAssItem : BaseItemHandler<AssistantBean>() {
    override fun getLayoutId(): Int {
        return R.layout.assistant_qus_item_layout
    }

    override fun initViews() {

    }

    override fun bindData(bean: AssistantBean?, position: Int) {

        // Both views are looked up on each bind because initViews caches none.
        val contentView = findView<TextView>(R.id.ass_qus_item_content)
        val wview = findView<WaitingForTextView>(R.id.ass_qus_waiting)

        // The literal is on the left, so a null bean simply falls to the text branch.
        if ("content_type_waiting" == bean?.contentType) {
            wview.visibility = View.VISIBLE
            contentView.visibility = View.GONE

        } else {
            wview.visibility = View.GONE
            contentView.visibility = View.VISIBLE

            // A null bean or content shows an empty string, replacing any earlier text.
            val content: String = bean?.content ?: ""
            contentView.text = content;

        }
    }

    override fun setupViews() {
    }
}
