/*
 * Runs one asynchronous OkHttp request and reports its outcome to a typed listener, leaving the
 * method, the body and the parsing to subclasses. execute posts onStart, builds the Request, and
 * enqueues a Call made from the client that HttpService shares. Results reach handleResponse on
 * OkHttp's callback thread. A transport failure becomes code -1, a non-successful status keeps its
 * own code and message, and a successful status goes to parseResponse, where any exception becomes
 * code -2. Listener callbacks are posted through HttpService rather than run on that thread.
 */
package com.dradera.zashield.fnetwork.request;

import android.net.Uri;
import android.text.TextUtils;

import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.ZAHttpLog;
import com.dradera.zashield.fnetwork.listener.BaseListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseListener> {

    private String url;
    private Object tag;
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Volatile because cancel writes it on the caller's thread while the OkHttp callback reads it
     * on another.
     */
    private volatile boolean canceled = false;
    /**
     * Assigned only in execute, and cancel dereferences it, so cancel must follow execute.
     */
    private Call call;
    // 自定义客户端设置
    private boolean customClient;
    private long connectTimeout;
    protected T listener;
    private long writeTimeout;
    private long readTimeout;
    private javax.net.ssl.SSLSocketFactory sslSocketFactory;

    public BaseRequest(String url) {
        this.url = url;
        // putAll copies only the entries present now, so headers added to the service afterwards
        // do not reach this request.
        headers.putAll(HttpService.getInstance().getHeaders());
    }

    protected BaseRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(T listener) {
        this.listener = listener;
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                BaseRequest.this.listener.onStart(BaseRequest.this);
            }
        });
        // Building runs on the calling thread, including subclass configureBuilder work such as
        // serialising a JSON or multipart body.
        Request request = buildRequest();
        call = createCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Once the call is cancelled, by cancel or directly on the Call, nothing is
                // reported, not even onFinish, and the IOException itself is dropped.
                if (canceled || call.isCanceled()) return;
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (canceled || call.isCanceled()) {
                    return;
                }
                handleResponse(response);
            }
        });

    }

    /**
     * 处理响应：网络错误、HTTP 错误或解析响应体
     *
     * @param response 为 null 表示请求失败
     */
    protected void handleResponse(Response response) {
        // When a subclass opts out, the body is closed to release the connection and no listener
        // method runs at all.
        if (!shouldHandle()) {
            if (response != null) {
                response.close();
            }
            return;
        }
        if (response == null) {
            notifyError(-1, "网络错误");
            return;
        }
        if (!response.isSuccessful()) {
            final String message = response.message();
            response.close();
            notifyError(response.code(), message);
        } else {
            try {
                // Any exception parseResponse throws, including an IOException while reading the
                // body, is reported as code -2.
                parseResponse(response);
            } catch (Exception e) {
                notifyError(-2, "读取数据出错");
            }
        }
    }

    /**
     * Posts onError and then onFinish with a null result in one runnable, so they arrive in that
     * order. A null or empty message is replaced by a generic placeholder.
     */
    protected void notifyError(final int code, final String message) {
        HttpService.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String hint = TextUtils.isEmpty(message) ? "未知错误" : message;
                listener.onError(BaseRequest.this, code, hint);
                listener.onFinish(BaseRequest.this, null);
            }
        });
    }


    public void cancel() {
        canceled = true;
        call.cancel();
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        fillBuilder(builder);
        configureBuilder(builder);
        return builder.build();
    }

    private void addHeaders(Request.Builder builder) {
        // Each key and value goes through encodeHeader, since OkHttp's header builder throws on
        // control and non-ASCII characters.
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            key = encodeHeader(key);
            value = encodeHeader(value);
            builder.header(key, value);
        }
    }

    /**
     * The first character at or below U+001F, or at or above U+007F, makes the whole string
     * percent-encoded by Uri.encode, e.g. "名" becomes "%E5%90%8D". Printable ASCII is returned
     * unchanged.
     */
    protected String encodeHeader(String value) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                String encode = Uri.encode(value);
                ZAHttpLog.logError("header should use ASCII character, " + value + " has encode to" + encode);
                return encode;
            }
        }
        return value;
    }


    protected void applyTag(Request.Builder builder) {
        builder.tag(tag);
    }

    protected void applyUrl(Request.Builder builder) {
        builder.url(getUrl());
    }

    protected String getUrl() {
        return url;
    }

    /**
     * The URL, tag and shared headers go in before configureBuilder runs, so a header a subclass
     * sets there replaces a shared one of the same name.
     */
    private void fillBuilder(Request.Builder builder) {
        applyUrl(builder);
        applyTag(builder);
        addHeaders(builder);
    }

    /**
     * Called on OkHttp's callback thread for successful statuses only. Implementations post
     * onSuccess and onFinish themselves and throw to have code -2 reported.
     */
    protected abstract void parseResponse(Response response) throws Exception;

    /**
     * Without custom settings the shared client is used as is. Otherwise a client is built from
     * its newBuilder(), setting only the timeouts above zero (in milliseconds) and the SSL factory
     * if one is set.
     */
    protected Call createCall(Request request) {
        if (!customClient) {
            return HttpService.getInstance().getClient().newCall(request);
        } else {
            OkHttpClient.Builder builder = HttpService.getInstance().getClient().newBuilder();
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (writeTimeout > 0) {
                builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            }
            if (readTimeout > 0) {
                builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory);
            }
            return builder.build().newCall(request);
        }

    }

    protected void configureBuilder(Request.Builder builder) {

    }

    /**
     * 子类可覆盖，返回 false 时忽略响应
     * @return 是否处理响应
     */
    protected boolean shouldHandle() {
        return true;
    }
}
