package com.finance.lib.http.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.finance.lib.IBaseActivity;
import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.controller.TokenLoseController;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.SenderTask;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.finance.lib.widget.BaseLoadingLayout;
import com.finance.lib.widget.BaseLoadingProgress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs Retrofit calls and hands the answer to a BusinessHandler on the main thread.
 * The converters (com.finance.lib.convert) turn every answer into an HttpResult; here the code
 * decides: a code of only zeros ("0000") is success, the token-loss codes also go to
 * TokenLoseController, every other code is a business error. Loading views and the loading
 * progress of the Builder are shown while the call runs.
 */
public class BaseApiHelper {

    /**
     * Codes after which the server no longer accepts the login (the splash screen closes on
     * these when refreshing the user).
     */
    private static final Set<String> TOKEN_LOSE_CODES = new HashSet<>(Arrays.asList("2100", "2200"));

    private static final String NETWORK_ERROR_MESSAGE = "当前网络不可用，请检查网络设置";

    private static final String SERVER_ERROR_MESSAGE = "服务器繁忙，请稍后重试";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Builder builder;

    public BaseApiHelper() {
    }

    public BaseApiHelper(Builder builder) {
        this.builder = builder;
    }

    /**
     * Options for the next execute(); null means the defaults of a new Builder.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Runs the call with default options.
     */
    public static SenderTask request(BusinessHandler handler, Call call) {
        return new BaseApiHelper().execute(handler, call);
    }

    /**
     * Runs the call with the given options.
     */
    public static SenderTask request(BusinessHandler handler, Call call, Builder builder) {
        return new BaseApiHelper(builder).execute(handler, call);
    }

