/*
 * A ViewGroup that holds exactly one child, centres it, and paints shadow shapes behind it.
 * onMeasure measures the child from its margin-aware LayoutParams, then grows the container to fit
 * the child plus twice shadowSize on each axis. onLayout centres the child in that space.
 * dispatchDraw paints a band for each side chosen in shadowSides and a quarter arc at each corner
 * those sides touch, then draws the child on top.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ShadowContainer extends ViewGroup {

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner order is 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right. The same four
     * rectangles are reset and reused on every draw.
     */
    private RectF[] cornerRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    /**
     * A corner entry is set to true when either side meeting at that corner is drawn.
     */
    private boolean[] cornerVisible = new boolean[4];
    private int shadowSides;
    /**
     * Extra room for the shadow on each side; onMeasure makes each measured dimension at least the
     * child's size plus twice this value.
     */
    private float shadowSize;
    /**
     * How far the side bands are inset from the child's corners, and the radius of the corner arcs
     * that fill those gaps.
     */
    private float cornerRadius;

    protected ShadowContainer() {
        super(null);
    }

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Switches to a software layer on the first draw; later draws skip the call because the
        // type already matches.
        if (getLayerType() != LAYER_TYPE_SOFTWARE)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        // onMeasure rejects any child count other than one, so a measured container has exactly
        // this child.
        View child = getChildAt(0);
        int childLeft = child.getLeft();
        int childTop = child.getTop();
        int childRight = child.getRight();
        int childBottom = child.getBottom();

        // shadowSides bits: 1 = left, 2 = top, 4 = right, 8 = bottom
        if ((shadowSides & 2) == 2) {
            // Each side band reaches from its edge to the child's middle. A child spanning top 20
            // to bottom 120 gets a top band from 20 to 70, inset by cornerRadius on both ends so
            // the corner arcs fill them.
            canvas.drawRect(childLeft + cornerRadius, childTop, childRight - cornerRadius, childTop + (childBottom - childTop) / 2, shadowPaint);
            cornerVisible[0] = cornerVisible[1] = true;
        }

        if ((shadowSides & 1) == 1) {
            canvas.drawRect(childLeft, childTop + cornerRadius, childLeft + (childRight - childLeft) / 2, childBottom - cornerRadius, shadowPaint);
            cornerVisible[0] = cornerVisible[2] = true;
        }
        if ((shadowSides & 4) == 4) {
            canvas.drawRect(childRight - (childRight - childLeft) / 2, childTop + cornerRadius, childRight, childBottom - cornerRadius, shadowPaint);
            cornerVisible[1] = cornerVisible[3] = true;
        }
        if ((shadowSides & 8) == 8) {
            canvas.drawRect(childLeft + cornerRadius, childBottom - (childBottom - childTop) / 2, (childRight - cornerRadius), childBottom, shadowPaint);
            cornerVisible[2] = cornerVisible[3] = true;
        }
        // Each arc sits in a square of side 2 * cornerRadius at its corner. A sweep of -90 runs
        // backwards from the start angle, so -90 to -180 covers the top-left quarter, and the
        // other starts pick their own quarters.
        if (cornerVisible[0]) {
            cornerRects[0].set(childLeft, childTop, childLeft + cornerRadius * 2, childTop + cornerRadius * 2);
            canvas.drawArc(cornerRects[0], -90, -90, false, shadowPaint);
        }
        if (cornerVisible[1]) {
            cornerRects[1].set(childRight - cornerRadius * 2, childTop, childRight, childTop + cornerRadius * 2);
            canvas.drawArc(cornerRects[1], 0, -90, false, shadowPaint);
        }
        if (cornerVisible[2]) {
            cornerRects[2].set(childLeft, childBottom - cornerRadius * 2, childLeft + cornerRadius * 2, childBottom);
            canvas.drawArc(cornerRects[2], 180, -90, false, shadowPaint);
        }
        if (cornerVisible[3]) {
            cornerRects[3].set(childRight - cornerRadius * 2, childBottom - cornerRadius * 2, childRight, childBottom);
            canvas.drawArc(cornerRects[3], 90, -90, false, shadowPaint);
        }
        // Children are drawn after the shadow shapes so the child covers them.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measure runs first so this container's own measured size can serve as the
        // space offered to the child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exactly one child is required, including during measure.
        if (getChildCount() != 1) {
            throw new IllegalStateException("子View只能有一个");
        }
        View child = getChildAt(0);
        final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        // The child's margins act as padding around it inside the container.
        final int paddingBottom = layoutParams.bottomMargin;
        final int paddingLeft = layoutParams.leftMargin;
        final int paddingRight = layoutParams.rightMargin;
        final int paddingTop = layoutParams.topMargin;

        int measureSpecWidth = 0;
        int measuredWidth = 0;

        int measureSpecHeight = 0;
        int measuredHeight = 0;

        // MATCH_PARENT offers the container size minus margins exactly, and WRAP_CONTENT offers
        // the same as a maximum. A fixed size is passed exactly. For example, a container 300 wide
        // with margins of 10 offers the child 280.
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            measuredWidth = getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            measureSpecWidth = MeasureSpec.EXACTLY;
        } else if (ViewGroup.LayoutParams.WRAP_CONTENT == layoutParams.width) {
            measuredWidth = getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            measureSpecWidth = MeasureSpec.AT_MOST;
        } else {
            measuredWidth = layoutParams.width;
            measureSpecWidth = MeasureSpec.EXACTLY;
        }

        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            measuredHeight = getMeasuredHeight() - layoutParams.bottomMargin - layoutParams.topMargin;
            measureSpecHeight = MeasureSpec.EXACTLY;
        } else if (ViewGroup.LayoutParams.WRAP_CONTENT == layoutParams.height) {
            measuredHeight = getMeasuredHeight() - layoutParams.bottomMargin - layoutParams.topMargin;
            measureSpecHeight = MeasureSpec.AT_MOST;
        } else {
            measuredHeight = layoutParams.height;
            measureSpecHeight = MeasureSpec.EXACTLY;
        }


        measureChild(child, MeasureSpec.makeMeasureSpec(measuredWidth, measureSpecWidth), MeasureSpec.makeMeasureSpec(measuredHeight, measureSpecHeight));
        // The container's own spec modes now decide its size: an AT_MOST axis shrinks to the child
        // plus its margins.
        measureSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
        measureSpecHeight = MeasureSpec.getMode(heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        int childMeasuredHeight = child.getMeasuredHeight();
        int childMeasuredWidth = child.getMeasuredWidth();
        if (measureSpecHeight == MeasureSpec.AT_MOST) {
            measuredHeight = childMeasuredHeight + paddingTop + paddingBottom;
        }
        if (measureSpecWidth == MeasureSpec.AT_MOST) {
            measuredWidth = childMeasuredWidth + paddingLeft + paddingRight;
        }
        // Keeps room for the shadow on both sides: a child 200 wide with shadowSize 8 needs at
        // least 216, and any fraction is cut off by the cast.
        if (measuredWidth < childMeasuredWidth + shadowSize * 2) {
            measuredWidth = (int) (childMeasuredWidth + shadowSize * 2);
        }
        if (measuredHeight < childMeasuredHeight + shadowSize * 2) {
            measuredHeight = (int) (childMeasuredHeight + shadowSize * 2);
        }
        // The measured size is only set again when one of the dimensions changed.
        if (measuredHeight != getMeasuredHeight() || measuredWidth != getMeasuredWidth()) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        }

    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass the check; for any other type, the view group builds a
        // replacement through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the XML attributes into margin-aware params, so layout_margin values reach
        // onMeasure.
        return new ShadowContainer.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        final int childMeasuredWidth = child.getMeasuredWidth();
        final int childMeasuredHeight = child.getMeasuredHeight();

        // Centres the child: a container of 216x116 and a child of 200x100 place the child from
        // (8,8) to (208,108). Margins do not shift this position.
        child.layout((measuredWidth - childMeasuredWidth) / 2, (measuredHeight - childMeasuredHeight) / 2, (measuredWidth + childMeasuredWidth) / 2, (measuredHeight + childMeasuredHeight) / 2);

    }

    /**
     * Margin-aware params; onMeasure casts the child's params to this type to read its margins.
     */
    static class LayoutParams extends ViewGroup.MarginLayoutParams {


        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }


        /**
         * Creates a new set of layout parameters with the specified width
         * and height.
         *
         * @param width  Layout width.
         * @param height Layout height.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Copy constructor.
         *
         * @param source The layout params to copy from.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
