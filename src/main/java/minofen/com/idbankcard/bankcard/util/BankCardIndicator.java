/*
 * Draws a card-shaped guide frame, dims the area around it and shows a text under it. The frame is
 * recomputed whenever the view size changes. getPosition turns it into fractions of the view.
 */
package minofen.com.idbankcard.bankcard.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guide frame of the bank-card scanner: a card-shaped (1.58 : 1) frame across 85% of the
 * width, the outside dimmed, and the number read so far drawn under the frame. getPosition gives
 * the frame as fractions of the view for the decoder.
 */
public class BankCardIndicator extends View {
    /**
     * Frame width divided by height, so height = width / 1.58.
     */
    private static final float CARD_RATIO = 1.58f;

    private final Rect frame = new Rect();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * No text is drawn while this is null or empty.
     */
    private String numStr;

    public BankCardIndicator(Context context) {
        this(context, null);
    }

    public BankCardIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        // Semi-transparent black, which dims the preview without hiding it.
        maskPaint.setColor(0x88000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the card number read so far. */
    public void setNumStr(String num) {
        this.numStr = num;
        invalidate();
    }

    /**
     * Before layout the width or height is 0, so a fixed fallback rectangle is returned. For a
     * 1080x1920 view the frame is 918x581 at (81, 669), giving about (0.075, 0.348, 0.925, 0.651).
     */
    public RectF getPosition() {
        if (getWidth() == 0 || getHeight() == 0) {
            return new RectF(0.075f, 0.25f, 0.925f, 0.75f);
        }
        if (frame.isEmpty()) {
            computeFrame(getWidth(), getHeight());
        }
        return new RectF(frame.left * 1f / getWidth(), frame.top * 1f / getHeight(),
                frame.right * 1f / getWidth(), frame.bottom * 1f / getHeight());
    }

    /** Drops the number shown; called when the screen closes. */
    public void release() {
        numStr = null;
    }

    private void computeFrame(int w, int h) {
        // 85% of the width, with the height capped at 80% of the view. For 1920x1080, 1632 wide
        // gives 1032 high, which exceeds 864. The frame becomes 864 high and 1365 wide at (277,
        // 108).
        int frameWidth = (int) (w * 0.85f);
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        if (frameHeight > h * 0.8f) {
            frameHeight = (int) (h * 0.8f);
            frameWidth = (int) (frameHeight * CARD_RATIO);
        }
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change so the frame keeps up with rotation or resizing.
        computeFrame(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // onDraw can run before onSizeChanged has set the frame.
        if (frame.isEmpty()) {
            computeFrame(w, h);
        }
        // Four strips around the frame leave its inside undimmed, which one full-view rectangle
        // would not.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, linePaint);
        if (numStr != null && numStr.length() > 0) {
            // Centred horizontally by the CENTER alignment. The baseline sits 1.5 text heights
            // below the frame.
            canvas.drawText(numStr, w / 2f, frame.bottom + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}
