/*
 * Everything turns on offset, a pixel distance clamped to 0..(size-1)*rowHeight. onDraw places row
 * i at centerY + i*rowHeight - offset. Drags change offset directly and the Scroller changes it
 * through computeScroll. On release the wheel either flings to an end rounded to a row or, through
 * snap(), scrolls to the nearest row. When motion stops, settle() fixes selected and calls
 * onSelected. reportSelecting() calls onSelecting only when the nearest row differs from
 * reportedSelecting. setData, refreshData and setDefault change the selection without calling the
 * listener.
 */
package com.dradera.gaiyou.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel over a list of strings. Five rows show at once; the middle one, between
 * two lines, is the selection. Dragging or flinging moves the wheel, which then snaps to a row.
 * The listener hears onSelecting while the middle row changes during a move and onSelected once
 * the wheel has come to rest on a row.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /** The wheel came to rest on row {@code id}. */
        void onSelected(int id, String text);

        /** Row {@code id} passed the middle while the wheel moves. */
        void onSelecting(int id, String text);
    }

    /**
     * Sets the measured height (five rows) and the range of rows drawn, and it is used in the
     * alpha fade.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFE5E5E5;

    /**
     * setData copies the caller's items in, so later changes to the caller's list only show after
     * another setData or refreshData.
     */
    private final List<String> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * Fling thresholds come from ViewConfiguration in pixels per second; maxFling also caps the
     * measured velocity.
     */
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private OnSelectListener listener;
    private float textSizeNormal;
    private float textSizeSelected;
    private int rowHeight;
    /** Scroll offset in pixels: row i is in the middle when offset == i * rowHeight. */
    private float offset;
    private float lastY;
    private int selected;
    /**
     * -1 means no row has been reported since the last settle or setData, so the first move always
     * reports one.
     */
    private int reportedSelecting = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        textSizeNormal = sp(15);
        textSizeSelected = sp(17);
        // Cut to an int, so offsets at rest are exact multiples of it.
        rowHeight = (int) dp(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(dp(1));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Shows {@code list} and selects its first row. */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Stops a running scroll, so computeScroll cannot move or settle on the new list with the
        // old list's positions.
        scroller.forceFinished(true);
        selected = 0;
        offset = 0;
        reportedSelecting = -1;
        requestLayout();
        invalidate();
    }

    /** Replaces the rows, keeping the selection where it still fits. */
    public void refreshData(List<String> list) {
        // The row index is kept, not its text. With selected 3, a new list of 5 keeps row 3, while
        // a new list of 2 falls back to row 0.
        int keep = selected;
        setData(list);
        if (keep < data.size()) {
            selected = keep;
            offset = keep * rowHeight;
            invalidate();
        }
    }

    /** Selects row {@code index} without telling the listener. */
    public void setDefault(int index) {
        // An index out of range is ignored; on an empty list that is every index.
        if (index < 0 || index >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        selected = index;
        offset = index * rowHeight;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : "";
    }

    public int getListSize() {
        return data.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants five rows plus padding, so 200dp with 40dp rows. resolveSize lets an exact spec
        // win and caps the size at an AT_MOST limit.
        int wanted = rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() + (int) dp(80), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed when there is nothing to scroll.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Moving the finger down (dy > 0) lowers offset and brings earlier rows to the
                // middle; clamp stops the wheel at the first and last rows.
                offset = clamp(offset - dy);
                reportSelecting();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = velocityTracker.getYVelocity();
                // Recycled on every up or cancel; the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vy) > minFling) {
                    // The velocity is negated because a downward fling (positive vy) must lower
                    // offset.
                    scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, 0, maxOffset());
                    // End the fling on a row.
                    int end = Math.round(clamp(scroller.getFinalY()) / rowHeight) * rowHeight;
                    // For example, with rowHeight 120 a predicted end of 430 is 3.58 rows, which
                    // rounds to 4 and gives 480.
                    scroller.setFinalY(end);
                } else {
                    snap();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // The step that reaches the end still returns true and marks the scroller finished, so
        // settle() runs on that last step.
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            reportSelecting();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void snap() {
        // With rowHeight 120 and offset 250, 2.08 rounds to 2 and the target is 240, which is
        // reached by a 200 ms scroll of -10. An offset that already truncates to the target
        // settles at once without animating.
        int target = Math.round(offset / rowHeight) * rowHeight;
        if (target == (int) offset) {
            offset = target;
            settle();
        } else {
            scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
        }
    }

    private void settle() {
        // On an empty list min gives -1 and max lifts it to 0; the isEmpty check below then skips
        // the listener.
        int index = Math.max(0, Math.min(data.size() - 1, Math.round(offset / rowHeight)));
        offset = index * rowHeight;
        selected = index;
        reportedSelecting = -1;
        invalidate();
        if (listener != null && !data.isEmpty()) {
            listener.onSelected(index, data.get(index));
        }
    }

    private void reportSelecting() {
        // With rowHeight 120, an offset of 170 is 1.42 rows, so row 1 is reported.
        int index = Math.max(0, Math.min(data.size() - 1, Math.round(offset / rowHeight)));
        if (index != reportedSelecting) {
            reportedSelecting = index;
            if (listener != null) {
                listener.onSelecting(index, data.get(index));
            }
        }
    }

    private int maxOffset() {
        // The max keeps the limit at 0 for an empty list, where (size-1)*rowHeight would be
        // negative.
        return Math.max(0, (data.size() - 1) * rowHeight);
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxOffset(), value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float centerY = h / 2f;
        float cx = getWidth() / 2f;
        // Lines half a row above and below the center mark the selection band; they are drawn even
        // when the list is empty.
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        if (data.isEmpty()) {
            return;
        }
        // Goes one row past the two rows on each side so that partly visible edge rows are drawn
        // too. An offset of 600 with rowHeight 120 draws rows 2 to 8, cut to the list.
        int first = Math.max(0, (int) (offset / rowHeight) - VISIBLE_ROWS / 2 - 1);
        int last = Math.min(data.size() - 1, (int) (offset / rowHeight) + VISIBLE_ROWS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * rowHeight - offset;
            float distance = Math.abs(y - centerY) / rowHeight;
            boolean middle = distance < 0.5f;
            textPaint.setTextSize(middle ? textSizeSelected : textSizeNormal);
            textPaint.setColor(middle ? COLOR_SELECTED : COLOR_NORMAL);
            // setColor also sets alpha, so this has to come after it. The alpha falls linearly
            // over 3 rows: distance 0 gives 255, distance 1.5 gives 127, and from 2.4 rows on it
            // stays at 51.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (VISIBLE_ROWS / 2f + 0.5f))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The ascent is negative and the descent positive, so subtracting their average
            // centers the glyphs on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(i), cx, baseline, textPaint);
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }
}
