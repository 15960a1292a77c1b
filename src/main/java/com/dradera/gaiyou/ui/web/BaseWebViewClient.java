package com.dradera.gaiyou.ui.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    private boolean allowHttpLoad = false;
    private IWebActivity webActivity;
    public boolean loadSuccess = true;

    public BaseWebViewClient(IWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    public void setAllowHttpLoad(boolean allowHttpLoad) {
        this.allowHttpLoad = allowHttpLoad;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadSuccess = true;
        webActivity.onPageStart(url);
        webActivity.updateUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Finish events for non-file URLs with no host, such as about:blank, are ignored, so they
        // neither hide the loader nor report success.
        if (!url.startsWith("file://") && TextUtils.isEmpty(Uri.parse(url).getHost()))
            return;
        webActivity.hideLoading();
        if (loadSuccess) {
            webActivity.onPageFinishedSuccess();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadSuccess = false;
        webActivity.hideLoading();
        webActivity.onPageError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Checked before the scheme test so command links never reach openUrl.
        if (url.startsWith("zldd://diandian")) {
            return handleJsCommand(webActivity, url);
        }
        // With allowHttpLoad on, the view loads the URL itself and true is returned; with it off,
        // returning false lets the WebView navigate as usual.
        if (isHttpUrl(url)) {
            if (allowHttpLoad) {
                view.loadUrl(url);
                return true;
            }
            return false;
        } else {
            webActivity.openUrl(url);
            return true;
        }
    }

    private boolean isHttpUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns true whether or not a command was built, so a command URL is always consumed and
     * never loaded as a page.
     */
    private synchronized boolean handleJsCommand(IWebActivity webActivity, String url) {
        BaseJsCommand command = JsHandlerFactory.createCommand(url, webActivity);
        if (command != null) {
            command.execute();
            return true;
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    public interface OverrideUrlListener {
    }
}
