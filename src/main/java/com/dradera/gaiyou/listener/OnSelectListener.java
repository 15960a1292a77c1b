/*
 * Listener that reports the selected view together with its string value.
 */
package com.dradera.gaiyou.listener;

import android.view.View;

public interface OnSelectListener {
    void onSelect(View v, String value);
}
