package com.dradera.gaiyou.ui.user;

import android.graphics.Canvas;
import android.widget.ScrollView;

public class UserScrollView  extends ScrollView{
    private OnScrollCHangeListener listener;

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (listener != null) {
            // Runs after every draw, not only on scroll changes, so repeated values are possible.
            // Scaled by 0.6: scrollY 100 reports 60.
            listener.onScrolled(0.6f * getScrollY());
        }
    }

    public void setListener(OnScrollCHangeListener listener) {
        this.listener = listener;
    }

    protected UserScrollView() {
        super(null);
    }

    public interface OnScrollCHangeListener{
        void onScrolled(float y);
    }
}
