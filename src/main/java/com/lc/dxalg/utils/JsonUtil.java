package com.lc.dxalg.utils;

import com.google.gson.Gson;

/**
 * JSON to bean mapping through Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Maps the JSON text onto a new instance of the class. Malformed JSON throws.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
