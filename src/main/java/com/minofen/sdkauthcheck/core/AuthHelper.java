/*
 * Obtains an SDK access token once and reports the outcome to an ICheckSDKListener. start2 stores
 * the activity and listener, then reports success at once if a token is already saved under
 * KEY_TOKEN. Otherwise it checks the network and posts to the auth URL on a background thread, and
 * the parsed response is handled on the activity's UI thread, where a success saves the token
 * before reporting. Every outcome passes through dispatchResult, which folds internal codes into
 * the codes the listener sees, so start2 must run before any result is dispatched.
 */
package com.minofen.sdkauthcheck.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.minofen.sdkauthcheck.AuthManger;
import com.minofen.sdkauthcheck.model.HttpReponse;
import com.minofen.sdkauthcheck.util.Constants;
import com.minofen.sdkauthcheck.util.SPUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * SDK鉴权帮助类 用来执行具体逻辑
 */
public class AuthHelper {

    /**
     * Read at dispatch time, so a later start2 call redirects results of a request still in flight
     * to the newer listener.
     */
    private ICheckSDKListener listener;
    private static AuthHelper instance;
    /**
     * Used for preferences access, the network check and posting the response back to the UI
     * thread.
     */
    private Activity activity;

    public static AuthHelper getInstance() {
        if (instance == null) {
            synchronized (AuthHelper.class) {
                instance = new AuthHelper();
            }
        }
        return instance;
    }

    /**
     * With a saved token the listener is called synchronously before start2 returns; otherwise the
     * result arrives later, from the worker thread on errors or the UI thread after a response.
     */
    public void start2(Activity activity, ICheckSDKListener l) {
        this.activity = activity;
        listener = l;
        // token已存在，直接回调成功
        if (!SPUtil.getString(activity, "KEY_TOKEN", "").isEmpty()) {
            notifyResult(0, "");
        } else {
            authenticate();
        }
    }

    private void requestAuth() {
        // Exceptions and parse results are reported from this worker thread, while a non-null
        // response is handed to the UI thread by handleResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {

                BufferedReader reader = null;
                try {
                    URL url = new URL(Constants.getAuthUrl());
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    //设置请求方法
                    connection.setRequestMethod("POST");
                    //输出流（post）
                    connection.setDoOutput(true);
                    //输入流
                    connection.setDoInput(true);
                    connection.setConnectTimeout(3000);
                    connection.setRequestProperty("Content-Type",
                            "application/Json; charset=" + "UTF-8");
                    //写入流
                    OutputStream outputStream = connection.getOutputStream();
                    // Nothing is written, so the POST carries an empty body and only the headers.
                    outputStream.flush();
                    outputStream.close();

                    Log.d("ZALivenessSDKRemotedata", "response code :" + connection.getResponseCode());
                    HttpReponse response = new HttpReponse();
                    reader = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));
                    String lines = "";
                    String line = "";
                    // Lines are joined without separators, so jsonToObj receives the body with its
                    // line breaks removed.
                    while ((line = reader.readLine()) != null) {
                        lines += line;
                    }
                    reader.close();
                    Log.d("ZALivenessSDKRemotedata", "" + lines);
                    response = response.jsonToObj(lines);
                    handleResponse(response);
                } catch (UnknownHostException e) {
                    // Code 4 has no case in dispatchResult, so the listener gets the network-error
                    // code with the fixed message, not this text.
                    notifyResult(4, "网络连接错误");
                } catch (Exception e) {
                    // Code 2 maps to result "1" carrying this message.
                    notifyResult(2, "SDK 内部错误");
                    Log.e(getClass().getName(), e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e2) {
                            // 关闭失败时忽略
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 执行校验逻辑
     */
    private void authenticate() {
        // With no usable network, or no permission to read network state, no request is made and
        // AuthManger.NETWORK_ERROR is dispatched at once.
        if (isNetworkAvailable(activity)) {
            requestAuth();
        } else {
            dispatchResult(AuthManger.NETWORK_ERROR, "网络异常，请稍后再试");
        }
    }

    /**
     * 判断是否有权限读取网络状态，并且判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // From API 23 a missing ACCESS_NETWORK_STATE grant returns false, the same as having no
        // connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPhoneState = context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // With no active network getActiveNetworkInfo returns null and the method returns
            // false.
            if (ni != null) {
                return ni.isConnected();
            }
        }
        return false;
    }

    /**
     * 回调信息
     */
    private void notifyResult(int code, String msg) {
        dispatchResult(code, msg);
    }

    private void dispatchResult(int code, String msg) {

        // Codes 1 to 3 collapse to "1" and keep msg; any code outside 0 to 3, such as 4, reports
        // the network-error code with a fixed message instead of msg.
        switch (code) {
            case 0:
                listener.onGetCheckResult("0", msg);
                break;
            case 1:
            case 2:
            case 3:
                listener.onGetCheckResult("1", msg);
                break;
            default:
                listener.onGetCheckResult(String.valueOf(AuthManger.NETWORK_ERROR), "网络异常，请稍后再试");
                break;
        }

    }

    /**
     * 保存下发Token
     */
    private void saveToken(String token) {
        SPUtil.put(activity, "KEY_TOKEN", token);
    }

    /**
     * 校验返回解析处理
     */
    private void handleResponse(final HttpReponse response) {
        // A null parse result is reported as code 4 on the worker thread, which reaches the
        // listener as the network-error result.
        if (null == response) {
            notifyResult(4, "网络请求错误");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    // The token is stored before the success callback, so a later start2 finds it
                    // and succeeds without a new request.
                    saveToken(response.getAccessToken());
                    notifyResult(0, response.getError_description());
                } else {
                    notifyResult(AuthManger.CHECK_FAILED,
                            response.getError_description());
                }
            }
        });
    }

}
