package com.dradera.gaiyou.utils.date;

import android.text.TextUtils;

import com.finance.lib.util.DateFormatUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for display texts, tracking properties and durations.
 * <p>
 * Tracking times are written in {@link DateStyle#YYYY_MM_DD_HH_MM_SS_SSS} so they can be parsed
 * back (see BaseActivity.putDateProperty). Durations are whole seconds. A new SimpleDateFormat is
 * made on every call because the class is not thread-safe. Times use the device's time zone.
 */
public class DateUtil {

    /** Patterns tried, in this order, when a text of unknown style is parsed. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM/dd",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd",
            "yyyyMMddHHmmssSSS",
            "yyyyMMddHHmmss",
            "yyyyMMdd",
            "yyyy年MM月dd日 HH:mm:ss",
            "yyyy年MM月dd日",
            "yyyy年M月d日",
    };

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Month of the year: number 1-12, Chinese label and English short name. */
    public enum Month {
        JANUARY(1, "一月", "Jan"), FEBRUARY(2, "二月", "Feb"), MARCH(3, "三月", "Mar"),
        APRIL(4, "四月", "Apr"), MAY(5, "五月", "May"), JUNE(6, "六月", "Jun"),
        JULY(7, "七月", "Jul"), AUGUST(8, "八月", "Aug"), SEPTEMBER(9, "九月", "Sep"),
        OCTOBER(10, "十月", "Oct"), NOVEMBER(11, "十一月", "Nov"), DECEMBER(12, "十二月", "Dec");

        private final int number;
        private final String label;
        private final String name;

        Month(int number, String label, String name) {
            this.number = number;
            this.label = label;
            this.name = name;
        }

        /** 1 for January ... 12 for December. */
        public int getNumber() {
            return number;
        }

        /** Same as getNumber(). */
        public int getValue() {
            return number;
        }

        /** Chinese label, e.g. "三月". */
        public String getLabel() {
            return label;
        }

        /** English short name, e.g. "Mar". */
        public String getName() {
            return name;
        }

        /** The month number, so "0" + month gives "03". */
        @Override
        public String toString() {
            return String.valueOf(number);
        }
    }

    /** Day of the week: Chinese label and English name. */
    public enum Week {
        SUNDAY("星期日", "Sunday"), MONDAY("星期一", "Monday"), TUESDAY("星期二", "Tuesday"),
        WEDNESDAY("星期三", "Wednesday"), THURSDAY("星期四", "Thursday"), FRIDAY("星期五", "Friday"),
        SATURDAY("星期六", "Saturday");

        private final String label;
        private final String name;

        Week(String label, String name) {
            this.label = label;
            this.name = name;
        }

        /** Chinese label, e.g. "星期一". */
        public String getLabel() {
            return label;
        }

        /** English name, e.g. "Monday". */
        public String getName() {
            return name;
        }
    }

    // ---------------------------------------------------------------- formatting

    /** Formats date with the style; "" for a null date or style. */
    public static String format(Date date, DateStyle style) {
        if (date == null || style == null) {
            return "";
        }
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
    }

    /**
     * Re-formats a date text of any known style (see PARSE_PATTERNS) with the given style. "" for
     * an empty text; a text that cannot be parsed is returned unchanged.
     */
    public static String format(String date, DateStyle style) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = parseDate(date);
        return parsed == null ? date : format(parsed, style);
    }

    /** Tracking time: yyyy-MM-dd HH:mm:ss.SSS. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD_HH_MM_SS_SSS);
    }

    public static String formatDate(Date date, DateStyle style) {
        return format(date, style);
    }

    /** See {@link #format(String, DateStyle)}. */
    public static String formatDate(String date, DateStyle style) {
        return format(date, style);
    }

    /**
     * Re-formats a date text with one of the DateFormatUtil.FORMAT_* codes (6 = yyyyMMdd). ""
     * for an empty or unparseable text.
     */
    public static String formatDate(String date, int formatCode) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return DateFormatUtil.formatDate(calendar, formatCode);
    }

    /** Tracking time: yyyy-MM-dd HH:mm:ss.SSS. */
    public static String formatDateTime(Date date) {
        return formatDate(date);
    }

    /** Tracking time with milliseconds: yyyy-MM-dd HH:mm:ss.SSS. */
    public static String formatMillisTime(Date date) {
        return formatDate(date);
    }

    /** Tracking time: yyyy-MM-dd HH:mm:ss.SSS. */
    public static String formatTime(Date date) {
        return formatDate(date);
    }

    /** Display time of a millisecond instant (see parseTime): yyyy-MM-dd HH:mm; "" for 0. */
    public static String formatTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The current time in the given style. */
    public static String formatNow(DateStyle style) {
        return format(new Date(), style);
    }

    /** Same as formatNow(style). */
    public static String formatCurrentDate(DateStyle style) {
        return formatNow(style);
    }

    /** Same as formatNow(style). */
    public static String getCurrentTime(DateStyle style) {
        return formatNow(style);
    }

    /** Same as formatNow(style). */
    public static String getCurrentDate(DateStyle style) {
        return formatNow(style);
    }

    /** Today as yyyyMMdd, the form formatDate(text, 6) gives, so the two compare. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** The day as yyyy-MM-dd, used as a once-a-day marker; "" for null. */
    public static String toDayString(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * Message list time: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm earlier this year,
     * yyyy-MM-dd before that. "" for null.
     */
    public static String formatDisplayTime(Date date) {
        if (date == null) {
            return "";
        }
        Date todayStart = startOfDay(new Date());
        long time = date.getTime();
        if (time >= todayStart.getTime()) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (time >= todayStart.getTime() - DAY) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (getYear(date) == getYear(new Date())) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * Relative text for a millisecond instant (see convertTime): 刚刚 under a minute, N分钟前,
     * N小时前, N天前 up to a week, then yyyy-MM-dd. "" for 0; a future time counts as 刚刚.
     */
    public static String formatTimeAgo(long millis) {
        if (millis <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return format(new Date(millis), DateStyle.YYYY_MM_DD);
    }

    /** Greeting period of the current hour: 早上, 上午, 中午, 下午 or 晚上. */
    public static String getTimePeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 9) {
            return "早上";
        } else if (hour >= 9 && hour < 12) {
            return "上午";
        } else if (hour >= 12 && hour < 14) {
            return "中午";
        } else if (hour >= 14 && hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    // ---------------------------------------------------------------- parsing

    /** Parses text in exactly the given style; null when it does not match. */
    public static Date parse(String date, DateStyle style) {
        if (TextUtils.isEmpty(date) || style == null) {
            return null;
        }
        return parseExact(date.trim(), style.getValue());
    }

    /** Same as parse(date, style). */
    public static Date parseDate(String date, DateStyle style) {
        return parse(date, style);
    }

    /**
     * Parses a date text of any known style (PARSE_PATTERNS), or a number of epoch milliseconds
     * (13 digits) or seconds (10 digits). null for empty or unknown text.
     */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        if (text.matches("\\d{13}")) {
            return new Date(Long.parseLong(text));
        }
        if (text.matches("\\d{10}")) {
            return new Date(Long.parseLong(text) * 1000L);
        }
        for (String pattern : PARSE_PATTERNS) {
            Date parsed = parseExact(text, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /** Same as parseDate(date). */
    public static Date parseDateTime(String date) {
        return parseDate(date);
    }

    /** Epoch milliseconds of a date text (see parseDate); 0 when it cannot be parsed. */
    public static long parseTime(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /** Same as parseTime(date). */
    public static long convertTime(String date) {
        return parseTime(date);
    }

    private static Date parseExact(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date parsed = format.parse(text, position);
        if (parsed == null || position.getIndex() != text.length()) {
            return null;
        }
        return parsed;
    }

    // ---------------------------------------------------------------- fields and comparisons

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static Month getMonth(Date date) {
        return Month.values()[calendar(date).get(Calendar.MONTH)];
    }

    /** Day of the month, 1-31. */
    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /** Same as getDay(date). */
    public static int getDayOfMonth(Date date) {
        return getDay(date);
    }

    public static Week getWeek(Date date) {
        return Week.values()[calendar(date).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /** 00:00:00.000 of the date's day; null for null. */
    public static Date startOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Whether the instant lies in the current calendar month. */
    public static boolean isCurrentMonth(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == then.get(Calendar.MONTH);
    }

    /**
     * Whether date lies after other (both texts of a known style). An empty or unparseable other
     * counts as "never", so the answer is then true; an unparseable date gives false.
     */
    public static boolean isAfter(String date, String other) {
        Date first = parseDate(date);
        if (first == null) {
            return false;
        }
        Date second = parseDate(other);
        return second == null || first.after(second);
    }

    // ---------------------------------------------------------------- durations (seconds)

    /** Whole seconds from start to end; 0 when either is null. */
    public static int getInterval(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / 1000L);
    }

    /** Same as getInterval(start, end). */
    public static int getTimeDiff(Date start, Date end) {
        return getInterval(start, end);
    }

    /** Same as getInterval(start, end). */
    public static int getTimeInterval(Date start, Date end) {
        return getInterval(start, end);
    }

    /** Same as getInterval(start, end). */
    public static int getTimeDifference(Date start, Date end) {
        return getInterval(start, end);
    }

    /** Same as getInterval(start, end). */
    public static int timeBetween(Date start, Date end) {
        return getInterval(start, end);
    }

    /** Same as getInterval(start, end). */
    public static int timeDiff(Date start, Date end) {
        return getInterval(start, end);
    }
}
