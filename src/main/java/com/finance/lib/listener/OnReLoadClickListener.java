package com.finance.lib.listener;

/**
 * Called when the user taps the error/no-network view of a loading layout to load again.
 */
public interface OnReLoadClickListener {

    void onReload();
}
