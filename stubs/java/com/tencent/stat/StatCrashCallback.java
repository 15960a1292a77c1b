// Stand-in for Tencent MTA (com.tencent.stat) crash callback interface.
package com.tencent.stat;

public interface StatCrashCallback {
    void onJavaCrash(Thread thread, Throwable throwable);

    void onJniNativeCrash(String tombstoneInfo);
}
