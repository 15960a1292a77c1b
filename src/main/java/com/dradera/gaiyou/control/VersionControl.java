/*
 * Checks the server for a newer build and runs the update. queryVersionInfo sends the platform,
 * versionCode and channel; handleVersionInfo parses the reply and asks the user; startUpdate
 * either installs an already-verified apk or starts the download service. A single process-wide
 * instance holds the download state: downLoading stops a second dialog while a download runs, and
 * forceUpdate decides whether progress events reach the dialog. showForceProgress must receive
 * each DownLoadEvent for the forced dialog to advance and close.
 */
package com.dradera.gaiyou.control;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.event.DownLoadEvent;
import com.dradera.gaiyou.service.VersionControllerService;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.widget.loading.LoadingProgress;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App version check (versionAPI.queryVersionInfo) and the update flow: asks the user, starts
 * VersionControllerService to download the apk, and for a forced update shows the download
 * progress (fed by DownLoadEvent) until the apk is installed.
 * Preferences: version_is_update_key (an update exists; read by the settings page),
 * version_is_download_key&lt;version&gt; and version_download_apk_file_key (written by the
 * service once a verified apk is on disk).
 */
public class VersionControl {

    /**
     * Created lazily by getInstance(), which is synchronized so that two threads cannot create two
     * instances.
     */
    private static VersionControl instance;

    /**
     * Set true when a download starts and cleared by showForceProgress on failure or completion;
     * setDownLoading lets other callers change it.
     */
    private boolean downLoading;
    /**
     * True only from the start of a forced update until its final event; progress reaches the
     * dialog only while it is set.
     */
    private boolean forceUpdate;
    private OnCheckVersionListener onCheckVersionListener;
    /**
     * Reused while its owner activity stays the same and rebuilt for any other activity.
     */
    private ProgressDialog forceProgressDialog;

    /**
     * Told the update tip after each check; an empty tip means no update is pending.
     */
    public interface OnCheckVersionListener {
        void onCheckTip(String newVersionTip);
    }

    private VersionControl() {
    }

    public static synchronized VersionControl getInstance() {
        if (instance == null) {
            instance = new VersionControl();
        }
        return instance;
    }

