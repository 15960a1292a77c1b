package com.dradera.gaiyou.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the gesture lock: a 3x3 grid of points numbered 1..9 (left to right, top
 * to bottom). The finger joins points; the code is the string of their numbers, e.g. "14789".
 * In verify mode the code is compared with the stored one and the callback hears checkedSuccess
 * or checkedFail; otherwise it hears onGestureCodeInput with the code drawn.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /** A code was drawn (setting mode). */
        void onGestureCodeInput(String inputCode);

        /** The drawn code equals the stored one (verify mode). */
        void checkedSuccess();

        /** The drawn code differs from the stored one (verify mode). */
        void checkedFail();
    }

    private static final int COLOR_NORMAL = 0xFFD5D5D5;
    private static final int COLOR_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_ERROR = 0xFFFF5050;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final int pointSize;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Centres of the 9 points, x and y, filled on layout. */
    private final float[][] centers = new float[9][2];
    private final List<Integer> selected = new ArrayList<>();
    private float radius;
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean error;
    /** True from the end of a drawing until clearDrawlineState has reset the view. */
    private boolean locked;

    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            error = false;
            locked = false;
            drawing = false;
            invalidate();
        }
    };

    /**
     * @param pointSize diameter of a point in pixels (the cells around it share the rest)
     */
    public GestureDrawline(Context context, boolean isVerify, String passWord, int pointSize,
                           GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.pointSize = pointSize;
        this.callBack = callBack;
        circlePaint.setStrokeWidth(Math.max(2f, pointSize / 25f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(Math.max(3f, pointSize / 12f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cellW = w / 3f;
        float cellH = h / 3f;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = cellW * (i % 3) + cellW / 2;
            centers[i][1] = cellH * (i / 3) + cellH / 2;
        }
        radius = Math.min(pointSize / 2f, Math.min(cellW, cellH) / 2.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(clearTask);
                selected.clear();
                error = false;
                drawing = true;
                hit(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    finishDrawing();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centers[i][0];
            float dy = y - centers[i][1];
            if (dx * dx + dy * dy <= radius * radius * 1.44f && !selected.contains(i)) {
                if (!selected.isEmpty()) {
                    // Crossing the middle point of a row, column or diagonal selects it too.
                    int last = selected.get(selected.size() - 1);
                    int lr = last / 3, lc = last % 3, r = i / 3, c = i % 3;
                    if ((lr + r) % 2 == 0 && (lc + c) % 2 == 0) {
                        int mid = ((lr + r) / 2) * 3 + (lc + c) / 2;
                        if (mid != last && mid != i && !selected.contains(mid)) {
                            selected.add(mid);
                        }
                    }
                }
                selected.add(i);
                return;
            }
        }
    }

    private void finishDrawing() {
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i : selected) {
            code.append(i + 1);
        }
        locked = true;
        if (callBack == null) {
            clearDrawlineState(0);
            return;
        }
        if (isVerify) {
            if (code.toString().equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                error = true;
                invalidate();
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(code.toString());
        }
    }

    /** Shows the drawing for {@code delayTime} ms (red after a failure), then clears it. */
    public void clearDrawlineState(long delayTime) {
        handler.removeCallbacks(clearTask);
        if (delayTime <= 0) {
            clearTask.run();
        } else {
            locked = true;
            handler.postDelayed(clearTask, delayTime);
        }
    }

    /** The code being shown, e.g. "1235"; empty when nothing is drawn. */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int i : selected) {
            code.append(i + 1);
        }
        return code.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(clearTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int activeColor = error ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(activeColor);
        for (int k = 1; k < selected.size(); k++) {
            float[] a = centers[selected.get(k - 1)];
            float[] b = centers[selected.get(k)];
            canvas.drawLine(a[0], a[1], b[0], b[1], linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            float[] a = centers[selected.get(selected.size() - 1)];
            canvas.drawLine(a[0], a[1], fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(on ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(centers[i][0], centers[i][1], radius, circlePaint);
            if (on) {
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centers[i][0], centers[i][1], radius / 3, circlePaint);
            }
        }
    }
}
