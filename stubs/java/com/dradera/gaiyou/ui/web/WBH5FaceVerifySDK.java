// Stand-in for the WeBank H5 face-verification helper (WBH5FaceVerifySDK) that the web screens
// call. Without the vendor's verification page support it only prepares the WebView for H5 pages
// (JavaScript, DOM storage, media without a gesture) and leaves every file chooser to the app's
// own handling (handleFileChooser returns false).
package com.dradera.gaiyou.ui.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {
    private static WBH5FaceVerifySDK instance;

    private WBH5FaceVerifySDK() {
    }

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    public void configureWebView(WebView webView, Context context) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /** True when the face-verify page's file chooser was taken over; never here. */
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Object activity,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
