/*
 * Guesses whether the device is rooted, trying the cheap checks first: test-keys in the build
 * tags, then a Superuser.apk under /system/app, then up to four shell lookups of su. It stops at
 * the first positive.
 */
package com.dradera.gaiyou.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * 用来判断App是否打开root
 */

public class RootUtil {

    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }

        return canExecute("/system/xbin/which su")
                || canExecute("/system/bin/which su")
                || canExecute("which su")
                || canExecute("busybox which su");
    }

    /**
     * A command counts only if it prints at least one line on stdout. A missing binary makes exec
     * throw, which reads as false, and the process is destroyed either way.
     */
    private static boolean canExecute(String command) {
        boolean returnValue = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                returnValue = true;
            }
        } catch (Exception e) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return returnValue;
    }
}
