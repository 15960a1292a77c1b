/*
 * Gates an action behind login. login runs the callback at once when UserManager reports a
 * logged-in user; otherwise it opens LoginActivity and parks the callback in one static field
 * until takeCallBack collects it, so a newer login call replaces an older pending callback.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.ui.login.LoginActivity;

public class LoginUtil {

    /**
     * Pending callback; it is cleared whenever it is run or taken, so a stored callback is handed
     * out at most once.
     */
    private static LoginCallBack callBack;

    //登录回调参数
    public static void login(Context context, LoginCallBack callBack) {
        //保存成员变量，跳转登录Activity后获取回调,做个简单的缓存处理
        LoginUtil.callBack = callBack;

        if (!isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (LoginUtil.callBack != null) {
            LoginUtil.callBack.onLoginSuccess();
            LoginUtil.callBack = null;
        }
    }


    public static boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /** Same as isLogin(). */
    public static boolean isLoggedIn() {
        return isLogin();
    }


    /**
     * Returns the pending callback and clears the slot, so a second call returns null.
     */
    public static LoginCallBack takeCallBack() {
        LoginCallBack cb = callBack;
        callBack = null;
        return cb;
    }
}
