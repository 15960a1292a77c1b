/*
 * Draws a circle in a square the size of the view's shorter side, shrunk by the enclosing layout's
 * radius and painted with its paint.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {

    private float radius;

    private Paint paint;

    protected RippleBackground() {
        super(null);
    }

    private class RippleView extends View {
        RippleBackground background;

        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // In a 200x120 view, size is 120, so the centre is (60,60) and the drawn radius is 60
            // minus radius.
            int size = Math.min(getWidth(), getHeight());
            canvas.drawCircle(size / 2, size / 2, size / 2 - background.radius, background.paint);
        }
    }
}
