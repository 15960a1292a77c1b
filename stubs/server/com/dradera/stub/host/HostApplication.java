/*
 * The host side of running the app under Robolectric (tests and the README's start command):
 * starts the stand-in backend once, writes the settings the app already reads to point at it
 * (debug mode with the custom_* hosts, zashield's production URL, the OCR SDKs' licence server),
 * prepares Fresco's loader for a host without Android's native libraries, then runs the app's own
 * DianDianApplication.
 */
package com.dradera.stub.host;

import android.content.Context;

import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.control.UserManager;
import com.dradera.stub.backend.StubBackend;
import com.dradera.zashield.business.ShieldUtil;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

public class HostApplication extends DianDianApplication {
    private static StubBackend backend;

    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = StubBackend.start(Integer.getInteger("backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in backend did not start", e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        String url = backend().baseUrl();
        getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putBoolean("is_debug_mode", true)
                .putString("custom_host", url)
                .putString("custom_cms_host", url)
                .putString("custom_pay_host", url)
                .putString("custom_mall_host", url)
                .commit();
        ShieldUtil.prodUrl = url;
        com.minofen.sdkauthcheck.util.Constants.authUrl = url + "oauth/token";
        SoLoader.setInTestMode();
        // Each test is a new process of the app: LeakCanary's once-per-process install starts over.
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        // The app's helpers that keep the Application in a static field get this one (in a
        // process of their own they would never see another).
        for (String type : new String[]{"sharedata.content.BasePreferenceUtil", "utils.FileUtil",
                "utils.AnimationUtil", "utils.download.DownLoadManager", "utils.DeviceUtil"}) {
            try {
                java.lang.reflect.Field field = Class.forName("com.dradera.gaiyou." + type).getDeclaredField(
                        type.endsWith("BasePreferenceUtil") || type.endsWith("DownLoadManager") ? "context" : "appContext");
                field.setAccessible(true);
                field.set(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Nor has a new process a main screen or a user loaded yet (UserManager loads it anew).
        com.dradera.gaiyou.ui.index.MainActivity.instance = null;
        try {
            java.lang.reflect.Field user = com.dradera.gaiyou.control.UserManager.class.getDeclaredField("instance");
            user.setAccessible(true);
            user.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
