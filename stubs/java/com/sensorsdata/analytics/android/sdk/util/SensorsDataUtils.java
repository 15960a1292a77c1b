// Stand-in for the Sensors Analytics SDK utility SensorsDataUtils (the part the SDK's own
// SensorsViewEventHelper uses): the screen name and title of an activity as event properties.
package com.sensorsdata.analytics.android.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SALog;

import org.json.JSONObject;

public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    /**
     * Puts "$screen_name" (the activity's class name) and "$title" (the activity title, or the
     * action bar title) into properties. Nothing is put for a null activity or properties object.
     */
    public static void getScreenNameAndTitleFromActivity(JSONObject properties, Activity activity) {
        if (properties == null || activity == null) {
            return;
        }
        try {
            properties.put("$screen_name", activity.getClass().getCanonicalName());
            String title = activity.getTitle() == null ? null : activity.getTitle().toString();
            if (activity.getActionBar() != null && activity.getActionBar().getTitle() != null) {
                title = activity.getActionBar().getTitle().toString();
            }
            if (!TextUtils.isEmpty(title)) {
                properties.put("$title", title);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
