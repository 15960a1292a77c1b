/*
 * A compound input row: it inflates a layout with a left label, an edit text, a right label and a
 * bottom line, and offers a setter for each part. The constructor runs three steps in order: it
 * reads XML attributes into fields, inflates the layout and looks up the child views, and then
 * applySettings passes every field through the public setters. This means XML values and calls
 * from code go through the same setters. Focus on the edit text switches the bottom line between
 * bottomLineColor and a fixed default color.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;

public class FixedEditText extends FrameLayout {

    private TextView leftTextView;
    private TextView rightTextView;
    private EditText editContent;
    private View bottomLine;
    private boolean showBottomLine;
    private String fixedLeftText;
    private String fixedRightText;
    private String editHint;
    private String editText;
    /**
     * Kept for the two-argument setTextAppearance(Context, int) calls in the appearance setters.
     */
    private Context context;

    public EditText getEditContent() {
        return editContent;
    }

    private int leftTextAppearance;
    private int rightTextAppearance;
    private int editHintColor;
    private int editAppearance;
    private int bottomLineColor;
    private int gravity;

    /**
     * The order is required: applySettings needs both the views from initViews and the values from
     * readAttributes. When attrs is null the fields keep Java defaults, so both labels are hidden,
     * the bottom line is GONE because showBottomLine is false, and gravity becomes LEFT.
     */
    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initViews(context);
        applySettings();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_fixed_edit_text_layout, this);
        leftTextView = (TextView) findViewById(R.id.fixed_left_text);
        rightTextView = (TextView) findViewById(R.id.fixed_right_text);
        editContent = (EditText) findViewById(R.id.edit_content);
        bottomLine = findViewById(R.id.edit_bottom_line);
        // The line shows bottomLineColor while the edit text has focus and the default color
        // otherwise. Until the first focus change, the line keeps the background set by the
        // layout, because applySettings does not set the line color.
        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("DEFAULT_LINE_COLOR", DEFAULT_LINE_COLOR + bottomLineColor + "");
                if (hasFocus) {
                    bottomLine.setBackgroundColor(bottomLineColor);
                } else {
                    bottomLine.setBackgroundColor(DEFAULT_LINE_COLOR);
                }
            }
        });
    }

    /**
     * This is a static constant, so the focus listener above can use it even though it is declared
     * later in the file.
     */
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#CCCCCC");

    private static final int DEFAULT_FOCUS_COLOR = Color.parseColor("#ea8600");

    private void readAttributes(Context context, AttributeSet attr) {
        if (attr != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.FixedEditText);
            fixedLeftText = typedArray.getString(R.styleable.FixedEditText_fixedLeftText);
            fixedRightText = typedArray.getString(R.styleable.FixedEditText_fixedRightText);
            editHint = typedArray.getString(R.styleable.FixedEditText_editHint);
            editText = typedArray.getString(R.styleable.FixedEditText_editText);

            // When no appearance attribute is given, all three text parts fall back to the same
            // TextMedium style.
            leftTextAppearance = typedArray.getResourceId(R.styleable.FixedEditText_fixedLeftTextAppearance, R.style.TextMedium);
            rightTextAppearance = typedArray.getResourceId(R.styleable.FixedEditText_fixedRightTextAppearance, R.style.TextMedium);

            editAppearance = typedArray.getResourceId(R.styleable.FixedEditText_editTextAppearance, R.style.TextMedium);
            editHintColor = typedArray.getColor(R.styleable.FixedEditText_editHintColor, context.getResources().getColor(R.color.base_gray));

            showBottomLine = typedArray.getBoolean(R.styleable.FixedEditText_showBottomLine, true);
            // Although the attribute is named "normal", this color is the one the focus listener
            // shows while the field is focused.
            bottomLineColor = typedArray.getColor(R.styleable.FixedEditText_bottomLineNormalColor, DEFAULT_FOCUS_COLOR);

            // The values 0, 1 and 2 are mapped to LEFT, CENTER and RIGHT in setEditContentGravity.
            gravity = typedArray.getInt(R.styleable.FixedEditText_editGravity, 0);

            typedArray.recycle();
        }
    }

    private void applySettings() {
        setFixedLeftText(fixedLeftText);
        setFixedRightText(fixedRightText);
        setFixedLeftTextAppearance(leftTextAppearance);
        setFixedRightTextAppearance(rightTextAppearance);
        setEditContentHint(editHint);
        setEditContentHintColor(editHintColor);
        setEditContentText(editText);
        setEditContentAppearance(editAppearance);
        setShowFixedEditBottomLine(showBottomLine);
        setEditContentGravity(gravity);
    }

    public void setFixedLeftText(String fixedLeftText) {
        this.fixedLeftText = fixedLeftText;
        leftTextView.setText(fixedLeftText);
        // Null or empty text hides the label with GONE, so it takes no space in the row. The same
        // rule applies to the right label.
        leftTextView.setVisibility(TextUtils.isEmpty(fixedLeftText) ? GONE : VISIBLE);
    }

    public void setFixedRightText(String fixedRightText) {
        this.fixedRightText = fixedRightText;
        rightTextView.setText(fixedRightText);
        rightTextView.setVisibility(TextUtils.isEmpty(fixedRightText) ? GONE : VISIBLE);
    }

    public void setFixedLeftTextAppearance(int leftTextAppearance) {
        this.leftTextAppearance = leftTextAppearance;
        leftTextView.setTextAppearance(context, leftTextAppearance);
    }

    public void setFixedRightTextAppearance(int rightTextAppearance) {
        this.rightTextAppearance = rightTextAppearance;
        rightTextView.setTextAppearance(context, rightTextAppearance);
    }

    public void setEditContentHint(String editHint) {
        this.editHint = editHint;
        editContent.setHint(editHint);
    }

    public void setEditContentHintColor(int color) {
        this.editHintColor = color;
        editContent.setHintTextColor(color);
    }

    public void setEditContentText(String editText) {
        this.editText = editText;
        editContent.setText(editText);
    }

    public void setEditContentAppearance(int editAppearance) {
        this.editAppearance = editAppearance;
        editContent.setTextAppearance(context, editAppearance);
    }

    public void setShowFixedEditBottomLine(boolean showFixedEditBottomLine) {
        this.showBottomLine = showFixedEditBottomLine;
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    /**
     * The color is applied to the line right away and also becomes the focused color, but the next
     * loss of focus sets the line back to the default.
     */
    public void setFixedEditBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
        bottomLine.setBackgroundColor(bottomLineColor);
    }

    public void setEditContentGravity(int gravity) {
        this.gravity = gravity;
        // Any value other than 0, 1 or 2 is stored but leaves the edit text's gravity unchanged.
        if (0 == gravity) {
            editContent.setGravity(Gravity.LEFT);
        }
        if (1 == gravity) {
            editContent.setGravity(Gravity.CENTER);
        }
        if (2 == gravity) {
            editContent.setGravity(Gravity.RIGHT);
        }
    }
}
