/*
 * Receives one HTTP request's outcome: the response text or an exception, with the status code.
 */
package com.minofen.validate.network;

/**
 * 网络请求回调
 **/
public interface ResponseCallBack {
    void onSuccess(String response, int code);

    void onFail(Exception e, int code);
}
