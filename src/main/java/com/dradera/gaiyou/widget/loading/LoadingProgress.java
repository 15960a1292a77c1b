/*
 * Shows and hides a LoadingDialogFragment for an activity through the BaseLoadingProgress calls.
 * The message, cancelable flag and cancel listener are kept here and copied into a fresh fragment
 * on each show, so changes take effect from the next show on.
 */
package com.dradera.gaiyou.widget.loading;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.finance.lib.widget.BaseLoadingProgress;
import com.dradera.gaiyou.common.BaseActivity;

public class LoadingProgress implements BaseLoadingProgress {
    private LoadingDialogFragment dialogFragment;
    private BaseActivity          activity;
    private String                message;
    /**
     * Dialogs can be cancelled unless a constructor or setCancelable turns this off.
     */
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;


    public LoadingProgress(BaseActivity activity) {
        this.activity = activity;
    }

    public LoadingProgress(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public LoadingProgress(BaseActivity activity, String message, boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void show() {
        // Each call creates a new fragment and replaces the stored reference, so dismiss reaches
        // only the latest one.
        dialogFragment = new LoadingDialogFragment();
        dialogFragment.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialogFragment.setCancelable(cancelable);
        dialogFragment.setCancelListener(cancelListener);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "loadingDialogFragment");
        // Allowing state loss lets show run after the activity state is saved, where a plain
        // commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Does nothing if show was never called.
        if (dialogFragment != null) {
            if (dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            } else {
                // Shown in this same frame: the add is still pending, so the removal is queued
                // behind it.
                activity.getSupportFragmentManager().beginTransaction().remove(dialogFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
