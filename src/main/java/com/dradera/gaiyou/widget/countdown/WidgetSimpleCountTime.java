/*
 * Shows the time left until endTime as text in an inflated layout, recomputed once a second on the
 * main thread by a self-reposting runnable. Each run compares endTime with the ConfigManager
 * timestamp and writes "剩余" plus optional days and HH:mm:ss. Once no time is left, it hides the
 * view, stops the chain and notifies the finish listener. Ticking starts when the view becomes
 * visible and stops when it is hidden or the observed lifecycle stops. endTime is read fresh on
 * every run, so it can change while ticking.
 */
package com.dradera.gaiyou.widget.countdown;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.ConfigManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetSimpleCountTime extends RelativeLayout implements LifecycleObserver {
    private TextView countText;
    private SimpleDateFormat dateFormat = null;
    /**
     * Main-looper handler, so the runnable updates the TextView on the main thread whichever
     * thread calls startTicking.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the view weakly so pending posts do not keep a discarded widget alive.
     */
    private WidgetSimpleCountTime.NoticeRunnable noticeRunnable = new WidgetSimpleCountTime.NoticeRunnable(this);
    /**
     * Target instant in epoch milliseconds, as passed to SimpleDateFormat.format.
     */
    private long endTime;
    LayoutInflater inflater;
    OnCountTimerFinishListener finishListener;
    private Context context;
    private long serverTime;
    public static long versionStamp = 1454316934;

    public void setmEndTime(long mEndTime) {
        this.endTime = mEndTime;
    }

    public WidgetSimpleCountTime(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public WidgetSimpleCountTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    private void initView() {
        this.inflater = LayoutInflater.from(this.context);
        this.inflater.inflate(R.layout.widget_simple_count_timer_layout, this);
        this.countText = (TextView)this.findViewById(R.id.tv_count_down);
    }

    public void setServerTime(long ServerTime) {
        this.serverTime = ServerTime;
    }

    /**
     * Removes every pending post on this handler, ending the once-a-second chain.
     */
    public void stopTicking() {
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs the first update as soon as the main looper gets to it; later ones are scheduled by the
     * runnable itself.
     */
    public void startTicking() {
        this.handler.post(this.noticeRunnable);
    }

    public void setOnCountTimerFinishListener(WidgetSimpleCountTime.OnCountTimerFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 9 becomes "09", while 10 and above are unchanged.
     */
    public static String padTwoDigits(long value) {
        return value <= 9L ? "0" + value : String.valueOf(value);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        LogUtil.logDebug("=============Lifecycle.Event.ON_RESUME");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        LogUtil.logDebug("=============Lifecycle.Event.ON_PAUSE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        LogUtil.logDebug("=============Lifecycle.Event.ON_STOP");
        this.stopTicking();
    }

    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    /**
     * Visibility 0 is View.VISIBLE; any other value halts ticking through stop. The runnable's own
     * setVisibility(GONE) also arrives here.
     */
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == 0) {
            this.startTicking();
        } else {
            this.stop();
        }

    }

    private static class NoticeRunnable implements Runnable {
        private WeakReference<WidgetSimpleCountTime> ref;

        public NoticeRunnable(WidgetSimpleCountTime widgetSimpleCountTime) {
            this.ref = new WeakReference(widgetSimpleCountTime);
        }

        public void run() {
            WidgetSimpleCountTime time = (WidgetSimpleCountTime)this.ref.get();
            if(time == null) {
                return;
            }

            try {
                // 如果 dateFormat 为空
                if (time.dateFormat == null) {
                    // Created on first run and reused, so both instants go through the same
                    // formatter and zone.
                    time.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }

                // Formatting and reparsing with a seconds-only pattern drops the milliseconds, so
                // diff is a whole number of seconds.
                Date futureDate = time.dateFormat.parse(time.dateFormat.format((long) time.endTime));
                // Multiplies the config timestamp by 1000 to put it on the same millisecond scale
                // as endTime.
                Date currentDate = time.dateFormat.parse(time.dateFormat.format((long) (ConfigManager.getInstance().getTimeStamp() * 1000L)));
                Long diff = futureDate.getTime() - currentDate.getTime();

                LogUtil.logDebug("===futureDate=====" + futureDate.getTime() + "===currentDate=====" + currentDate.getTime() + "===========diff====" + diff);
                if (diff > 0) {
                    // Splits diff into days and the remaining hours, minutes and seconds: 90061000
                    // ms gives 1, 1, 1, 1 and the text "剩余 1天 01:01:01".
                    Long days = diff / 86400000;
                    Long hours = (diff / 3600000) - (days * 24);
                    Long minutes = ((diff / 60000) - ((24 * days) * 60)) - (60 * hours);
                    Long seconds = (((diff / 1000) - ((24 * days) * 60) * 60) - ((60 * hours) * 60)) - (60 * minutes);

                    StringBuffer sb = new StringBuffer();
                    if (days > 0) {
                        sb.append("剩余").append(" ").append(days).append("天").append(" ").append(padTwoDigits(hours))
                                .append(":").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(seconds));
                        time.countText.setText(sb.toString());
                    } else {
                        sb.append("剩余").append(" ").append(padTwoDigits(hours))
                                .append(":").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(seconds));
                        time.countText.setText(sb.toString());
                    }
                    // Schedules the next update in one second while time remains.
                    time.handler.postDelayed(this, 1000);
                    time.setVisibility(View.VISIBLE);
                } else {
                    // Zero or negative time: hide, cancel further posts, then notify the listener
                    // if one is set.
                    time.setVisibility(View.GONE);
                    time.stopTicking();
                    if (time.finishListener != null) {
                        time.finishListener.onFinish();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a parse error, stops ticking without calling the listener.
                time.stopTicking();
            }
        }
    }

    public interface OnCountTimerFinishListener {
        void onFinish();
    }
}
