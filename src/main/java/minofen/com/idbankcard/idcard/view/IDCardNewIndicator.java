package minofen.com.idbankcard.idcard.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The guide frame for the landscape ID-card scanner: like IDCardIndicator, but the card frame
 * takes 70% of the (shorter) height, so it fits a landscape preview.
 */
public class IDCardNewIndicator extends IDCardIndicator {

    public IDCardNewIndicator(Context context) {
        super(context);
    }

    public IDCardNewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDCardNewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void computeFrame(int w, int h) {
        int frameHeight = (int) (h * 0.7f);
        int frameWidth = (int) (frameHeight * CARD_RATIO);
        if (frameWidth > w * 0.9f) {
            frameWidth = (int) (w * 0.9f);
            frameHeight = (int) (frameWidth / CARD_RATIO);
        }
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }
}
