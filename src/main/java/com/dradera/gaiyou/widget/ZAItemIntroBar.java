/*
 * A settings-style row with a left icon, a title, an optional description, a right-hand container,
 * an arrow and several divider lines. Both constructors load ZAItemIntroBar attributes into
 * fields, inflate the layout, then apply the fields through the public setters. The right
 * container holds a single text, a red number badge or views added by callers: setRightSingleText
 * and setNumView clear it first, while setRightView appends. rightSingleTextView points at the
 * current text child, or is null when none is shown, and the style and getter calls check it.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.DeviceUtil;

/**
 * 条目介绍栏
 */

public class ZAItemIntroBar extends RelativeLayout {
    private LinearLayout rightContainer;
    private String introTitle;
    private ImageView iconView;
    private View arrowView;
    private View bottomLine;
    private View bottomLine2;
    private View topLine;
    private View diverView;
    private int leftIconRes;
    private String introDescribed;
    private TextView titleView;
    private TextView describedView;
    private boolean showTopLineFlag;
    private boolean showBottomLineFlag;
    private boolean showBottomLine2Flag;
    private boolean showDiverFlag;
    private boolean showIconFlag;
    private boolean showArrowFlag;
    private TextView rightSingleTextView;
    private String rightSingleTextValue;
    /**
     * Kept for string lookups, text appearances and creating child TextViews after construction.
     */
    private Context context;
    private int titleAppearance;
    private int describedAppearance;
    private int rightSingleTextAppearance;
    /**
     * Last badge created by setNumView; removeNumView removes only this one.
     */
    TextView numView;
    public ZAItemIntroBar(Context context) {
        super(context);
        this.context = context;
        loadAttributes(context, null);
        bindViews(context);
        applyAttributes();
    }

