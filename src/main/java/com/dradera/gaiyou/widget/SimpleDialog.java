/*
 * A plain Dialog base with a protected constructor, plus a package-visible click listener that
 * cancels the dialog stored in its field and then reports the click to analytics.
 */
package com.dradera.gaiyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SimpleDialog extends Dialog {

    protected SimpleDialog(Context context) {
        super(context);
    }

    static class CancelClickListener implements View.OnClickListener {

        /**
         * Starts null and must be assigned before a click arrives.
         */
        SimpleDialog dialog;

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
