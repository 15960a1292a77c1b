/*
 * Thin Gson wrappers that turn JSON text or a JSONObject into objects and back. The two fromJson
 * methods log failures and return null, and toJson returns null silently, so callers must
 * null-check. fromJsonToList lets failures throw instead.
 */
package com.dradera.gaiyou.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JsonUtil {

    public static <T> T fromJson(JSONObject json, Class<T> typeOfT) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json.toString(), typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String json, final Class<T> typeOfT) {
        // For a String target the raw text comes back unparsed, e.g. ok stays ok instead of
        // failing as invalid JSON.
        if (typeOfT == String.class) {
            //针对返回是纯字符串类型做适配
            return (T) json;
        }

        try {
            final Gson gson = new Gson();
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object data) {
        try {
            final Gson gson = new Gson();
            return gson.toJson(data);
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> List<T> fromJsonToList(String json, Class<T[]> clazz) {
        Gson gson = new Gson();
        T[] array = gson.fromJson(json, clazz);
        // Gson parse errors propagate here. Null or empty json gives a null array, which makes
        // Arrays.asList throw. The returned list has a fixed size.
        return Arrays.asList(array);
    }
}
