/*
 * Turns digits typed into an edit text into groups split by dashes after the fourth and sixth
 * characters. On each change, the watcher decides whether to rebuild the text: when an edit ends
 * before the last character, or when an edit at the end brings the length to 5 or 8. To rebuild,
 * it strips every dash, inserts dashes again at those two positions, writes the result back with
 * itself detached, and then places the cursor. Context menu choices are also passed to an optional
 * listener before the default handling runs.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.utils.tracker.IMenuEditText;
import com.dradera.gaiyou.utils.tracker.IMenuListener;

public class DateInputEditText extends AppCompatEditText implements IMenuEditText {
    IMenuListener menuListener;

    public DateInputEditText(Context context) {
        this(context, null);
    }

    public DateInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    public DateInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textWatcher);
    }

    public String getDateText() {
        return super.getText().toString();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.trace("s:" + s + ",start:" + start + ",before:" + before + ",count:" + count);
            if (s == null) return;
            int editEnd = start + count;
            // Although it is named for deletion, this is true for any change that ends before the
            // last character, whether characters were inserted or deleted.
            boolean deleteMode = editEnd < s.length();
            // For example, typing the fifth character of "20241" gives length 5 and triggers a
            // rebuild to "2024-1".
            boolean appendMode = !deleteMode && s.length() > 0 && (s.length() == 5 || s.length() == 8);
            if (deleteMode || appendMode) {
                String text = s.toString().replace("-", "");
                StringBuilder sb = new StringBuilder();
                // Dashes go before the characters at indexes 4 and 6 of the dash-free text, so
                // "2024123" becomes "2024-12-3".
                for (int i = 0; i < text.length(); i++) {
                    if (i == 4 || i == 6) {
                        sb.append("-");
                    }
                    if (i < text.length()) {
                        sb.append(text.substring(i, i + 1));
                    }
                }
                // setText would otherwise call onTextChanged again from inside this call. The
                // watcher is attached again after the cursor has been placed.
                removeTextChangedListener(textWatcher);
                setText(sb);

                // Edits at the end, and edits in the middle that insert more than one character,
                // put the cursor at the end of the rebuilt text.
                if (!deleteMode || count > 1) {
                    setSelection(sb.length());
                } else {
                    if (deleteMode) {
                        if (count == 0) {
                            // For a pure deletion, next is start + 1 when before ≥ 1. Deleting the
                            // "1" at index 5 of "2024-12" gives next = 5, so the cursor goes to 4,
                            // just before the dash in "2024-2".
                            int next = start - Math.min(before, 1) + 1;
                            if (next == 5 || next == 8) { //当删除第5或8个字符，光标为该字符之前
                                setSelection(next - 1 <= 0 ? 0 : next - 1);
                            } else {
                                setSelection(next > sb.length() ? sb.length() : next);
                            }
                        } else {
                            // A single character inserted in the middle puts the cursor at editEnd
                            // minus at most one. When next is 5 or 8, it goes one further, limited
                            // to the text length.
                            int next = start - Math.min(before, 1) + 1;
                            if (next == 5 || next == 8) { //当删除第5或8个字符，光标为该字符之前
                                setSelection(editEnd - Math.min(before, 1) + 1 >= sb.length() ? sb.length() : editEnd - Math.min(before, 1) + 1);
                            } else {
                                setSelection(editEnd - Math.min(before, 1));
                            }
                        }
                    }
                }
                addTextChangedListener(textWatcher);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setMenuListener(IMenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener only sees the item id; super still handles the item and decides the return
        // value.
        if (menuListener != null) {
            menuListener.onMenuItemSelected(id);
        }
        return super.onTextContextMenuItem(id);
    }
}
