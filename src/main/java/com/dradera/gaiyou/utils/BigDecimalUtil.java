package com.dradera.gaiyou.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 大精度浮点运算工具。
 * <p>
 * 注：使用 HALF_UP the representation base (in this case 10) and if the discarded fraction
 * is greater than (or equal), to one half , the result should be rounded up.
 */

public class BigDecimalUtil implements Serializable {
    /**
     * The default scale of this utility.
     */
    private static final Integer DEFAULT_SCALE = 2;

    /**
     * Round a double value to the given scale, specify the way in which rounding
     * is to be performed for the scaling operation, rounding to nearest neighbor.
     *
     * @param originValue The origin value to be processed.
     * @param scale       The scale with the value.
     * @return The round double value.
     * @throws IllegalArgumentException if the scale is less than zero
     */
    public static double roundDouble(double originValue, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal decimal = new BigDecimal(Double.toString(originValue));
        BigDecimal one = new BigDecimal("1");
        return decimal.divide(one, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static int toCents(BigDecimal decimal, int scale) {
        return decimal == null ? 0 : decimal.multiply(new BigDecimal(100)).setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static String formatDecimal(BigDecimal decimal, int scale) {
        return decimal == null ? "" : decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String formatDecimal(BigDecimal decimal) {
        return formatDecimal(decimal, 0);
    }

    public static String formatDouble(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    public static String formatDouble(double d, int scale) {
        return String.format(Locale.US, "%." + scale + "f", d);
    }
    /** The decimal rounded half-up to scale, as plain text; "" for null. */
    public static String format(BigDecimal decimal, int scale) {
        return decimal == null ? "" : decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Same as format(decimal, scale). */
    public static String formatScale(BigDecimal decimal, int scale) {
        return format(decimal, scale);
    }

    /** The value rounded half-up to scale, as plain text. */
    public static String formatToScale(double value, int scale) {
        return format(new BigDecimal(Double.toString(value)), scale);
    }

    /** The value with at most two decimals and no trailing zeros, e.g. 1.50 -> "1.5", 3.0 -> "3". */
    public static String formatNumber(double value) {
        BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP);
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.stripTrailingZeros().toPlainString();
    }

    /** The value rounded half-up to scale, as a BigDecimal. */
    public static BigDecimal round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /** The decimal rounded half-up to scale, then its integer part; 0 for null. */
    public static int toInt(BigDecimal decimal, int scale) {
        return decimal == null ? 0 : decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
