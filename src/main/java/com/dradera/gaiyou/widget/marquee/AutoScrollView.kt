/*
 * Cycles a TextSwitcher through a list of strings: each new line slides up from below and fades
 * in, while the old one slides up and fades out. setItems copies the list and can shuffle it. It
 * then shows the first entry at once and schedules the next swap. The inner handler shows the next
 * item and posts itself again every duration milliseconds. The visibility and window attach/detach
 * callbacks stop or restart that loop, which always uses message code 0.
 */
package com.dradera.gaiyou.widget.marquee

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.dradera.gaiyou.R
import java.util.Collections

class AutoScrollView(private val context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory{
    /**
     * Position of the next item to show; nextItem wraps it back to 0 after the last entry.
     */
    private var index = 0
    private val handler:AutoHandler = AutoHandler()
    private val items: MutableList<String> = ArrayList()
    /**
     * Delay in milliseconds between swaps, read each time a message is posted, so a new value
     * applies from the next post.
     */
    private var duration:Long= 5000

    constructor(context:Context):this(context,null){}
    init {
        // TextSwitcher creates its two child views through makeView, so the factory has to be set
        // before any text is shown.
        setFactory(this)
        initAnimations()
    }

    private fun initAnimations() {
        val animationSetIn = AnimationSet(true)//true 表示集合内的动画共享同一个插值器
        var translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)//从自身下方一个高度的位置移动到原位置
        translateAnimation.duration = 1000//以毫秒为单位，表示完成动画所需时间
        val alphaAnimation = AlphaAnimation(0f, 1f)//第一个参数表示动画开始时的alpha,0为完全透明，1为完全不透明，第二个参数为动画结束时的alpha
        alphaAnimation.duration = 1000
        animationSetIn.addAnimation(translateAnimation)
        animationSetIn.addAnimation(alphaAnimation)
        inAnimation = animationSetIn
        //当View从父容器中离开屏幕时的动画和透明度的变化
        val animationSetOut = AnimationSet(true)
        translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)//表示从原位置移动到y轴向上1.0的位置，也就是刚好移出了父容器
        translateAnimation.duration = 1000
        val alphaAnimationOut = AlphaAnimation(1f, 0f)
        alphaAnimationOut.duration = 1000
        animationSetOut.addAnimation(translateAnimation)
        animationSetOut.addAnimation(alphaAnimationOut)
        outAnimation = animationSetOut
    }

    fun setDuration(duration: Long) {
        // Zero or negative values are ignored and the previous delay is kept.
        this.duration = if (duration > 0) duration else this.duration
    }

    override fun makeView(): View {
        val textView = LayoutInflater.from(context).inflate(R.layout.widget_view_loan_tips, null) as TextView
        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return textView
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            scheduleNext()
        } else {
            cancelScheduled()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling first means a re-attach cannot leave two pending messages, which would make
        // the text change twice as often.
        cancelScheduled()
        if (visibility == View.VISIBLE) {
            scheduleNext()
        }
    }

    override fun onDetachedFromWindow() {
        cancelScheduled()
        super.onDetachedFromWindow()
    }

    private fun nextItem(): String {
        // With three items, calls return items 0, 1 and 2, and after item 2 the index resets to 0.
        // With an empty list it returns "" and the index stays 0.
        val item: String = if (index >= items.size) "" else items[index++]
        if(index==items.size) index=0
        return item
    }

    fun setItems(stringArray: List<String>, random: Boolean) {
        this.index = 0
        this.items.clear()
        this.items.addAll(stringArray)
        if (random && items.size > 0) {
            Collections.shuffle(items)
        }
        if (items.size > 0) {
            // Setting text on the current child shows the first item without running the switch
            // animations.
            val textView = currentView as TextView
            textView.text = nextItem()
        }
        // Cancel and then schedule, so repeated calls restart the timer with exactly one pending
        // message.
        cancelScheduled()
        scheduleNext()
    }

    private fun scheduleNext() {
        // An empty list posts nothing, so rotation stays stopped until setItems supplies entries.
        if (items.size > 0) {
            handler.sendEmptyMessageDelayed(0, duration)
        }
    }

    private fun cancelScheduled() {
        handler.removeMessages(0)
    }

    inner class AutoHandler:Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            setText(nextItem())
            // Dropping any queued code-0 message before posting again keeps at most one swap
            // pending.
            removeMessages(0)
            sendEmptyMessageDelayed(0, duration)
        }
    }
}
