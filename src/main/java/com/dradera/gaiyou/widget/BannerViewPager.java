/*
 * A ViewPager that, on a press, asks its parent not to intercept the gesture, so an enclosing
 * scrollable container does not take the swipe. It hands interception back to the parent when the
 * gesture is cancelled. Every event then goes on to normal ViewPager handling.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class BannerViewPager extends ViewPager {

    private ViewGroup parentView;

    public BannerViewPager(Context context) {
        super(context);
        parentView=(ViewGroup) this.getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the parent is only known once the view is attached
        if (getParent() instanceof ViewGroup) {
            parentView = (ViewGroup) getParent();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parentView!=null){
                    // The press claims the rest of the gesture, so the parent's
                    // onInterceptTouchEvent is skipped while the user swipes.
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL: {
                if (parentView != null) {
                    // A cancelled gesture lets the parent intercept touches again.
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
            default:
                break;
        }
        // Every event still reaches ViewPager's own handling, and its result is returned
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

}
