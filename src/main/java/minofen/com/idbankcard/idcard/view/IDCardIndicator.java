package minofen.com.idbankcard.idcard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * The guide frame over the camera preview of the ID-card scanner (portrait screen): a card-shaped
 * (1.58 : 1) frame in the middle, the area outside it dimmed. getPosition gives the frame as
 * fractions of the view, which the decoder maps onto the camera frame; setBackColor fills the
 * frame (translucent when a card is seen).
 */
public class IDCardIndicator extends View {
    protected static final float CARD_RATIO = 1.58f;

    protected final Rect frame = new Rect();
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint maskPaint = new Paint();
    protected final Paint backPaint = new Paint();
    protected boolean vertical = true;
    protected IDCardAttr.IDCardSide side = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
    private int backColor = Color.TRANSPARENT;

    public IDCardIndicator(Context context) {
        this(context, null);
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IDCardIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        maskPaint.setColor(0x88000000);
    }

    public void setCardSideAndOrientation(boolean isVertical, IDCardAttr.IDCardSide cardSide) {
        this.vertical = isVertical;
        this.side = cardSide;
        requestLayout();
        invalidate();
    }

    /** Colour inside the frame, set from the decoder thread through the activity's UI thread. */
    public void setBackColor(Activity activity, final int color) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backColor != color) {
                    backColor = color;
                    invalidate();
                }
            }
        });
    }

    /** The frame as fractions (0..1) of this view's width and height. */
    public RectF getPosition() {
        if (getWidth() == 0 || getHeight() == 0) {
            return new RectF(0.1f, 0.1f, 0.9f, 0.9f);
        }
        return new RectF(frame.left * 1f / getWidth(), frame.top * 1f / getHeight(),
                frame.right * 1f / getWidth(), frame.bottom * 1f / getHeight());
    }

    /** Places the frame: 80% of the width, card-shaped, centred. */
    protected void computeFrame(int w, int h) {
        int frameWidth = (int) (w * 0.8f);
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
        computeFrame(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (frame.isEmpty()) {
            computeFrame(w, h);
        }
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        if (backColor != Color.TRANSPARENT) {
            backPaint.setColor(backColor);
            canvas.drawRect(frame, backPaint);
        }
        canvas.drawRect(frame, linePaint);
    }
}
