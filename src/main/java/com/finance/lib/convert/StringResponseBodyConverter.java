/*
 * Reads a response body as a JSON envelope into an HttpResult in the same way as
 * GsonResponseBodyConverter. It keeps the data member as JSON text instead of mapping it, and
 * turns any failure into a PARSE_ERROR result.
 */
package com.finance.lib.convert;

import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.module.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter<T> implements Converter {
	
	private final Gson gson;

	@Override
	public Object convert(Object value) throws IOException {
		return converter((ResponseBody) value);
	}

	StringResponseBodyConverter(Gson gson) {
		this.gson = gson;
	}

	public HttpResult converter(ResponseBody value) throws IOException {
		Reader reader = value.charStream();
	    HttpResult httpResult = new HttpResult<>();
        try {
        	JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);

			httpResult.setMessage(jsonObject.has("message") ? jsonObject.get("message").getAsString() : "");
			httpResult.setErrorMessage(jsonObject.has("status") ? jsonObject.get("status").getAsString() : "");
			httpResult.setCode(jsonObject.has("code") ? jsonObject.get("code").getAsString() : "-1");
			// data must be a JSON object: {"data":{"a":1}} stores the string {"a":1}, while an
			// array, a primitive or a JSON null throws and is reported as PARSE_ERROR.
			httpResult.setData(jsonObject.has("data") ? jsonObject.get("data").getAsJsonObject().toString() : null);
			httpResult.setStatus(SenderStatus.SUCCESS);
        } catch(Exception e){
        	httpResult.setMessage("服务器返回数据异常");
        	httpResult.setStatus(SenderStatus.PARSE_ERROR);
        	httpResult.setCode("0");
        	httpResult.setErrorMessage(""); //表示解析异常错误
        	httpResult.setData(null); //表示解析异常错误
        	return httpResult;
        } finally {
			// This runs on both paths, including the early return from the catch block.
			if (reader != null){
				try{
					reader.close();
				}catch (IOException e){
				}
			}
		}
        return httpResult;
	}
}
