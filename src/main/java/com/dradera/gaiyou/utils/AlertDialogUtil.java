/*
 * Keeps one shared instance that builds and shows dialogs for an Activity: custom-view dialogs, a
 * themed tip dialog with confirm and cancel callbacks, a two-button framework dialog, and a help
 * prompt built on the tip dialog. The custom-view and tip dialogs share the dialog field, so
 * dismissDialog closes whichever of them was stored last. Button clicks are also reported to the
 * Sensors Data tracker.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.finance.lib.listener.ClickCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.URLManager;

public class AlertDialogUtil {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AlertDialogUtil instance;
    /**
     * Holds the dialog most recently created by showViewDialog, showThemedViewDialog or
     * showTipDialog. It is null before any is shown and after a tip dialog is dismissed while
     * still stored here.
     */
    AlertDialog dialog;

    public static AlertDialogUtil getInstance() {
        if (instance == null)
            instance = new AlertDialogUtil();
        return instance;
    }

    /**
     * 显示自定义弹窗,可选是否在背景外点击取消
     */
    public void showViewDialog(Activity context, View customView, boolean outside) {
        // The field is replaced without dismissing any earlier dialog, so from here on
        // dismissDialog reaches only this one. outside is passed to setCancelable.
        dialog = new AlertDialog.Builder(context).setCancelable(outside).setView(customView).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示带dialog样式的自定义弹窗
     */
    public void showViewDialog(Activity context, View customView) {
        // Always themed and not cancelable.
        showThemedViewDialog(context, customView, false);

    }

    /**
     * 显示带dialog样式的自定义弹窗,可选是否在背景外点击取消
     */
    public void showThemedViewDialog(Activity context, View customView, boolean outside) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).setCancelable(outside).setView(customView).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * 显示一条消息的弹窗
     */
    public void showMessageDialog(Activity activity, String message, String okBtnText, final ClickCallback callback) {
        // No title and no second button; isCanble true lets the user cancel with back.
        showButtonDialog(activity, null, message, okBtnText, null, callback, true);
    }

    /**
     * 展示带两个按钮的dialog
     */
    public void showButtonDialog(Activity activity, String title, String msg,
                                 String okBtnText, String cancleBtnText, final ClickCallback callback, boolean isCanble) {
        // Builds a framework AlertDialog that is never stored in the dialog field, so
        // dismissDialog cannot close it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(cancleBtnText)) {
            // The framework closes the dialog when any of its buttons is clicked, so this listener
            // only reports the click.
            builder.setNegativeButton(cancleBtnText,
                    (dialog, whichButton) -> {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                    });
        }
        if (!TextUtils.isEmpty(okBtnText)) {
            builder.setPositiveButton(okBtnText,
                    (dialog, whichButton) -> {
                        if (callback != null) {
                            callback.onClick();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
                    });
        }


        builder.setCancelable(isCanble);
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        // Does nothing when no dialog is stored or the stored one is already hidden.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /** Same as dismissDialog(). */
    public void dismiss() {
        dismissDialog();
    }

    /** Same as showViewDialog(context, customView, outside). */
    public void show(Activity context, View customView, boolean outside) {
        showViewDialog(context, customView, outside);
    }

    /** Back pressed during credit application: asks whether to give up; see showHelpDialog. */
    public void showBackConfirmDialog(Activity activity) {
        showHelpDialog(activity);
    }


    /**
     * 弹出有帮助中心的提示对话框
     */
    public void showHelpDialog(final Activity activity) {
        // The link covers the last four characters: this text has 13, so both spans run from index
        // 9 to 13, over 帮助中心. New text must keep the link words at its end or change the offsets.
        SpannableString spannableString = new SpannableString("若您遇到困难，点击帮助中心");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // The cast requires activity to be a BaseActivity, or this tap throws
                // ClassCastException.
                getInstance().dismissDialog();
                ((BaseActivity) activity).openUrl(URLManager.getHelpCenterURL());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.common_yellow_text)),
                spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The ok label 放弃额度 maps to onConfirm, which finishes the Activity. The cancel label 继续申请
        // maps to onCancel, which must dismiss the tip itself, because showTipDialog does not
        // dismiss on that button.
        getInstance().showTipDialog(activity, "只需3分钟！ \n 最高可得20万额度哦！", spannableString, "放弃额度", "继续申请", new OnDialogClick() {
            @Override
            public void onConfirm() {
                activity.finish();
            }

            @Override
            public void onCancel() {
                getInstance().dismissDialog();
            }
        });
    }


    /**
     * 带回调的自定义弹窗
     */
    public void showTipDialog(Activity activity, String title, SpannableString message, String cancel, boolean force, OnDialogClick callback) {
        // Passes null for ok, so only the cancel button shows and the divider is hidden.
        showTipDialog(activity, title, message, null, cancel, force, callback);
    }

    public void showTipDialog(Activity activity, String title, SpannableString message, String ok, String cancel, OnDialogClick callback) {
        showTipDialog(activity, title, message, ok, cancel, false, callback);
    }

    /**
     * The ok text and onConfirm go to the view with id dialog_cancel; the cancel text and onCancel
     * go to dialog_ok. Each button is hidden, together with the divider line, when its text is
     * null or empty. force is passed to setCancelable, so true lets the user cancel.
     */
    public void showTipDialog(Activity activity, String title, SpannableString message, String ok, String cancel, boolean force, OnDialogClick callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_commom_tip_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_message = (TextView) view.findViewById(R.id.dialog_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.dialog_ok);
        View line = view.findViewById(R.id.line);
        // null keeps the layout's own title; an empty string hides the title view.
        if (title != null) {
            if ("".equals(title))
                tv_title.setVisibility(View.GONE);
            else
                tv_title.setText(title);
        }
        if (message != null) {
            tv_message.setText(message);
            // Without this, a ClickableSpan in the message, such as the help link, would not
            // receive taps.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(ok)) {
            tv_cancel.setText(ok);
            tv_cancel.setOnClickListener(v -> {
                // Dismissing before onConfirm means a dialog that the callback opens through this
                // instance is not closed right after it appears.
                dismissDialog();
                if (callback != null) {
                    callback.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_ok.setText(cancel);
            tv_ok.setOnClickListener(v -> {
                // This button does not dismiss; onCancel must call dismissDialog or the dialog
                // stays open.
                if (callback != null) {
                    callback.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            tv_ok.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Closes any stored dialog first, so at most one tracked dialog from this instance is open
        // at a time.
        dismissDialog();
        dialog = new AlertDialog.Builder(activity, R.style.dialog).setCancelable(force).setView(view).create();
        // Clears the field only while it still holds this dialog, so the late dismissal of an old
        // dialog never drops a newer one.
        dialog.setOnDismissListener(d -> {
            if (dialog == d)
                dialog = null;
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * onConfirm runs after the tip dialog is dismissed; onCancel runs with the dialog still open.
     */
    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }
}
