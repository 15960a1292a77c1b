/*
 * Shows a borderless, titleless dialog with an optional message line, as a fragment whose fields
 * are filled by setters before it is added. The message and cancel listener are read only when the
 * view is created, so setter calls made later do not change a dialog already on screen. Each
 * lifecycle override runs the base behaviour first and then reports the same event to an analytics
 * helper.
 */
package com.dradera.gaiyou.widget.loading;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

/**
 * 进度对话框
 */

public class LoadingDialogFragment extends DialogFragment {
    private String               message;
    private DialogInterface.OnCancelListener cancelListener;
    private RotateAnimation animation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // A color of 0 is fully transparent, so only the inflated layout shows, without the
        // default dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnCancelListener(cancelListener);

        View view = inflater.inflate(R.layout.widget_progress_dialog, null);
        TextView messageText = (TextView) view.findViewById(R.id.progress_dialog_msg);
        messageText.setText(message);
        // A null or empty message hides the text view entirely rather than leaving a blank line
        // under the spinner.
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(ViewGroup.GONE);
        }
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
