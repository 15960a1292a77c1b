// Stand-in for Tencent MTA (com.tencent.stat) StatService. No statistics server is contacted:
// the activity lifecycle callbacks only log page starts and ends while debug is on.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StatService {
    private static final String TAG = "MtaSDK";
    private static Context appContext;
    private static boolean callbacksRegistered;

    public static void setContext(Application application) {
        appContext = application;
    }

    public static Context getContext() {
        return appContext;
    }

    public static synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (application == null || callbacksRegistered) {
            return;
        }
        callbacksRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (StatConfig.isDebugEnable()) {
                    Log.d(TAG, "page start: " + activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (StatConfig.isDebugEnable()) {
                    Log.d(TAG, "page end: " + activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
