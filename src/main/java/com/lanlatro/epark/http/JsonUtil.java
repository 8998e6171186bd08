/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * used from several threads.
 */
package com.lanlatro.epark.http;

import com.google.gson.Gson;

/**
 * JSON与对象的转换（Gson，与网络层解析一致）
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
