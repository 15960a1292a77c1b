/*
 * Reads a response body as a JSON envelope and turns it into an HttpResult. message, status and
 * code are copied as strings, and the data member is mapped to the target type by the Gson
 * adapter. Any failure while reading or mapping gives a PARSE_ERROR result instead of an
 * exception, and the reader is closed on every path.
 */
package com.finance.lib.convert;

import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.module.HttpResult;
import com.finance.lib.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {
        return converter((ResponseBody) value);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public HttpResult converter(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        HttpResult httpResult = new HttpResult<>();
        try {
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            LogUtil.d("origin response" + jsonObject.toString());

            // The JSON status member fills errorMessage, not the result status, which is SUCCESS
            // whenever parsing gets this far; a missing code becomes "-1", so {"message":"ok"}
            // gives message "ok", errorMessage "" and code "-1".
            httpResult.setMessage(jsonObject.has("message") ? jsonObject.get("message").getAsString() : "");
            httpResult.setErrorMessage(jsonObject.has("status") ? jsonObject.get("status").getAsString() : "");
            httpResult.setCode(jsonObject.has("code") ? jsonObject.get("code").getAsString() : "-1");

            httpResult.setStatus(SenderStatus.SUCCESS);
            httpResult.setData(
                    jsonObject.has("data") ? adapter.fromJsonTree(jsonObject.get("data")) : null);
        } catch (Exception e) {
            // A body that yields no JSON object, a message, status or code that is not a
            // primitive, or data the adapter rejects all end here; code "0" with null data marks
            // the parse failure.
            httpResult.setMessage("服务器返回数据异常");
            httpResult.setStatus(SenderStatus.PARSE_ERROR);
            httpResult.setCode("0");
            httpResult.setErrorMessage(""); //表示解析异常错误
            httpResult.setData(null); //表示解析异常错误
            return httpResult;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return httpResult;
    }
}
