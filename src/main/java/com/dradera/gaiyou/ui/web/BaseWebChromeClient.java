/*
 * WebChromeClient that forwards page titles and load progress to the hosting IWebActivity, asks
 * the user before granting geolocation, and answers HTML file inputs by launching the camera. A
 * file request goes from onShowFileChooser through a storage and permission check to a photo or
 * video capture started with startActivityForResult2; the result comes back through an
 * IActivityResultCallback and is delivered to the pending ValueCallback. The pending callbacks and
 * cameraUri are instance state shared by these steps, so only one chooser request is active at a
 * time and a new request closes the old one.
 */
package com.dradera.gaiyou.ui.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.common.BaseFragment;
import com.dradera.gaiyou.utils.FileUtil;

import java.io.File;

public class BaseWebChromeClient extends WebChromeClient {
    private final String cameraPermission = Manifest.permission.CAMERA;
    private IWebActivity webActivity;
    /**
     * Location the photo is written to; set before the camera is launched and read when the result
     * arrives.
     */
    private Uri cameraUri;
    private Uri videoUri;

    /**
     * Single-URI file callback; the capture result callbacks answer it with cameraUri or videoUri,
     * or null, and then clear it.
     */
    ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser; each place that answers it then sets it to null so
     * it is answered only once.
     */
    ValueCallback<Uri[]> filePathCallbacks;

    public BaseWebChromeClient(IWebActivity webActivity) {
        this.webActivity = webActivity;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles and titles that look like a bare http/https URL are skipped, so the host's
        // title stays as it was while a page has no real title.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http://") && !title.startsWith("https://")) {
            webActivity.setTitle2(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any progress below 100 shows the loading indicator; at 100 it is hidden and network
        // image loading is unblocked.
        if (newProgress < 100) {
            webActivity.showLoading();
        } else {
            webActivity.hideLoading();
            view.getSettings().setBlockNetworkImage(false);
        }
        webActivity.setLoadProgress(newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog needs a Context: the host is used directly if it is a BaseActivity, or its
        // fragment's context if it is a BaseFragment; in any other case the method returns without
        // answering the callback.
        if (webActivity == null)
            return;
        Context context = null;
        if (webActivity instanceof BaseActivity)
            context = (BaseActivity) webActivity;
        else if (webActivity instanceof BaseFragment)
            context = ((BaseFragment) webActivity).getContext();
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否允许" + origin + "使用您当前的位置？");
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                // The third argument false means the choice is not retained, so the prompt comes
                // back on the next request from this origin.
                callback.invoke(origin, true, false);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                callback.invoke(origin, false, false);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setCancelable(true);
        // If showing the dialog throws, location is denied right away so the page still gets an
        // answer.
        try {
            builder.show();
        } catch (Exception e) {
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    private boolean isVideoType(String acceptType) {
        return acceptType.contains("video");
    }

    /**
     * Answers the pending multi-URI callback with null, which the WebView treats as a cancelled
     * choice, and clears it.
     */
    private void cancelFileChooser() {
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A face-verification helper may claim the request; when it does, true is returned without
        // touching this client's state.
        if (WBH5FaceVerifySDK.getInstance().handleFileChooser(webView, filePathCallback, webActivity, fileChooserParams))
            return true;
        // Any chooser still pending is answered with null before its callback is replaced, so the
        // earlier request is closed out.
        if (this.filePathCallbacks != null) {
            this.filePathCallbacks.onReceiveValue(null);
        }
        this.filePathCallbacks = filePathCallback;
        // Only the first accept type is checked: one containing "video" starts the video recorder,
        // anything else starts a photo capture.
        if (isVideoType(fileChooserParams.getAcceptTypes()[0])) {
            checkVideoPermission();
        } else {
            checkImagePermission();
        }
        return true;
    }


    private void checkVideoPermission() {
        // Without mounted external storage the chooser is cancelled before any permission prompt.
        if (!FileUtil.checkExternalStorageMounted()) {
            cancelFileChooser();
            return;
        }
        // Both camera and external storage write permission are required; if either is missing the
        // user is asked, and a denial cancels the chooser while a grant starts the capture.
        if (!PermissionsUtil.hasPermission(webActivity.getActivity2(), new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo(null, "没有访问摄像头的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(webActivity.getActivity2(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startVideoCapture();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    cancelFileChooser();
                }
            }, new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, info);

        } else {
            startVideoCapture();
        }
    }

    /**
     * Same storage and permission flow as checkVideoPermission, but a grant starts a photo
     * capture.
     */
    private void checkImagePermission() {
        if (!FileUtil.checkExternalStorageMounted()) {
            cancelFileChooser();
            return;
        }
        if (!PermissionsUtil.hasPermission(webActivity.getActivity2(), new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo(null, "没有访问摄像头的权限，请确认您已经授权", null, null);
            PermissionsUtil.requestPermission(webActivity.getActivity2(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    startImageCapture();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    cancelFileChooser();
                }
            }, new String[]{cameraPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, info);

        } else {
            startImageCapture();
        }
    }


    /**
     * Turns a capture result into the multi-URI callback's answer, and expects filePathCallbacks
     * to be non-null, which both callers check first.
     */
    private void handleFileResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // Request 260 is the photo capture; the image is written to cameraUri through
        // EXTRA_OUTPUT, so the result intent is not read.
        if (requestCode == 260 && resultCode == Activity.RESULT_OK) {
            results = new Uri[]{cameraUri};
        }

        // Request 270 is the video capture: on success the clip's URI comes from the result
        // intent, or null if it has none; on cancel an empty array is sent.
        if (requestCode == 270) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK)
                    uri = data.getData();
                filePathCallbacks.onReceiveValue(uri == null ? null : new Uri[]{uri});
                filePathCallbacks = null;
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{});
                filePathCallbacks = null;
            }
        }

        // After a 270 result the callback is already cleared, so this delivers the photo answer:
        // [cameraUri] on success, null otherwise.
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }

    }

    private void startImageCapture() {
        File imageFile = FileUtil.createImageFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(webActivity.getActivity2(), webActivity.getActivity2().getPackageName() + ".fileprovider", imageFile);
        } else {
            cameraUri = Uri.fromFile(imageFile);
        }

        Intent captureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // The result callback serves the multi-URI callback through handleFileResult and then the
        // single-URI one, which gets cameraUri on success or null otherwise.
        webActivity.startActivityForResult2(260, captureIntent, new IActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (filePathCallbacks != null)
                    handleFileResult(requestCode, resultCode, data);
                if (filePathCallback == null) return;
                Uri result = null;
                if (requestCode == 260 && resultCode == Activity.RESULT_OK) {
                    result = cameraUri;
                }
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        });
    }

    private void startVideoCapture() {
        Intent recorderIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            // Quality 1 requests high quality, and the duration limit is 10 seconds.
            recorderIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            recorderIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            webActivity.startActivityForResult2(270, recorderIntent, new IActivityResultCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (filePathCallbacks != null)
                        handleFileResult(requestCode, resultCode, data);
                    // The single-URI callback gets videoUri on a successful 270 result and null
                    // otherwise, and is then cleared.
                    if (filePathCallback == null) return;
                    Uri result = null;
                    if (requestCode == 270 && resultCode == Activity.RESULT_OK) {
                        result = videoUri;
                    }
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            cancelFileChooser();
        }
    }

}
