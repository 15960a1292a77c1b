/*
 * Builds a fixed-height title bar in code, with an optional left button, a centred title, up to
 * two right buttons and an optional bottom divider. The layout attributes are read once in the
 * constructor, and the children are created straight away, so every later setter works on views
 * that already exist. Each created or custom child gets a generated id and this bar as its click
 * listener, and onClick tells the slots apart by comparing ids. A left click falls back to back
 * navigation unless the registered OnTitleClickListener reports that it handled it, and right
 * clicks are passed on with their position.
 */
package com.dradera.gaiyou.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.ViewUtil;

/**
 * 描述：标题栏
 */

public class ZATitleBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Starts at 0, so setPopupTheme only acts when it is given a different theme id.
     */
    @StyleRes
    private int popupThemeRes;
    private String titleText;
    private String rightBtn1Text;
    private String rightBtn2Text;
    private String leftBtnText;
    private boolean showLeftBtn;
    private boolean showRight1;
    private boolean showRight2;
    private boolean showBottomLine = false;
    private @DrawableRes
    int leftIconRes;
    private @DrawableRes
    int rightBtn1IconRes;
    private @DrawableRes
    int rightBtn2IconRes;
    private Context context;
    /**
     * Defaults to transparent and is replaced by the resource at styleable index 0 when that is
     * set.
     */
    private int backgroundColorRes = R.color.transparent;
    /**
     * Kept in dp and converted back to pixels in setupViews; 60 dp unless index 10 supplies a
     * dimension.
     */
    int barHeight = 60;//dp
    private @StyleRes
    int rightBtn1AppearanceRes;
    private @StyleRes
    int rightBtn2AppearanceRes;
    private @StyleRes
    int titleAppearanceRes;

    /**
     * Only one of these two is assigned, depending on whether setupViews built the left slot from
     * text or from an icon.
     */
    Button leftTextButton;
    ImageButton leftImageButton;
    private Context popupContext;

    private TextView titleView;
    private View bottomLine;
    /**
     * Each is null until its slot is built or replaced by a custom view; onClick matches clicks
     * against their current ids.
     */
    private View leftView, rightView1, rightView2;
    private OnTitleClickListener titleClickListener;

    /**
     * Child views are built inside readAttributes, so the bar is fully populated once the
     * constructor returns.
     */
    public ZATitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public String getnLeftBtnText() {
        return leftBtnText;
    }

    /**
     * Works only when the left slot was built as a text button, because createLeftTextButton is
     * the only place leftTextButton is assigned.
     */
    public void setnLeftBtnText(String nLeftBtnText) {
        this.leftTextButton.setText(nLeftBtnText);
        this.leftBtnText = nLeftBtnText;
    }

    /**
     * Reads the ZATitleView styleable by position; with null attrs every field keeps its field
     * default, so showLeftBtn, showRight1 and showRight2 stay false and only the title view is
     * built.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZATitleView);
            titleText = ta.getString(16);
            backgroundColorRes = ta.getResourceId(0, backgroundColorRes);
            if (ta.hasValue(10)) {
                // The dimension comes in pixels and is stored in dp, e.g. 168 px at density 3.0
                // gives 56 dp, which setupViews converts back to pixels.
                barHeight = Math.round(ta.getDimension(10, 0) / context.getResources().getDisplayMetrics().density);
            }
            rightBtn1Text = ta.getString(5);
            rightBtn2Text = ta.getString(6);
            showLeftBtn = ta.getBoolean(13, true);
            leftBtnText = ta.getString(2);
            showRight1 = ta.getBoolean(14, false);
            showRight2 = ta.getBoolean(15, false);
            showBottomLine = ta.getBoolean(12, false);
            // -1 marks an unset resource, and the create methods test for it before applying an
            // icon or an appearance.
            rightBtn1IconRes = ta.getResourceId(3, -1);
            rightBtn2IconRes = ta.getResourceId(4, -1);
            leftIconRes = ta.getResourceId(1, -1);
            rightBtn1AppearanceRes = ta.getResourceId(7, -1);
            rightBtn2AppearanceRes = ta.getResourceId(8, -1);
            titleAppearanceRes = ta.getResourceId(17, -1);
            setPopupTheme(ta.getResourceId(11, 0));
            // Recycled before setupViews runs; everything it needs has already been copied into
            // fields.
            ta.recycle();
        }
        setupViews();
    }

    /**
     * Order matters: the right1 slot is built before right2 so that right2 can be anchored LEFT_OF
     * its id, and the divider is added last so it draws above the other children.
     */
    private void setupViews() {
        this.setBackgroundResource(backgroundColorRes);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(barHeight)));
        if (showLeftBtn) {
            // Text takes precedence over an icon for the left slot; with neither, the image button
            // falls back to the default back icon.
            if (!TextUtils.isEmpty(leftBtnText)) {
                leftView = createLeftTextButton();
            } else {
                leftView = createLeftImageButton();
            }
        }
        titleView = createTitleView();
        if (showRight1) {
            // For the right slots an icon takes precedence over text; with neither, the slot stays
            // null even when it is enabled.
            if (rightBtn1IconRes != -1) {
                rightView1 = createRight1IconButton();
                rightView1.setBackgroundResource(R.drawable.trans_comm_item_selector);
            } else {
                if (!TextUtils.isEmpty(rightBtn1Text)) {
                    rightView1 = createRight1TextButton();
                    rightView1.setBackgroundResource(R.drawable.trans_comm_item_selector);
                }
            }

        }
        if (showRight2) {
            if (rightBtn2IconRes != -1) {
                rightView2 = createRight2IconButton();
                rightView2.setBackgroundResource(R.drawable.trans_comm_item_selector);
            } else {
                if (!TextUtils.isEmpty(rightBtn2Text)) {
                    rightView2 = createRight2TextButton();
                }
            }

        }
        if (showBottomLine) {
            createBottomLine();
        }
    }

    /**
     * The left slot as a text button: wraps its text, fills the bar height and has 13 dp of
     * padding on each side.
     */
    private View createLeftTextButton() {
        leftView = leftTextButton = new Button(context);
        leftTextButton.setText(leftBtnText);
        leftTextButton.setBackgroundResource(R.drawable.trans_comm_item_selector);
        leftTextButton.setTextAppearance(context, R.style.TextNormal_White);
        leftTextButton.setId(ViewUtil.generateId());
        leftTextButton.setOnClickListener(this);
        leftTextButton.setPadding(DeviceUtil.dpToPx(13), 0, DeviceUtil.dpToPx(13), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextButton.setLayoutParams(params);
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        addView(leftTextButton);
        return leftTextButton;
    }

    /**
     * Fixed at 50 dp wide, which matches the 50 dp side margins of the title view, so the title
     * never overlaps the button.
     */
    private View createLeftImageButton() {
        leftImageButton = new ImageButton(context);
        leftView = leftImageButton;
        leftImageButton.setBackgroundResource(R.drawable.trans_comm_item_selector);
        leftImageButton.setId(ViewUtil.generateId());
        leftImageButton.setOnClickListener(this);
        if (leftIconRes != -1) {
            leftImageButton.setImageResource(leftIconRes);
        } else {
            leftImageButton.setImageResource(R.drawable.nav_btn_back_selector);
        }
        LayoutParams params = new LayoutParams(DeviceUtil.dpToPx(50), LayoutParams.MATCH_PARENT);
        leftImageButton.setPadding(DeviceUtil.dpToPx(15), 0, DeviceUtil.dpToPx(25), 0);
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        leftImageButton.setLayoutParams(params);
        addView(leftImageButton);
        return leftImageButton;
    }

    /**
     * Only affects an image-built left slot; -1 is ignored so that an unset resource can be passed
     * through.
     */
    public void setLeftImageButton(int iconRes) {
        if (iconRes != -1) {
            leftImageButton.setImageResource(iconRes);
        }
    }

    /**
     * The title fills the bar between 50 dp margins and is centred, single line, with an end
     * ellipsis; the custom appearance from index 17 is applied only when the initial title text is
     * non-empty.
     */
    private TextView createTitleView() {
        TextView titleView = new TextView(context);
        titleView.setId(ViewUtil.generateId());
        titleView.setOnClickListener(this);
        titleView.setText(titleText);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextAppearance(context, R.style.TextMedium_White);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = DeviceUtil.dpToPx(50);
        params.rightMargin = DeviceUtil.dpToPx(50);
        params.addRule(CENTER_IN_PARENT, TRUE);
        titleView.setLayoutParams(params);
        addView(titleView);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            if (titleAppearanceRes != -1) {
                titleView.setTextAppearance(context, titleAppearanceRes);
            }
        }
        return titleView;
    }

    public void setTitleTextAppearance(@StyleRes int id) {
        titleView.setTextAppearance(context, id);
    }

    /**
     * Adds the view above the title without removing it, so the title stays visible unless it is
     * hidden, e.g. with setTitle(null).
     */
    public void setCenterCustomView(View centerCustomView) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DeviceUtil.dpToPx(50);
        params.rightMargin = DeviceUtil.dpToPx(50);
        params.addRule(CENTER_IN_PARENT, TRUE);
        centerCustomView.setLayoutParams(params);
        addView(centerCustomView);
    }

    /**
     * Same as setCenterCustomView, but the view wraps its content horizontally and is centred
     * instead of filling the space between the margins.
     */
    public void setCenterWrapCustomView(View centerCustomView) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DeviceUtil.dpToPx(50);
        params.rightMargin = DeviceUtil.dpToPx(50);
        params.addRule(CENTER_IN_PARENT, TRUE);
        centerCustomView.setLayoutParams(params);
        addView(centerCustomView);
    }


    /**
     * Right slot 1 as an icon button pinned to the right edge; the second setImageResource call
     * replaces the back icon set just before it.
     */
    private View createRight1IconButton() {
        ImageButton button = new ImageButton(context);
        rightView1 = button;
        button.setImageResource(R.drawable.nav_btn_back_selector);
        button.setId(ViewUtil.generateId());
        button.setOnClickListener(this);
        button.setImageResource(rightBtn1IconRes);
        button.setBackgroundResource(R.drawable.trans_comm_item_selector);
        button.setPadding(DeviceUtil.dpToPx(10), 0, DeviceUtil.dpToPx(13), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        button.setLayoutParams(params);
        addView(button);
        return button;
    }

    /**
     * The default blue text style is applied first, and the style from index 7 replaces it when
     * that attribute is set.
     */
    private View createRight1TextButton() {
        Button rightButton = new Button(context);
        rightView1 = rightButton;
        rightButton.setId(ViewUtil.generateId());
        rightButton.setOnClickListener(this);
        rightButton.setText(rightBtn1Text);
        rightButton.setBackgroundResource(R.drawable.trans_comm_item_selector);
        rightButton.setTextAppearance(context, R.style.TextNormal_Blue);
        rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightButton.setPadding(DeviceUtil.dpToPx(10), 0, DeviceUtil.dpToPx(13), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        rightButton.setLayoutParams(params);
        addView(rightButton);
        if (rightBtn1AppearanceRes != -1) {
            rightButton.setTextAppearance(context, rightBtn1AppearanceRes);
        }
        return rightButton;
    }

    private View createRight2IconButton() {
        ImageButton rightButton = new ImageButton(context);
        rightView2 = rightButton;
        rightButton.setId(ViewUtil.generateId());
        rightButton.setOnClickListener(this);
        rightButton.setImageResource(rightBtn2IconRes);
        rightButton.setPadding(DeviceUtil.dpToPx(10), 0, DeviceUtil.dpToPx(13), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Anchors to rightView1's id when it exists, otherwise to the parent's right edge.
        if (rightView1 != null) {
            params.addRule(LEFT_OF, rightView1.getId());
        } else {
            params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        }
        params.addRule(CENTER_VERTICAL, TRUE);
        rightButton.setLayoutParams(params);
        addView(rightButton);
        return rightButton;
    }

    /**
     * Sits LEFT_OF rightView1 when slot 1 exists, otherwise at the right edge; a style from index
     * 8 replaces the default white text style.
     */
    private View createRight2TextButton() {
        Button rightButton = new Button(context);
        rightView2 = rightButton;
        rightButton.setId(ViewUtil.generateId());
        rightButton.setOnClickListener(this);
        rightButton.setText(rightBtn2Text);
        rightButton.setTextAppearance(context, R.style.TextNormal_White);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(DeviceUtil.dpToPx(10), 0, DeviceUtil.dpToPx(13), 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (rightView1 != null) {
            params.addRule(LEFT_OF, rightView1.getId());
        } else {
            params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        }
        params.addRule(CENTER_VERTICAL, TRUE);
        rightButton.setLayoutParams(params);
        addView(rightButton);
        if (rightBtn2AppearanceRes != -1) {
            rightButton.setTextAppearance(context, rightBtn2AppearanceRes);
        }
        return rightButton;
    }

    /**
     * The divider is 1 px high (pixels, not dp) and is pinned to the bottom edge across the full
     * width.
     */
    private void createBottomLine() {
        bottomLine = ViewUtil.createDivider(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        bottomLine.setLayoutParams(params);
        addView(bottomLine);
    }

    /**
     * Takes over the left slot: the previous left view is removed and the new one gets a fresh id,
     * so onClick treats it as the left button and runs the back logic.
     */
    public void setLeftCustomView(View customLeftView) {
        if (leftView != null && leftView.getParent() != null) {
            removeView(leftView);
        }
        customLeftView.setId(ViewUtil.generateId());
        customLeftView.setOnClickListener(this);
        customLeftView.setBackgroundResource(R.drawable.trans_comm_item_selector);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        customLeftView.setLayoutParams(params);
        customLeftView.setPadding(DeviceUtil.dpToPx(15), 0, DeviceUtil.dpToPx(25), 0);
        addView(customLeftView);
        if (bottomLine != null) {
            // Views added after the divider would draw over it, so the divider is moved back to
            // the top of the child order.
            bottomLine.bringToFront();
        }
        leftView = customLeftView;
    }

    /**
     * Replaces right slot 1 and pins it to the right edge; its new id is the one onClick reports
     * as RIGHT_POSTION1.
     */
    public void setRight1CustomView(View customRight1View) {
        if (rightView1 != null && rightView1.getParent() != null) {
            removeView(rightView1);
        }
        customRight1View.setId(ViewUtil.generateId());
        customRight1View.setOnClickListener(this);
        customRight1View.setBackgroundResource(R.drawable.trans_comm_item_selector);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        customRight1View.setLayoutParams(params);
        addView(customRight1View);
        if (bottomLine != null) {
            bottomLine.bringToFront();
        }
        rightView1 = customRight1View;
    }

    /**
     * Right slot 2 is laid out LEFT_OF slot 1, so slot 1 must already exist; otherwise this throws
     * a RuntimeException.
     */
    public void setRight2CustomView(View customRight2View) {
        if (rightView1 == null) {
            throw new RuntimeException("请先设置最右侧视图再设置右侧第二个视图");
        }
        if (rightView2 != null && rightView2.getParent() != null) {
            removeView(rightView2);
        }
        customRight2View.setId(ViewUtil.generateId());
        customRight2View.setOnClickListener(this);
        customRight2View.setBackgroundResource(R.drawable.trans_comm_item_selector);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(LEFT_OF, rightView1.getId());
        params.addRule(CENTER_VERTICAL, TRUE);
        customRight2View.setLayoutParams(params);
        addView(customRight2View);
        if (bottomLine != null) {
            bottomLine.bringToFront();
        }
        rightView2 = customRight2View;
    }

    public void setRight1Visible(boolean visible) {
        setRight1Button(visible, ButtonType.text);
    }

    /**
     * When slot 1 does not exist, visible=true builds it from the stored text or icon and
     * visible=false does nothing; when it exists, only its visibility changes, and GONE frees its
     * space.
     */
    public void setRight1Button(boolean visible, ButtonType buttonType) {
        if (rightView1 == null) {
            if (visible) {
                if (buttonType == ButtonType.text) {
                    rightView1 = createRight1TextButton();
                } else if (buttonType == ButtonType.icon) {
                    rightView1 = createRight1IconButton();
                }
                rightView1.setOnClickListener(this);
                if (bottomLine != null) {
                    bottomLine.bringToFront();
                }
            }
        } else {
            // An existing slot keeps its type here; buttonType is used only when the slot is first
            // created.
            rightView1.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Hides the title view when the title is null or empty; a later non-empty title sets the text
     * and makes the view visible again.
     */
    public void setTitle(String title) {
        // An empty or null title hides the view. A later non-empty title sets the text and
        // shows the view again.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);

        }
    }

    public void setTitle(int rId) {
        setTitle(this.getResources().getString(rId));
    }

    /**
     * Creates slot 1 as a text button when it is missing, or makes it visible; the text is applied
     * only when the slot is a Button, so a slot built as an ImageButton ignores it.
     */
    public void setRightBtnText(String text) {
        setRight1Button(true, ButtonType.text);
        if (rightView1 instanceof Button) {
            ((Button) rightView1).setText(text);
        }
    }

    /**
     * Mirrors setRightBtnText for icons: the icon is applied only when slot 1 is an ImageButton.
     */
    public void setRightBtnIcon(int iconRes) {
        setRight1Button(true, ButtonType.icon);
        if (rightView1 instanceof ImageButton) {
            ((ImageButton) rightView1).setImageResource(iconRes);
        }
    }

    /**
     * Has no effect when no divider was created, that is, when the bottom-line attribute was
     * false.
     */
    public void setBottomLineVisible(boolean visible) {
        if (bottomLine != null) {
            bottomLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDividerVisible(boolean visible) {
        setBottomLineVisible(visible);
    }

    public View getRightBtn1() {
        return rightView1;
    }

    public View getRightBtn2() {
        return rightView2;
    }

    /**
     * Creates slot 2 as an icon button on first use, placed LEFT_OF slot 1 when that exists, and
     * then sets its icon; an existing text slot 2 ignores the icon.
     */
    public void setRightBtn2Icon(int iconRes) {
        if (rightView2 == null) {
            rightView2 = createRight2IconButton();
            rightView2.setBackgroundResource(R.drawable.trans_comm_item_selector);
            if (bottomLine != null) {
                bottomLine.bringToFront();
            }
        }
        if (rightView2 instanceof ImageButton) {
            ((ImageButton) rightView2).setImageResource(iconRes);
        }
    }

    /**
     * A left click calls onLeftClick first, and a false result (the default) runs goBack; right
     * clicks only reach the listener, and title clicks match no branch.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (leftView != null && vid == leftView.getId()) {
            if (titleClickListener != null) {
                if (!titleClickListener.onLeftClick()) {
                    goBack();
                }
            } else {
                //默认返回
                goBack();
            }
        } else if (rightView1 != null && vid == rightView1.getId()) {
            if (titleClickListener != null) {
                titleClickListener.onRightClick(ViewPosition.RIGHT_POSTION1);
            }
        } else if (rightView2 != null && vid == rightView2.getId()) {
            if (titleClickListener != null) {
                titleClickListener.onRightClick(ViewPosition.RIGHT_POSTION2);
            }
        }
        // Every click that reaches this method is reported for tracking, including title clicks
        // and clicks that match no slot.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A BaseActivity gets a simulated back key press so its own key handling runs; a wrapped
     * context has its base context finished as a BaseActivity. Any exception, including a failed
     * cast, is printed and swallowed.
     */
    private void goBack() {
        try {
            Context ct = getContext();
            if (ct instanceof BaseActivity) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((BaseActivity) ct).onKeyDown(KeyEvent.KEYCODE_BACK, event);
            } else if (ct instanceof ContextThemeWrapper) {
                ((BaseActivity) ((ContextThemeWrapper) ct).getBaseContext()).finish();
            } else if (ct instanceof android.support.v7.view.ContextThemeWrapper) {
                ((BaseActivity) ((android.support.v7.view.ContextThemeWrapper) ct).getBaseContext()).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnTitleClickListener getOnTitleClickListener() {
        return titleClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    /**
     * Takes a color resource id rather than a Drawable and resolves it to a color before applying
     * it.
     */
    public void setBackground(@ColorRes int backgroundRid) {
        setBackgroundColor(getResources().getColor(backgroundRid));
    }

    public enum ButtonType {
        icon, text
    }

    public enum ViewPosition {
        LEFT_POSTION, RIGHT_POSTION1, RIGHT_POSTION2
    }

    /**
     * Has one abstract method, so it can be a lambda; onLeftClick defaults to false, which leaves
     * back navigation in place.
     */
    public interface OnTitleClickListener {
        default boolean onLeftClick() {
            return false;
        }

        void onRightClick(ViewPosition position);
    }

    /**
     * A theme id of 0 uses the view's own context; any other id wraps that context in the theme.
     */
    public void setPopupTheme(@StyleRes int popupTheme) {
        if (popupThemeRes != popupTheme) {
            popupThemeRes = popupTheme;
            if (popupTheme == 0) {
                popupContext = getContext();
            } else {
                popupContext = new ContextThemeWrapper(getContext(), popupTheme);
            }
        }
    }
}
