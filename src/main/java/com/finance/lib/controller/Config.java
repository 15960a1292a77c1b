package com.finance.lib.controller;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. Every path returned ends with a file separator, so callers append
 * names directly.
 */
public class Config {

    /**
     * The app's private files directory.
     */
    public static String getAppDataDir() {
        Context context = AppLibController.getInstance().getContext();
        File dir = context != null ? context.getFilesDir() : null;
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        return withSeparator(dir);
    }

    /**
     * The app's directory on external storage when it is mounted, otherwise the private one.
     */
    public static String getAppDataSdCardDir() {
        Context context = AppLibController.getInstance().getContext();
        File dir = null;
        if (context != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            return getAppDataDir();
        }
        return withSeparator(dir);
    }

    /**
     * Directory of the run log written by FileUtil.writeLog.
     */
    public static String getAppRunLog() {
        return getAppDataDir() + "log" + File.separator;
    }

    private static String withSeparator(File dir) {
        String path = dir.getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
