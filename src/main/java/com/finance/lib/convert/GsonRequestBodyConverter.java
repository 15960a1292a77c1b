/*
 * Turns an outgoing object into a JSON request body. convert casts the value and hands it to
 * converter, which writes it through the Gson adapter into an in-memory buffer as UTF-8 and wraps
 * the bytes with a JSON media type.
 */
package com.finance.lib.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {
        return converter((T) value);
    }

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody converter(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // The flush pushes the bytes still held by the JsonWriter and the OutputStreamWriter into
        // the buffer; read before it, the buffer could hold only part of the JSON.
        jsonWriter.flush();

        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
