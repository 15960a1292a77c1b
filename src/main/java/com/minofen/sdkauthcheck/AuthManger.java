package com.minofen.sdkauthcheck;

import android.app.Activity;

import com.minofen.sdkauthcheck.core.AuthHelper;
import com.minofen.sdkauthcheck.core.ICheckSDKListener;
import com.minofen.sdkauthcheck.util.Constants;

/**
 * Entry point of the SDK auth check. checkAuth keeps the client credentials for the auth request
 * (Constants.getAuthUrl) and runs AuthHelper: a stored token passes at once, otherwise the auth
 * server is asked for one. The listener gets "0" on success.
 */
public class AuthManger {
    /** Result code of a check the auth server refused (reported to the listener as "1"). */
    public static final int CHECK_FAILED = 1;
    /** Result code of a network failure (reported as String.valueOf(NETWORK_ERROR)). */
    public static final int NETWORK_ERROR = 4;

    public static void checkAuth(Activity activity, String clientId, String clientSecret, String grantType,
                                 ICheckSDKListener listener) {
        Constants.setClient(clientId, clientSecret, grantType);
        AuthHelper.getInstance().start2(activity, listener);
    }
}
