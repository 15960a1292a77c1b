/*
 * Builds a picker panel: a bar with cancel and OK buttons on top, and two equal-width WheelViews
 * under it. Each wheel's onSelected callback stores the text of the row it comes to rest on.
 * setLeftData and setRightData fill a wheel through fill() and store its first value themselves,
 * because the wheel does not call its listener for that. OK passes getValue() to the listener and
 * cancel passes an empty string, so both data setters should run before the panel is shown.
 */
package com.dradera.gaiyou.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.gaiyou.listener.OnSelectListener;

import java.util.List;

/**
 * Two wheels side by side (e.g. month and year) with cancel and OK buttons above them. OK reports
 * "left" + split + "right" (e.g. "07/2027") to the listener; cancel reports an empty string.
 */
public class TwoColumChoiceView extends LinearLayout {
    private WheelView leftWheel;
    private WheelView rightWheel;
    private List<String> leftItems;
    private List<String> rightItems;
    /**
     * Set by fill() and by onSelected only. onSelecting is ignored, so OK pressed during a drag
     * reports the row where the wheel last stopped.
     */
    private String leftValue = "";
    private String rightValue = "";
    private String split = "";
    private OnSelectListener selectListener;

    public TwoColumChoiceView(Context context) {
        this(context, null);
    }

    public TwoColumChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        TextView cancel = makeButton("取消", 0xFF999999);
        TextView ok = makeButton("确定", 0xFF3F8CFF);
        View gap = new View(getContext());
        bar.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        // A zero-width view with weight 1 takes all the spare width, which pushes cancel to the
        // left edge and OK to the right edge.
        bar.addView(gap, new LayoutParams(0, 1, 1f));
        bar.addView(ok, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(HORIZONTAL);
        leftWheel = new WheelView(getContext());
        rightWheel = new WheelView(getContext());
        // Width 0 with weight 1 on both wheels gives each wheel exactly half of the row.
        wheels.addView(leftWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(rightWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        leftWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                leftValue = text;
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });
        rightWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                rightValue = text;
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing.
                if (selectListener != null) {
                    selectListener.onSelect(TwoColumChoiceView.this, "");
                }
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(TwoColumChoiceView.this, getValue());
                }
            }
        });
    }

    /** Fills the left wheel and selects {@code defaultValue} if it is one of the items. */
    public void setLeftData(List<String> items, String defaultValue) {
        leftItems = items;
        // fill() returns the text it selected; the wheel's listener is not called for that
        // selection, so without this assignment leftValue would keep the previous list's text.
        leftValue = fill(leftWheel, items, defaultValue);
    }

    /** Fills the right wheel and selects {@code defaultValue} if it is one of the items. */
    public void setRightData(List<String> items, String defaultValue) {
        rightItems = items;
        // Same as the left side: the returned text is the only way rightValue learns the starting
        // row.
        rightValue = fill(rightWheel, items, defaultValue);
    }

    /** The text put between the two values, e.g. "/". */
    public void setSplit(String split) {
        // Null becomes an empty string, so getValue() never contains the text "null".
        this.split = split == null ? "" : split;
    }

    /**
     * Despite its name, this sets the listener for the OK and cancel buttons, not for wheel
     * movement.
     */
    public void setOnSelectingListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** The current choice, left + split + right. */
    public String getValue() {
        // For example "07" + "/" + "2027" gives "07/2027"; a wheel whose list was empty adds
        // nothing.
        return leftValue + split + rightValue;
    }

    public List<String> getLeftItems() {
        return leftItems;
    }

    public List<String> getRightItems() {
        return rightItems;
    }

    /**
     * setData puts the wheel back to row 0 first. A null or empty list leaves the wheel empty and
     * yields "". A default that is null or not in the list falls back to row 0. With items [01,
     * 02, 03], default "02" gives index 1 and returns "02", while default "13" gives index 0 and
     * returns "01".
     */
    private static String fill(WheelView wheel, List<String> items, String defaultValue) {
        wheel.setData(items);
        if (items == null || items.isEmpty()) {
            return "";
        }
        int index = defaultValue == null ? -1 : items.indexOf(defaultValue);
        if (index < 0) {
            index = 0;
        }
        wheel.setDefault(index);
        return items.get(index);
    }

    private TextView makeButton(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    /**
     * The pixel size is cut to an int, so 16dp at a density of 1.5 gives 24.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
