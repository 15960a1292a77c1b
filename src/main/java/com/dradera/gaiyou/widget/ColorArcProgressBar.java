/*
 * Draws a 270-degree ring gauge: a faint track with a gradient-coloured arc whose length follows a
 * 0..100 value. setProgress clamps the target and runs an 800 ms animation from the value
 * currently drawn, updating shownProgress and redrawing on each frame. onDraw reads only
 * shownProgress, while progress holds the target. Cancelling on detach snaps the drawn value to
 * the target, so a later animation starts from there.
 */
package com.dradera.gaiyou.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A 270-degree arc gauge open at the bottom: a grey track with a colour-graded arc over it whose
 * length is the progress (0..100). setProgress animates from the shown value to the new one.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts bottom-left at 135 degrees
     * and, after 270 degrees, ends bottom-right at 45 degrees, leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int[] colors = {0xFFFFD76B, 0xFFFFA53D, 0xFFFF6A3D};
    /**
     * progress is the clamped target; shownProgress is the value drawn and lags behind it while
     * the animator runs.
     */
    private float progress;
    private float shownProgress;
    private ValueAnimator animator;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(width);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress in percent (clamped to 0..100) and animates the arc to it. */
    public void setProgress(float value) {
        // NaN would pass through Math.min and Math.max unchanged, so it is mapped to 0 first.
        if (Float.isNaN(value)) {
            value = 0;
        }
        progress = Math.max(0f, Math.min(MAX, value));
        // A running animation is cancelled so two animators never write shownProgress at once; the
        // new one starts wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownProgress, progress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setColors(int... gradientColors) {
        if (gradientColors != null && gradientColors.length > 0) {
            // SweepGradient needs at least two colours, so a single colour is doubled into a flat
            // gradient.
            colors = gradientColors.length == 1 ? new int[]{gradientColors[0], gradientColors[0]} : gradientColors;
            invalidate();
        }
    }

    public void setTrackColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            shownProgress = progress;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The arc's square fits the smaller padded side minus one stroke width, so half a stroke
        // on each edge stays inside; e.g. a 200x150 content area with an 8 px stroke gives a 142
        // px arc.
        float size = Math.min(w, h) - stroke;
        // Nothing is drawn when the view is too small for the stroke, including before layout.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // e.g. shownProgress 50 gives a 135-degree arc.
        float sweep = SWEEP_ANGLE * shownProgress / MAX;
        if (sweep > 0) {
            SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
            Matrix m = new Matrix();
            // Rotating the gradient's start to 125 degrees puts its seam inside the open bottom
            // gap (45..135 degrees), so the colours run from first to last along the arc without a
            // jump.
            m.setRotate(START_ANGLE - 10, cx, cy);
            gradient.setLocalMatrix(m);
            progressPaint.setShader(gradient);
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
    }
}
