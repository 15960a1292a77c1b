/*
 * Runs the launch screen: it fires the start-up requests, shows a splash ad or a fallback image,
 * counts down and then opens the next screen. initView shows a placeholder icon, starts the
 * requests and schedules a timeout message. The ad response reaches parseAdResponse, which picks a
 * URL by screen width and either uses a cached bitmap or downloads, decodes and scales one on
 * imageExecutor. It then hands the result to showAd on the UI thread. showAd cancels the timeout
 * and starts countdownRunnable, whose end or a tap calls jumpToNextPage; usingFallbackAd makes
 * showAd return early once the fallback image is chosen, and onDestroy clears the handler and
 * shuts the executor.
 */
package com.dradera.gaiyou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.lib.controller.AppLibController;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.ACache;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.gaiyou.control.ConfigManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.model.AdImageBean;
import com.dradera.gaiyou.model.UserInfoBean;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.ui.gesture.CheckGestureActivity;
import com.dradera.gaiyou.ui.index.MainActivity;
import com.dradera.gaiyou.utils.DeviceUtil;
import com.dradera.gaiyou.utils.JsonUtil;
import com.dradera.gaiyou.utils.UriJumpUtls;
import com.dradera.gaiyou.utils.tracker.SSTrackerUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Holds the placeholder icon first, then the ad or fallback bitmap; bottomImage stays hidden,
     * but its layout height is still taken off the area scaleToScreen fills.
     */
    private ImageView topImage;
    private ImageView bottomImage;
    private TextView jumpCountText;
    private final String adBeanCacheKey = "splash_ad_image_bean";
    /**
     * ACache key under which the screen-scaled fallback bitmap is stored as WebP bytes, so later
     * launches skip decoding and scaling the drawable.
     */
    private final String splashTopCacheKey = "splash_top_v1_6_2";
    private final int launchDelayMillis = 2000;
    private final int adTimeoutMillis = 3000;
    private final int showAdMessage = 2;
    /**
     * One worker, so ad-image decode jobs run one at a time; onDestroy shuts it down and
     * decodeAdImage checks isShutdown before submitting.
     */
    private ExecutorService imageExecutor = Executors.newSingleThreadExecutor();
    /**
     * Built while the activity is constructed on the main thread, so its callback, the timeout
     * message and countdownRunnable all run on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the timeout message is handled here; it shows the fallback image.
            if (msg.what == showAdMessage) {
                showAd(null, null);
            }
            return true;
        }
    });
    /**
     * Set when the fallback path runs; after that showAd returns at once, so an ad that arrives
     * late cannot replace the fallback.
     */
    boolean usingFallbackAd;

    /**
     * Lets the request callbacks show the ad, or the fallback image when both arguments are null.
     */
    static void showAdFor(SplashActivity activity, AdImageBean bean, Bitmap bitmap) {
        // Static nested handlers hold no outer reference and cannot call the private showAd
        // directly, so they go through this method.
        activity.showAd(bean, bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        LogUtil.logDebug("======push-splash========");
        topImage = findViewById(R.id.img_top);
        bottomImage = findViewById(R.id.img_bottom);
        jumpCountText = findViewById(R.id.tv_jump);
        // The skip text stays hidden until showAd has a real bitmap.
        jumpCountText.setVisibility(View.GONE);
        //准备兜底
        topImage.setImageResource(R.drawable.login_icon_dd);
        bottomImage.setVisibility(View.GONE);
        // When logged in, this can close the page if the user-info request fails with certain
        // codes.
        checkUserInfo();
        loadStartData();
        // Shows the fallback image if no ad arrives within adTimeoutMillis; showAd and onDestroy
        // cancel this message.
        handler.sendEmptyMessageDelayed(showAdMessage, adTimeoutMillis);
    }

    /**
     * Starts the start-up requests: the config (AppConfigHandler), the splash ad (AdDataHandler),
     * and the raw "campaignAds", "sp_key_zhen_yan" and, when logged in, "unread_msg_count" values.
     */
    private void loadStartData() {
        ApiHelper.enqueue(new AppConfigHandler(), ApiHelper.getCmsApi().queryAppConfig(""));
        AdDataHandler adDataHandler = new AdDataHandler();
        // AdDataHandler is a static nested class, so the activity reference must be set here,
        // before the request is enqueued and can complete.
        adDataHandler.activity = this;
        ApiHelper.enqueue(adDataHandler, ApiHelper.getCmsApi().queryStartPageAd(""));
        ApiHelper.enqueue(new CampaignAdsHandler(), ApiHelper.getCmsApi().queryCampaignAds(""));
        ApiHelper.enqueue(new ZhenYanKeyHandler(), ApiHelper.getCmsApi().queryMaxim(""));
        if (UserManager.getInstance().isLogin()) {
            ApiHelper.enqueue(new UnreadMsgCountHandler(), ApiHelper.getUserApi().getUnreadCount(new HashMap<String, Object>()));
        }
    }

    /**
     * Reads the "configValue" string from the config response and passes it to ConfigManager;
     * optString yields "" when the key is missing, and a failed request is ignored.
     */
    static class AppConfigHandler extends BusinessHandler {
        @Override
        public void onSuccess(String requestTag, Object object) {
            updateConfigFromResponse(requestTag, (String) object);
        }

        public void updateConfigFromResponse(String requestTag, String json) {
            // Null or empty bodies are skipped; malformed JSON is only printed.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    String configValue = object.optString("configValue");
                    ConfigManager.getInstance().updateConfig(configValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(HttpResult result) {
        }
    }

    /**
     * Links the ad request to the activity: success goes to parseAdResponse, and failure shows the
     * fallback image at once instead of waiting for the timeout.
     */
    static class AdDataHandler extends BusinessHandler {
        SplashActivity activity;

        @Override
        public void onSuccess(String requestTag, Object object) {
            handleAdData(requestTag, (String) object);
        }

        public void handleAdData(String requestTag, String object) {
            LogUtil.d("AdImage get Ad data");
            activity.parseAdResponse(object);
        }

        @Override
        public void onFail(HttpResult result) {
            SplashActivity.showAdFor(activity, null, null);
        }
    }

    /**
     * Stores the raw response body without parsing; on failure the previously stored value stays.
     */
    static class CampaignAdsHandler extends BusinessHandler {
        @Override
        public void onSuccess(String requestTag, Object object) {
            saveCampaignAds(requestTag, (String) object);
        }

        public void saveCampaignAds(String requestTag, String object) {
            //保存活动数据
            BasePreferenceUtil.put( "campaignAds", object);
        }

        @Override
        public void onFail(HttpResult result) {
        }
    }

    /**
     * Same pattern as CampaignAdsHandler: the raw body is stored under its preference key and
     * failures are ignored.
     */
    static class ZhenYanKeyHandler extends BusinessHandler {
        @Override
        public void onSuccess(String requestTag, Object object) {
            saveZhenYanKey(requestTag, (String) object);
        }

        public void saveZhenYanKey(String requestTag, String object) {
            BasePreferenceUtil.put("sp_key_zhen_yan", object);
        }

        @Override
        public void onFail(HttpResult result) {
        }
    }

    /**
     * Enqueued only for logged-in users; the raw body is saved as-is.
     */
    static class UnreadMsgCountHandler extends BusinessHandler {

        @Override
        public void onSuccess(String requestResultMark, Object object) {
            saveUnreadMsgCount(requestResultMark, (String) object);
        }

        public void saveUnreadMsgCount(String requestResultMark, String object) {
            BasePreferenceUtil.put("unread_msg_count", object);
        }

        @Override
        public void onFail(HttpResult result) {

        }
    }

    /**
     * Encodes as WebP at quality 80 for ACache; returns null for a null bitmap or on any
     * exception.
     */
    private byte[] compressToWebp(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, 80, outputStream);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // written bytes.
            outputStream.close();
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scales uniformly by the larger of the width and height ratios so the image covers the whole
     * area. Example: screen 1080x1920, bottom view 320 high, area 1080x1600; a 720x1280 bitmap
     * gives 1.5 and 1.25, so it becomes 1080x1920 and overflows vertically.
     */
    private Bitmap scaleToScreen(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtil.logError("splash bitmap is null");
            return null;
        }
        int width = DeviceUtil.getScreenWidth();
        int height = DeviceUtil.getScreenHeight() - bottomImage.getLayoutParams().height;
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        float scaleWidth = ((float) width / bmWidth);
        float scaleHeight = ((float) height / bmHeight);
        scaleWidth = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, false);
    }

    /**
     * Does nothing without a bean or URL. Download failures are ignored here because the timeout
     * message is still pending and will show the fallback.
     */
    private void loadAdImage(final AdImageBean adBean) {
        if (adBean != null && !TextUtils.isEmpty(adBean.selectedAdUrl)) {
            new ApiHelper().enqueue(new BusinessHandler() {
                @Override
                public void onSuccess(String requestTag, Object object) {
                    decodeAdImage(requestTag, (ResponseBody) object);
                }

                public void decodeAdImage(String requestTag, final ResponseBody object) {
                    // After onDestroy the executor is shut down and execute would throw
                    // RejectedExecutionException, so the body is dropped instead.
                    if (imageExecutor.isShutdown()) {
                        return;
                    }
                    imageExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reading the body blocks, which is why it happens on the executor
                                // thread rather than in the callback.
                                byte[] bytes = object.bytes();
                                // decodeByteArray returns null for undecodable bytes;
                                // scaleToScreen then returns null and showAd takes the fallback
                                // branch.
                                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                final Bitmap scaledBitmap = scaleToScreen(bitmap);
                                // showAd touches views, so it is posted to the UI thread;
                                // compressing and caching then continue here in the background.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAd(adBean, scaledBitmap);
                                    }
                                });
                                byte[] webp = compressToWebp(scaledBitmap);
                                // The URL is the cache key, so the next launch's parseAdResponse
                                // finds this bitmap with getAsBitmap and skips the download.
                                AppLibController.getInstance().getCache().put(adBean.selectedAdUrl, webp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFail(HttpResult result) {

                }
            }, ApiHelper.getFileApi().downloadFile(adBean.selectedAdUrl));
        }
    }

    /**
     * Reset by showAd before every countdown start; 4 is also the default when the ad gives no
     * positive show time.
     */
    int countdownSeconds = 4;
    /**
     * Decrements before displaying, so the first tick already shows one less. Example: 3 shows 2
     * at once, then 1 after a second, then 0 a second later and jumps, about two seconds in total.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            jumpCountText.setText(getString(R.string.jump_count_time, countdownSeconds));
            if (countdownSeconds <= 0) {
                jumpToNextPage();
                closePage();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void showAd(final AdImageBean bean, Bitmap bitmap) {
        // Any call here cancels the pending timeout, whether it shows an ad or the fallback.
        handler.removeMessages(showAdMessage);
        if (usingFallbackAd) {
            //兜底图的情况已由兜底处理
            return;
        }
        // Takes the ad's advertiseShowTime when positive, otherwise 4; the fallback path also
        // starts the countdown.
        countdownSeconds = bean != null && bean.advertiseShowTime > 0 ? bean.advertiseShowTime : 4;
        handler.post(countdownRunnable);
        if (bitmap != null) {
            if (bean != null) {
                // Records an exposure event with the ad's content and link before the image is
                // shown.
                SSTrackerUtil.trackViewEvent(topImage, bean.elementContent, "", bean.advertiseLink, "", "开屏页", "开屏页管理", "");
            }
            topImage.setImageBitmap(bitmap);
            jumpCountText.setVisibility(View.VISIBLE);
            // Tapping the countdown text skips the remaining wait.
            jumpCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToNextPage();
                    closePage();
                }
            });
            // When the ad has a link, a tap starts the next page, then the link target, then
            // closes this page.
            if (!TextUtils.isEmpty(bean.advertiseLink)) {
                topImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToNextPage();
                        UriJumpUtls.jumpTo(SplashActivity.this, bean.advertiseLink);
                        closePage();
                    }
                });
            }
        } else {
            // Set before loading so that any later showAd call returns early, even if loading
            // below fails.
            usingFallbackAd = true;
            try {
                ACache cache = AppLibController.getInstance().getCache();
                // Without a cache, the drawable is decoded and scaled on every launch and nothing
                // is stored.
                if (cache != null) {
                    Bitmap cachedBitmap = cache.getAsBitmap(splashTopCacheKey);
                    // On the first fallback, the bundled drawable is decoded, scaled to the
                    // current screen and stored; later launches read the stored, already scaled
                    // copy.
                    if (cachedBitmap == null) {
                        cachedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_top_v1_6_2);
                        cachedBitmap = scaleToScreen(cachedBitmap);
                        byte[] webp = compressToWebp(cachedBitmap);
                        cache.put(splashTopCacheKey, webp);
                    }
                    if (cachedBitmap != null) {
                        topImage.setImageBitmap(cachedBitmap);
                    }
                } else {
                    Bitmap cachedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_top_v1_6_2);
                    cachedBitmap = scaleToScreen(cachedBitmap);
                    if (cachedBitmap != null) {
                        topImage.setImageBitmap(cachedBitmap);
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(e.getMessage());
            }
        }
    }

    /**
     * Only the first dataList entry is used; a missing or empty list, or no URL, shows the
     * fallback image. Any parse error shows the fallback image.
     */
    final void parseAdResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A response without "dataList", an empty list, a missing URL or any thrown error all
            // end in showAd(null, null).
            if (object.has("dataList")) {
                JSONArray dataList = object.getJSONArray("dataList");
                if (dataList != null && dataList.length() > 0) {
                    // JsonUtil maps the first list entry onto AdImageBean; chooseAdImageUrl then
                    // fills selectedAdUrl.
                    AdImageBean bean = JsonUtil.fromJson(dataList.getJSONObject(0), AdImageBean.class);
                    chooseAdImageUrl(bean);
                    String adImageUrl = bean != null ? bean.selectedAdUrl : "";
                    if (TextUtils.isEmpty(adImageUrl)) {
                        showAd(null, null);
                        return;
                    }
                    //先读取缓存图片，如果缓存图片无法显示，则重新请求图片
                    Bitmap scaledBitmap = AppLibController.getInstance().getCache().getAsBitmap(bean.selectedAdUrl);
                    if (scaledBitmap != null) {
                        showAd(bean, scaledBitmap);
                    } else {
                        // showAd is not called on this path, so the timeout still fires if the
                        // download takes longer than adTimeoutMillis.
                        loadAdImage(bean);
                    }
                } else {
                    //无广告，显示兜底图
                    showAd(null, null);
                }
            } else {
                //无广告，显示兜底图
                showAd(null, null);
            }
        } catch (Throwable e) {
            LogUtil.logError(e.getMessage());
            showAd(null, null);
        }
    }

    /**
     * 下一页
     */
    private void jumpToNextPage() {

        // On the first launch, has_opened is set and FirstStartActivity opens in place of
        // MainActivity and the gesture check.
        boolean hasOpened = (Boolean) BasePreferenceUtil.get("has_opened", false);

        if (!hasOpened) {//首次打开
            BasePreferenceUtil.put("has_opened", true);
            launchPage(FirstStartActivity.class);
            finish();
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        // A "url" extra passed to this activity is forwarded to MainActivity.
        String url = getIntent().getStringExtra("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        launchIntent(intent);

        //跳到手势密码页面
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getGestureState()) {
            // EXTRA_CAN_BACK is set to false, and the gesture check is launched after
            // MainActivity.
            Intent gestureIntent = new Intent(SplashActivity.this, CheckGestureActivity.class);
            gestureIntent.putExtra(CheckGestureActivity.EXTRA_CAN_BACK, false);
            launchIntent(gestureIntent);
        }
    }

    /**
     * Picks by screen width, stepping down when a URL is empty. Example: width 1080 with an empty
     * third URL and a filled second URL uses the second; width 720 always uses the first, even if
     * it is empty.
     */
    private void chooseAdImageUrl(AdImageBean bean) {
        if (bean != null) {
            int screenWidth = DeviceUtil.getScreenWidth();
            if (screenWidth >= 1080 && !TextUtils.isEmpty(bean.advertisePictureThirdUrl)) {
                bean.selectedAdUrl = bean.advertisePictureThirdUrl;
            } else if (screenWidth >= 750 && !TextUtils.isEmpty(bean.advertisePictureSecondUrl)) {
                bean.selectedAdUrl = bean.advertisePictureSecondUrl;
            } else {
                bean.selectedAdUrl = bean.advertisePictureFirstUrl;
            }
        }
    }

    /**
     * Skipped for guests; success is ignored.
     */
    private void checkUserInfo() {

        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        UserManager.getInstance().requestUserInfo(this, new UserManager.UserInfoListener() {
            @Override
            public void success(UserInfoBean bean) {
            }

            @Override
            public void failed(HttpResult result) {
                // Only these two result codes close the page; other failures leave it running.
                if ("2200".equals(result.getCode()) || "2100".equals(result.getCode())) {
                    closePage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(showAdMessage);
        // Stops the countdown so it cannot open the next page after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacksAndMessages(null);
        // shutdown rejects new decode jobs, but a job already running is allowed to finish.
        imageExecutor.shutdown();
    }

}
