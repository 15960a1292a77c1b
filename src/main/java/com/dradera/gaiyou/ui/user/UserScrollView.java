/*
 * A ScrollView that, after each draw of its children, reports its scaled vertical scroll position
 * to one optional listener.
 */
package com.dradera.gaiyou.ui.user;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UserScrollView  extends ScrollView{
    private OnScrollCHangeListener listener;

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (listener != null) {
            // The value is 0.6 times scrollY, so a scroll of 100 px reports 60. Reporting from
            // dispatchDraw means it fires on every redraw, not only when the position changes.
            listener.onScrolled(0.6f * getScrollY());
        }
    }

    public void setListener(OnScrollCHangeListener listener) {
        this.listener = listener;
    }

    public UserScrollView(Context context) {
        super(context);
    }

    public UserScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollCHangeListener{
        void onScrolled(float y);
    }
}
