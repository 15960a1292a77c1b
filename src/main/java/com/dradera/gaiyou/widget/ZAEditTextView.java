/*
 * A labelled text-input row: it inflates a layout holding a label, an EditText, a clear button and
 * three divider lines, and drives them from the ZAEditTextBar XML attributes. The constructor runs
 * a fixed sequence: loadAttributes copies the attributes into fields, bindViews inflates and finds
 * the child views, and setValue pushes each field onto the children through the same public
 * setters callers can use later. When the clear button is enabled, a click empties the field and a
 * text watcher keeps the button hidden while the text is empty. Focus, keyboard and text access
 * all go through the inner EditText.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.R;

public class ZAEditTextView extends RelativeLayout implements View.OnClickListener {
    private View topLine;
    private View bottomLine;
    private View bottomDiver;
    private TextView labelView;
    private EditText editText;
    private Button clearButton;

    private String editLabel;
    private int labelAppearance;
    private String editValue;
    private int editTextAppearance;
    private String editHint;
    private int leftIconRes;
    private boolean showTopLine;
    private boolean showBottomLine;
    private boolean showDiver;
    private int hintColorRes;
    /**
     * Plain text with the multi-line flag; it is the attribute default for inputType and the value
     * setSingleLine checks before swapping in plain single-line text.
     */
    private int defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    /**
     * Stays 0 when the view is built without attributes, and setValue then passes 0,
     * InputType.TYPE_NULL, to the EditText.
     */
    private int inputType = 0;
    private boolean showClearButton;
    private boolean singleLine;
    private int maxLength = 0;
    private int maxLines = 1;

    public ZAEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: setValue reads the fields loadAttributes fills and calls setters that
        // dereference the views bindViews looks up.
        loadAttributes(context, attrs);
        bindViews(context);
        setValue(context);
    }

    /**
     * Indices follow the attribute order of R.styleable.ZAEditTextBar. Without attrs the two text
     * appearances, the hint colour and the left icon (-1, none) get the same defaults as from
     * attrs; every other field keeps its initial value.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZAEditTextBar);
            editValue = ta.getString(8);
            editTextAppearance = ta.getResourceId(9, R.style.TextMedium_Gray60);
            editLabel = ta.getString(3);
            labelAppearance = ta.getResourceId(4, R.style.TextMedium_Gray65);
            editHint = ta.getString(0);
            showTopLine = ta.getBoolean(14, false);
            showBottomLine = ta.getBoolean(12, false);
            showDiver = ta.getBoolean(11, false);
            singleLine = ta.getBoolean(15, false);
            leftIconRes = ta.getResourceId(5, -1);
            maxLength = ta.getInt(6, 0);
            maxLines = ta.getInt(7, 1);
            hintColorRes = ta.getResourceId(1, R.color.base_gray80);
            showClearButton = ta.getBoolean(10, false);
            // A layout that gives no inputType gets defaultInputType, so the field is multi-line
            // text unless singleLine changes it.
            inputType = ta.getInt(2, defaultInputType);
        } else {
            labelAppearance = R.style.TextMedium_Gray65;
            editTextAppearance = R.style.TextMedium_Gray60;
            hintColorRes = R.color.base_gray80;
            leftIconRes = -1;
        }
    }

    private void bindViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, so the findViewById calls below search them.
        inflater.inflate(R.layout.widget_edittext_input, this);

        labelView = (TextView) findViewById(R.id.edit_label);
        editText = (EditText) findViewById(R.id.edit_text);
        clearButton = (Button) findViewById(R.id.btn_clear);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        bottomDiver = findViewById(R.id.bottom_diver);

        // Reports an editor action as handled only when it arrives with an Enter key event;
        // actions with no key event, such as an IME action button, return false and keep their
        // default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * 为布局设置值
     */
    private void setValue(Context context) {
        setEditLabel(editLabel);
        labelView.setTextAppearance(context, labelAppearance);
        setEditValue(editValue);
        editText.setTextAppearance(context, editTextAppearance);
        setEditHint(editHint);
        // Resolves the colour resource id to a colour value, since setHintColor expects a colour
        // rather than an id.
        setHintColor(context.getResources().getColor(hintColorRes));
        setShowTopLine(showTopLine);
        setShowBottomLine(showBottomLine);
        setShowLeftIcon(leftIconRes);
        setShowDiver(showDiver);
        setShowClearButton(showClearButton);
        // The field is applied here, setSingleLine may replace the default multi-line type and
        // update the field, and the last statement applies the field again after the line and
        // length limits. Example: defaultInputType with singleLine true ends as TYPE_CLASS_TEXT; a
        // number type with singleLine true stays a number type and only gets one line.
        setEditInputType(inputType);
        setSingleLine(singleLine);
        setMaxLines(maxLines);
        setMaxLength(maxLength);
        editText.setInputType(inputType);
    }
    // 单行时设为一行，若仍为默认的多行文本类型则改为普通文本
    private void setSingleLine(boolean singleLine) {
        // Nothing happens for false, so a field left multi-line by the attributes stays that way.
        if (singleLine) {
            editText.setLines(1);
            if (this.inputType == defaultInputType) {
                this.inputType = InputType.TYPE_CLASS_TEXT;
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }
    // 设置最大输入长度
    public void setMaxLength(int maxLength) {
        // 0 leaves the current filters alone; any other value replaces the EditText's whole filter
        // array with one length filter, e.g. 11 caps input at 11 characters.
        if (maxLength != 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);
        }
    }
    // 设置最大的行数
    public void setMaxLines(int maxLines) {
        // 0 is skipped; the field's default of 1 limits the box to one line unless the attributes
        // give another count.
        if (maxLines != 0) editText.setMaxLines(maxLines);
    }
    // 设置输入类型
    private void setEditInputType(int inputType) {
        editText.setInputType(inputType);
    }

    //设置清除按钮是否显示
    public void setShowClearButton(boolean showClearButton) {
        // Showing the button also registers the watcher that hides it while the text is empty, so
        // it starts visible and follows the text from the first change on.
        if (showClearButton) {
            clearButton.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(this);
            editText.addTextChangedListener(textWatcher);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    public void setHintColor(int color) {
        editText.setHintTextColor(color);
    }

    //设置上方分隔线是否显示
    public void setShowTopLine(boolean showTopLine) {
        // INVISIBLE keeps the line's space in the layout, so toggling it does not shift
        // neighbouring views; the clear button uses GONE instead.
        if (showTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.INVISIBLE);
        }
    }

    //设置输入框下方分隔线是否显示
    public void setShowBottomLine(boolean showBottomLine) {
        if (showBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    // 设置左侧图标
    public void setShowLeftIcon(int leftIconRes) {
        if (leftIconRes != -1) {
            Drawable left = getResources().getDrawable(leftIconRes);
            // 这一步必须要做,否则不会显示.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            labelView.setCompoundDrawables(left, null, null, null);
        }
    }

    // 设置输入框底下分隔线是否显示
    public void setShowDiver(boolean showDiver) {
        if (showDiver) {
            bottomDiver.setVisibility(View.VISIBLE);
        } else {
            bottomDiver.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置输入框标签标题文字
     */
    public void setEditLabel(String editLabel) {
        labelView.setText(editLabel);
    }
    public void setEditLabel(int resId) {
        labelView.setText(resId);
    }

    // 设置输入框标签值
    public void setEditValue(String editValue) {
        editText.setText(editValue);
    }
    public void setEditValue(int resId) {
        editText.setText(resId);
    }

    public void setEditHint(String editHint) {
        editText.setHint(editHint);
    }
    public void setEditHint(int resId) {
        editText.setHint(resId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            // Emptying the text fires the watcher, which hides the clear button again.
            editText.setText("");
        }
        // Reports every click handled here to the Sensors Data analytics SDK, not only
        // clear-button clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void clearFocus() {
        editText.clearFocus();
    }

    public void setRequestFocus(boolean hasSoftInput) {
        editText.requestFocus();
        if (hasSoftInput) {
            // The runnable is posted on the application's main looper with a 300 ms delay, so the
            // keyboard call runs on the UI thread after the focus request.
            Handler handler = new Handler(DianDianApplication.getInstance().getMainLooper());
            Runnable showKeyboardRun = new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) DianDianApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the current keyboard state rather than forcing it
                    // open, so a keyboard already showing when this runs is hidden instead.
                    inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
            };
            handler.postDelayed(showKeyboardRun, 300);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 设置输入框是否可获取焦点和点击
     */
    public void setEditTextFocus(boolean focusable) {
        // All three flags are set together so that with false the field can neither take focus by
        // keys or touch nor respond to clicks.
        editText.setFocusable(focusable);
        editText.setClickable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    /**
     * Field initialisers run before the constructor body, so this watcher already exists when the
     * constructor's setValue call reaches setShowClearButton.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the whole text, so any content, even one space, shows the button.
            if (TextUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(GONE);
            } else {
                clearButton.setVisibility(VISIBLE);
            }
        }
    };
}
