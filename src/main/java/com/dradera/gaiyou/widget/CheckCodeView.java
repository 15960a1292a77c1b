package com.dradera.gaiyou.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dradera.gaiyou.R;

/**
 * 倒计时的TextView
 */
public class CheckCodeView extends AppCompatTextView {

    /**
     * Shared by every instance; ticks always run on the main thread, so the runnable may touch the
     * view directly.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    final int defaultCountdown = 60;
    int countdownSeconds = defaultCountdown;
    /**
     * 回调接口
     */
    CheckCodeViewinterface listener;
    private Context context;
    /**
     * 倒计时文字的后缀单位
     */
    private String suffixUnit;
    /**
     * Decrements before showing, so the first tick shows 59. At 0 it calls stopCountdown, which
     * replaces the text with the resend label, so 0 is not left on screen.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;

            // The format resource depends on whether a suffix was set; either way the remaining
            // seconds is the format argument.
            setText(context.getString(TextUtils.isEmpty(suffixUnit) ? R.string.reg_re_send_time : R.string.count_down, countdownSeconds));

            if (countdownSeconds <= 0) {
                stopCountdown();
                countdownSeconds = defaultCountdown;

                if (listener != null) {
                    listener.onCountdownFinished();
                }
            } else {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    public CheckCodeView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
    }

    /**
     * 设置后缀
     *
     * @param suffixUnit 后缀单位
     */
    public void setSuffixUnit(String suffixUnit) {
        this.suffixUnit = suffixUnit;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // A disabled view means a countdown is running; this stops repeated taps from posting a
        // second chain of ticks.
        if (!isEnabled()) { // 不可用，取消操作
            return;
        }

        setEnabled(false);
        countdownSeconds = defaultCountdown;

        if (listener != null) {
            listener.onCountdownStarted();
        }

        // Posted with no delay, so the first tick runs at once rather than after a second.
        mainHandler.post(tickRunnable);
        setBackgroundResource(0);
        setTextColor(getResources().getColor(R.color.base_gray60));
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        mainHandler.removeCallbacks(tickRunnable);

        // Reset happens only while a countdown is running (view disabled); otherwise this call
        // only removes pending ticks.
        if (isEnabled()) { // 已经可用，无需重置
            return;
        }

        countdownSeconds = defaultCountdown;
        setText(getResources().getString(R.string.reg_re_send));
        setEnabled(true);
        setBackgroundResource(0);
        setTextColor(getResources().getColor(R.color.common_yellow_text));
    }

    /** Same as {@link #startCountdown()}; callers use both spellings. */
    public void startCountDown() {
        startCountdown();
    }

    /** Same as {@link #startCountdown()}. */
    public void startCounting() {
        startCountdown();
    }

    /** Same as {@link #stopCountdown()}. */
    public void stopCountDown() {
        stopCountdown();
    }

    /** Stops a running countdown and shows the resend label again, as {@link #stopCountdown()}. */
    public void resetCountDown() {
        stopCountdown();
    }

    /** Same as {@link #resetCountDown()}. */
    public void resetCounting() {
        stopCountdown();
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setOnCheckCodeViewinterface(CheckCodeViewinterface listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown cut off by onDetachedFromWindow goes on from where it stopped, e.g. when a
        // dialog holding this view is shown again.
        if (!isEnabled() && countdownSeconds < defaultCountdown) {
            mainHandler.removeCallbacks(tickRunnable);
            mainHandler.postDelayed(tickRunnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating a view that is no longer attached; onAttachedToWindow resumes
        // them.
        mainHandler.removeCallbacks(tickRunnable);
    }

    public interface CheckCodeViewinterface {
        void onCountdownStarted();

        void onCountdownFinished();
    }

}
