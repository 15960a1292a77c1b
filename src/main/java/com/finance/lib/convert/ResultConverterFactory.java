/*
 * Gives Retrofit its converters. A response declared as String is read by
 * StringResponseBodyConverter, any other response type by GsonResponseBodyConverter with that
 * type's Gson adapter, and request bodies by GsonRequestBodyConverter. The one Gson passed to
 * create is shared by every converter made.
 */
package com.finance.lib.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 	此类是用于数据解析的普通工厂类。
 */
public class ResultConverterFactory extends Converter.Factory {

	public static ResultConverterFactory create(Gson gson) {
		return new ResultConverterFactory(gson);
	}
	
		private final Gson gson;

		private ResultConverterFactory(Gson gson) {
		if (gson == null) throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	//响应体转换器.将 ResponseBody(响应体) 转为 指定泛型 的 HttpResult 类对象
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
			// Only the exact String type matches, and for it the data member is kept as raw JSON
			// text instead of being mapped.
			if(type.equals(String.class)){
				return new StringResponseBodyConverter<>(gson);
			}
			TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
			return new GsonResponseBodyConverter<>(gson, adapter);
	}

	//请求体转换器.将 指定泛型 的 T 对象 转为 RequestBody(请求体)
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
														  Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}

}