    public ZAItemIntroBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
        bindViews(context);
        applyAttributes();
    }

    /**
     * Indices follow R.styleable.ZAItemIntroBar order. With attrs, flags default to false and
     * leftIconRes to -1, the no-icon value; without attrs only the title and description
     * appearances are set and every other field keeps its Java default.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZAItemIntroBar);
            introTitle = ta.getString(5);
            titleAppearance = ta.getResourceId(6, R.style.TextMedium_Gray65);
            rightSingleTextAppearance = ta.getResourceId(4, R.style.TextMedium_Gray65);
            introDescribed = ta.getString(0);
            showTopLineFlag = ta.getBoolean(10, false);
            showBottomLineFlag = ta.getBoolean(8, false);
            showDiverFlag = ta.getBoolean(7, false);
            showIconFlag = ta.getBoolean(11, false);
            showArrowFlag = ta.getBoolean(12, false);
            showBottomLine2Flag = ta.getBoolean(9, false);
            rightSingleTextValue = ta.getString(3);
            leftIconRes = ta.getResourceId(2, -1);
            // The values are already copied into fields, so the array can go back to the pool.
            ta.recycle();
        } else {
            titleAppearance = R.style.TextMedium_Gray65;
            describedAppearance = R.style.TextMedium_Gray60;
        }
    }

    private void bindViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_intro_bar_layout, this);
        titleView = (TextView) findViewById(R.id.intro_title);
        describedView = (TextView) findViewById(R.id.intro_described);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        bottomLine2 = findViewById(R.id.bottom_line2);
        iconView = (ImageView) findViewById(R.id.img_icon);
        arrowView = findViewById(R.id.icon_right_arrow);
        diverView = findViewById(R.id.bottom_diver);
        rightContainer = (LinearLayout) findViewById(R.id.right_view);
    }

    /**
     * setLeftIcon runs before setShowIcon: it shows the icon whenever a resource is set, then
     * setShowIcon(showIconFlag) hides it again if the flag is false, so the icon appears only when
     * both the resource and the flag are given.
     */
    private void applyAttributes(){
        setLeftIcon(leftIconRes);
        setIntroTitle(introTitle);
        setIntroDescribed(introDescribed);
        setShowTopLine(showTopLineFlag);
        setShowBottomLine(showBottomLineFlag);
        setShowBottomLine2(showBottomLine2Flag);
        setShowIcon(showIconFlag);
        setShowArrow(showArrowFlag);
        setShowDiver(showDiverFlag);
        setTitleAppearance(titleAppearance);
        setDescribedAppearance(describedAppearance);
        setRightSingleText(rightSingleTextValue);
        setRightSingleTextStyle(rightSingleTextAppearance);
    }

    public void setTitleAppearance(@StyleRes int resId) {
        titleView.setTextAppearance(context, resId);
    }

    public void setDescribedAppearance(@StyleRes int resId) {
        describedView.setTextAppearance(context, resId);
    }

    public void setShowTopLine(boolean show){
        if (show)
            topLine.setVisibility(VISIBLE);
        else
            topLine.setVisibility(INVISIBLE);
    }
    public void setShowBottomLine(boolean show){
        if (show)
            bottomLine.setVisibility(VISIBLE);
        else
            bottomLine.setVisibility(INVISIBLE);
    }
    public void setShowBottomLine2(boolean show){
        if (show)
            bottomLine2.setVisibility(VISIBLE);
        else
            bottomLine2.setVisibility(INVISIBLE);
    }
    /**
     * Shows the icon only when show is true and the stored resource is not -1; both other cases
     * hide it with GONE.
     */
    public void setShowIcon(boolean show){
        if (show){
            if (leftIconRes != -1) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(leftIconRes);
            } else {
                iconView.setVisibility(GONE);
            }
        }
        else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * The resource is stored first because setShowIcon reads the field; passing -1 hides the icon.
     */
    public void setLeftIcon(@DrawableRes int iconRes){
        leftIconRes = iconRes;
        setShowIcon(iconRes != -1);
    }

    public void setShowDiver(boolean show){
        if (show)
            diverView.setVisibility(VISIBLE);
        else
            diverView.setVisibility(INVISIBLE);
    }
    public void setShowArrow(boolean show){
        if (show)
            arrowView.setVisibility(VISIBLE);
        else
            arrowView.setVisibility(INVISIBLE);
    }
    public void setIntroTitle(String title){
        titleView.setText(title);
    }
    public void setIntroTitle(int titleRes){
        setIntroTitle(context.getString(titleRes));
    }
    public void setIntroDescribed(String describedValue){
        describedView.setText(describedValue);
        // A null or empty description is hidden with GONE, so it takes no space in the row.
        describedView.setVisibility(TextUtils.isEmpty(describedValue) ? GONE : VISIBLE);
    }
    public void setIntroDescribed(int describedValueRes){
        setIntroDescribed(context.getString(describedValueRes));
    }
    public void setRightSingleTextStyle(@StyleRes int resId) {
        // No-op when no single text is shown, e.g. after setNumView or an empty
        // setRightSingleText.
        if (rightSingleTextView != null)
            rightSingleTextView.setTextAppearance(context, resId);
    }
    public void setRightSingleText(int rightValueRes) {
        setRightSingleText(context.getString(rightValueRes));
    }
    public void setRightSingleText(String rightValue) {
        // Empty or null text hides the whole container, including any badge or caller views still
        // in it, and drops the text reference.
        if (TextUtils.isEmpty(rightValue)) {
            rightContainer.setVisibility(GONE);
            rightSingleTextView = null;
        } else {
            // Earlier children are removed, so the new text replaces any badge or custom view.
            rightContainer.removeAllViews();
            rightContainer.setVisibility(VISIBLE);
            rightSingleTextView = new TextView(context);
            rightSingleTextView.setText(rightValue);
            rightContainer.addView(rightSingleTextView);
            // Any Throwable from applying the style is swallowed, so the text stays in place.
            try {
                setRightSingleTextStyle(rightSingleTextAppearance);
            } catch (Throwable e) {}
        }
    }
    public String getRightSingleText() {
        // Returns an empty string when no single text is shown.
        return rightSingleTextView != null ? rightSingleTextView.getText().toString() : "";
    }
    public void setRightView(View view) {
        // Appends without clearing and leaves rightSingleTextView as it is; null is ignored.
        if (view != null) {
            rightContainer.setVisibility(VISIBLE);
            rightContainer.addView(view);
        }
    }

    public void setNumView(int num) {
        // 0 removes the current badge but leaves the container's visibility unchanged.
        if (num == 0) {
            removeNumView();
            return;
        }
        rightContainer.setVisibility(VISIBLE);
        numView = new TextView(context);
        numView.setTextAppearance(context, R.style.TextMicro_White);
        numView.setText(String.valueOf(num));
        // A 16 dp square badge with centred text on the red dot background.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtil.dpToPx(16F), DeviceUtil.dpToPx(16F));
        numView.setGravity(Gravity.CENTER);
        numView.setLayoutParams(params);
        numView.setBackgroundResource(R.drawable.shape_red_bg_dot);
        // Clearing happens after the badge is built; the text reference is dropped so style and
        // getter calls ignore any old text.
        rightContainer.removeAllViews();
        rightSingleTextView = null;
        rightContainer.addView(numView);
    }

    public void removeNumView() {
        if (numView != null) rightContainer.removeView(numView);
    }

    public void setLayoutParamsH(int height) {
        // Sets full width and the given height on the current layout params, keeping their type.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Without existing params, the unqualified LayoutParams here is
            // RelativeLayout.LayoutParams, inherited from the superclass.
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
