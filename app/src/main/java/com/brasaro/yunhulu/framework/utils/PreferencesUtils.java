/*
 * Static wrapper over one SharedPreferences store named "cloudgourd", held in a static field. init
 * must run before get or put, or they hit a null field and throw NullPointerException. get picks
 * the typed getter from the runtime class of the default, and put picks the typed setter from the
 * class of the value.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. The type of the default picks the stored type.
 */
public class PreferencesUtils {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("cloudgourd", Context.MODE_PRIVATE);
    }

    /**
     * Any default other than Boolean, Integer, Long or Float, including null, is cast to String,
     * so it must be a String or null.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sPreferences.getFloat(key, (Float) defaultValue);
        }
        return sPreferences.getString(key, (String) defaultValue);
    }

    /**
     * A value must be read back with a default of the same type: after put(key, 5), the key holds
     * an int, so it should be read with an Integer default.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString text, and null is passed on as a null
            // string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply commits the change to memory at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }
}
