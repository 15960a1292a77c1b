/*
 * A Toolbar whose only child is a ZATitleBarView built from the same attributes. It zeroes the
 * content insets and drops existing children so that the bar takes the full width, and exposes it
 * through getTitleBarView for configuration.
 */
package com.dradera.gaiyou.widget.toolbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class ZAToolBar extends Toolbar{
    private ZATitleBarView titleBarView;

    public ZATitleBarView getTitleBarView() {
        return titleBarView;
    }

    private Context context;
    public ZAToolBar(Context context) {
        super(context);
        this.context=context;
        initTitleBar(null);
    }

    public ZAToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initTitleBar(attrs);
    }

    private void initTitleBar(AttributeSet attrs) {
        // clear the content insets
        setContentInsetsAbsolute(0, 0);
        // Clears any children the Toolbar created, leaving the title bar as its sole child.
        removeAllViews();
        titleBarView = new ZATitleBarView(context, attrs);
        addView(titleBarView);
    }



}
