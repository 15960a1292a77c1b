/*
 * A GridView that measures to the full height of all its rows and, by default, drops ACTION_MOVE
 * touch events so it does not scroll itself; setEnableMove(true) restores normal move handling.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 禁止滑动的GridView
 */

public class ZAGridView extends GridView{
    // 是否允许响应Touch
    private boolean enableMove;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits; with AT_MOST the grid takes as
        // much height as its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableMove) { return super.dispatchTouchEvent(ev);}
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 是否允许滑动触摸响应
     * @param enableMove 默认为false
     */
    public void setEnableMove(boolean enableMove) {
        this.enableMove = enableMove;
    }

    public ZAGridView(Context context) {
        this(context, null);
    }

    public ZAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
