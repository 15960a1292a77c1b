/*
 * Parses a whole response body into a JSON tree and maps that tree, envelope included, to the
 * target type with the Gson adapter. Unlike the converters that build an HttpResult, parse and
 * mapping errors reach the caller; the reader is still closed in the finally block.
 */
package com.finance.lib.convert;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class HttpResultResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    HttpResultResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return converter((ResponseBody) value);
    }

    public T converter(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        try {
            JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
            return adapter.fromJsonTree(jsonObject);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
