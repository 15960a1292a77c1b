/*
 * Downloads an app update in IntentService and shows a progress notification while it runs.
 * start() packs the URL, version and expected MD5 into an intent. onHandleIntent reads these into
 * fields, shows the notification, registers a callback on the shared DownLoadManager, and then
 * requests the file. When the response arrives, download() runs on a new thread and reports
 * progress and completion through that callback, which posts DownLoadEvents on the default
 * EventBus and updates the notification. When the download finishes, the file's MD5 is checked: a
 * match records the file in preferences and installs it, and a mismatch deletes it.
 */
package com.dradera.gaiyou.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.finance.lib.controller.AppLibController;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.event.DownLoadEvent;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.MD5Util;
import com.dradera.gaiyou.utils.download.DownLoadCallBack;
import com.dradera.gaiyou.utils.download.DownLoadManager;

import java.io.File;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * IntentService 实现服务
 */
public class VersionControllerService extends IntentService {
    /**
     * Kept as a field so updateProgress can rebuild the same notification with new progress.
     */
    NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private Context appContext = AppLibController.getInstance().getContext();
    /**
     * Stays 0 to match the id passed to notify(0, ...), so cancel removes that same notification.
     */
    private int notificationId = 0;
    /**
     * Last percentage seen, so the notification is only re-posted when progress rises.
     */
    private int progressPercent = 0;
    /**
     * Filled in by onHandleIntent and read later by the download callback, possibly on another
     * thread.
     */
    String md5;
    String version;
    /**
     * Last raw value from onProgress, used to drop repeated reports of the same progress.
     */
    private long lastProgress;

    public VersionControllerService() {
        super("VersionControllerService");
    }

    /**
     * The action string must match the check in onHandleIntent exactly, or the intent is ignored;
     * the version is sent as a string.
     */
    public static void start(Context context, String url, int version, String md5) {
        Intent intent = new Intent(context, VersionControllerService.class);
        intent.setAction("com.dradera.diandian.BROADCAST_VERSION_UPDATE_ACTION");
        intent.putExtra("down_load_url", url);
        intent.putExtra("down_load_version", String.valueOf(version));
        intent.putExtra("down_load_md5", md5);
        context.startService(intent);
    }

    public void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channel id "0" is the one the builder below uses; channels are only created from
            // Android O on, where they are required.
            NotificationChannel channel = new NotificationChannel(String.valueOf(0), "版本更新", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.parseColor("#333333"));
            channel.setShowBadge(true);
            channel.setDescription("版本更新");
            notificationManager.createNotificationChannel(channel);
        }
        // The progress bar is determinate with a maximum of 100, and setOngoing keeps the
        // notification from being swiped away while the download runs.
        notificationBuilder = new NotificationCompat.Builder(this, String.valueOf(0))
                .setContentTitle("正在下载")
                .setContentText("0%")
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false)
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.push))
                .setAutoCancel(true)
                .setOngoing(true);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * progress is taken as a percentage, so a value above 100 overfills the bar; for example,
     * moving from 40 to 41 re-posts the notification, while a second 41 does not.
     */
    public void updateProgress(long progress) {
        int intProgress = (int) progress;
        if (progressPercent < intProgress) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, intProgress, false);
            notificationManager.notify(0, notificationBuilder.build());
        }
        // Stored even when it did not rise, so after a drop to 0 later increases update the
        // notification again.
        this.progressPercent = intProgress;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Intents with any other action do nothing.
            if ("com.dradera.diandian.BROADCAST_VERSION_UPDATE_ACTION".equals(action)) {
                String mDownLoadUrl = intent.getStringExtra("down_load_url");
                version = intent.getStringExtra("down_load_version");
                md5 = intent.getStringExtra("down_load_md5");
                ApiHelper apiHelper = new ApiHelper();
                showProgressNotification();
                // The callback is set on the shared singleton before the request goes out, so it
                // is in place when download() starts, and a later call replaces it.
                DownLoadManager.getInstance().setCallBack(new DownLoadCallBack() {

                    @Override
                    public void onError(Throwable e) {
                        notificationManager.cancel(notificationId);
                        // Error events carry progress 0 and false along with a network message the
                        // UI can show.
                        EventBus.getDefault().post(new DownLoadEvent(0, false, "当前网络不给力，请稍后重试"));
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        // Repeated equal values are skipped, so each distinct step posts one event
                        // and one notification update.
                        if (lastProgress != progress) {
                            lastProgress = progress;
                            EventBus.getDefault().post(new DownLoadEvent(progress, true, ""));
                            updateProgress(progress);
                            LogUtil.logVerbose("======已经下载:" + (progress) + "%====fileSizeDownloaded====" + progress + "====fileSize====" + total);
                        }
                    }

                    @Override
                    public void onDownloadFinished(String filePath, String fileName) {

                        notificationManager.cancel(notificationId);
                        stopSelf();
                        // The path is a plain concatenation, so filePath must already end with a
                        // separator.
                        String apkPath = filePath + fileName;

                        File apkfile = new File(apkPath);
                        try {
                            String md51 = MD5Util.fileMd5(apkfile);
                            // The expected MD5 is upper-cased in a fixed locale, so fileMd5 must
                            // return upper-case hex for a match, and an empty value on either side
                            // counts as a mismatch.
                            if (!TextUtils.isEmpty(md51) && !TextUtils.isEmpty(md5) && md51.equals(md5.toUpperCase(Locale.ENGLISH))) {
                                EventBus.getDefault().post(new DownLoadEvent(100, true, ""));
                                // The saved path and the per-version flag let later checks reuse
                                // the file; for version 12 the flag key is
                                // version_is_download_key12.
                                BasePreferenceUtil.putValue("version_download_apk_file_key",
                                        apkPath);
                                BasePreferenceUtil.putValue("version_is_download_key" + version, true);
                                DeviceUtil.installApk(apkPath);
                            } else {
                                // On a mismatch a failure event with an empty message is posted
                                // and the downloaded file is deleted.
                                EventBus.getDefault().post(new DownLoadEvent(0, false, ""));
                                apkfile.delete();
                            }
                        } catch (Exception e) {
                            // Errors from hashing or installing are only printed, and no failure
                            // event is posted for them.
                            e.printStackTrace();
                        }
                    }
                });
                apiHelper.execute(new BusinessHandler() {
                    @Override
                    public void onSuccess(String method, final Object data) {
                        // download() runs on a separate thread rather than on the one delivering
                        // onSuccess, and data must be a ResponseBody or the cast throws there.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DownLoadManager.getInstance().download((ResponseBody) data);
                            }
                        }).start();
                    }

                    @Override
                    public void onFail(HttpResult errorMsg) {
                        // A failed request cancels the progress notification and posts the same
                        // network failure event as onError.
                        notificationManager.cancel(notificationId);
                        EventBus.getDefault().post(new DownLoadEvent(0, false, "当前网络不给力，请稍后重试"));
                    }
                }, ApiHelper.getFileApi().downloadFile(mDownLoadUrl));

            }
        }
    }

}
