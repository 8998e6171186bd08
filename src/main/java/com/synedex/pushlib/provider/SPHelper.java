/*
 * Holds one lazily created instance that wraps a private SharedPreferences file. init must run
 * once, with any Context, before the getters or save methods are used; until then they throw
 * IllegalStateException. Each save commits with apply, so the write reaches disk asynchronously.
 */
package com.synedex.pushlib.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings store (one SharedPreferences file), opened by {@link #init(Context)}.
 */
public class SPHelper {

    private static final String FILE = "ecarpush_config";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SPHelper instance;

    private SharedPreferences preferences;

    private SPHelper() {
    }

    public static SPHelper getInstance() {
        if (instance == null) {
            synchronized (SPHelper.class) {
                if (instance == null) {
                    instance = new SPHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Once a file is open, later calls do nothing. The application context is preferred so the
     * store holds no Activity; the given context is the fallback when that is null. A null context
     * leaves the store closed.
     */
    public synchronized void init(Context context) {
        if (preferences == null && context != null) {
            Context app = context.getApplicationContext();
            preferences = (app != null ? app : context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("SPHelper.init(Context) was not called");
        }
        return preferences;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The boxed argument is unboxed for the editor, so a null value throws NullPointerException
     * here and in the Boolean and Long overloads.
     */
    public void save(String key, Integer value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void save(String key, Boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void save(String key, Long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
