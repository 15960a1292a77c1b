// Stand-in for Tencent MTA (com.tencent.stat) StatConfig: only the debug switch.
package com.tencent.stat;

public class StatConfig {
    private static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }
}
