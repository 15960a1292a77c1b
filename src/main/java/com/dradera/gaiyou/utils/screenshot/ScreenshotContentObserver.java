/*
 * Declares a class with no members; ScreenshotDetector defines its own nested class of the same
 * name.
 */
package com.dradera.gaiyou.utils.screenshot;

public class ScreenshotContentObserver {
}
