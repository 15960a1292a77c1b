/*
 * Formats a phone-number field into 3-4-4 digit groups while typing and provides the
 * digit-grouping routine the card field also uses. After each edit the text watcher hands the
 * whole text to SpaceFormat. It keeps only the digits up to a cap and inserts spaces at fixed
 * digit indexes. It writes the result back only if it differs, then puts the cursor after the same
 * digit as before. A reentrancy flag stops that rewrite from being formatted again.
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
 * Mobile-number field: shows the 11 digits grouped 3-4-4 ("138 0013 8000") while typing, and
 * {@link #getPhoneText()} gives them back without spaces.
 */
public class PhoneEditText extends AppCompatEditText implements IMenuEditText {
    private static final int MAX_DIGITS = 11;
    IMenuListener menuListener;
    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits and 2 spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rewrite done by SpaceFormat triggers this callback again; the flag makes
                // that inner call return at once.
                if (formatting) {
                    return;
                }
                formatting = true;
                // Breaks before digit indexes 3 and 7 give the 3-4-4 grouping.
                SpaceFormat.apply(PhoneEditText.this, s, MAX_DIGITS, new int[]{3, 7});
                formatting = false;
            }
        });
    }

    /** The number without the display spaces, e.g. "13800138000". */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replaceAll("\\s", "");
    }

    @Override
    public void setMenuListener(IMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (menuListener != null) {
            menuListener.onMenuItemSelected(id);
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Regroups the digits of a field with a space before each of the given digit indexes, keeping
     * the cursor after the same number of digits as before.
     */
    static final class SpaceFormat {
        private SpaceFormat() {
        }

        static void apply(AppCompatEditText view, Editable s, int maxDigits, int[] breaks) {
            String text = s.toString();
            // getSelectionEnd is negative when the field has no selection; the cursor is then
            // taken to be at the end.
            int cursor = view.getSelectionEnd() < 0 ? text.length() : view.getSelectionEnd();
            int digitsBeforeCursor = 0;
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Spaces and any other non-digits are dropped; digits past maxDigits are dropped
                // too and do not count toward the cursor position.
                if (Character.isDigit(c)) {
                    if (digits.length() < maxDigits) {
                        digits.append(c);
                        // Counts the kept digits left of the old cursor, so the cursor can be put
                        // back after the same digit.
                        if (i < cursor) {
                            digitsBeforeCursor++;
                        }
                    }
                }
            }
            StringBuilder out = new StringBuilder();
            int newCursor = 0;
            for (int i = 0; i < digits.length(); i++) {
                // A space goes before digit i only when i is a break index, so the result never
                // starts or ends with a space.
                for (int b : breaks) {
                    if (i == b) {
                        out.append(' ');
                    }
                }
                out.append(digits.charAt(i));
                // newCursor ends just after the last digit that was before the cursor; e.g. "1380"
                // with the cursor at 4 becomes "138 0" with the cursor at 5. With no digit before
                // the cursor it stays 0.
                if (i < digitsBeforeCursor) {
                    newCursor = out.length();
                }
            }
            String formatted = out.toString();
            // Writing only when the text changed ends the watcher loop and leaves already
            // formatted text and its cursor alone.
            if (!formatted.equals(text)) {
                InputFilter[] filters = s.getFilters();
                // Filters are lifted during the replace so the length filter cannot cut the
                // formatted text; the saved array is restored right after.
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), formatted);
                s.setFilters(filters);
                // Clamped to the new length as a guard.
                view.setSelection(Math.min(newCursor, s.length()));
            }
        }

        static void apply(AppCompatEditText view, Editable s, int maxDigits, int groupSize) {
            // One break after each full group but none after the last digit: maxDigits 19 and
            // groupSize 4 give (19-1)/4 = 4 breaks at 4, 8, 12 and 16. groupSize must be positive.
            int[] breaks = new int[Math.max(0, (maxDigits - 1) / groupSize)];
            for (int i = 0; i < breaks.length; i++) {
                breaks[i] = (i + 1) * groupSize;
            }
            apply(view, s, maxDigits, breaks);
        }
    }
}
