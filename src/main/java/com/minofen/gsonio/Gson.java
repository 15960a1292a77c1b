package com.minofen.gsonio;

/**
 * The SDK's own Gson entry point; hands on to com.google.gson.Gson (nulls are left out of the
 * JSON, as Gson does by default).
 */
public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
