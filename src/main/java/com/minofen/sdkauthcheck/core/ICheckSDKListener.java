package com.minofen.sdkauthcheck.core;

/**
 * Result of an SDK auth check: code "0" is success, "1" a refused or failed check, and
 * String.valueOf(AuthManger.NETWORK_ERROR) a network error; msg describes it.
 */
public interface ICheckSDKListener {
    void onGetCheckResult(String code, String msg);
}
