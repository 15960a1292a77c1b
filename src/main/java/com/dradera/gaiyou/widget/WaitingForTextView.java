/*
 * Loading indicator: three dots in a centred horizontal row that hop one after another in an
 * endless loop. startBounce adds the dots and chains one translationY animator per dot into an
 * AnimatorSet that restarts itself after each round. When the view goes GONE the set is stopped;
 * when it becomes VISIBLE again the dots and the set are rebuilt. The dot colour comes from the
 * first WaitingForTextView styleable attribute and is black by default.
 */
package com.dradera.gaiyou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;

public class WaitingForTextView extends LinearLayout {

    private static final int defaultColor = Color.parseColor("#000000");

    /**
     * Read when dots are created, so a change affects only dots built later.
     */
    private int pointColor = defaultColor;
    private AnimatorSet animatorSet;
    /**
     * Top and bottom padding of the row, in pixels.
     */
    private int padding = 40;
    private int duration = 200;
    /**
     * Peak shift in pixels; a negative translationY moves the dot up.
     */
    private int bounceOffset = -10;


    public WaitingForTextView(Context context) {
        this(context, null);
    }

    public WaitingForTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WaitingForTextView);
        // Index 0 is the first attribute of the styleable. If it is absent, the black default is
        // kept.
        pointColor = typedArray.getColor(0, defaultColor);
        typedArray.recycle();

        // The animation starts immediately, from the constructor.
        startBounce(context);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE stops the loop; INVISIBLE keeps it running. A null animatorSet marks the loop
        // as stopped, and the restart listener checks for it.
        if (visibility == GONE && animatorSet != null){
            animatorSet.getChildAnimations().clear();
            animatorSet.end();
            clearAnimation();
            animatorSet = null;
        } else if (visibility == VISIBLE && animatorSet == null) {
            // Old dots are removed first; otherwise each rebuild would add three more.
            removeAllViews();
            startBounce(getContext());
        }
    }

    private void startBounce(Context context) {
        setPadding(0, padding, 0, padding);
        PointView p1 = createPoint(context);
        PointView p2 = createPoint(context);
        PointView p3 = createPoint(context);
        addView(p1);
        addView(p2);
        addView(p3);
        // Each dot moves from its current offset up to bounceOffset and back to 0 within duration
        // ms, 200 by default.
        ObjectAnimator meANim1 = ObjectAnimator
                .ofFloat(p1, "translationY", p1.getTranslationY(), bounceOffset, 0f)
                .setDuration(duration);
        ObjectAnimator meANim2 = ObjectAnimator
                .ofFloat(p2, "translationY", p2.getTranslationY(), bounceOffset, 0f)
                .setDuration(duration);
        ObjectAnimator meANim3 = ObjectAnimator
                .ofFloat(p3, "translationY", p3.getTranslationY(), bounceOffset, 0f)
                .setDuration(duration);
        animatorSet = new AnimatorSet();
        // The two before() calls chain dot 1, then 2, then 3, so one round lasts three durations:
        // 600 ms by default.
        animatorSet.play(meANim1).before(meANim2);
        animatorSet.play(meANim2).before(meANim3);
        animatorSet.start();
        // Each end restarts the set after a start delay of one duration, so rounds repeat with a
        // 200 ms pause while the field is non-null.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animatorSet != null){
                    animatorSet.setStartDelay(duration);
                    animatorSet.start();
                }
            }
        });
    }

    private PointView createPoint(Context context) {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Equal weights spread the dots evenly across the row's width.
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        PointView pointView = new PointView(context);
        pointView.setPointColor(pointColor);
        pointView.setLayoutParams(layoutParams);
        return pointView;
    }

    /**
     * Existing dots keep their colour. The new colour applies when dots are next created, for
     * example after the view goes from GONE to VISIBLE.
     */
    public void setPointColor(int color) {
        this.pointColor = color;
    }


    /**
     * Filled circle of fixed radius, drawn at the centre of its bounds.
     */
    public class PointView extends View {

        private int color = Color.parseColor("#000000");
        private int radius = 6;
        private int pointColor = color;
        private Paint paint = new Paint();

        public PointView(Context context) {
            this(context, null);
        }

        public PointView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pointColor);

            // View has no setGravity, so this call resolves to the enclosing WaitingForTextView's
            // setGravity.
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Under AT_MOST, as with wrap_content, the dot takes a fixed 30×60 box. Otherwise it
            // takes the sizes the specs offer.
            if (heightMode == MeasureSpec.AT_MOST) {
                width = 30;
                height = 60;
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            // Radius 6 px, centred. Integer division can place the centre half a pixel off.
            canvas.drawCircle(getWidth() / 2, height / 2, radius, paint);
        }

        public void setPointColor(int pointColor) {
            // Updates the paint too, so the next draw uses the new colour.
            this.pointColor = pointColor;
            paint.setColor(pointColor);
        }

        public int getPointColor() {
            return this.pointColor;
        }
    }
}
