/*
 * A horizontal progress bar drawn entirely in onDraw: a reached bar, a percentage label right
 * after it, and an unreached bar to the end. Attributes set the colors, the bar heights, the text
 * size and gap, and whether the label is shown. onMeasure fixes the height, unless the parent
 * requires an exact height, to the tallest of the two bars and the text. onSizeChanged stores the
 * drawable width, and onDraw splits that width at the progress fraction.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.dradera.gaiyou.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * Used both as the default text color and, through readAttributes, as the default reached-bar
     * color.
     */
    protected static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;

    protected static final int DEFAULT_COLOR_UNREACH_COLOR = 0xFFD3D6DA;
    protected static final int DEFAULT_HEIGHT_UNREACH = 2;// 2dp
    protected static final int DEFAULT_SIZE_TEXT = 10;// 10sp
    protected static final int DEFAULT_SIZE_TEXT_OFFSET = 10;// 10dp
    protected static final int DEFAULT_HEIGHT_REACH = 2;// 2dp
    /**
     * One paint serves the text and both bars, so onDraw sets the color and stroke width again
     * before each use.
     */
    protected Paint paint = new Paint();
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * These run during construction, after the superclass constructor and before readAttributes.
     * For example, 10sp at density 3 with font scale 1 gives 30px.
     */
    protected int textSize = spToPx(DEFAULT_SIZE_TEXT);
    protected int textPadding = dpToPx(DEFAULT_SIZE_TEXT_OFFSET);
    protected int reachBarHeight = dpToPx(DEFAULT_HEIGHT_REACH);
    protected int reachColor = DEFAULT_TEXT_COLOR;
    protected int unReachColor = DEFAULT_COLOR_UNREACH_COLOR;
    protected int unReachBarHeight = dpToPx(DEFAULT_HEIGHT_UNREACH);
    protected int reachableWidth;//(progresswidth-paddingleft-paddingRight)
    protected boolean isDrawText = true;

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setHorizontalScrollBarEnabled(true);
        readAttributes(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(100);
    }

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * get arguments from xml
     */
    private void readAttributes(AttributeSet attrs) {
        // Without attributes, the defaults from the field initializers stay in effect.
        if (attrs == null)
            return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        textColor = ta.getColor(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_color,
                DEFAULT_TEXT_COLOR);
        textSize = (int) ta
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
                        textSize);
        // When no reached color is given, this falls back to the text color resolved just above,
        // not to the constant.
        reachColor = ta
                .getColor(
                        R.styleable.HorizontalProgressBarWithNumber_progress_reached_color,
                        textColor);
        unReachColor = ta
                .getColor(
                        R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color,
                        DEFAULT_COLOR_UNREACH_COLOR);
        reachBarHeight = (int) ta
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height,
                        reachBarHeight);
        unReachBarHeight = (int) ta
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
                        unReachBarHeight);
        textPadding = (int) ta
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_text_offset,
                        textPadding);
        // Any nonzero visibility value turns the label off; only 0 or an absent attribute keeps
        // it.
        int textVisible = ta.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            isDrawText = false;
        }
        ta.recycle();
    }

    /**
     * 设置是否画出textProgress
     */
    public void setDrawText(boolean drawText) {
        isDrawText = drawText;
    }

    public void setReachColor(int reachColor) {
        this.reachColor = reachColor;
    }

    public void setUnReachColor(int unReachColor) {
        this.unReachColor = unReachColor;
    }

    /**
     * 测量<br/>
     * Determine the size of the text
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * heightMeasureSpec：父布局传递给我们的宽高要求，包含宽高，何种mode<br/>
         * MeasureSpec.EXACTLY：精确值，match_parent/精确值
         * MeasureSpec.AT_MOST：wrap_content <br/>
         * MeasureSpec.UNSPECIFIED：无限制，一般在AbsoluteLayout中
         */

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 计算高度，如果不是精确值，则取进度条高度与字体高度中较大的
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = paint.descent() - paint.ascent();
            // Ascent is negative, so descent minus ascent is the full text height. The content height is the largest of
            // both bar heights and that text value.
            float value = Math.max(Math.max(reachBarHeight, unReachBarHeight), Math.abs(textHeight));
            // Top and bottom padding are added to the content height, and the result is truncated
            // to whole pixels.
            int wantHeight = (int) (getPaddingTop() + getPaddingBottom() + value);
            // The requested height is made EXACTLY so that super.onMeasure keeps this value and
            // does not apply its own sizing.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(wantHeight, MeasureSpec.EXACTLY);
        }
        /**
         * 宽度不重要，用父布局传递给我们的即可
         */
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin is moved to the left padding and the vertical centre, so each bar is drawn
        // along y = 0 and centred by its stroke.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (reachableWidth * radio);
        // The percentage is truncated: progress 37 of max 200 gives radio 0.185 and the label
        // "18%".
        String text = (int) (radio * 100) + "%";
        // text紧紧贴着reachBar的前端
        float textWidth = paint.measureText(text);
        // The average of descent and ascent is negative. Drawing the baseline at its negation
        // places the text centred on y = 0.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // If the label would run past the right end, it is pinned to the end and the unreached bar
        // is skipped. With width 500, full progress and a 40px label, the label starts at 460.
        if (progressPosX + textWidth > reachableWidth && isDrawText) {
            progressPosX = reachableWidth - textWidth;
            noNeedBg = true;
        }

        // progress前端的到text的起始点
        float endX = isDrawText ? progressPosX - textPadding / 2 : progressPosX;
        if (endX > 0) {
            paint.setColor(reachColor);
            paint.setStrokeWidth(reachBarHeight);
            // 从起始点到 -->endX
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        // draw progress bar text
        if (isDrawText) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }

        // draw unreachBar
        if (!noNeedBg) {
            // The unreached bar starts half the text gap after the label's end, or right at the
            // progress point when no label is drawn.
            float start = isDrawText ? progressPosX + textPadding / 2 + textWidth : progressPosX;
            paint.setColor(unReachColor);
            paint.setStrokeWidth(unReachBarHeight);
            canvas.drawLine(start, 0, reachableWidth, 0, paint);
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change this is 0, so nothing visible is drawn before layout.
        reachableWidth = w - getPaddingRight() - getPaddingLeft();
    }
}
