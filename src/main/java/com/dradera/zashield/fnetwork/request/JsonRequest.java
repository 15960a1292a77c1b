/*
 * Sends a GET or POST and turns the JSON reply into a listener result. A POST carries the form
 * fields when any are set, and otherwise the JSON object after prepareJson. The shared
 * JsonUnPacker splits the reply into a success flag, code, message and data. The data then goes
 * out as a raw string or, for other response types, decoded by Gson, and a failed decode is
 * reported as code -2.
 */
package com.dradera.zashield.fnetwork.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.JsonUnPacker;
import com.dradera.zashield.fnetwork.ZAHttpLog;
import com.dradera.zashield.fnetwork.listener.JsonListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonRequest extends BaseRequest<JsonListener> {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    protected String method;
    /**
     * Form fields take priority over json whenever any are present; setJsonBody clears them so the
     * JSON body is sent.
     */
    protected HashMap<String, String> formFields = new HashMap<>();
    protected HashMap<String, String> extraFields = new HashMap<>();
    private Class<?> responseType;
    protected JSONObject json;
    private JsonUnPacker unpacker;

    /**
     * method is compared case-sensitively with "GET" and "POST". Any other value adds no body and
     * leaves the builder's default GET.
     */
    public JsonRequest(String url, String method, Class<?> clazz, Object tag) {
        super(url);
        this.method = method;
        responseType = clazz;
        setTag(tag);
        // Taken once, at construction. If it is null, parseResponse hands back the raw body as a
        // success and ignores responseType.
        unpacker = HttpService.getInstance().getUnPacker();
    }

    public JsonRequest setJsonBody(JSONObject json) {
        formFields.clear();
        this.json = json;
        return this;
    }

    protected RequestBody buildBody() {
        if ("POST".equals(method)) {
            if (formFields.size() > 0) {
                FormBody.Builder form = new FormBody.Builder();
                Set<Map.Entry<String, String>> entries = formFields.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    form.add(entry.getKey(), entry.getValue());
                }
                return form.build();
            } else {
                JSONObject jsonObject = prepareJson(json);//建议使用json数据格式
                // A null object, whether from json or from prepareJson, is sent as an empty body
                // with the JSON media type.
                String body = "";
                if (jsonObject != null) {
                    body = jsonObject.toString();
                }
                return RequestBody.create(JSON_MEDIA_TYPE, body);
            }
        }
        return null;
    }

    @Override
    protected void configureBuilder(Request.Builder builder) {
        // GET needs nothing, because Request.Builder already defaults to GET with no body.
        if ("GET".equals(method)) {

        } else if ("POST".equals(method)) {
            RequestBody requestBody = buildBody();
            try {
                // If requestBody.contentLength() throws, the header is left out and the body is still
                // attached.
                builder.header("Content-Length", String.valueOf(requestBody.contentLength()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.post(requestBody);
        }
    }

    @Override
    protected void parseResponse(Response response) throws IOException {
        // string() reads the whole body into memory on the callback thread; an IOException here
        // becomes code -2 in handleResponse.
        final String body = response.body().string();
        if (unpacker == null) {
            ZAHttpLog.logError("JsonUnPacker is null");
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(JsonRequest.this, body);
                    listener.onFinish(JsonRequest.this, body);
                }
            });
        } else {
            final JsonUnPacker.JsonWrapper wrapper = unpacker.parse(body);
            dispatchResult(wrapper.isSuccess(), wrapper.getCode(), wrapper.getMessage(), wrapper.getData());
        }

    }

    private void dispatchResult(boolean success, int code, String message, final String data) {
        if (success) {
            // A null, String or Object type all mean the data string is delivered unchanged.
            if (responseType == null || responseType == String.class || responseType == Object.class) {
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(JsonRequest.this, data);
                        listener.onFinish(JsonRequest.this, data);
                    }
                });
            } else {
                Object result = null;
                try {
                    // A syntax error is only logged and leaves result null. Gson also returns null
                    // for null or empty data, and both cases end as code -2 followed by onFinish
                    // with null.
                    result = (new Gson()).fromJson(data, responseType);
                } catch (JsonSyntaxException e) {
                    ZAHttpLog.logError("decode json error");
                }
                final Object finalResult = result;
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalResult == null) {
                            listener.onError(JsonRequest.this, -2, "解析数据出错");
                            listener.onFinish(JsonRequest.this, null);
                        } else {
                            listener.onSuccess(JsonRequest.this, finalResult);
                            listener.onFinish(JsonRequest.this, finalResult);
                        }
                    }
                });
            }
        } else {
            // When the unpacker reports failure, its own code and message reach onError, with the
            // generic placeholder if the message is empty.
            notifyError(code, message);
        }
    }

    /**
     * 如果真有需要用json数据，什么时候该重写这个方法，重新修改json数据，举例：如果要添加额外的信息
     * @param jsonObject
     */
    protected JSONObject prepareJson(JSONObject jsonObject) {
        // Called on each POST body build that has no form fields; returning null sends an empty
        // body.
        return jsonObject;
    }
}
