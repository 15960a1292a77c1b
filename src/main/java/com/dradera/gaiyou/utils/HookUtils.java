/*
 * Wraps the click listener of each clickable view in a window's tree, so that a HookClickListener
 * runs before and after the existing handler and every wrapped click is also reported through
 * SensorsDataAutoTrackHelper. hookActivityClicks starts at the decor view, and hookViewClicks
 * recurses depth-first through the children. hookViewClickListener reaches the view's listener
 * storage by reflection and swaps in an OnClickListenerProxy. Views added after a walk stay
 * unwrapped until the next walk, and already-wrapped listeners are skipped.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtils {

    public static void hookActivityClicks(Activity activity, HookClickListener clickListener) {
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();

            hookViewClicks(decorView, clickListener);
        }
    }

    public static void hookViewClicks(View view, HookClickListener clickListener) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                hookViewClicks(child, clickListener);
            }
        }

        // Children are visited before their parent, and only views marked clickable are wrapped.
        if (view.isClickable()) {
            hookViewClickListener(view, clickListener);
        }
    }

    private static void hookViewClickListener(View view, HookClickListener clickListener) {
        try {
            // Private View members are reached by name through reflection. Any failure, such as a
            // member that isn't found, is swallowed and leaves the view unchanged.
            Class viewClass = Class.forName("android.view.View");
            //mListenerInfo is a field of View
            Field mListenerInfoField = viewClass.getDeclaredField("mListenerInfo");
            mListenerInfoField.setAccessible(true);

            Method getListenerInfo = viewClass.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object mListenerInfo = getListenerInfo.invoke(view);
            if (mListenerInfo != null) {
                Class listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
                Field mOnClickListenerField = listenerInfoClz.getDeclaredField("mOnClickListener");
                mOnClickListenerField.setAccessible(true);
                View.OnClickListener mOnClickListener = (View.OnClickListener) mOnClickListenerField.get(mListenerInfo);
                // Listeners already wrapped here, or built by a dynamic Proxy, are skipped, so
                // repeat walks don't stack wrappers. A null listener is still wrapped, so the
                // hooks run even for a clickable view with no handler.
                if (!(mOnClickListener instanceof OnClickListenerProxy) && !(mOnClickListener instanceof Proxy)) {
                    OnClickListenerProxy hookedOnClickListener = new OnClickListenerProxy(mOnClickListener, clickListener);
                    //set the hook onClickListener to mOnClickListener
                    mOnClickListenerField.set(mListenerInfo, hookedOnClickListener);
                }
            }
        } catch (Throwable throwable) {
        }
    }


    public interface HookClickListener {
        void onBeforeClick(View view);

        void onAfterClick(View view);
    }

    /**
     * A proxy class to intercept the touch event in {@link #onClick(View)} method
     */
    private static class OnClickListenerProxy implements View.OnClickListener {
        // 被代理的对象
        private View.OnClickListener originalListener;
        private HookClickListener hookListener;

        public OnClickListenerProxy(View.OnClickListener originalListener, HookClickListener clickListener) {
            this.originalListener = originalListener;
            this.hookListener = clickListener;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Order of calls: onBeforeClick, the original handler, onAfterClick, then the
            // analytics report. A null hookListener just skips its two calls.
            if (hookListener != null) {
                hookListener.onBeforeClick(v);
            }
            if (originalListener != null) {
                originalListener.onClick(v);
            }
            if (hookListener != null) {
                hookListener.onAfterClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    /** Same as hookActivityClicks(activity, clickListener). */
    public static void hookClick(Activity activity, HookClickListener clickListener) {
        hookActivityClicks(activity, clickListener);
    }

    /** Same as hookActivityClicks(activity, clickListener). */
    public static void hookClicks(Activity activity, HookClickListener clickListener) {
        hookActivityClicks(activity, clickListener);
    }
}
