/*
 * Requests runtime permissions through the grantor library and reports only success. If
 * PermissionsUtil.hasPermission reports the requested ones as held, onGranted runs at once and no
 * request is made; otherwise onGranted runs when the library reports a grant. A denial reaches no
 * callback, and a null callback is allowed.
 */
package com.dradera.gaiyou.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/**
 * 权限申请帮助类
 */

public class PermissionUtil {
    /**
     * @param context   上下文
     * @param callBack  申请结果回调
     * @param needHints 申请权限，
     **/

    public static void requestPermissions(Context context, final PermissionsCallBack callBack, String... needHints) {
        if (PermissionsUtil.hasPermission(context, needHints)) {
            //已有权限
            if (callBack != null) {
                callBack.onGranted();
            }
            return;
        }
        //申请权限
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                if (callBack != null) {
                    callBack.onGranted();
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, needHints);


    }

    public interface PermissionsCallBack {

        void onGranted();
    }
}
