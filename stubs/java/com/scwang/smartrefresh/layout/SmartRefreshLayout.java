// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
// A ViewGroup that hosts one content view (a list) and an optional RefreshHeader child. When the
// content is at its top, pulling down moves header and content together; releasing past the
// header height starts a refresh (OnRefreshListener / OnMultiPurposeListener.onRefresh) that the
// caller ends with finishRefresh(). Pulling past the floor of a TwoLevelHeader opens its second
// floor. With a load-more listener set, pulling up at the bottom calls onLoadMore, ended with
// finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DEFAULT_TRIGGER_DP = 60;
    private static final int ANIM_DURATION = 250;
    /** Pulling is damped: the views move this fraction of the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    private View contentView;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    private final int touchSlop;
    private final int defaultTrigger;
    private float downY;
    private float lastDownY;
    private boolean dragging;
    private int spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setClipToPadding(false);
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    /**
     * Only children already in the layout are used here: without a RefreshHeader child no header
     * is made, while the library falls back to a default header.
     */
    private void findChildren() {
        contentView = null;
        header = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == contentView) {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            if (header != null && child == header.getView()) {
                // The header rests just above the content and comes into view as both move down.
                ct = ct - child.getMeasuredHeight();
            }
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        applySpinner();
    }

    /** The child's margin params; plain params set later on a child are converted once. */
    private MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p instanceof MarginLayoutParams) {
            return (MarginLayoutParams) p;
        }
        LayoutParams lp = p == null ? generateDefaultLayoutParams() : new LayoutParams(p);
        child.setLayoutParams(lp);
        return lp;
    }

    /** The pull distance that triggers a refresh: the (inner) header's height, else 60dp. */
    private int triggerHeight() {
        if (header != null) {
            View v = header.getView();
            if (header instanceof TwoLevelHeader) {
                RefreshHeader inner = ((TwoLevelHeader) header).getInnerHeader();
                if (inner != null && inner.getView().getMeasuredHeight() > 0) {
                    return inner.getView().getMeasuredHeight();
                }
            } else if (v.getMeasuredHeight() > 0 && v.getMeasuredHeight() < getMeasuredHeight()) {
                return v.getMeasuredHeight();
            }
        }
        return defaultTrigger;
    }

    // ---------------------------------------------------------------- layout params

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return enableRefresh && (contentView == null || !contentView.canScrollVertically(-1));
    }

    /**
     * Loading more starts only by pulling up here; the library, by default, also starts it on its
     * own when the list is scrolled to its end.
     */
    private boolean canPullUp() {
        return enableLoadMore && loadMoreListener != null
                && contentView != null && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state.isOpening() || state == RefreshState.RefreshFinish
                || state == RefreshState.TwoLevelFinish) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    lastDownY = downY + (dy > 0 ? touchSlop : -touchSlop);
                    stopAnimator();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state.isOpening()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastDownY = downY;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastDownY;
                if (!dragging) {
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                    } else {
                        return true;
                    }
                }
                // The pull is damped at a fixed half rate with no limit here; the library damps it
                // more and more beyond the header height and caps it at a multiple of that height.
                int offset = (int) (dy * DRAG_RATE);
                if (offset > 0 && !canPullDown()) {
                    offset = 0;
                } else if (offset < 0 && !canPullUp()) {
                    offset = 0;
                }
                moveSpinner(offset, true);
                updateDragState();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void updateDragState() {
        int trigger = triggerHeight();
        if (spinner > 0) {
            if (header instanceof TwoLevelHeader && ((TwoLevelHeader) header).isEnableTwoLevel()
                    && spinner >= trigger * ((TwoLevelHeader) header).getFloorRage()) {
                setState(RefreshState.ReleaseToTwoLevel);
            } else if (spinner >= trigger) {
                setState(RefreshState.ReleaseToRefresh);
            } else {
                setState(RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0) {
            setState(-spinner >= defaultTrigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void onRelease() {
        switch (state) {
            case ReleaseToTwoLevel:
                setState(RefreshState.TwoLevelReleased);
                if (((TwoLevelHeader) header).openTwoLevel(this)) {
                    animateSpinner(getMeasuredHeight(), ANIM_DURATION, RefreshState.TwoLevel);
                } else {
                    animateSpinner(0, ANIM_DURATION, RefreshState.None);
                }
                break;
            case ReleaseToRefresh:
                setState(RefreshState.RefreshReleased);
                animateSpinner(triggerHeight(), ANIM_DURATION, null);
                startRefresh();
                break;
            case ReleaseToLoad:
                setState(RefreshState.LoadReleased);
                animateSpinner(0, ANIM_DURATION, null);
                setState(RefreshState.Loading);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
                if (multiPurposeListener != null && multiPurposeListener != loadMoreListener) {
                    multiPurposeListener.onLoadMore(this);
                }
                break;
            default:
                animateSpinner(0, ANIM_DURATION, RefreshState.None);
                break;
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null && multiPurposeListener != refreshListener) {
            multiPurposeListener.onRefresh(this);
        }
    }

    // ---------------------------------------------------------------- moving

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        applySpinner();
        if (offset >= 0) {
            int trigger = triggerHeight();
            float percent = trigger == 0 ? 0 : offset * 1f / trigger;
            int maxDrag = getMeasuredHeight();
            if (header != null) {
                header.onMoving(isDragging, percent, offset, trigger, maxDrag);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(header, isDragging, percent, offset, trigger, maxDrag);
            }
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isHeader = header != null && child == header.getView();
            // Pulling up moves only the content; pulling down moves the header with it.
            child.setTranslationY(isHeader ? Math.max(spinner, 0) : spinner);
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateSpinner(int target, int duration, final RefreshState endState) {
        stopAnimator();
        if (spinner == target) {
            if (endState != null) {
                setState(endState);
            }
            return;
        }
        final ValueAnimator anim = ValueAnimator.ofInt(spinner, target);
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled && endState != null) {
                    setState(endState);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    // ---------------------------------------------------------------- public API

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Shows the refreshing header and calls the refresh listeners, as a pull would. */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.RefreshReleased);
        animateSpinner(triggerHeight(), ANIM_DURATION, null);
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Ends a running refresh: the header shows its finished state for the time its onFinish
     * returns, then slides back. Does nothing when no refresh is running.
     */
    @Override
    public SmartRefreshLayout finishRefresh(final boolean success) {
        if (state != RefreshState.Refreshing && state != RefreshState.RefreshReleased) {
            return this;
        }
        int delay = 0;
        if (header != null) {
            delay = header.onFinish(this, success);
        }
        setState(RefreshState.RefreshFinish);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderFinish(header, success);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, ANIM_DURATION, RefreshState.None);
            }
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success argument is ignored in this stub, and the layout goes straight back to None; in
     * the library it reaches the footer, which shows a finished or failed state before closing.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            setState(RefreshState.LoadFinish);
            animateSpinner(0, ANIM_DURATION, RefreshState.None);
        }
        return this;
    }

    /** Called by TwoLevelHeader.finishTwoLevel: closes the second floor over duration ms. */
    public void closeTwoLevel(int duration) {
        if (state == RefreshState.TwoLevel || state == RefreshState.TwoLevelReleased) {
            setState(RefreshState.TwoLevelFinish);
            animateSpinner(0, duration, RefreshState.None);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }
}
