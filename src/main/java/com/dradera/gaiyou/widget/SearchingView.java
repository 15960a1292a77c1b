/*
 * Records its size on every measure pass. It then rebuilds a closed circular path inset by half of
 * insetX and insetY, and wraps that path in a PathMeasure.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class SearchingView extends View {
    private PathMeasure pathMeasure;
    private Path path;
    private int viewHeight;
    private int viewWidth;
    private int insetX;
    private int insetY;

    public SearchingView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        path = new Path();
        // Half of each inset comes off every edge, so 100x100 with insets of 10 gives an oval from
        // (5,5) to (95,95); integer division rounds odd insets down.
        RectF rect = new RectF(insetX/2,insetY/2,viewWidth - insetX/2,viewHeight - insetY/2);
        path.addArc(rect,0,360);
        pathMeasure = new PathMeasure(path,true);
    }
}
