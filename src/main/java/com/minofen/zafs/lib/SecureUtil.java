/*
 * Declares four native methods for encrypting, decrypting, checking the environment and signing.
 * The Java methods return fixed channel, device id and version strings, and show a short toast.
 * getDeviceId feeds both the AES key and the signing salt in MainActivity.
 */
package com.minofen.zafs.lib;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class SecureUtil {

    public static native byte[] encryptData(Context ctx, byte[] pData);

    public static native byte[] decryptData(Context ctx, byte[] pData);

    public static native boolean checkEnv();

    public static native String getSign(Context ctx, String pRaw);


    public static String getChannel() {
        return "huawei";
    }

    public static String getDeviceId() {
        return "deviceId";
    }

    public static String getAppVersion() {
        return "1.0";
    }

    public static void showToast(Application ctx, String error) {
        Toast.makeText(ctx, error, Toast.LENGTH_SHORT).show();
    }

}
