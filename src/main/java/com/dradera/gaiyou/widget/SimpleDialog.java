package com.dradera.gaiyou.widget;

import android.app.Dialog;

/**
 * Only a protected constructor exists, so it cannot be instantiated directly.
 */
public class SimpleDialog extends Dialog {

    protected SimpleDialog() {
        super(null);
    }

}
