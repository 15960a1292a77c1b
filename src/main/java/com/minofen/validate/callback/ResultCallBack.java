/*
 * Callback for delivering a verification result with its did and token values.
 */
package com.minofen.validate.callback;

public interface ResultCallBack {
    void resultCallBack(boolean callBack, String did, String token);

    void resultCallBackDID(boolean callBack, String did, String token);
}
