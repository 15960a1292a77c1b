/*
 * Formats a numeric field as a bank-card number, grouping up to 19 digits in fours while the user
 * types. After every edit a text watcher runs the shared space formatter from PhoneEditText. A
 * flag guards that call so the formatter's own rewrite does not start another pass.
 * getTextWithoutSpace strips the spaces back out. Context-menu item ids are reported to an
 * optional menu listener before the field's normal handling runs.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dradera.gaiyou.utils.tracker.IMenuEditText;
import com.dradera.gaiyou.utils.tracker.IMenuListener;

/**
 * Bank-card number field: shows the digits in groups of 4 ("6222 0200 1234 5678 901") and
 * {@link #getTextWithoutSpace()} gives them back without spaces.
 */
public class CardInputEditText extends AppCompatEditText implements IMenuEditText {
    /** Card numbers have at most 19 digits. */
    private static final int MAX_DIGITS = 19;
    IMenuListener menuListener;
    private boolean formatting;

    public CardInputEditText(Context context) {
        this(context, null);
    }

    public CardInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // 19 digits and 4 spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 4)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires again when SpaceFormat replaces the text, so the flag
                // makes that nested call return at once instead of recursing.
                if (formatting) {
                    return;
                }
                formatting = true;
                // A group size of 4 gives spaces before the 5th, 9th, 13th and 17th digits.
                PhoneEditText.SpaceFormat.apply(CardInputEditText.this, s, MAX_DIGITS, 4);
                formatting = false;
            }
        });
    }

    /** The card number without the display spaces. */
    public String getTextWithoutSpace() {
        // Removes every whitespace character, so no space the formatter inserted survives; with no
        // text the result is "".
        return getText() == null ? "" : getText().toString().replaceAll("\\s", "");
    }

    @Override
    public void setMenuListener(IMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener only hears the item id; the field still performs the action and returns the
        // superclass result.
        if (menuListener != null) {
            menuListener.onMenuItemSelected(id);
        }
        return super.onTextContextMenuItem(id);
    }
}
