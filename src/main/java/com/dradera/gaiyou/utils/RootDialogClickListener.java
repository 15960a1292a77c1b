/*
 * Dialog button listener that dismisses the dialog and then reports the click, with the dialog and
 * button index, to Sensors Data auto-tracking.
 */
package com.dradera.gaiyou.utils;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class RootDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
