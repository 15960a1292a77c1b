package com.dradera.gaiyou.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SimpleDialog$1 implements View.OnClickListener {

    SimpleDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // cancel() rather than dismiss(), so a registered cancel listener also fires.
        dialog.cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
