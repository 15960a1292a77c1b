package com.finance.lib.listener;

/**
 * Callback for a dialog button or any other single click.
 */
public interface ClickCallback {

    void onClick();
}
