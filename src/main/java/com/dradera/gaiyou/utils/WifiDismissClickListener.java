/*
 * Dialog button listener that closes the dialog and then reports the click to the Sensors Data
 * auto-track helper with the same dialog and button id.
 */
package com.dradera.gaiyou.utils;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class WifiDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Tracking runs after dismiss() and still receives the dismissed dialog and the pressed
        // button id.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
