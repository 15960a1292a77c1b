/*
 * Holds a private static rate of 20 that nothing in this class reads.
 */
package com.dradera.gaiyou.utils;

public class RateUtil {


    private static int rate = 20;
}
