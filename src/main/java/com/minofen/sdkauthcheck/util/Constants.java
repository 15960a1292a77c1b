package com.minofen.sdkauthcheck.util;

import android.net.Uri;

/**
 * Address of the SDK auth server. The client credentials given to AuthManger.checkAuth are sent
 * as query parameters of the auth request (AuthHelper posts an empty body).
 */
public class Constants {
    /** The auth server's token address (a host may point it at another server). */
    public static String authUrl = "https://api.vendor.example/oauth/token";

    private static String clientId = "";
    private static String clientSecret = "";
    private static String grantType = "";

    public static void setClient(String id, String secret, String type) {
        clientId = id == null ? "" : id;
        clientSecret = secret == null ? "" : secret;
        grantType = type == null ? "" : type;
    }

    public static String getAuthUrl() {
        return Uri.parse(authUrl).buildUpon()
                .appendQueryParameter("grant_type", grantType)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("client_secret", clientSecret)
                .build().toString();
    }
}
