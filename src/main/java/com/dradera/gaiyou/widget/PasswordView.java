/*
 * Wraps an inflated layout holding a password field and an eye icon, and switches the field
 * between hidden and shown text. The two-argument constructor reads a hint and a starting
 * visibility from XML before initView runs. initView inflates the layout, wires the eye click to
 * setPasswordVisible and applies the stored state, so both fields must be set before it is called.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

public class PasswordView extends FrameLayout {
    private EditText pwdEditText;
    private ImageView eyeView;

    /**
     * Current shown or hidden state; each eye click flips it through setPasswordVisible.
     */
    private boolean passwordVisible;
    /**
     * Hint read from XML; initView applies it only when it is non-empty.
     */
    private String hint;

    public void setHint(String hint) {
        pwdEditText.setHint(hint);


    }

    public PasswordView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordView);
        // Indexes 0 and 1 follow the attribute order in R.styleable.PasswordView. The hint is null
        // when absent, and visibility defaults to false, meaning hidden.
        hint = ta.getString(0);
        passwordVisible = ta.getBoolean(1, false);
        ta.recycle();
        initView();
    }

    public String getPwdString() {
        // Leading and trailing spaces are trimmed, so "  ab " returns "ab"; read getPwdEditText
        // for the raw text.
        return pwdEditText.getText().toString().trim();
    }

    public EditText getPwdEditText() {
        return pwdEditText;
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        if (passwordVisible) {
            eyeView.setImageResource(R.drawable.eye_open);
            pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            eyeView.setImageResource(R.drawable.eye_close);
            pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Moves the cursor after the last character once the input type is set, e.g. text "abc"
        // puts it at 3. Empty text is skipped.
        String pwdString = pwdEditText.getText().toString();
        if (!TextUtils.isEmpty(pwdString)) {
            pwdEditText.setSelection(pwdString.length());
        }
    }

    private void initView() {
        // Inflating into this frame adds the layout's views as children, so the findViewById calls
        // below can locate them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_password_layout, this);
        pwdEditText = findViewById(R.id.edit_pwd);
        eyeView = findViewById(R.id.img_eye);

        eyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setPasswordVisible(!passwordVisible);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Makes the icon and input type match passwordVisible from the start, before any click.
        setPasswordVisible(passwordVisible);

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

}
