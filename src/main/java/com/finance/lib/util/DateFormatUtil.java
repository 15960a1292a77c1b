/*
 * Formats Calendar values as strings, using a set of integer format codes that each map to one
 * SimpleDateFormat pattern. formatDate does the work: it turns the code into a pattern and always
 * formats in the Asia/Shanghai zone. The getCurrentTime family formats AppTime.now() with the
 * yyyy-MM-dd HH:mm:ss pattern. getShanghaiCalendar returns a Calendar in the same zone. In the
 * single-letter patterns (M, d), a value of 3 prints as "3"; in the double-letter patterns (MM,
 * dd), it prints as "03".
 */
package com.finance.lib.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 格式化时间格式的工具类
 *
 */
public class DateFormatUtil {

  /** Format_YYYYMMDDHHMMSS: yyyyMMddHHmmss */
	public final static int FORMAT_YYYYMMDDHHMMSS = 1;
  /** Format_YYYY_MM_DD_HH_MM_SS: yyyy-MM-dd HH:mm:ss */
	public final static int FORMAT_YYYY_MM_DD_HH_MM_SS = 2;
  /** Format_YYYY_M_D_HH_MM_SS: yyyy-M-d HH:mm:ss */
	public final static int FORMAT_YYYY_M_D_HH_MM_SS = 3;
  /** Format_YYYY_MM_DD_HH_MM: yyyy-MM-dd HH:mm */
	public final static int FORMAT_YYYY_MM_DD_HH_MM = 4;
  /** Format_YYYY_M_D_HH_MM: yyyy-M-d HH:mm */
	public final static int FORMAT_YYYY_M_D_HH_MM = 5;
  /** Format_YYYYMMDD: yyyyMMdd */
	public final static int FORMAT_YYYYMMDD = 6;
  /** Format_YYYY_MM_DD: yyyy-MM-dd */
	public final static int FORMAT_YYYY_MM_DD = 7;
  /** Format_YYYY_M_D: yyyy-M-d */
	public final static int FORMAT_YYYY_M_D = 8;
  /** Format_YYYY__MM__DD: yyyy年MM月dd日 */
	public final static int FORMAT_YYYY__MM__DD = 9;
  /** Format__YYYY__M__D: yyyy年M月d日 */
	public final static int FORMAT__YYYY__M__D = 10;
  /** Format__M__D: M月d日 */
	public final static int FORMAT__M__D = 11;
  /** Format_HH_MM_SS: HH:mm:ss */
	public final static int FORMAT_HH_MM_SS = 12;
  /** Format_HH_MM: HH:mm */
	public final static int FORMAT_HH_MM = 13;
  /** Format_YYYY_MM_DD2: yyyy/MM/dd */
	public final static int FORMAT_YYYY_MM_DD2 = 14;
	/** Format_YYYY_MM: yyyy年MM月 */
	public final static int FORMAT_YYYY_MM = 15;

	/**
	 * Current time in the yyyy-MM-dd HH:mm:ss form. getCurrentDate and currentDate both delegate
	 * here.
	 */
	public static String getCurrentTime() {
		return formatDate(AppTime.now(), FORMAT_YYYY_MM_DD_HH_MM_SS);
	}

	/**
	 * Current time in yyyy-MM-dd HH:mm:ss (the applyDate format of requests); same as
	 * getCurrentTime().
	 */
	public static String getCurrentDate() {
		return getCurrentTime();
	}

	/**
	 * Same as getCurrentDate().
	 */
	public static String currentDate() {
		return getCurrentTime();
	}

	/**
	 * Gives a Calendar set to now in the same zone that formatDate formats in, so its fields match
	 * what formatDate prints.
	 */
	public static Calendar getShanghaiCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	/**
	 * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
	 * threads. It returns "" when the calendar is null.
	 */
	public static String formatDate(Calendar calendar, int formatCode) {
		String result = "";
			String pattern = "";
			switch (formatCode) {
				case FORMAT_YYYYMMDDHHMMSS:
					pattern = "yyyyMMddHHmmss";
					break;
				case FORMAT_YYYY_MM_DD_HH_MM_SS:
					pattern = "yyyy-MM-dd HH:mm:ss";
					break;
				case FORMAT_YYYY_M_D_HH_MM_SS:
					pattern = "yyyy-M-d HH:mm:ss";
					break;
				case FORMAT_YYYY_MM_DD_HH_MM:
					pattern = "yyyy-MM-dd HH:mm";
					break;
				case FORMAT_YYYY_M_D_HH_MM:
					pattern = "yyyy-M-d HH:mm";
					break;
				case FORMAT_YYYYMMDD:
					pattern = "yyyyMMdd";
					break;
				case FORMAT_YYYY_MM_DD:
					pattern = "yyyy-MM-dd";
					break;
				case FORMAT_YYYY_M_D:
					pattern = "yyyy-M-d";
					break;
				case FORMAT_YYYY__MM__DD:
					pattern = "yyyy年MM月dd日";
					break;
				case FORMAT__YYYY__M__D:
					pattern = "yyyy年M月d日";
					break;
				case FORMAT__M__D:
					pattern = "M月d日";
					break;
				case FORMAT_HH_MM_SS:
					pattern = "HH:mm:ss";
					break;
				case FORMAT_HH_MM:
					pattern = "HH:mm";
					break;
				case FORMAT_YYYY_MM_DD2:
					pattern = "yyyy/MM/dd";
					break;
                case FORMAT_YYYY_MM:
                    pattern = "yyyy年MM月";
                    break;
				// An unknown format code falls back to the compact yyyyMMddHHmmss pattern. Because
				// of this, the pattern is never empty, and only a null calendar reaches the empty
				// result.
				default:
					pattern = "yyyyMMddHHmmss";
					break;
			}
			if (!TextUtils.isEmpty(pattern) && calendar!=null) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
				// The output zone is forced to Asia/Shanghai whatever the calendar's own zone is.
				// For example, an instant at 00:30 UTC prints as 08:30.
				dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				result = dateFormat.format(calendar.getTime());
		}
		return result;
	}

}
