/*
 * Public entry point of the shield module. It holds the scene names and per-environment base URLs,
 * opens the captcha VerifyDialog, and forwards device id calls to DeviceUtil. getBaseUrl returns
 * the test URL when env equals testEnvName and the UAT URL when it equals uatEnvName. Any other
 * value, null included, gets the production URL.
 */
package com.dradera.zashield.business;

import android.content.Context;

public class ShieldUtil {
    /**
     * These fields are public and not final, so callers can reassign them at runtime, and
     * getBaseUrl reads them afresh on each call.
     */
    public static String loginScene = "diandian_login";
    public static String registerScene = "diandian_register";
    public static String smsVerifyScene = "diandian_smsverifly";

    public static String testEnvName = "test";
    public static String uatEnvName = "";
    public static String prodEnvName = "";

    public static String testUrl = "https://test.api.example/";
    public static String uatUrl = "https://uat.api.example/";
    public static String prodUrl = "https://api.example/";


    public static void showVerifyDialog(Context context, String scenarioId,
                                        String seqNo,
                                        String verifyId,
                                        VerifyListener listener, String env) {
        VerifyDialog verifyDialog = new VerifyDialog(context, scenarioId, seqNo, verifyId,
                listener, env);
        verifyDialog.show();
    }

    /**
     * Starts a fetch only when no id is cached; with a null listener the result is just stored for
     * getDeviceId.
     */
    public static void requestDeviceId(Context context, String env) {
        DeviceUtil.loadDeviceId(context, null, env);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    static String getBaseUrl(String env) {
        String url;
        if (testEnvName.equals(env)) {
            url = testUrl;
        } else if (uatEnvName.equals(env)) {
            url = uatUrl;
        } else  {
            url = prodUrl;
        }

        return url;
    }
}