    public void setOnCheckVersionListener(OnCheckVersionListener listener) {
        this.onCheckVersionListener = listener;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    /**
     * Asks the server for the newest version.
     *
     * @param showLoading show the loading progress while asking
     * @param auto        a check the app makes by itself: "already the newest" and errors are not
     *                    shown
     */
    public void queryVersionInfo(final BaseActivity activity, boolean showLoading, final boolean auto) {
        // A null activity ends the call: nothing is sent and the listener is not told.
        if (activity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        // Sent as a string; it is 0 when the package lookup fails.
        params.put("versionCode", String.valueOf(currentVersionCode(activity)));
        params.put("channelCode", FinanceUtils.getChannelName());

        BaseApiHelper.Builder builder = new BaseApiHelper.Builder();
        if (showLoading) {
            builder.setLoadingProgress(new LoadingProgress(activity));
        } else {
            builder.setSilent();
        }
        new ApiHelper(builder).execute(new BusinessHandler<String>(activity) {
            @Override
            public void onSuccess(String msg, String data) {
                handleVersionInfo(activity, data, auto);
            }

            @Override
            public void onFail(HttpResult<String> result) {
                // Failures reach the user only for a check they asked for, and only when the
                // server sent a message.
                if (!auto && result != null && !TextUtils.isEmpty(result.getMessage())) {
                    activity.showToast(result.getMessage());
                }
            }
        }, ApiHelper.getCmsApi().queryVersionInfo(params));
    }

    private void handleVersionInfo(final BaseActivity activity, String data, boolean auto) {
        JSONObject info;
        try {
            // Empty data and unparsable JSON both become an empty object, so every field takes its
            // default and hasUpdate ends false.
            info = new JSONObject(TextUtils.isEmpty(data) ? "{}" : data);
        } catch (Exception e) {
            info = new JSONObject();
        }
        // Each field accepts two key names. versionCode is tried first, then version, then 0;
        // optInt also converts a numeric string.
        final int newVersion = info.optInt("versionCode", info.optInt("version", 0));
        final String url = info.optString("downloadUrl", info.optString("url", ""));
        final String md5 = info.optString("md5", "");
        String versionName = info.optString("versionName", "");
        String desc = info.optString("updateDesc", info.optString("desc", ""));
        String force = info.optString("forceUpdate", info.optString("isForce", ""));
        // Only "1", or "true" in any case, forces the update; "0", "yes" or a missing key give a
        // normal update.
        final boolean isForce = "1".equals(force) || "true".equalsIgnoreCase(force);

        // Example: installed 12 and server 13 with a url is an update; server 13 without a url, or
        // server 12, is not.
        boolean hasUpdate = newVersion > currentVersionCode(activity) && !TextUtils.isEmpty(url);
        // Written after every successful check, so an old true is cleared once the app is current.
        BasePreferenceUtil.putValue("version_is_update_key", hasUpdate);
        if (onCheckVersionListener != null) {
            // The tip is versionName, or the code as text when the name is empty (for example
            // "13"); it is empty when there is no update.
            onCheckVersionListener.onCheckTip(hasUpdate ? (TextUtils.isEmpty(versionName) ? String.valueOf(newVersion) : versionName) : "");
        }
        if (!hasUpdate) {
            if (!auto) {
                activity.showToast("当前已是最新版本");
            }
            return;
        }
        // Checked after the preference and listener are updated, so a running download still
        // refreshes the tip but opens no second dialog.
        if (downLoading) {
            if (!auto) {
                activity.showToast("新版本正在下载中");
            }
            return;
        }

        String title = TextUtils.isEmpty(versionName) ? "发现新版本" : "发现新版本 " + versionName;
        BaseActivity.EnsureListener ensure = new BaseActivity.EnsureListener() {
            @Override
            public void onEnsure() {
                startUpdate(activity, url, newVersion, md5, isForce);
            }
        };
        // The forced dialog passes no second button text and false for the last flag, where the
        // normal one passes a second button and true. Confirming starts the update in both.
        if (isForce) {
            activity.showDialog(title, desc, "立即更新", null, false, ensure);
        } else {
            activity.showDialog(title, desc, "立即更新", "以后再说", true, ensure);
        }
    }

    private void startUpdate(BaseActivity activity, String url, int newVersion, String md5, boolean isForce) {
        // An apk of this version that already passed the md5 check is installed directly.
        boolean downloaded = (Boolean) BasePreferenceUtil.getValue("version_is_download_key" + newVersion, false);
        String apkPath = (String) BasePreferenceUtil.getValue("version_download_apk_file_key", "");
        // All three conditions must hold. A flag without a file, for example after the apk was
        // deleted, falls through to a fresh download.
        if (downloaded && !TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            DeviceUtil.installApk(apkPath);
            return;
        }
        // The flags are set before the service starts, so any progress event handled afterwards
        // finds forceUpdate already set.
        forceUpdate = isForce;
        downLoading = true;
        VersionControllerService.start(activity, url, newVersion, md5);
        if (isForce) {
            // A forced update opens the progress dialog at 0 at once; a normal one only shows a
            // toast and downloads in the background.
            showForceDialog(activity, 0);
        } else {
            activity.showToast("正在后台下载新版本");
        }
    }

    /**
     * Follows the download of a forced update: the progress dialog shows the percentage (the
     * event id) and closes when the download ends or fails.
     */
    public void showForceProgress(DownLoadEvent event, BaseActivity activity) {
        if (event == null) {
            return;
        }
        // Example: success with id 100 closes the dialog, success with id 45 moves it to 45, and
        // any failure closes it whatever the id.
        boolean finished = event.success && event.id >= 100;
        if (!event.success || finished) {
            downLoading = false;
            dismissForceDialog();
            // On failure, the event's path field is shown as the toast text when it is not empty.
            if (!event.success && activity != null && !TextUtils.isEmpty(event.path)) {
                activity.showToast(event.path);
            }
            forceUpdate = false;
            return;
        }
        // Progress from a non-forced download is ignored here, so no dialog appears for it.
        if (forceUpdate && activity != null) {
            showForceDialog(activity, (int) event.id);
        }
    }

    private void showForceDialog(BaseActivity activity, int progress) {
        // A finishing activity cannot host a new dialog, so the call is skipped.
        if (activity.isFinishing()) {
            return;
        }
        // A dialog made for an earlier activity, for example one that was recreated, is dismissed
        // and rebuilt for this one.
        if (forceProgressDialog == null || forceProgressDialog.getOwnerActivity() != activity) {
            dismissForceDialog();
            forceProgressDialog = new ProgressDialog(activity);
            forceProgressDialog.setOwnerActivity(activity);
            forceProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            forceProgressDialog.setTitle("正在下载新版本");
            forceProgressDialog.setMax(100);
            forceProgressDialog.setCancelable(false);
            forceProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Clamped to 0..100, so 120 shows 100 and -5 shows 0.
        forceProgressDialog.setProgress(Math.max(0, Math.min(100, progress)));
        if (!forceProgressDialog.isShowing()) {
            forceProgressDialog.show();
        }
    }

    private void dismissForceDialog() {
        if (forceProgressDialog != null) {
            try {
                // dismiss() can throw once the owner window is gone. The exception is ignored, and
                // the reference is dropped either way.
                forceProgressDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            forceProgressDialog = null;
        }
    }

    private static int currentVersionCode(BaseActivity activity) {
        try {
            // The server's number is compared with versionCode, not versionName. A
            // NameNotFoundException yields 0, which makes any positive server version count as
            // newer.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
