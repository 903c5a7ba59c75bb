/*
 * Base class for keeping values in one named private SharedPreferences file. Objects are stored as
 * JSON strings through GsonUtils.GSON, optionally passed through a string transformer. Primitives
 * and plain strings use the native typed accessors. Subclasses use the protected getters and
 * setters, and every write goes through apply(), so it reaches disk asynchronously but is visible
 * to later reads at once. Log lines show the key with the value masked.
 */
package com.huawei.hiresearch.common.storage.file;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Function;

@AnyThread
public class SharedPreferencesJsonDAO {

    private static final String TAG = SharedPreferencesJsonDAO.class.getSimpleName();

    /**
     * Stays null when the context or name is null, and every accessor then throws
     * NullPointerException.
     */
    protected SharedPreferences sharedPreferences = null;

    protected SharedPreferencesJsonDAO(Context context, String preName) {
        if ((context != null) && (preName != null)) {
            sharedPreferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        }

    }

    protected <T> T getValue(@NonNull String key, Class<? extends T> clazz) {
        // A missing key yields null here, and Gson's fromJson on a null string returns null, so an
        // absent key reads as null.
        String strValue = sharedPreferences.getString(key, null);
        Logger.d(TAG, "getValue", key + ", value: " + "xxxxx" + " ");

        return GsonUtils.GSON.fromJson(strValue, clazz);
    }

    protected void removeValue(String key) {
        Logger.d(TAG, "removeValue", key);
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * clazz sets the serialization type; passing a supertype serializes only the fields Gson sees
     * on that type.
     */
    protected <T> void setValue(@NonNull String key, T value, Class<? super T> clazz) {
        String json = GsonUtils.GSON.toJson(value, clazz);

        Logger.d(TAG, "setValue", key + ", value: " + "xxxx" + " ");
        sharedPreferences.edit().putString(key, json).apply();
    }

    /**
     * Takes a TypeToken so generic types keep their element type, for example new
     * TypeToken<List<String>>(){}.
     */
    protected <T> T getValue(@NonNull String key, TypeToken<? extends T> typeToken) {
        String strValue = sharedPreferences.getString(key, null);
        Logger.d(TAG, "getValue", key + ", value: " + "xxxxx");

        return GsonUtils.GSON.fromJson(strValue, typeToken.getType());
    }

    protected <T> void setValue(@NonNull String key, T value, TypeToken<? super T> typeToken) {
        String json = GsonUtils.GSON.toJson(value, typeToken.getType());

        Logger.d(TAG, "setValue", key + ", value: " + "xxxxx");
        sharedPreferences.edit().putString(key, json).apply();
    }

    protected <T> T getValue(@NonNull String key, TypeToken<? extends T> typeToken, Function<String, String> transformer) {
        String strValue = sharedPreferences.getString(key, null);

        // The transformer runs before parsing and receives null for a missing key, so it has to
        // accept null.
        strValue = transformer.apply(strValue);
        Logger.d(TAG, "getValue", key + ", value: " + "xxxxx");

        return GsonUtils.GSON.fromJson(strValue, typeToken.getType());
    }

    protected <T> void setValue(@NonNull String key, T value, TypeToken<? super T> typeToken, Function<String, String> transformer) {
        String json = GsonUtils.GSON.toJson(value, typeToken.getType());

        Logger.d(TAG, "setValue", key + ", value: " + "xxxxx" + " ");

        // The transformer runs after serialization, so the stored text is its output, and reading
        // it back goes through a transformer-taking getValue.
        json = transformer.apply(json);

        sharedPreferences.edit().putString(key, json).apply();
    }

    protected <T> T getValue(@NonNull String key, Class<? extends T> clazz, Function<String, String> transformer) {
        String strValue = sharedPreferences.getString(key, null);

        strValue = transformer.apply(strValue);
        Logger.d(TAG, "getValue", key + ", value: " + "xxxxx");

        return GsonUtils.GSON.fromJson(strValue, clazz);
    }

    protected <T> void setValue(@NonNull String key, T value, Class<? super T> clazz, Function<String, String> transformer) {
        String json = GsonUtils.GSON.toJson(value, clazz);

        Logger.d(TAG, "setValue", key + ", value: " + "xxxxx");

        json = transformer.apply(json);

        sharedPreferences.edit().putString(key, json).apply();
    }

    /**
     * Returns defValue for a missing key; a key stored with another type makes SharedPreferences
     * throw ClassCastException.
     */
    protected int getValue(@NonNull String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    protected void setValue(@NonNull String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    protected float getValue(@NonNull String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    protected void setValue(@NonNull String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * Overloads are chosen by argument type: getValue(k, 0) calls the int version, while
     * getValue(k, 0L) calls this one.
     */
    protected long getValue(@NonNull String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    protected void setValue(@NonNull String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    protected boolean getValue(@NonNull String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    protected void setValue(@NonNull String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike the object overloads, this stores and reads raw text with no JSON encoding, so text
     * written by this setter is parsed as JSON if read back through getValue(key, String.class).
     */
    protected String getValue(@NonNull String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    protected void setValue(@NonNull String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
