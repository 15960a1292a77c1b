/*
 * Sets one side of a RelativeLayout from the other using a height-to-width ratio. The ratio comes
 * either directly from attribute 3 or from separate width and height attributes as height / width.
 * anchorWidth picks which incoming side stays fixed, and offsetX and offsetY are added on the way.
 * Each setter stores its value and requests a new layout, so onMeasure picks up the change.
 */
package com.dradera.gaiyou.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dradera.gaiyou.R;

public class ScaleLayout extends RelativeLayout {
    private boolean anchorWidth;

    private float offsetX;
    private float offsetY;
    /**
     * Height divided by width; -1 or any value up to 0 means no ratio applies.
     */
    public float widthAndHeightScale;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Width, height, anchor and offsets are read only when no direct ratio is given. With a
        // direct ratio, anchorWidth keeps its field default of false, so the height is anchored,
        // and both offsets stay 0.
        widthAndHeightScale = array.getFloat(3, -1f);
        if (widthAndHeightScale == -1) {
            float width = array.getFloat(4, -1f);
            float height = array.getFloat(5, -1f);
            anchorWidth = array.getBoolean(0, true);
            offsetX = array.getDimensionPixelOffset(1, 0);
            offsetY = array.getDimensionPixelOffset(2, 0);
            // Width 16 and height 9 give 0.5625. If either value is missing or not positive, the
            // ratio stays -1 and onMeasure measures normally.
            if (width > 0 && height > 0) {
                widthAndHeightScale = height / width;
            }
        }
        array.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or below measures normally. The constructor that skips readAttributes
        // starts at 0.
        if (widthAndHeightScale > 0) {
            // Width anchored: a width of 400 with offsetX 0, ratio 0.5625 and offsetY 10 gives
            // height 225 + 10 = 235. The new height spec reuses the width spec's mode.
            if (anchorWidth) {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                width += offsetX;
                int height = (int) (width * widthAndHeightScale + offsetY);

                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec
                        .getMode(widthMeasureSpec)));
            } else {
                // Height anchored: a height of 300 with offsetY 0 and ratio 0.75 gives width 400
                // plus offsetX. The new width spec reuses the height spec's mode.
                float height = MeasureSpec.getSize(heightMeasureSpec);
                height += offsetY;
                int width = (int) (height / widthAndHeightScale + offsetX);

                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode
                        (heightMeasureSpec)), heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        requestLayout();
    }

    public void setAnchorWidth(boolean anchorWidth) {
        this.anchorWidth = anchorWidth;
        requestLayout();
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        requestLayout();
    }

    public void setWidthAndHeightScale(float widthAndHeightScale) {
        this.widthAndHeightScale = widthAndHeightScale;
        requestLayout();
    }
}
