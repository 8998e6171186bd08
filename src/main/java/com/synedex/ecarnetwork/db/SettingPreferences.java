package com.synedex.ecarnetwork.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.synedex.ecarnetwork.http.api.ApiBox;

/**
 * The network layer's stored session: the user id (u), key (v) and token (t) that the login reply carries,
 * and the server's time (ms) of the last reply. Kept in the SharedPreferences file {@link #FILE} under the
 * keys {@link #KEY_U}, {@link #KEY_V}, {@link #KEY_T}, {@link #KEY_SERVERS_TIME}.
 */
public class SettingPreferences {

    public static final String FILE = "ecarnetwork_setting";
    public static final String KEY_U = "u";
    public static final String KEY_V = "v";
    public static final String KEY_T = "t";
    public static final String KEY_SERVERS_TIME = "servers_time";

    private static SettingPreferences sDefault;

    private Context context;
    private SharedPreferences preferences;

    private SettingPreferences(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * @param context any context; may be null before the application is known (the preferences are then
     *                opened on first use, with ApiBox's application)
     */
    public static synchronized SettingPreferences getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new SettingPreferences(context);
        } else if (sDefault.context == null && context != null) {
            sDefault.context = context.getApplicationContext();
        }
        return sDefault;
    }

    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            Context ctx = context != null ? context : ApiBox.getInstance().application;
            if (ctx == null) {
                throw new IllegalStateException("ApiBox.getInstance().application is not set");
            }
            preferences = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getU() {
        return prefs().getString(KEY_U, "");
    }

    public String getV() {
        return prefs().getString(KEY_V, "");
    }

    public String getT() {
        return prefs().getString(KEY_T, "");
    }

    /** The server's time of the last reply, in ms; 0 when none came yet. */
    public long getServersTime() {
        return prefs().getLong(KEY_SERVERS_TIME, 0L);
    }

    /** Stores the session of a login reply; nulls clear it (log out). */
    public void saveUser(String u, String v, String t) {
        prefs().edit().putString(KEY_U, u == null ? "" : u)
                .putString(KEY_V, v == null ? "" : v)
                .putString(KEY_T, t == null ? "" : t)
                .apply();
    }

    public void saveServersTime(long time) {
        prefs().edit().putLong(KEY_SERVERS_TIME, time).apply();
    }
}
