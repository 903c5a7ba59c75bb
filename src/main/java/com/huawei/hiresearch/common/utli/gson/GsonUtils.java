/*
 * Holds one shared Gson configured with the byte-array, LocalDate and DateTime adapters, and
 * builds variants that add one more adapter. fromJson and toString both go through the shared
 * instance.
 */
package com.huawei.hiresearch.common.utli.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class GsonUtils {
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter()).registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).disableHtmlEscaping().serializeNulls().create();

    /**
     * The extra adapter is registered after the defaults, so passing byte[], LocalDate or DateTime
     * as type replaces the built-in adapter for that type.
     */
    public static Gson createGSON(Type type, Object object) {
        return new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter()).registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).registerTypeAdapter(type, object).disableHtmlEscaping().serializeNulls().create();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> String toString(T t) {
        return GSON.toJson(t);
    }
}
