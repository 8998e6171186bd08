/*
 * Reads typed values from one named private preferences file. The static read also serves any
 * SharedPreferences.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定名称的SharedPreferences文件的读取
 */
public class SpUtil {

    private final SharedPreferences preferences;

    public SpUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 按类型读取：String、Integer、Boolean、Long、Float
     */
    public <T> T getData(String key, Class<T> clazz, T defValue) {
        return read(preferences, key, clazz, defValue);
    }

    /**
     * 按类型读取任一SharedPreferences中的值；没有该键时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T read(SharedPreferences preferences, String key, Class<T> clazz, T defValue) {
        // Checking contains first lets a missing key return the caller's default, not the
        // placeholder defaults passed to the typed getters.
        if (!preferences.contains(key)) return defValue;
        Object value;
        // The class picks the getter. A stored value of a different type makes SharedPreferences
        // throw ClassCastException, and any class not listed is read as a String.
        if (clazz == Integer.class) value = preferences.getInt(key, 0);
        else if (clazz == Boolean.class) value = preferences.getBoolean(key, false);
        else if (clazz == Long.class) value = preferences.getLong(key, 0L);
        else if (clazz == Float.class) value = preferences.getFloat(key, 0f);
        else value = preferences.getString(key, null);
        return (T) value;
    }
}
