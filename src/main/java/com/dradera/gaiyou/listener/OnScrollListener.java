/*
 * Listener told which view scrolled and whether it moved downward.
 */
package com.dradera.gaiyou.listener;

import android.view.View;

public interface OnScrollListener {
    void onScrollChanged(View view, boolean scrollingDown);
}
