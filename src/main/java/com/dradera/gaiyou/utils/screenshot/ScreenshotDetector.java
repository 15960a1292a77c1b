/*
 * Detects new screenshots by watching the device image tables, and for each one shows a popup with
 * a thumbnail plus feedback and share actions. startObserving must come first: it binds the
 * BaseActivity listener, starts a HandlerThread and registers two content observers whose
 * callbacks run on that thread. On a change, the nested observer checks read-storage permission.
 * handleScreenshotUri then reads the newest external image and treats it as a screenshot when its
 * path has a keyword and it was added within 10 seconds. The popup closes on a click or after 5
 * seconds through message 0, and unregisterObservers undoes the setup.
 */
package com.dradera.gaiyou.utils.screenshot;

import android.Manifest;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.finance.lib.util.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.listener.LoginCallBack;
import com.dradera.gaiyou.ui.setting.FeedBackActivity;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.gaiyou.widget.ShareDialog;

import java.io.File;
import java.io.InputStream;

public final class ScreenshotDetector {
    /**
     * Both are kept so unregisterObservers can remove them.
     */
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * The same object as observer, cast; it supplies the content resolver, UI-thread posts, the
     * popup anchor and the login context.
     */
    private BaseActivity activity;

    private HandlerThread handlerThread;
    /**
     * Its looper receives content-change callbacks, popup work and the close message 0.
     */
    private Handler handler;
    private IScreenShopObserver observer;
    /**
     * Substrings are matched anywhere in the lowercased path; the space, hyphen and underscore
     * forms are listed separately because no normalization is done.
     */
    private static final String[] screenshotKeywords = new String[]{"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "openscreen", "open_screen"};
    /**
     * Created on the first detection and reused, so later detections replace its content view
     * instead of opening a second popup.
     */
    PopupWindow popupWindow;
    /**
     * Prefix string used to accept only URIs under the external images table.
     */
    private static final String externalImageUri = Media.EXTERNAL_CONTENT_URI.toString();

    public ScreenshotDetector() {
    }


    private static boolean containsScreenshotKeyword(String path) {
        // Lowercasing lets /Pictures/Screenshots/Screenshot_01.png match "screenshot"; the two
        // Chinese terms are checked as they are, since case does not apply to them.
        String fixedPath = path.toLowerCase();
        for (String keyword : screenshotKeywords) {
            if (fixedPath.contains(keyword)) {
                return true;
            }
        }
        if (fixedPath.contains("截屏") || fixedPath.contains("截图")) {
            return true;
        }
        return false;
    }

    private static boolean isWithinTimeWindow(long currentTime, long dateAdded) {
        // Both values are in seconds: now 1000 and added 995 differ by 5 and pass, while added 985
        // differs by 15 and fails; abs also accepts a timestamp slightly ahead of the clock.
        return Math.abs(currentTime - dateAdded) <= 10l;
    }

    /**
     * Display name, file path and time added in seconds; only the last two are read.
     */
    private static final String[] queryColumns = new String[]{Media.DISPLAY_NAME, Media.DATA, Media.DATE_ADDED};


    private void handleScreenshotUri(Uri uri) {
        // The internal observer passes the internal URI, so its notifications stop here and only
        // external images are examined.
        if (uri.toString().startsWith(externalImageUri)) {
            ContentResolver resolver = this.activity.getContentResolver();
            Cursor cursor = null;

            try {
                // The sort string asks for the single newest row, which is taken as the image
                // behind the change.
                cursor = resolver.query(uri, queryColumns, null, null, "date_added desc limit 1");
                if (cursor == null) {
                    return;
                }
                if (!cursor.moveToFirst()) {
                    return;
                }
                int pathIndex = cursor.getColumnIndex(Media.DATA);
                int dateAddedIndex = cursor.getColumnIndex(Media.DATE_ADDED);
                String imagePath = cursor.getString(pathIndex);
                long dateAdded = cursor.getLong(dateAddedIndex);
                // Converted to seconds to match DATE_ADDED.
                long currentTime = System.currentTimeMillis() / 1000L;
                LogUtil.logInfo("path: " + imagePath + ", dateAdded: " + dateAdded + ", currentTime: " + currentTime);
                if (containsScreenshotKeyword(imagePath) && isWithinTimeWindow(currentTime, dateAdded)) {
                    LogUtil.logInfo("ScreenshotDetector===============" + imagePath);
                    // The rest of this branch runs on the observer thread.
                    if (activity != null) {
                        if (observer != null) {
                            // The listener is told on the UI thread, before the popup is built.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    observer.onScreenshotTaken();
                                }
                            });
                        }

                        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_screen_shot_layout, null);
                        View feedback = view.findViewById(R.id.tv_feedback);
                        feedback.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                // Dismissing the popup and clearing the handler queue cancels the
                                // pending 5-second auto-close; exceptions such as a null popup are
                                // ignored.
                                try {
                                    popupWindow.dismiss();
                                    handler.removeCallbacksAndMessages(null);
                                } catch (Exception e) {

                                }
                                // The feedback screen opens only after a successful login and
                                // receives the screenshot path.
                                LoginUtil.login(activity, new LoginCallBack() {
                                    @Override
                                    public void onLoginSuccess() {
                                        FeedBackActivity.start(activity, imagePath);
                                    }
                                });
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        View share = view.findViewById(R.id.tv_share);
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                try {
                                    popupWindow.dismiss();
                                    handler.removeCallbacksAndMessages(null);
                                } catch (Exception e) {

                                }
                                // Shares the screenshot by its file path.
                                ShareDialog.ShareData shareData = new ShareDialog.ShareData();
                                shareData.imagePath = imagePath;
                                new ShareDialog(activity, shareData, false, false).show();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });

