/*
 * Thin wrappers over fastjson's JSON class that turn objects into JSON text and back; parse is
 * only another name for fromJson.
 */
package com.solvoza.assignation.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson helpers.
 */
public class JsonUtils {
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Null for a null or empty text; a text that does not parse throws fastjson's JSONException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
