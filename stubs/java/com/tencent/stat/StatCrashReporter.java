// Stand-in for Tencent MTA (com.tencent.stat) StatCrashReporter. Nothing is reported to a server;
// with the Java crash handler switched on it installs an uncaught-exception handler that tells
// the registered callbacks about the crash and then hands it to the previous handler. Native
// (JNI) crashes cannot be caught from Java, so that switch is only remembered.
package com.tencent.stat;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatCrashReporter {
    private static StatCrashReporter instance;

    private final List<StatCrashCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean javaCrashHandlerStatus;
    private boolean jniNativeCrashStatus;
    private boolean instantReporting;
    private boolean handlerInstalled;

    private StatCrashReporter() {
    }

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (instance == null) {
            instance = new StatCrashReporter();
        }
        return instance;
    }

    public void setJavaCrashHandlerStatus(boolean enable) {
        javaCrashHandlerStatus = enable;
        if (enable) {
            installHandler();
        }
    }

    public boolean getJavaCrashHandlerStatus() {
        return javaCrashHandlerStatus;
    }

    public void setJniNativeCrashStatus(boolean enable) {
        jniNativeCrashStatus = enable;
    }

    public boolean getJniNativeCrashStatus() {
        return jniNativeCrashStatus;
    }

    public void setEnableInstantReporting(boolean enable) {
        instantReporting = enable;
    }

    public void addCrashCallback(StatCrashCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    private synchronized void installHandler() {
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (javaCrashHandlerStatus) {
                    for (StatCrashCallback callback : callbacks) {
                        try {
                            callback.onJavaCrash(thread, throwable);
                        } catch (Throwable ignored) {
                            // a failing callback must not hide the original crash
                        }
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
