/*
 * Converts between objects and JSON through one shared Gson instance and one shared JsonParser.
 * The class cannot be instantiated.
 */
package com.finance.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * json 和 对象互转
 */
public class GsonUtils {
	/**
	 * Throwing here blocks instantiation, even through reflection.
	 */
	private GsonUtils() {
		throw new AssertionError();
	}
	private static final Gson gson = new Gson();
	private static final JsonParser jsonParser = new JsonParser();

	/**
	 * 对象转为json
	 */
	public static String toJson(Object object) {
		return gson.toJson(object);
	}


	/**
	 * Parsing to Object.class yields Gson's generic structures: maps for objects, lists for arrays
	 * and Double for numbers.
	 */
	public static Object fromJson(String string){
		return gson.fromJson(string,Object.class);
	}

	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}


	/**
	 * getAsJsonObject throws IllegalStateException when the top-level JSON value is not an object,
	 * such as an array or a plain value.
	 */
	public static JsonObject parseJsonObject(String jsonstr) throws JsonSyntaxException, IllegalStateException {
		return jsonParser.parse(jsonstr).getAsJsonObject();
	}
}
