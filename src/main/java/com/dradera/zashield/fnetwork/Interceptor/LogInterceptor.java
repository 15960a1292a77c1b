/*
 * Logs each HTTP request and response passing through the OkHttp chain at verbose level through
 * ZAHttpLog. intercept logs the request, lets the chain proceed, then logs the response, which may
 * return a rebuilt response. A body is printed only when isTextType accepts its media type; other
 * bodies get a placeholder. Errors while logging are caught and printed, so they never stop the
 * call. The logBody flag, true by default, gates only the response body; request bodies are always
 * considered.
 */
package com.dradera.zashield.fnetwork.Interceptor;

import com.dradera.zashield.fnetwork.ZAHttpLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private boolean logBody;

    public LogInterceptor() {
        this(true);
    }

    public LogInterceptor(boolean logBody) {
        this.logBody = logBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        logRequest(request);

        // Network failures thrown here pass on unlogged, to RetryInterceptor when it wraps this
        // one.
        Response response = chain.proceed(request);

        // The returned value must replace the response, because logging a text body consumes the
        // original one.
        return logResponse(response);
    }

    private void logRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("********* http request **************** \n");
            logBuilder.append("url: " + url + "\n");
            logBuilder.append("method: " + request.method() + "\n");
            logBuilder.append("headers:" + (headers == null ? "" : " [ \n" + headers.toString() + "]"));

            RequestBody requestBody = request.body();
            if(requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    logBuilder.append("contentType : " + mediaType.toString() + "\n");
                    if (isTextType(mediaType)) {
                        String resp = readRequestBody(request);
                        logBuilder.append("content : " + resp + "\n");
                    } else {
                        logBuilder.append("content : [maybe is file, ignored]");
                    }
                }
            } else {
                logBuilder.append("content: null");
            }
            ZAHttpLog.logVerbose(logBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Response logResponse(Response response) {
        try {
            // The rebuilt response still shares the original body, so reading it below consumes
            // that body too.
            Response newResponse = response.newBuilder().build();

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("************* http response ***************** \n");
            logBuilder.append("url: " + newResponse.request().url() + "\n");
            logBuilder.append("code: " + newResponse.code() + "\n");
            logBuilder.append("protocol: " + newResponse.protocol() + "\n");
            logBuilder.append("message: " + newResponse.message() + "\n");

            if(logBody) {
                ResponseBody body = newResponse.body();
                if(body != null) {
                    MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        logBuilder.append("contentType : " + mediaType.toString());
                        if (isTextType(mediaType)) {
                            // string() reads the whole body into memory and closes it, so it can't
                            // be read a second time.
                            String responseBody = body.string();
                            ZAHttpLog.logVerbose(logBuilder.append("content : " + responseBody).toString());

                            // recreate
                            ResponseBody newResponseBody = ResponseBody.create(mediaType, responseBody);
                            return response.newBuilder().body(newResponseBody).build();
                        } else {
                            ZAHttpLog.logVerbose(logBuilder.append("content : [maybe is file, ignored] ").toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for responses that are non-text, have no body or are not logged, and after
        // exceptions; the original response object is returned.
        return response;
    }

    private boolean isTextType(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json")
                    || mediaType.subtype().equals("xml")
                    || mediaType.subtype().equals("html")
                    || mediaType.subtype().equals("webviewhtml")
                    || mediaType.subtype().equals("x-www-form-urlencoded")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. An IOException gives
     * a fixed placeholder message, so the log still completes.
     */
    private String readRequestBody(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }
}
