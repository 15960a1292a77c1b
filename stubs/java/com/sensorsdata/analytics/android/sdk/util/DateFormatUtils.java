// Stand-in for the Sensors Analytics SDK utility DateFormatUtils (used by the SDK's own
// SensorsViewEventHelper): formats a millisecond time with a pattern.
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** Formats time (ms since the epoch) in the default time zone; "" for a bad pattern. */
    public static String formatTime(long time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
