/*
 * Hosts a BaseWebView page and acts as the IWebActivity that JS commands and the web clients call
 * back into. initView wires up the toolbar, the loading views and the web clients, then loads the
 * "url" extra with its user placeholders filled in. Page callbacks switch the loading layout
 * between the empty, error and content states. JS results go back to the page as javascript: URLs
 * posted to the view. Activity results are routed to callbacks that startActivityForResult2 stores
 * by request code. onDestroy nulls webView, so most methods that touch it check for null first.
 */
package com.dradera.gaiyou.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.listener.OnReLoadClickListener;
import com.finance.lib.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.listener.OnBackListener;
import com.dradera.gaiyou.utils.AlertDialogUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.widget.HorizontalProgressBarWithNumber;
import com.dradera.gaiyou.widget.loading.LoadingLayout;

import java.util.HashMap;

import org.json.JSONObject;

public class WebActivity extends BaseActivity implements IWebActivity {

    protected BaseWebView webView;
    protected String currentUrl;
    protected TextView titleView;
    protected TextView rightTextView;
    protected ImageView rightImageView;
    BaseWebViewClient webViewClient;
    /**
     * Pending result callbacks, keyed by request code. Registering again under a pending code
     * replaces the earlier callback.
     */
    private HashMap<Integer, IActivityResultCallback> activityResultCallbacks = new HashMap<>();
    private TextView urlView;
    private View closeView;
    private HorizontalProgressBarWithNumber progressBar;
    private LoadingLayout loadingLayout;

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    protected void initView() {
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close button skips the web history and goes straight to handleBack.
                handleBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageButton backButton = (ImageButton) findViewById(R.id.left_title_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The page is told about the back press first. Because executeJs posts its script,
                // the notification actually runs after goBack has been issued. handleBack is
                // reached only when there is no web history left.
                executeJs("ddBtnBackNotify()");
                if (!goBackInWebView()) {
                    handleBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        webView = (BaseWebView) findViewById(R.id.webview);
        titleView = (TextView) findViewById(android.R.id.title);
        rightTextView = (TextView) findViewById(R.id.right_text_title_button);
        rightImageView = (ImageView) findViewById(R.id.right_image_view);
        loadingLayout = (LoadingLayout) findViewById(com.za.gaiyou.R.id.loadingLayout);
        loadingLayout.setOnReLoadClickListener(reLoadClickListener);
        progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.progress_bar);
        urlView = (TextView) findViewById(R.id.tv_url);
        // The URL label shows only in debug mode. Tapping it opens a dialog that can copy the URL.
        if(FinanceUtils.isDebugMode()){
            urlView.setVisibility(View.VISIBLE);
            urlView.setOnClickListener(urlClickListener);
        }else{
            urlView.setVisibility(View.GONE);
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
        // This must run before loadUrl so the clients are attached to the view before the first
        // page starts. loadingLayout must also be set up by then, because loadUrl calls showEmpty
        // on it.
        initWebView();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String param = getIntent().getStringExtra("pageLabel");

        loadUrl(url);
        setTitleText(title);
        // For the page label "SCHEMA_ZHIMA", a back listener is registered that opens the help
        // dialog.
        if ("SCHEMA_ZHIMA".equals(param)) {
            setOnBackListener(new OnBackListener() {
                @Override
                public void onBack() {
                    AlertDialogUtil.getInstance().showHelpDialog(WebActivity.this);
                }
            });
        }
    }

    OnReLoadClickListener reLoadClickListener = new OnReLoadClickListener() {
        @Override
        public void onReload() {
            // Clears the client's failure state and reloads the stored template URL. It passes
            // through appendUserParams again, so the placeholders pick up the current user values.
            webViewClient.loadSuccess = true;
            loadUrl(currentUrl);
        }
    };

    private void initWebView() {
        WebChromeClient webChromeClient = createWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webViewClient = createWebViewClient();
        webView.setWebViewClient(webViewClient);
        WBH5FaceVerifySDK.getInstance().configureWebView(webView, getApplicationContext());
        // onWebViewReady runs between blocking network images and turning off the app cache. A
        // subclass that changes the app cache setting there is overridden by the next line.
        webView.getSettings().setBlockNetworkImage(true);
        onWebViewReady();
        webView.getSettings().setAppCacheEnabled(false);
    }

    // Hook for subclasses to adjust the web view before app cache is turned off
    protected void onWebViewReady() {
    }

    /**
     * Overridable factory, called once from initWebView, so subclasses can supply their own chrome
     * client.
     */
    protected WebChromeClient createWebChromeClient() {
        return new BaseWebChromeClient(this);
    }

    /**
     * Overridable factory for the web view client. The instance is also kept in webViewClient so
     * that reload can reset its flag.
     */
    protected BaseWebViewClient createWebViewClient() {
        return new BaseWebViewClient(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.finance_activity_web;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setLoadProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onPageStart(String url) {
        if (url != null) {
            urlView.setText(url);
        }
    }

    @Override
    public void onPageError() {
        loadingLayout.showError();
    }

    @Override
    public void onPageFinishedSuccess() {
        loadingLayout.showContent();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void setTitle2(String title) {
        titleView.setText(title);
    }

    @Override
    public void onJsResult(JSONObject response) {
        try {
            // The JSON is escaped because it is embedded in a single-quoted JS string literal. The
            // load is posted to the view and webView is checked again inside, since onDestroy may
            // null it before the runnable runs. Any exception drops the response silently.
            final String escaped = FinanceUtils.escapeString(response.toString());
            LogUtil.logDebug("TAG", "send response" + escaped);
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:bridge.invokeJs('" + escaped + "')");
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onJsCallbackComplete() {
        try {
            // Unlike onJsResult, this loads directly on the calling thread without posting.
            if (webView != null)
                webView.loadUrl("javascript:bridge.nativeCallComplete()");
        } catch (Exception e) {
        }
    }


    public BaseWebView getWebView() {
        return this.webView;
    }

    @Override
    public void loadUrl(String url) {
        // An empty URL is ignored and leaves currentUrl unchanged.
        if (TextUtils.isEmpty(url)) {
            Log.v("TAG", "URL is empty");
            return;
        }
        // currentUrl keeps the template form with its placeholders. Only the copy passed to the
        // view is filled in.
        this.currentUrl = url;
        // The empty state stays until onPageFinishedSuccess or onPageError replaces it.
        loadingLayout.showEmpty();
        if (webView != null) {
            webView.loadUrl(appendUserParams(currentUrl));
        }
    }

    /**
     * Runs any script text by prefixing "javascript:". Posting to the view lets callers use this
     * from any thread.
     */
    public void executeJs(final String js) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:" + js);
                    }
                }
            });
        }
    }

    private View.OnClickListener urlClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Clicks on anything but a TextView are only tracked.
            if (!(v instanceof TextView)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            final String text = ((TextView) v).getText().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setMessage(text);
            builder.setPositiveButton("复制到剪贴板", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(text);
                    showToast("已经复制到剪贴板");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });

            builder.setCancelable(true);
            builder.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void openUrl(String url) {
        try {
            // Any failure while jumping to the URL is swallowed.
            UriJumpUtls.jumpTo(WebActivity.this, url);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when it used up one step of web history.
     */
    public boolean goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initToolBar() {
        handleBack();
    }

    @Override
    public void showMessage(final String message, final String func) {
        // An empty message hides the right text. Otherwise the func script runs on each tap, and
        // each call replaces the previous click listener.
        if (TextUtils.isEmpty(message)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(message);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    executeJs(func);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void callJsFunction(final String picName, final String func) {
        if (TextUtils.isEmpty(picName)) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
            // Looks up a drawable by name at runtime. getIdentifier returns 0 when no drawable of
            // that name exists.
            int resId = getResources().getIdentifier(picName, "drawable", getPackageName());
            rightImageView.setImageResource(resId);
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    executeJs(func);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Sets the right text's color from the string, for example "#FF0000" for red.
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, and
            // that exception is not caught here.
            rightTextView.setTextColor(Color.parseColor(url));
        }
    }

    @Override
    public void startActivityForResult2(int requestCode, Intent intent, IActivityResultCallback activityResultCallback) {
        // The callback is stored even when intent is null. In that case nothing is started, and
        // the callback waits for some later result with the same code.
        if (activityResultCallback != null) {
            activityResultCallbacks.put(requestCode, activityResultCallback);
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Unlike showMessage, a null listener leaves whatever click listener was set before.
     */
    public void setRightText(final String text, final View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
            if (onClickListener != null) {
                rightTextView.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before it is destroyed.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
        }

        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView.removeAllViews();
            // Nulling the field makes posted runnables and later null checks skip the destroyed
            // view.
            webView = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public void updateUrl(String newUrl) {
        // The close button shows when there is history or the URL changed. For example, currentUrl
        // "a" with newUrl "b" and no history shows it, while newUrl "a" hides it. The right image
        // is hidden on every update, so any icon set by callJsFunction must be set again.
        if ((webView != null && webView.canGoBack()) || (!TextUtils.isEmpty(newUrl) && !newUrl.equals(currentUrl))) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        rightImageView.setVisibility(View.GONE);
    }

    // Fills the user placeholders of the url, or blanks them when the user data is incomplete
    private String appendUserParams(String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }
        String userId = UserManager.getInstance().getUserId();
        String accessKey = UserManager.getInstance().getAccessKey();
        String thirdUserNo = UserManager.getInstance().getThirdUserNo();
        // Placeholders are filled only when all three values are non-empty. For example,
        // "p?u={userId}&t={token}" with userId "42" and token "k" becomes "p?u=42&t=k". If any
        // value is empty, every placeholder is blanked instead.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(thirdUserNo)) {
            return oldUrl.replace("{userId}", userId)
                    .replace("{token}", accessKey)
                    .replace("{thirdUserNo}", thirdUserNo);
        } else {
            return oldUrl.replace("{userId}", "")
                    .replace("{token}", "")
                    .replace("{thirdUserNo}", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar back button but skips the ddBtnBackNotify call. Returning false
        // after handleBack lets the key event continue to default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                handleBack();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Removing the entry means each callback fires at most once. Results for codes with no
        // registered callback are ignored.
        IActivityResultCallback activityResultCallback = activityResultCallbacks.remove(requestCode);
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
