package com.dradera.gaiyou.ui.assistant.item

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import com.dradera.gaiyou.common.adapter.base.BaseItemHandler
import com.dradera.gaiyou.model.AssistantBean
import com.dradera.gaiyou.model.VoiceCardInfoBean
import com.dradera.gaiyou.ui.assistant.AssistantActivity

/**
 * One hot card in the assistant's horizontal list, shown by name. A tap asks for that card as if
 * it had been spoken: the name goes in as a question and AssistantActivity.queryVoiceCards answers.
 */
class AssHotItem : BaseItemHandler<VoiceCardInfoBean.VoiceCardInfoItem>() {
    override fun getLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

    override fun initViews() {
        // The list runs sideways: each card is as wide as its name.
        itemView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun bindData(item: VoiceCardInfoBean.VoiceCardInfoItem?, position: Int) {
        val nameView = findView<TextView>(android.R.id.text1)
        val name = item?.cardName ?: ""
        nameView.text = name
        nameView.setOnClickListener {
            val activity = context
            if (activity is AssistantActivity && !TextUtils.isEmpty(name)) {
                activity.addMessage(AssistantBean(AssistantBean.TYPE_Q, name))
                activity.queryVoiceCards(name)
            }
        }
    }

    override fun setupViews() {
    }
}
