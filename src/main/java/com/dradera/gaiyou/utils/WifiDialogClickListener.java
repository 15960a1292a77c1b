/*
 * Dialog button listener that only reports the click to the Sensors Data auto-track helper and
 * leaves the dialog open and unchanged.
 */
package com.dradera.gaiyou.utils;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class WifiDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
