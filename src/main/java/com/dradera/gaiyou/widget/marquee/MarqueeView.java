/*
 * Provides an abstract FrameLayout that stacks one child view per entry, shows one at a time and
 * swaps to the next on a main-thread timer. setMarqueeList asks the subclass for each row, shows
 * row 0 and starts the timer. Each tick hides the current row with the exit animation, advances
 * the index with wraparound, shows the next row with the delayed enter animation and re-posts
 * itself. pauseScrolling cancels the pending tick. The running flag keeps only one tick queued.
 * Clicks report the row, index and entry at currentIndex.
 */
package com.dradera.gaiyou.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeView extends FrameLayout implements View.OnClickListener {
    /**
     * Default timings in milliseconds.
     */
    private final int defaultAnimationDuration = 1000;
    private final int defaultNoticeDuration = 5000;
    private final int defaultStartOffset = 2000;
    private final int defaultIndex = -1;

    private long noticeDuration = defaultNoticeDuration;
    private long startOffset = defaultStartOffset;
    private long animationDuration = defaultAnimationDuration;

    /**
     * Text defaults; textSize is replaced by a pixel dimension when the attribute is set.
     */
    protected int textColor = 0xFFFFFFFF;
    protected float textSize = 12;

    protected Context context;
    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;

    /**
     * Bound to the main looper, so each tick touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so startScrolling can clear animations left on the last two rows.
     */
    private View outgoingView;
    private View incomingView;
    private NoticeRunnable noticeRunnable = new NoticeRunnable(this);
    private OnItemClickListener itemClickListener;

    /**
     * Index i here matches index i of marquees, because both come from the same list in
     * setMarqueeList.
     */
    private List<View> itemViews;
    protected List<Marquee> marquees;
    /**
     * True from startScrolling until pauseScrolling, while a tick is queued.
     */
    private boolean running;

    /**
     * Index of the visible row, kept in 0 to itemViews.size() - 1 by the wraparound in each tick.
     */
    private int currentIndex;

    public MarqueeView(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Indices into R.styleable.MarqueeViewStyle
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
        textColor = a.getColor(3, textColor);
        textSize = a.getDimension(4, textSize);
        // getInteger falls back to the given default when the attribute is absent.
        noticeDuration = a.getInteger(2, defaultNoticeDuration);
        startOffset = a.getInteger(1, defaultStartOffset);
        animationDuration = a.getInteger(1, defaultAnimationDuration);
        a.recycle();
        // Built after the attributes are read, so both sets use the animationDuration read above.
        initExitAnimation();
        initEnterAnimation();
    }

    private void initEnterAnimation() {
        enterAnimation = new AnimationSet(false);
        // Starts one parent height below its place and slides up to rest while fading in; in a 40
        // px tall parent it begins 40 px down.
        TranslateAnimation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0.00f, Animation.ABSOLUTE, 0.00f,
                Animation.RELATIVE_TO_PARENT, 1.00f, Animation.RELATIVE_TO_SELF, 0.00f);
        AlphaAnimation alpha = new AlphaAnimation(0.00f, 1.00f);
        enterAnimation.addAnimation(translate1);
        enterAnimation.addAnimation(alpha);
        enterAnimation.setDuration(animationDuration);
    }

    private void initExitAnimation() {
        exitAnimation = new AnimationSet(false);
        // Slides from rest up by one parent height while fading out, so rows move upward as a
        // pair.
        TranslateAnimation translate1 = new TranslateAnimation(Animation.ABSOLUTE, 0.00f, Animation.ABSOLUTE, 0.00f,
                Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_PARENT, -1.00f);
        AlphaAnimation alpha = new AlphaAnimation(1.00f, 0.00f);
        exitAnimation.addAnimation(translate1);
        exitAnimation.addAnimation(alpha);
        exitAnimation.setDuration(animationDuration);
    }

    /**
     * A null or empty list is ignored, leaving the current rows and timer as they were. Otherwise
     * the timer is paused before the rows are rebuilt, so no queued tick reads a half-built list.
     * Row 0 is shown and the first swap happens one noticeDuration later.
     */
    public void setMarqueeList(List<Marquee> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.marquees = data;
        pauseScrolling();
        removeAllViews();
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        itemViews.clear();
        for (int i = 0; i < data.size(); i++) {
            View child = createItemView(data.get(i));
            itemViews.add(child);
            addView(child);
        }
        currentIndex = 0;
        itemViews.get(currentIndex).setVisibility(VISIBLE);
        startScrolling();
    }

    /**
     * Returns the row for one entry; the base class only changes the visibility of the row at
     * currentIndex, so other rows stay as returned.
     */
    protected abstract View createItemView(Marquee marquee);

    /**
     * Also makes this container clickable, so taps outside the rows report the current item too.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        setOnClickListener(this);
        itemClickListener = clickListener;
    }

    /**
     * Non-positive values are ignored; the new value applies from the next post, since each tick
     * reads the field.
     */
    public void setNoticeDuration(long noticeDuration) {
        if (noticeDuration > 0) {
            this.noticeDuration = noticeDuration;
        }
    }

    /**
     * Changes only the two animation sets; the animationDuration field keeps its old value.
     */
    public void setAnimationDuration(long animationDuration) {
        if (animationDuration > 0) {
            if (enterAnimation != null) {
                enterAnimation.setDuration(animationDuration);
            }
            if (exitAnimation != null) {
                exitAnimation.setDuration(animationDuration);
            }
        }
    }

    /**
     * A null set disables that animation, because each tick checks for null before starting it.
     */
    public void setEnterAnimation(AnimationSet enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public void setExitAnimation(AnimationSet exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public void startScrolling() {
        LogUtil.logDebug("==========start");
        if (running) {
            return;
        }
        if (marquees == null || marquees.size() <= 0) {
            return;
        }
        // Clears any leftover posts so the first swap comes one full noticeDuration later rather
        // than sooner.
        handler.removeCallbacksAndMessages(null);
        if (outgoingView != null) {
            outgoingView.clearAnimation();
        }
        if (incomingView != null) {
            incomingView.clearAnimation();
        }
        handler.postDelayed(noticeRunnable, noticeDuration);
        running = true;
    }

    public void pauseScrolling() {
        LogUtil.logDebug("==========pause");
        if (!running) {
            return;
        }
        // Only the queued tick is removed; currentIndex is kept, so a later start continues from
        // the same row.
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (itemClickListener != null && itemViews != null && itemViews.size() > 0) {
            // The entry lookup relies on marquees having one entry per row, as setMarqueeList
            // builds them.
            itemClickListener.onItemClick(itemViews.get(currentIndex), currentIndex, marquees != null ? marquees.get(currentIndex) : null);
        }
        // Reports the click to the Sensors Data auto-tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index, Marquee marquee);
    }

    /**
     * Static, holding the view weakly, so a queued tick does not keep a detached view reachable; a
     * cleared reference ends the loop.
     */
    private static class NoticeRunnable implements Runnable {
        private WeakReference<MarqueeView> viewRef;

        public NoticeRunnable(MarqueeView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            MarqueeView marqueeHandleView = viewRef.get();
            if (null == marqueeHandleView) {
                return;
            }
            LogUtil.logDebug("==========NoticeRunnable");
            marqueeHandleView.outgoingView = marqueeHandleView.itemViews.get(marqueeHandleView.currentIndex);
            marqueeHandleView.outgoingView.setVisibility(GONE);
            if (null != marqueeHandleView.exitAnimation) {
                marqueeHandleView.outgoingView.startAnimation(marqueeHandleView.exitAnimation);
            }

            // With 3 rows, index 2 becomes 3, which wraps to 0.
            marqueeHandleView.currentIndex++;
            if (marqueeHandleView.currentIndex >= marqueeHandleView.itemViews.size()) {
                marqueeHandleView.currentIndex = 0;
            }
            marqueeHandleView.incomingView = marqueeHandleView.itemViews.get(marqueeHandleView.currentIndex);

            marqueeHandleView.incomingView.setVisibility(VISIBLE);
            if (null != marqueeHandleView.enterAnimation) {
                // The enter animation waits startOffset ms, 2000 by default, after the outgoing
                // row starts leaving.
                marqueeHandleView.enterAnimation.setStartOffset(marqueeHandleView.startOffset);
                marqueeHandleView.incomingView.startAnimation(marqueeHandleView.enterAnimation);
            }
            // Re-posting here keeps the cycle going every noticeDuration until pauseScrolling
            // removes it.
            marqueeHandleView.handler.postDelayed(this, marqueeHandleView.noticeDuration);
        }
    }

}
