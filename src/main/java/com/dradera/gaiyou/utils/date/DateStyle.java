package com.dradera.gaiyou.utils.date;

/**
 * Date patterns used by {@link DateUtil}. Each constant carries its SimpleDateFormat pattern; the
 * _CN ones write the year, month and day with 年/月/日.
 */
public enum DateStyle {

    /** 2024-05-01 12:30:45.123, the format of tracking times. */
    YYYY_MM_DD_HH_MM_SS_SSS("yyyy-MM-dd HH:mm:ss.SSS"),
    /** 20240501123045123, used as a time-based order number. */
    yyyyMMddHHMMSSSSS("yyyyMMddHHmmssSSS"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_DOT("yyyy.MM.dd"),
    YYYY_M_D_DOT("yyyy.M.d"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    YYYY_MM_CN("yyyy年MM月"),
    MM_DD_CN("MM月dd日");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    /** The SimpleDateFormat pattern of this style. */
    public String getValue() {
        return value;
    }
}
