// Stand-in for Tencent XG push (com.tencent.android.tpush): a plain local push stand-in, no push server.
// The device token is made once per install and kept in SharedPreferences; binding an account
// records it locally and reports the token to the callback on the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class XGPushManager {
    static final String PREFS = "com.tencent.android.tpush.local";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";

    private XGPushManager() {
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            // The token here is a random UUID with its dashes removed (32 hex characters) and is
            // made on the first call, unlike the real XG SDK, where the token is issued by the
            // push server when the device registers.
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    public static void bindAccount(Context context, final String account, final XGIOperateCallback callback) {
        if (context == null || TextUtils.isEmpty(account)) {
            post(callback, null, -1, "account is empty");
            return;
        }
        final String token = getToken(context);
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_ACCOUNT, account).apply();
        post(callback, token, 0, null);
    }

    public static void delAccount(Context context, String account) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (account == null || account.equals(sp.getString(KEY_ACCOUNT, null))) {
            sp.edit().remove(KEY_ACCOUNT).apply();
        }
    }

    public static String getBoundAccount(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_ACCOUNT, null);
    }

    private static void post(final XGIOperateCallback callback, final Object data, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(data, 0);
                } else {
                    callback.onFail(data, code, msg);
                }
            }
        });
    }
}
