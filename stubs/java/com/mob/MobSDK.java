// Stand-in for MobTech's MobSDK (com.mob): keeps the application context and app key that the
// ShareSDK stand-in uses.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context ctx, String key, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
        appSecret = secret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }
}
