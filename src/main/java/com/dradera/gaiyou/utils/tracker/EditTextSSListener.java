package com.dradera.gaiyou.utils.tracker;

import android.widget.EditText;

/**
 * Tracking callbacks of an input field. Listeners written with the other names (onInput /
 * onInputStart, onDelete / onDeleted, onTextChanged, onPasted) receive the same callbacks.
 */
public interface EditTextSSListener {
    default void onTextInput(EditText editText) {
        onInput(editText);
        onInputStart(editText);
    }

    default void onTextDeleted(EditText editText) {
        onDelete(editText);
        onDeleted(editText);
    }

    default void onTextCommitted(EditText editText, String committedText, String currentText, int changeCount) {
        onTextChanged(editText, committedText, currentText, changeCount);
    }

    default void onPaste(EditText editText) {
        onPasted(editText);
    }

    default void onInput(EditText editText) {
    }

    default void onInputStart(EditText editText) {
    }

    default void onDelete(EditText editText) {
    }

    default void onDeleted(EditText editText) {
    }

    default void onTextChanged(EditText editText, String committedText, String currentText, int changeCount) {
    }

    default void onPasted(EditText editText) {
    }
}
