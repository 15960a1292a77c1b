/*
 * Shows one non-cancelable dialog whose only button finishes the activity. release drops the
 * dialog and the activity.
 */
package minofen.com.idbankcard.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a blocking message on a scan screen; confirming it closes the screen.
 */
public class DialogUtil {
    private Activity activity;
    private AlertDialog dialog;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String message) {
        // No dialog is shown for an activity that is closing or already released.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Any earlier dialog is dismissed first, so at most one is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(message)
                .setCancelable(false)
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // Once released, showDialog returns early and a pending button click no longer finishes
        // the activity.
        activity = null;
    }
}
