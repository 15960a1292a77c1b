/*
 * Abstract repeating countdown that drives onTick and onFinish from Handler messages on the looper
 * of the constructing thread. The constructor posts the first message after one interval. Each
 * handled message lowers the remaining count by one and reposts itself until the count reaches
 * zero, and cancel stops the chain. The handler reaches the timer only through a weak reference,
 * so a collected timer just ends the chain.
 */
package com.dradera.gaiyou.widget.countdown;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * 倒计时
 */
public abstract class CustomCountDownTimer {

    private long interval;
    private long millisRemaining;
    private boolean cancelled = false;
    private boolean paused = false;
    private CountDownHandler handler;

    public CustomCountDownTimer(long startMillions, long interval) {
        this.millisRemaining = startMillions;
        this.interval = interval;
        handler = new CountDownHandler();
        handler.bindTimer(this);
        handler.sendMessageDelayed(handler.obtainMessage(1), interval);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final void cancel() {
        this.cancelled = true;
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }


    private static class CountDownHandler extends Handler {
        private WeakReference<CustomCountDownTimer> weakReference;

        public void bindTimer(CustomCountDownTimer countDownTimer) {
            if (weakReference == null) {
                weakReference = new WeakReference<>(countDownTimer);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                final CustomCountDownTimer timer = weakReference.get();
                if (timer == null) {
                    return;
                }
                if (!timer.cancelled && !timer.paused) {
                    // Lowers the count by one per message, not by interval: a start of 5 with
                    // interval 1000 gives ticks 4, 3, 2, 1 and onFinish on the fifth message,
                    // about five seconds in.
                    timer.millisRemaining--;
                    if (timer.millisRemaining <= 0) {
                        timer.onFinish();
                    } else {
                        long lastTime = SystemClock.elapsedRealtime();
                        timer.onTick(timer.millisRemaining);
                        long delay = 0;
                        // For a positive interval the loop body never runs, so delay equals
                        // interval.
                        for (delay = timer.interval; delay < 0; delay += timer.interval) {
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    }

}
