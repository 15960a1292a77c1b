/*
 * Provides a twelve-key numeric pad, built in code, that types into one EditText in place of the
 * system keyboard. The pad is built once in the constructor and kept GONE. showKeyboard stores the
 * field, keeps the system keyboard down and places the pad on first use: at the bottom of the
 * activity's content, or in a column under the dialog's content. Each key press goes through
 * onKey, which edits the field's Editable at its current selection, so keys other than hide do
 * nothing until a field is attached.
 */
package com.dradera.gaiyou.widget.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digits-only keypad for password fields, used instead of the system keyboard. It is laid over
 * the bottom of the activity (or, for a dialog, added under the dialog's content) and types into
 * the attached EditText: 1-9, 0, delete, and a key that hides the keypad.
 */
public class KeyBoardUtil {
    private static final String KEY_HIDE = "board";
    private static final String KEY_DELETE = "delete";
    /**
     * Laid out three per row in this order, giving rows 1-2-3, 4-5-6, 7-8-9 and hide-0-delete;
     * onKey and buildKeypad match the two named entries by equals, so their values must differ
     * from the digits.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_HIDE, "0", KEY_DELETE};

    private final Activity activity;
    private final boolean inDialog;
    private final Dialog dialog;
    private final View keyboardView;
    private EditText editText;
    private boolean attached;

    public KeyBoardUtil(Activity activity) {
        this(activity, false, null);
    }

    /**
     * @param inDialog true when the field sits in {@code dialog}: the keypad then goes under the
     *                 dialog's content instead of over the activity
     */
    public KeyBoardUtil(Activity activity, boolean inDialog, Dialog dialog) {
        this.activity = activity;
        // Forced to false when dialog is null, so ensureAttached never calls findViewById on a
        // null dialog.
        this.inDialog = inDialog && dialog != null;
        this.dialog = dialog;
        this.keyboardView = buildKeypad(activity);
        keyboardView.setVisibility(View.GONE);
    }

    /** Types into {@code edit} from now on, and keeps the system keyboard away from it. */
    public void attachEditText(EditText edit) {
        this.editText = edit;
        // A null field is still stored, which makes onKey ignore every key except hide.
        if (edit == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            edit.setShowSoftInputOnFocus(false);
        }
        hideSystemKeyboard(edit);
    }

    /** Attaches {@code edit} and shows the keypad. */
    public void showKeyboard(EditText edit) {
        attachEditText(edit);
        if (edit != null) {
            edit.requestFocus();
        }
        // If ensureAttached finds no place for the pad, it is still made VISIBLE but has no
        // parent, and isShowing then reports false.
        ensureAttached();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE && keyboardView.getParent() != null;
    }

    private void onKey(String key) {
        if (KEY_HIDE.equals(key)) {
            hideKeyboard();
            return;
        }
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart/End return -1 when the field has no selection, so both ends are
        // clamped to 0; min and max order a backwards selection, so start 4 and end 1 become the
        // range 1..4.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (KEY_DELETE.equals(key)) {
            // Delete removes a selected range, otherwise the one character before the cursor: with
            // the cursor at 3, characters 2..3 go, and at 0 nothing happens.
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Editable.replace applies the field's input filters, e.g. its maximum length.
            text.replace(start, end, key);
        }
    }

    private void ensureAttached() {
        // Skips only when the pad is both marked and still parented; hiding keeps the pad in its
        // parent, so later shows do not add it twice.
        if (attached && keyboardView.getParent() != null) {
            return;
        }
        if (inDialog) {
            // The dialog's first content child is moved into a vertical column with the pad below
            // it, and the column takes its place; with no child, nothing is placed and attached
            // stays false.
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View dialogView = content.getChildAt(0);
                content.removeView(dialogView);
                LinearLayout column = new LinearLayout(activity);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                column.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                attached = true;
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // Added last with bottom gravity, so the pad sits over the bottom of the screen's own
            // views.
            content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            attached = true;
        }
    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private View buildKeypad(Context context) {
        LinearLayout pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(0xFFD2D5DB);
        // The 1dp gaps let the pad's background show between keys as divider lines: the top
        // padding draws the line above the first row, and the key margins draw the rest.
        int gap = dp(context, 1);
        pad.setPadding(0, gap, 0, 0);
        // Swallows touches between the keys, so they do not reach the screen below.
        pad.setClickable(true);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at every third key, so the 12 keys fill four rows, each 54dp tall.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                pad.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 54)));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_HIDE.equals(key) || KEY_DELETE.equals(key) ? 16 : 22);
            keyView.setText(KEY_HIDE.equals(key) ? "∨" : KEY_DELETE.equals(key) ? "⌫" : key);
            boolean digit = !KEY_HIDE.equals(key) && !KEY_DELETE.equals(key);
            keyView.setBackgroundColor(digit ? Color.WHITE : 0xFFE8EAED);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            // Zero width with weight 1 splits each row into three equal keys; every key but the
            // first in its row gets a left gap, and every key gets a bottom gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(i % 3 == 0 ? 0 : gap, 0, 0, gap);
            row.addView(keyView, lp);
        }
        return pad;
    }

    private static int dp(Context context, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
