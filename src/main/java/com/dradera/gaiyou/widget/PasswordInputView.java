/*
 * Turns an edit field into a row of equal boxes for a short numeric code, drawing one filled dot
 * per entered digit instead of the text. setPasswordLength installs a length filter matching the
 * box count. onSelectionChanged pins the cursor to the end so digits can only be added or removed
 * at the tail. onDraw does not call the superclass, so the text is never painted; it draws one
 * rounded outline split into cells by vertical lines.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Trade-password field: a row of {@link #getPasswordLength()} boxes (6 by default) that shows one
 * dot per digit typed, never the digits. The text itself is the plain code, read with getText().
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int passwordLength = DEFAULT_LENGTH;
    private float cornerRadius;
    private float dotRadius;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        borderPaint.setColor(0xFFD8D8D8);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        cornerRadius = dp(3);
        dotRadius = dp(5);
        // The default edit background is removed because onDraw paints the outline itself;
        // long-click is switched off so the field gets no long-press actions.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setPasswordLength(DEFAULT_LENGTH);
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /** How many digits the code has; longer input is cut off. */
    public void setPasswordLength(int length) {
        // Lengths below 1 become 1, so onDraw never divides the width by zero.
        passwordLength = Math.max(1, length);
        // Replaces any filters the field had with this single one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The cursor always stays at the end, so digits are only added or removed at the tail.
        CharSequence text = getText();
        // Any tap or key that moves the cursor or selects a range is undone by moving the
        // selection back to the end.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // Half the stroke is inset on each side so the whole outline stays inside the padding.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        if (right <= left || bottom <= top) {
            return;
        }
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        // e.g. 300 px usable width and 6 boxes give 50 px cells with dividers 50, 100 ... 250 px
        // from the left; i starts at 1 so no divider doubles the outer border.
        float cell = (right - left) / passwordLength;
        for (int i = 1; i < passwordLength; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, bottom, borderPaint);
        }
        // At most passwordLength dots are drawn, whatever the text holds.
        int filled = getText() == null ? 0 : Math.min(getText().length(), passwordLength);
        float cy = (top + bottom) / 2;
        // The dot radius is 5 dp unless a quarter of the cell's smaller side is less, e.g. 40 px
        // cells cap it at 10 px, so dots fit narrow boxes.
        float r = Math.min(dotRadius, Math.min(cell, bottom - top) / 4);
        for (int i = 0; i < filled; i++) {
            // Dots fill cells from the left, each centred in its cell.
            canvas.drawCircle(left + cell * i + cell / 2, cy, r, dotPaint);
        }
    }

    /**
     * Converts dp to pixels for the current screen density.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
