/*
 * Shares one Gson instance, held by a single-element enum and created when the enum is first used,
 * across all serialization calls; Gson instances are thread-safe.
 */
package com.selravel.utils;

import com.google.gson.Gson;

/**
 * Singleton Gson instance
 */
public class GsonUtil {

    enum GsonWrapper {
        INSTANCE;
        Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
       return GsonWrapper.INSTANCE.gson.fromJson(json, clazz);
    }

    public static Gson getGson() {
        return GsonWrapper.INSTANCE.gson;
    }

    public static String toJson(Object object) {
        return GsonWrapper.INSTANCE.gson.toJson(object);
    }

}
