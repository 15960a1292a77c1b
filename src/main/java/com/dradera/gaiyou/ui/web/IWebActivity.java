package com.dradera.gaiyou.ui.web;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public interface IWebActivity {

    void initToolBar();

    void loadUrl(String url);

    void setTitle2(String title);

    void showLoading();

    void hideLoading();

    void setProgress(int progress);

    void onJsCallbackComplete();

    void openUrl(String url);

    void showMessage(String title, String message);

    void updateUrl(String url);

    void callJsFunction(String callbackId, String json);

    void setUrl(String url);

    void onPageStart(String url);

    void onPageFinishedSuccess();

    void onPageError();

    Activity getActivity2();

    void startActivityForResult2(int requestCode, Intent captureIntent, IActivityResultCallback iActivityResultCallback);

    void onJsResult(JSONObject result);
}
