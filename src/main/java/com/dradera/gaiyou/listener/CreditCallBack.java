/*
 * Callback base that requires onSuccess and leaves onFailure empty unless it is overridden.
 */
package com.dradera.gaiyou.listener;

public abstract class CreditCallBack {
    public abstract void onSuccess();

    public void onFailure() {
    }
}