    /**
     * Starts the call asynchronously. The returned task can cancel it; it is also registered with
     * the handler's page, which cancels it when destroyed.
     */
    public SenderTask execute(final BusinessHandler handler, Call call) {
        final Builder options = builder != null ? builder : new Builder();
        final SenderTask task = new SenderTask();
        if (call != null && call.isExecuted()) {
            // A Retrofit call runs once; running a kept call again sends a fresh copy of it.
            call = call.clone();
        }
        task.setCall(call);
        task.setHandler(handler);
        task.setShowLoading(options.showLoading && !options.silent);
        task.setShowError(!options.silent);
        task.setShowToast(!options.silent);
        task.setLoadingLayouts(new ArrayList<>(options.loadingLayouts));
        task.setLoadingProgress(options.loadingProgress);
        task.setStatus(SenderStatus.ONGOING);

        if (handler != null) {
            IBaseActivity page = handler.getBaseActivity();
            if (page != null) {
                page.addSenderTask(task);
            }
        }

        if (call == null) {
            HttpResult result = new HttpResult();
            result.setStatus(SenderStatus.BAD_REQUEST);
            result.setCode("-1");
            result.setMessage(SERVER_ERROR_MESSAGE);
            deliver(task, options, result);
            return task;
        }

        if (options.showLoading && !options.silent) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    showLoading(task);
                }
            });
        }

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                deliver(task, options, toResult(response));
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                LogUtil.logError("request failed: " + t);
                HttpResult result = new HttpResult();
                result.setStatus(SenderStatus.SERVER_ERROR);
                result.setCode("-1");
                result.setMessage(NETWORK_ERROR_MESSAGE);
                result.setErrorMessage(String.valueOf(t.getMessage()));
                deliver(task, options, result);
            }
        });
        return task;
    }

    private static HttpResult toResult(Response response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof HttpResult) {
            return (HttpResult) body;
        }
        HttpResult result = new HttpResult();
        if (response.isSuccessful()) {
            // A converter other than the HttpResult ones was used: hand the body over as data.
            result.setStatus(SenderStatus.SUCCESS);
            result.setCode("0000");
            result.setMessage("");
            result.setData(body);
            return result;
        }
        result.setStatus(SenderStatus.SERVER_ERROR);
        result.setCode(String.valueOf(response.code()));
        result.setMessage(SERVER_ERROR_MESSAGE);
        result.setErrorMessage(response.message());
        return result;
    }

    /**
     * True for a code made only of zeros ("0000", "00000").
     */
    public static boolean isSuccessCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            if (code.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isTokenLoseCode(String code) {
        return code != null && TOKEN_LOSE_CODES.contains(code);
    }

    private static void deliver(final SenderTask task, final Builder options, final HttpResult result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (task.getStatus() == SenderStatus.CANCLE) {
                    hideLoading(task, false, options);
                    return;
                }
                BusinessHandler handler = task.getHandler();
                boolean success = result.getStatus() == SenderStatus.SUCCESS && isSuccessCode(result.getCode());
                if (success) {
                    result.setStatus(SenderStatus.BUSINESS_SUCCESS);
                } else if (result.getStatus() == SenderStatus.SUCCESS) {
                    result.setStatus(SenderStatus.BUSINESS_ERROR);
                }
                task.setStatus(result.getStatus());
                // Only a failed connection or HTTP error shows the load-failed view; for an
                // unreadable answer the handler decides (several show their empty view).
                boolean transportError = result.getStatus() == SenderStatus.SERVER_ERROR;
                hideLoading(task, transportError, options);

                if (!success && isTokenLoseCode(result.getCode())) {
                    TokenLoseController.getInstance().onTokenLose();
                }
                if (handler == null || !handler.isHostAlive()) {
                    return;
                }
                if (success) {
                    handler.onSuccess(result.getMessage(), result.getData());
                } else {
                    handler.onFail(result);
                }
            }
        });
    }

    private static void showLoading(SenderTask task) {
        BaseLoadingProgress progress = task.getLoadingProgress();
        if (progress != null) {
            try {
                progress.showProgress();
            } catch (RuntimeException e) {
                LogUtil.logError("show loading failed: " + e);
            }
        }
        if (task.getLoadingLayouts() != null) {
            for (BaseLoadingLayout layout : task.getLoadingLayouts()) {
                if (layout != null) {
                    layout.showLoading();
                }
            }
        }
    }

    /**
     * Hides the progress; loading layouts show the content again, or the load-failed view after a
     * network/server failure unless the request is silent.
     */
    private static void hideLoading(SenderTask task, boolean failed, Builder options) {
        BaseLoadingProgress progress = task.getLoadingProgress();
        if (progress != null && options.showLoading && !options.silent) {
            try {
                progress.hideProgress();
            } catch (RuntimeException e) {
                LogUtil.logError("hide loading failed: " + e);
            }
        }
        if (task.getLoadingLayouts() != null) {
            for (BaseLoadingLayout layout : task.getLoadingLayouts()) {
                if (layout == null) {
                    continue;
                }
                if (failed && !options.silent) {
                    layout.showLoadFailed();
                } else {
                    layout.showContent();
                }
            }
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Options of one request: loading views, loading progress, silence.
     */
    public static class Builder {

        private boolean showLoading = true;
        private boolean silent;
        private final List<BaseLoadingLayout> loadingLayouts = new ArrayList<>();
        private BaseLoadingProgress loadingProgress;

        public Builder() {
        }

        /**
         * Whether the loading layouts/progress show while the call runs (default true).
         */
        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        /**
         * No loading and no error views for this request; the handler is still called.
         */
        public Builder setSilent() {
            this.silent = true;
            return this;
        }

        public Builder setLoadingLayouts(BaseLoadingLayout... layouts) {
            loadingLayouts.clear();
            return addLoadingLayouts(layouts);
        }

        public Builder addLoadingLayouts(BaseLoadingLayout... layouts) {
            if (layouts != null) {
                for (BaseLoadingLayout layout : layouts) {
                    if (layout != null) {
                        loadingLayouts.add(layout);
                    }
                }
            }
            return this;
        }

        public Builder setLoadingProgress(BaseLoadingProgress loadingProgress) {
            this.loadingProgress = loadingProgress;
            return this;
        }

        /**
         * Same as setLoadingProgress.
         */
        public Builder withLoadingProgress(BaseLoadingProgress loadingProgress) {
            return setLoadingProgress(loadingProgress);
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public boolean isSilent() {
            return silent;
        }

        public List<BaseLoadingLayout> getLoadingLayouts() {
            return Collections.unmodifiableList(loadingLayouts);
        }

        public BaseLoadingProgress getLoadingProgress() {
            return loadingProgress;
        }
    }
}
