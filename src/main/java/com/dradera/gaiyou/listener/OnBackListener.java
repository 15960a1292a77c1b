/*
 * Single-method listener called to handle a back action.
 */
package com.dradera.gaiyou.listener;

public interface OnBackListener {
    void onBack();
}
