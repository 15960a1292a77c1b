/*
 * Contract a web page host implements so the WebView clients and JS commands can drive its title,
 * loading indicator, navigation, JS callbacks and activity results. The default methods route
 * alternative names onto the abstract members, so an implementer writes only the abstract ones.
 */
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

    void setLoadProgress(int progress);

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

    // Names the JS command handlers use for the members above.
    default void callbackToJs(JSONObject result) { onJsResult(result); }

    default void sendToJs(JSONObject result) { onJsResult(result); }

    default Activity getActivity() { return getActivity2(); }

    default Activity getTargetActivity() { return getActivity2(); }

    default void startActivityForResult(int requestCode, Intent intent, IActivityResultCallback callback) { startActivityForResult2(requestCode, intent, callback); }

    /**
     * Routes to showMessage, passing the text as the title and the function name as the message.
     */
    default void setRightNaviItem(String text, String func) { showMessage(text, func); }

    /**
     * Routes to callJsFunction, passing the image as the callbackId and the function name as the
     * json.
     */
    default void setRightNaviShare(String image, String func) { callJsFunction(image, func); }

    /**
     * Passes the color value on to setUrl.
     */
    default void setRightNaviColor(String color) { setUrl(color); }
}
