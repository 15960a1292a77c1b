package com.finance.lib.util;

import java.util.Calendar;

/**
 * The app's clock: the current instant as a calendar in the zone DateFormatUtil prints in
 * (Asia/Shanghai).
 */
public class AppTime {

    public static Calendar now() {
        return DateFormatUtil.getShanghaiCalendar();
    }
}
