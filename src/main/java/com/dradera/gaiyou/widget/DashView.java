/*
 * Draws a straight dashed line, either horizontal or vertical, as a row of equal segments
 * separated by equal gaps. The constructor reads segment length, gap, stroke thickness, color and
 * orientation from XML attributes and copies color and thickness into the shared paint. onMeasure
 * records the content size without padding and makes the view exactly one stroke thick across the
 * line. onDraw then picks the horizontal or vertical routine, and each one moves the canvas
 * forward by one segment plus one gap per step until the content length is passed.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.gaiyou.R;

public class DashView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 单个虚线之间的间隔
     */
    private float gapLength;

    /**
     * 虚线线段的宽度
     */
    private float dashWidth;

    /**
     * 虚线的长度
     */
    private float dashLength;
    /**
     * 虚线的颜色
     */
    private int dashColor;
    /**
     * onMeasure treats only 0 as horizontal, while onDraw treats everything except 1 as
     * horizontal, so any other value is measured as vertical but drawn as horizontal.
     */
    private int orientation;//0水平,1垂直
    //view的宽高，排除padding
    private int contentWidth;
    private int contentHeight;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context,
                    AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.DashView);
        // These defaults are raw pixel values used when the attribute is absent: a 100px gap, a
        // 10px stroke and a 100px segment.
        gapLength = ta.getDimension(
                R.styleable.DashView_dashGapLength,
                100f);
        dashWidth = ta.getDimension(
                R.styleable.DashView_dashWidth,
                10f);
        dashLength = ta
                .getDimension(R.styleable.DashView_dashlineLength,
                        100f);
        dashColor = ta.getColor(
                R.styleable.DashView_dashColor,
                0xffa7a7a7);
        orientation = ta.getInteger(R.styleable.DashView_orientation, 0);
        // Color and stroke width reach the paint only here, so both routines draw with the values
        // read at construction.
        paint.setColor(dashColor);
        paint.setStrokeWidth(dashWidth);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (orientation == 0) {
            // The thickness is truncated to int, so a stroke of 10.5px gives a measured height of
            // 10px.
            setMeasuredDimension(contentWidth, (int) dashWidth);
        } else {
            setMeasuredDimension((int) dashWidth, contentHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation != 1) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas) {
        // Each loop step adds another translation, and restore undoes all of them so later drawing
        // on this canvas starts from the original origin.
        canvas.save();
        float[] pointArr = new float[]{0, 0, dashLength, 0};
        // Moving down by half the stroke puts the centre of the stroke at dashWidth/2, so the
        // whole stroke fits inside a view that is dashWidth tall.
        canvas.translate(0, dashWidth / 2f);
        // The loop variable only counts the offset, while the canvas translation does the actual
        // moving. For example, with width 300, segment 100 and gap 100, segments start at 0 and
        // 200 and the loop stops at 400. A segment that starts at or before contentWidth is still
        // drawn in full.
        for (float i = 0; i <= contentWidth; i += dashLength + gapLength) {
            canvas.drawLines(pointArr, paint);
            canvas.translate(dashLength + gapLength, 0);
        }
        canvas.restore();
    }

    public void drawVertical(Canvas canvas) {
        canvas.save();
        float[] pointArr = new float[]{0, 0, 0, dashLength};
        // Moving right by half the stroke centres it inside the measured width, as in the
        // horizontal case.
        canvas.translate(dashWidth / 2f, 0);
        for (float j = 0; j <= contentHeight; j += dashLength + gapLength) {
            canvas.drawLines(pointArr, paint);
            canvas.translate(0, dashLength + gapLength);
        }
        canvas.restore();
    }
}
