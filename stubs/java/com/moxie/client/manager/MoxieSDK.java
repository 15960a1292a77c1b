// Stand-in for the Moxie data-import SDK (com.moxie.client): a plain stand-in with no data service.
// start/startInMode check the parameters like the SDK (a task already running ->
// SDK_HAS_STARTED; no user id, api key or task type -> SDK_LACK_PARAMETERS, reported through
// onError). Valid parameters cannot be run without the data service, so the task is reported as
// not started (callback code -1, i.e. cancelled). Callbacks arrive on the main thread.
package com.moxie.client.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moxie.client.exception.ExceptionType;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.model.MxParam;

public class MoxieSDK {
    private static MoxieSDK instance;

    private Application application;
    private MoxieSDKRunMode runMode = MoxieSDKRunMode.MoxieSDKRunModeForeground;
    private boolean running;
    private boolean foreground;

    private MoxieSDK() {
    }

    public static synchronized MoxieSDK getInstance() {
        if (instance == null) {
            instance = new MoxieSDK();
        }
        return instance;
    }

    public static void init(Application application) {
        getInstance().application = application;
    }

    public MoxieSDKRunMode getRunMode() {
        return runMode;
    }

    /** True while the SDK's own pages are in front. */
    public boolean isForeground() {
        return foreground;
    }

    public void start(Activity activity, MxParam param, MoxieCallBack callBack) {
        startInMode(activity, MoxieSDKRunMode.MoxieSDKRunModeForeground, param, callBack);
    }

    public void startInMode(Activity activity, MoxieSDKRunMode mode, final MxParam param, final MoxieCallBack callBack) {
        final MoxieContext context = new MoxieContext(activity);
        if (running) {
            error(context, callBack, new MoxieException(ExceptionType.SDK_HAS_STARTED, "SDK已经启动"));
            return;
        }
        if (activity == null || param == null) {
            error(context, callBack, new MoxieException(ExceptionType.WRONG_PARAMETERS, "参数错误"));
            return;
        }
        if (TextUtils.isEmpty(param.getUserId()) || TextUtils.isEmpty(param.getApiKey())
                || TextUtils.isEmpty(param.getTaskType())) {
            error(context, callBack, new MoxieException(ExceptionType.SDK_LACK_PARAMETERS, "缺少参数"));
            return;
        }
        runMode = mode == null ? MoxieSDKRunMode.MoxieSDKRunModeForeground : mode;
        running = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MoxieCallBackData data = new MoxieCallBackData(-1, param.getTaskType(), "任务未开始");
                boolean closed = false;
                if (callBack != null) {
                    callBack.onStatusChange(context, data);
                    closed = callBack.callback(context, data);
                }
                if (!closed) {
                    onTaskEnded();
                }
            }
        });
    }

    void onTaskEnded() {
        running = false;
        foreground = false;
    }

    private void error(final MoxieContext context, final MoxieCallBack callBack, final MoxieException e) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(context, e);
            }
        });
    }
}
