/*
 * Draws a divider as a LinearLayout whose children are recreated on every change: an optional 1dp
 * top line, a block dividerHeight dp tall, and an optional 1dp bottom line, all in line_color.
 * Height and line flags come from XML attributes when present, and the two setters toggle the
 * lines at runtime by rebuilding all children.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.DeviceUtil;

/**
 * 分隔条：中间一条分隔块，上下可选各一条细线
 */
public class SplitView extends LinearLayout {

    private Context context;
    /**
     * Measured in dp; stays 8 unless an attribute sets it.
     */
    private int dividerHeight = 8;
    private boolean topLine;
    private boolean bottomLine;


    public SplitView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public SplitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public void setTopLineVisible(boolean visible){
        topLine = visible;
        refreshLines();
    }

    public void setBottomLineVisible(boolean visible){
        bottomLine = visible;
        refreshLines();
    }

    /**
     * Attribute index 0 is read either as a dimension converted back to dp by dividing by density
     * and rounding (24px at density 3 gives 8) or as a plain integer of dp. When attributes exist,
     * both lines default to shown; the code-only constructor leaves them hidden because the fields
     * start false.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if (null != attributeSet) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SplitView);
            TypedValue heightValue = a.peekValue(0);
            if (heightValue != null) {
                dividerHeight = heightValue.type == TypedValue.TYPE_DIMENSION
                        ? Math.round(a.getDimension(0, 0) / context.getResources().getDisplayMetrics().density)
                        : a.getInt(0, dividerHeight);
            }
            topLine = a.getBoolean(2, true);
            bottomLine = a.getBoolean(1, true);
            a.recycle();
        }
        refreshLines();
    }

    private void refreshLines(){
        // Clears old children first, so repeated setter calls never stack duplicate lines.
        removeAllViews();
        if(topLine){
            View line = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(1));
            line.setLayoutParams(lp);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
            addView(line);
        }


        View splitLine = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(dividerHeight));
        splitLine.setLayoutParams(lp);
        splitLine.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
        addView(splitLine);

        if(bottomLine){
            View line = new View(context);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, DeviceUtil.dpToPx(1));
            line.setLayoutParams(lp2);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
            addView(line);
        }
    }
}
