package com.finance.lib.http.retrofit;

import com.finance.lib.http.SenderTask;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;

/**
 * The one OkHttp client configuration of the app. The app adds its interceptors to clientBuilder
 * at start-up, before the first request builds the client from it.
 * INSTANCE and instance name the same object.
 */
public class RetrofitHttpClient {

    public static final RetrofitHttpClient INSTANCE = new RetrofitHttpClient();

    public static final RetrofitHttpClient instance = INSTANCE;

    private static final long TIMEOUT_SECONDS = 30;

    public final OkHttpClient.Builder clientBuilder;

    private RetrofitHttpClient() {
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Stops the task's HTTP call if it is still running.
     */
    public void cancel(SenderTask task) {
        if (task == null) {
            return;
        }
        Call call = task.getCall();
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
