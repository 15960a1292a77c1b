// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for the members this app uses.
// TwoLevelHeader: a header with a "second floor". Pulled past floorRage times its trigger height
// and released, it opens the floor (after asking the OnTwoLevelListener); finishTwoLevel closes
// it again over floorDuration ms. A RefreshHeader child, if any, gets the ordinary refresh
// callbacks.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {
    protected OnTwoLevelListener twoLevelListener;
    protected int floorDuration = 1000;
    protected float floorRage = 1.9f;
    protected boolean enableTwoLevel = true;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.twoLevelListener = listener;
        return this;
    }

    /** Time (ms) the second floor takes to close in finishTwoLevel. */
    public TwoLevelHeader setFloorDuration(int duration) {
        this.floorDuration = duration;
        return this;
    }

    /** How far (times the trigger height) the header must be pulled to reach the second floor. */
    public TwoLevelHeader setFloorRage(float rage) {
        this.floorRage = rage;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enable) {
        this.enableTwoLevel = enable;
        return this;
    }

    public boolean isEnableTwoLevel() {
        return enableTwoLevel;
    }

    public float getFloorRage() {
        return floorRage;
    }

    /** Closes the second floor and returns the layout to its resting state. */
    public TwoLevelHeader finishTwoLevel() {
        ViewParent parent = getParent();
        if (parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).closeTwoLevel(floorDuration);
        }
        return this;
    }

    /** Asked by the layout when the user releases past the floor; true opens the floor. */
    public boolean openTwoLevel(RefreshLayout layout) {
        return twoLevelListener == null || twoLevelListener.onTwoLevel(layout);
    }

    /** The inner header (first RefreshHeader child), or null. */
    public RefreshHeader getInnerHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                return (RefreshHeader) child;
            }
        }
        return null;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        RefreshHeader inner = getInnerHeader();
        if (inner != null) {
            inner.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshHeader inner = getInnerHeader();
        if (inner != null) {
            inner.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        RefreshHeader inner = getInnerHeader();
        return inner != null ? inner.onFinish(refreshLayout, success) : 0;
    }
}
