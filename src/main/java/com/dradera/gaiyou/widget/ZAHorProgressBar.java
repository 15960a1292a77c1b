/*
 * Draws a horizontal progress bar: a rounded blue track across the whole view, then a rounded fill
 * of width progress/max times the view width, shaded with a two-colour gradient. onMeasure stores
 * the size onDraw uses, and setProgress clamps the value to the maximum and requests a redraw.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.gaiyou.R;

public class ZAHorProgressBar extends View {
    private int viewWidth;
    private int viewHeight;
    private int[] gradientColors = new int[]{Color.parseColor("#90ffffff"), Color.parseColor("#ffffff")};
    private Paint paint;
    private float maxProgress = 100;
    private RectF progressRect;
    private float progress;
    public ZAHorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    public ZAHorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ZAHorProgressBar(Context context) {
        this(context, null);
    }
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        progressRect = new RectF();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the height, so both ends are semicircles; a height of 20 gives radius 10.
        final int round = viewHeight/2;
        paint.setColor(Color.parseColor("#55a6ff"));
        progressRect.set(0,0,viewWidth,viewHeight);
        canvas.drawRoundRect(progressRect, round, round, paint);
        if (progress == 0) return;
        // Example: progress 30 of max 100 in a 200-pixel view gives a fill 60 pixels wide.
        float progressRate = progress / maxProgress;
        progressRect.set(0,0,progressRate*viewWidth,viewHeight);
        LinearGradient gradient = new LinearGradient(0,0,progressRate*viewWidth,viewHeight,
                gradientColors, null, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        canvas.drawRoundRect(progressRect, round, round, paint);
        // Removing the shader lets the next draw paint the track in flat colour.
        paint.setShader(null);
    }
    /**
     * Takes effect at the next redraw; the stored progress is not re-clamped to the new maximum.
     */
    public void setMax(float max) {
        maxProgress = max;
    }
    public void setProgress(float progress) {
        this.progress = progress > maxProgress ? maxProgress : progress;
        invalidate();
    }
    public float getMax() {
        return maxProgress;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpacSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpacSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST take the offered width; UNSPECIFIED gives 0.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST)
            viewWidth = 0;
        else
            viewWidth = widthSpacSize;
        // Only an EXACTLY height uses the spec; AT_MOST and UNSPECIFIED fall back to the dim20
        // dimension.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED)
            viewHeight = heightSpacSize;
        else
            viewHeight = (int) getResources().getDimension(R.dimen.dim20);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
