/*
 * Draws a small 3x3 grid of circles previewing a gesture code. Each point whose digit appears
 * anywhere in the path string is drawn filled in the selected colour; the others are grey
 * outlines. Only membership counts, so order and repeats in the path change nothing and characters
 * other than '1'..'9' are ignored.
 */
package com.dradera.gaiyou.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture code: the points named in the path ("1".."9") are filled.
 */
public class LockIndicator extends View {
    private static final int COLOR_NORMAL = 0xFFD5D5D5;
    private static final int COLOR_SELECTED = 0xFF3F8CFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2f);
    }

    /** Shows the points of {@code path}, e.g. "1235"; null or "" shows none. */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The grid is a square fitted to the smaller padded side and centred on the other; e.g.
        // 90x120 content gives 30 px cells with 15 px spare above and below.
        float cell = Math.min(w, h) / 3f;
        if (cell <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - cell * 3) / 2;
        float top = getPaddingTop() + (h - cell * 3) / 2;
        // A radius of a third of a cell leaves a gap of a third of a cell between neighbouring
        // circles.
        float r = cell / 3f;
        for (int i = 0; i < 9; i++) {
            float cx = left + cell * (i % 3) + cell / 2;
            float cy = top + cell * (i / 3) + cell / 2;
            // Point i (0-based, row by row) stands for the character '1'+i, so "1235" fills the
            // top row and the centre point.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
