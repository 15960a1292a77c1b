/*
 * Draws a View into a Bitmap and returns it. The first attempt draws the root view through a
 * canvas shifted and clipped to the view's on-screen visible rectangle. If that throws, it falls
 * back to drawing the view alone on a white background. It returns null when both attempts fail.
 */
package com.getui.gs.ias.d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

/**
 * view 快照工具类
 */
public class q_2 {

    private static float a = -1f;
    private static float b = -1f;


    public static Bitmap a(View v) {
        try {
            View rootView = v.getRootView();

            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);

            // Bitmap.createBitmap rejects a zero width or height, so a view with no visible area
            // throws here and moves to the fallback below.
            Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the visible rectangle's offset puts its top-left corner at the bitmap
            // origin. For example, a view visible at (100,200) is drawn starting at (0,0).
            canvas.translate(-rect.left, -rect.top);
            canvas.clipRect(rect);

            // Drawing the root view instead of the view captures whatever is on screen in that
            // rectangle, including overlapping siblings.
            rootView.draw(canvas);

            return bitmap;
        } catch (Throwable t) {

        }

        // 截取可见区域失败时直接绘制该 view
        try {
            int width = v.getWidth();
            int height = v.getHeight();

            double scale = b(v);
            int destWidth = (int) (v.getWidth() / scale);
            int destHeight = (int) (v.getHeight() / scale);

            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.scale(destWidth / width, destHeight / height);
            // The white fill gives the bitmap a background where the view draws nothing.
            c.drawColor(Color.WHITE);
            v.draw(c);
            return b;

        } catch (Exception e) {
            i.a(e);
            return null;
        }
    }

    /**
     * Returns the larger of two ratios, the view's height over b and its width over a, when either
     * exceeds 1. Otherwise it returns 1.
     */
    private static double b(View v) {
        double widthScaleRatio = v.getHeight() / b;
        double heightScaleRatio = v.getWidth() / a;
        if (heightScaleRatio > 1 || widthScaleRatio > 1) {
            return Math.max(widthScaleRatio, heightScaleRatio);
        } else {
            return 1;
        }
    }
}
