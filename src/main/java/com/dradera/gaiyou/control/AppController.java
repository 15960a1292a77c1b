/*
 * Extends the library Config with a static crash-helper switch, on by default.
 */
package com.dradera.gaiyou.control;

import com.finance.lib.controller.Config;

public class AppController  extends Config{

    public static boolean bIsOpenCrashHelper = true;

}
