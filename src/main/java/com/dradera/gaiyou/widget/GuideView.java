/*
 * Shows a series of guide layouts one at a time in a container and moves to the next one on each
 * click. Each click removes the page on screen, inflates the next layout id from the front of the
 * queue, and registers this object as that page's click handler. When the queue is empty, it
 * instead stores true under guideFlagKey in preferences and notifies the finish listener. The
 * click is reported to the analytics helper after this handling.
 */
package com.dradera.gaiyou.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideView implements View.OnClickListener {
    private FrameLayout container;
    private Activity activity;
    private int currentViewId;
    private View currentView;
    /**
     * Used as a queue: each click removes the first id, so every layout is shown at most once.
     */
    private List<Integer> viewIds = new ArrayList<>();
    /**
     * Preference key under which the finished flag is saved once the queue runs out.
     */
    private String guideFlagKey = "DEFAULT_TAG";
    private OnGuideViewFinishListener finishListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (container != null && currentView != null) {
            container.removeView(currentView);
        }
        if (viewIds.size() > 0) {
            // remove(0) returns the Integer at the front, which is unboxed into the int field.
            currentViewId = viewIds.remove(0);
            currentView = View.inflate(activity, currentViewId, null);
            currentView.setOnClickListener(this);
            container.addView(currentView);
        } else {
            // This branch runs on every click after the last page, so the flag is written and the
            // listener is notified each time.
            BasePreferenceUtil.putValue(guideFlagKey, true);
            if (finishListener != null) {
                finishListener.onGuideFinished();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnGuideViewFinishListener {
        void onGuideFinished();
    }

    public static class Builder {

    }
}
