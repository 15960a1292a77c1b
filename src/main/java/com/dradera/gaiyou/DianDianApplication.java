/*
 * Sets up the app's process-wide services once, and only in the app's main process. onCreate
 * checks the process name and stores the singleton. It then initializes resources, the library
 * controller, debug and environment flags read from preferences, crash reporting, the shared
 * Retrofit HTTP client, image loading and analytics, and finally requests a device id. Order
 * matters here: FinanceUtils debug mode is set from preferences before AppLibController.setDebug
 * and initSensors read it, and instance is assigned before initSensors calls getInstance().
 */
package com.dradera.gaiyou;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.finance.lib.controller.AppLibController;
import com.finance.lib.http.retrofit.RetrofitHttpClient;
import com.mob.MobSDK;
import com.moxie.client.manager.MoxieSDK;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashCallback;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.dradera.gaiyou.control.URLManager;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.gaiyou.intercept.HeaderIntercept;
import com.dradera.gaiyou.intercept.ParameterIntercept;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;
import com.dradera.gaiyou.utils.LoginUtil;
import com.dradera.zashield.business.ShieldUtil;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class DianDianApplication extends Application {
    /**
     * Assigned only when onCreate runs in the main process, so getInstance() returns null in any
     * other process of this app.
     */
    static DianDianApplication instance;

    /**
     * Result of initHttpClient, built from the shared Retrofit client builder with both
     * interceptors added.
     */
    private OkHttpClient httpClient;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this);
        // A null name (no process list, or no matching pid) falls through and is treated like the
        // main process; any other name returns early so the SDKs are not set up again there.
        if (processName != null && processName.equals(getPackageName()) == false) {
            return;
        }

        instance = this;

        if (Build.VERSION.SDK_INT >= 24) {
            // Replaces the VM policy with one from an empty builder, which turns on no checks.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        MoxieSDK.init(this);

        resetConfiguration();

        AppLibController.getInstance().init(this);

        // getValue returns Object, so these casts rely on the stored types matching the defaults,
        // false and the empty string.
        boolean isDebug = (boolean) BasePreferenceUtil.getValue("is_debug_mode", false);
        String envName = (String) BasePreferenceUtil.getValue("cur_env", "");

        // Debug mode is only switched on here; a false preference leaves FinanceUtils holding
        // whatever value it already had.
        if (isDebug) {
            FinanceUtils.setDebugMode(isDebug);
        }
        FinanceUtils.setEnv(envName);

        //统计crash
        StatConfig.setDebugEnable(false);
        StatService.setContext(this);
        StatService.registerActivityLifecycleCallbacks(this);
        // Instant reporting is on, and both the Java and the native crash hooks route into
        // onAppCrash.
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(getApplicationContext());
        crashReporter.setEnableInstantReporting(true);
        crashReporter.setJavaCrashHandlerStatus(true);
        crashReporter.setJniNativeCrashStatus(true);
        crashReporter.addCrashCallback(new StatCrashCallback() {
            @Override
            public void onJniNativeCrash(String tombstoneInfo) {
                onAppCrash();
            }

            @Override
            public void onJavaCrash(Thread thread, Throwable throwable) {
                onAppCrash();
            }
        });

        AppLibController.getInstance().setDebug(FinanceUtils.isDebugMode());
        // With the literal "prd", neither comparison matches, so the test-environment flag is set
        // to false.
        AppLibController.getInstance().setTestEnvironment(TextUtils.equals("prd", "uat") || TextUtils.equals("prd", "test"));
        AppLibController.getInstance().setQueue(new LinkedBlockingQueue<String>());

        initHttpClient();
        // Fresco gets its own plain OkHttpClient, so image requests skip the header and parameter
        // interceptors added in initHttpClient.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, client).setDownsampleEnabled(true).build());

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        initSensors();
        if (FinanceUtils.isDebugMode()) {
            LeakCanary.install(this);
        }

        // Passes the same "prd" environment name used in the comparisons above.
        ShieldUtil.requestDeviceId(this, "prd");
    }


    /**
     * Configures analytics with the URL from URLManager, auto-tracking app start, end, click and
     * screen events, with logging only in debug mode; a failure while configuring is printed and
     * the later calls still run.
     */
    private void initSensors() {
        //神策上报地址
        try {
            SAConfigOptions saConfigOptions = new SAConfigOptions(URLManager.getSensorsURL());
            //开启自动采集: APP 启动、退出、浏览页面和控件点击事件
            saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
                    SensorsAnalyticsAutoTrackEventType.APP_END |
                    SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                    SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN).
                    enableTrackAppList(true, false).
                    enableLog(FinanceUtils.isDebugMode())
            ;
            SensorsDataAPI.sharedInstance(this, saConfigOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so it runs even if the configured instance could not be created.
        SensorsDataAPI.sharedInstance().enableHeatMap();

        // A logged-in user is tied to their id so that later events are attributed to that user.
        if (LoginUtil.isLogin()) {
            String userId = UserManager.getInstance().getUserId();
            SensorsDataAPI.sharedInstance(getInstance()).login(userId);
        }
        try {
            // Channel name and partner are sent as the install event's properties.
            JSONObject properties = new JSONObject();
            properties.put("$utm_source", FinanceUtils.getChannelName());
            properties.put("$utm_campaign", FinanceUtils.getChannelPartner());
            SensorsDataAPI.sharedInstance(this).trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAppCrash() {
    }

    /**
     * Overwrites the current resource configuration with default values, such as a font scale of
     * 1.0.
     */
    private void resetConfiguration() {
        Resources resources = getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void initHttpClient() {
        // The builder is process-wide: a second onCreate in the same process must not add the
        // interceptors twice (ParameterIntercept would wrap the parameters again).
        RetrofitHttpClient.instance.clientBuilder.interceptors().clear();
        // The header interceptor is added first, so it runs before ParameterIntercept on each
        // request.
        httpClient = RetrofitHttpClient.instance.clientBuilder.addInterceptor(new HeaderIntercept())
                .addInterceptor(new ParameterIntercept())
                .build();
    }

    /**
     * Matches this process's pid against the running processes; returns null when the list is null
     * or no entry matches with a non-null name.
     */
    private String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();

        if (runningAppProcessInfos == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }

        return null;
    }
}
