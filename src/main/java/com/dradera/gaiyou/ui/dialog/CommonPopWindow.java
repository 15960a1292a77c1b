/*
 * Shows a full-width, wrap-content-height, focusable popup that closes on outside touches, and
 * dims the host activity's window to 70% alpha while it is open. Both show methods dim only when
 * the popup was not already showing, then install a dismiss listener that sets alpha back to 1.
 * The windowParams field is shared between showing and dismissing and is re-read from the window
 * each time.
 */
package com.dradera.gaiyou.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dradera.gaiyou.utils.DeviceUtil;

public class CommonPopWindow extends PopupWindow {

    private Activity activity;

    private View contentView;

    WindowManager.LayoutParams windowParams;

    public CommonPopWindow(Activity activity, View view) {
        this.activity = activity;
        this.contentView = view;
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Guarding on isShowing stops a second call from showing and dimming again; the dismiss
        // listener is still set either way.
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0);
            // Alpha 0.7 on the activity window's attributes dims the whole screen behind the
            // popup, and it takes effect only once setAttributes is called.
            windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 0.7f;
            activity.getWindow().setAttributes(windowParams);
        }
        setOnDismissListener(dismissListener);
    }

    public void showAtBottom(View parent, int bottom) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DeviceUtil.dpToPx(bottom));
            windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 0.7f;
            activity.getWindow().setAttributes(windowParams);
        }
        // This anonymous listener restores alpha to 1 in the same way as dismissListener, so the
        // screen does not stay dimmed after a bottom popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = activity.getWindow().getAttributes();
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
    }

    /**
     * Shared listener installed by showAsDropDown; without it the host window would keep the 0.7
     * alpha after dismissal.
     */
    OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            windowParams = activity.getWindow().getAttributes();
            windowParams.alpha = 1f;
            activity.getWindow().setAttributes(windowParams);
        }
    };
}
