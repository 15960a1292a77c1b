package com.dradera.gaiyou.widget.gesture;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Square container of the gesture lock. It holds a {@link GestureDrawline} filling it and is put
 * into a screen's container with {@link #setParentView(ViewGroup)}.
 */
public class GestureContentView extends ViewGroup {
    private final GestureDrawline drawline;

    /**
     * @param isVerify  true to check the drawing against {@code passWord}, false to report it
     * @param passWord  the stored gesture code (digits 1..9) in verify mode, else unused
     * @param pointSize diameter of one point, in pixels
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, int pointSize,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        drawline = new GestureDrawline(context, isVerify, passWord, pointSize, callBack);
        addView(drawline);
    }

    /** Adds this view to {@code parent}, as wide as the parent and as tall as it is wide. */
    public void setParentView(ViewGroup parent) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Clears the drawing after {@code delayTime} ms (at once for 0). */
    public void clearDrawlineState(long delayTime) {
        drawline.clearDrawlineState(delayTime);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        int side = Math.min(width, height);
        drawline.measure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int side = drawline.getMeasuredWidth();
        int left = (r - l - side) / 2;
        drawline.layout(left, 0, left + side, side);
    }
}
