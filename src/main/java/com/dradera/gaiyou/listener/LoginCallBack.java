/*
 * Login callback where success must be implemented and failure handling is optional, empty by
 * default.
 */
package com.dradera.gaiyou.listener;

public abstract class LoginCallBack {
    public abstract void onLoginSuccess();

    public void onLoginFailure() {
    }
}
