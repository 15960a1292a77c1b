/*
 * Shows a saved image file, read from imagePath, in a dialog pinned to the right edge with no
 * dimming behind it. onCreateView decodes the file into the layout's image view. The lifecycle
 * overrides forward hidden, resume, view-created and visibility events to the Sensors Data
 * analytics helper.
 */
package com.dradera.gaiyou.utils.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ScreenShotDialogFragment extends DialogFragment {

    private String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the fragment being shown as a dialog, since getDialog() supplies the window.
        this.getDialog().getWindow().setGravity(Gravity.RIGHT);
        View view = inflater.inflate(R.layout.fragment_screen_shot_layout, container);
        InputStream inputStream = null;
        // Any failure, such as a null imagePath or a missing file, is swallowed, and the view is
        // returned without an image.
        try {
            // The path is wrapped in a file: Uri and opened through the content resolver.
            Uri fileUri = Uri.fromFile(new File(this.imagePath));
            inputStream = this.getActivity().getContentResolver().openInputStream(fileUri);
            // decodeStream returns null for undecodable data, which leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_screen);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
        } finally {
            // The stream is closed on every path; a failure to close is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed; it is applied in onStart,
        // when the dialog window exists.
        attributes.dimAmount = 0.0F;
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each analytics hook runs after the framework's own handling of the event.
     */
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