                        Uri fileUri = Uri.fromFile(new File(imagePath));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at half width and height, a quarter of the pixels: a 1080×2340
                        // image becomes 540×1170.
                        options.inSampleSize=2;
                        InputStream inputStream = activity.getContentResolver().openInputStream(fileUri);
                        Bitmap bitmap;
                        // The stream is closed whether or not decoding succeeds; if
                        // openInputStream fails, the outer catch takes over and no popup is shown.
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream,null,options);
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_screen);
                        imageView.setImageBitmap(bitmap);
                        if (popupWindow == null) {
                            popupWindow = new PopupWindow(activity);
                        }
                        popupWindow.setContentView(view);
                        popupWindow.setOutsideTouchable(true);
                        // A popup already on screen is not shown again and only takes the new
                        // view; display errors are printed, and the auto-close is still scheduled.
                        if (!popupWindow.isShowing()) {
                            try {
                                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // 5秒后自动关闭弹窗
                        handler.postDelayed(dismissTask, 5000);
                    }

                }
            } catch (Exception e) {
                // Any query, decode or view failure is logged, and the change is dropped.
                LogUtil.logError(e.toString());
                e.printStackTrace();
            } finally {
                // Also runs after the early returns for a null cursor or an empty result.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Delayed 5 seconds after each popup; it routes the close through message 0 so handleMessage
     * does the dismissal on the observer thread.
     */
    Runnable dismissTask = new Runnable() {
        @Override

        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Any exception, e.g. from a call before startObserving, is swallowed and skips the remaining
     * steps.
     */
    public void unregisterObservers() {

        try {
            activity.getContentResolver().unregisterContentObserver(this.internalObserver);
            activity.getContentResolver().unregisterContentObserver(this.externalObserver);
            // Drops the pending auto-close and any queued work, so only the close message remains.
            handler.removeCallbacksAndMessages(null);
            // The popup was shown on the observer thread, so it is closed there (message 0)
            // before that thread quits.
            handler.sendEmptyMessage(0);
            // quitSafely lets messages that are already due run before the looper stops.
            handlerThread.quitSafely();
        } catch (Exception e) {
        }
    }

    /**
     * Accepts only a non-null listener that is also a BaseActivity; otherwise it logs and
     * registers nothing. A repeat call quits the previous thread, starts a new one and registers
     * two new observers.
     */
    public void startObserving(IScreenShopObserver observe) {
        if (observe == null || !(observe instanceof BaseActivity)) {
            LogUtil.logError("register screen shot observer error");
            return;
        }
        observer = observe;
        activity = (BaseActivity) observer;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("Screenshot_Observer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled; a null popup throws there, and the exception is
                // ignored.
                switch (msg.what) {
                    case 0:
                        try {
                            popupWindow.dismiss();
                            handler.removeCallbacksAndMessages(null);
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        };

        this.internalObserver = new ScreenshotContentObserver(Media.INTERNAL_CONTENT_URI, this.handler);
        this.externalObserver = new ScreenshotContentObserver(Media.EXTERNAL_CONTENT_URI, this.handler);
        // With notifyForDescendants set to false, the observers fire for changes to exactly these
        // URIs or their ancestors, not for individual image URIs below them.
        this.activity.getContentResolver().registerContentObserver(Media.INTERNAL_CONTENT_URI, false, this.internalObserver);
        this.activity.getContentResolver().registerContentObserver(Media.EXTERNAL_CONTENT_URI, false, this.externalObserver);
    }

    /**
     * Implemented by the activity passed to startObserving, which must be a BaseActivity.
     */
    public interface IScreenShopObserver {
        void onScreenshotTaken();
    }

    /**
     * Runs on handler's thread and forwards the table URI it was registered for.
     */
    private class ScreenshotContentObserver extends ContentObserver {

        private Uri uri;

        public ScreenshotContentObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Notifications caused by this observer itself are ignored.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            LogUtil.logVerbose("=================onChange===================");

            // Without read-storage permission, it requests the permission and drops this change;
            // both permission callbacks are empty, so detection resumes only with the next change
            // after a grant.
            if (!PermissionsUtil.hasPermission(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {

                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                return;
            }
            ScreenshotDetector.this.handleScreenshotUri(uri);
        }

    }


}
