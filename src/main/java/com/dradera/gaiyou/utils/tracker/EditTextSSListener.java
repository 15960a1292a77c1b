package com.dradera.gaiyou.utils.tracker;

import android.widget.EditText;

public interface EditTextSSListener {
    void onTextInput(EditText editText);

    void onTextDeleted(EditText editText);

    void onTextCommitted(EditText editText, String committedText, String currentText, int changeCount);

    void onPaste(EditText editText);
}
