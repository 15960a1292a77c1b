// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): configures an activity's status bar. The
// calls chain on one instance and take effect in init(): status bar colour (with an optional
// darkening alpha), dark status-bar icons (API 23+; below that the bar is darkened instead),
// fitsSystemWindows on the content root, and a title bar view padded by the status-bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private static final int DEFAULT_DARK_COLOR = Color.BLACK;

    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float statusBarAlpha;
    private Boolean fitsSystemWindows;
    private View titleBar;
    private boolean titleBarPadded;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        return new ImmersionBar(activity);
    }

    /** Height in px of the system status bar (0 when the system does not say). */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Colour resource for the status bar. */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        this.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Dark icons on the status bar. Where the system cannot draw dark icons (below API 23),
     * the bar colour is darkened by darkAlpha instead so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float darkAlpha) {
        this.darkFont = isDarkFont;
        this.statusBarAlpha = isDarkFont ? darkAlpha : 0f;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** A view drawn under the status bar: it gets the bar's height added to its top padding. */
    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = statusBarColor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (darkFont) {
                color = ColorUtils.blendARGB(statusBarColor, DEFAULT_DARK_COLOR, statusBarAlpha);
            }
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
                content.getChildAt(0).requestApplyInsets();
            }
        }
        if (titleBar != null && !titleBarPadded && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int h = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += h;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + h,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBarPadded = true;
        }
    }

    /** Releases the activity's bar settings holder; call from onDestroy. */
    public void destroy() {
        titleBar = null;
    }
}
