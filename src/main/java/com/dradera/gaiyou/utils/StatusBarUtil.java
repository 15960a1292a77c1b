/*
 * Shares the status bar height, initially 0, and scale as mutable statics.
 */
package com.dradera.gaiyou.utils;

public class StatusBarUtil {

    public static int statusBarHeight = 0;
    public static float statusBarScale;
}
