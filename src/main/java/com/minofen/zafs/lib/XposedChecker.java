/*
 * Holds one private static flag, xposedDetected, initialized to false.
 */
package com.minofen.zafs.lib;

public class XposedChecker {

    private static boolean xposedDetected = false;
}
