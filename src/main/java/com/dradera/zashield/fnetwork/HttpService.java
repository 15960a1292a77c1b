/*
 * Builds one shared OkHttpClient and keeps what requests need beside it: a mutable header map, a
 * JsonUnPacker that defaults to UnPacker and can be swapped, and a Handler bound to the main
 * looper. getInstance creates the instance on its first call. The constructor reads timeouts,
 * hostname verifier and socket factory from HttpConfig, and uses a default HttpConfig when the
 * static config is null. createRequest only builds a JsonRequest; the client, headers and unpacker
 * are reached through the getters.
 */
package com.dradera.zashield.fnetwork;

import android.os.Handler;
import android.os.Looper;

import com.dradera.zashield.business.UnPacker;
import com.dradera.zashield.fnetwork.Interceptor.LogInterceptor;
import com.dradera.zashield.fnetwork.Interceptor.RetryInterceptor;
import com.dradera.zashield.fnetwork.request.JsonRequest;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class HttpService {
    private static HttpService instance;
    private static HttpConfig config;
    private HashMap<String, String> headers = new HashMap<String, String>();
    private int maxRequests;
    private JsonUnPacker unPacker;
    private Handler mainHandler;
    private OkHttpClient client;

    public static HttpService getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer one from each building a client.
        if(instance == null) {
            synchronized (HttpService.class) {
                if(instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    private HttpService() {
        HttpConfig config = getConfig();

        maxRequests = config.getMaxRequests();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are in milliseconds, so the default 10 * 1000 is ten seconds. A value of zero
        // or less skips the setter and leaves OkHttp's own default in place.
        if(config.getConnectTimeout() > 0) {
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }

        if(config.getReadTimeout() > 0) {
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        }

        if(config.getWriteTimeout() > 0) {
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }

        if(config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }

        if(config.getSslSocketFactory() != null) {
            builder.sslSocketFactory(config.getSslSocketFactory());
        }

        // intercept
        builder.addInterceptor(new RetryInterceptor())
                .addInterceptor(new LogInterceptor());
        // RetryInterceptor was added first, so it wraps LogInterceptor, and each retried attempt
        // is logged again.
        client = builder.build();

        mainHandler = new Handler(Looper.getMainLooper());

        setUnPacker(new UnPacker());
    }

    public JsonRequest createRequest(String method, String url, Class<?> clsData, Object tag) {
        return new JsonRequest(method, url, clsData, tag);
    }

    private HttpConfig getConfig() {
        return config == null ? new HttpConfig() : config;
    }

    public void setUnPacker(JsonUnPacker unPacker) {
        this.unPacker = unPacker;
    }

    public JsonUnPacker getUnPacker() {
        return this.unPacker;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Queues the Runnable on the main thread's looper; it runs later, not inside this call.
     */
    public void post(Runnable mRunnable) {
        mainHandler.post(mRunnable);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public interface Method {
    }

    public class HttpConfig {
        protected long getConnectTimeout() {
            return 10 * 1000;
        }

        protected long getReadTimeout() {
            return 10 * 1000;
        }

        protected long getWriteTimeout() {
            return 10 * 1000;
        }

        protected int getMaxRequests() {
            return 200;
        }

        protected HostnameVerifier getHostnameVerifier() {
            return null;
        }

        protected SSLSocketFactory getSslSocketFactory() {
            return null;
        }
    }

}
