/*
 * Keeps two booleans in the private preferences file "epark_db", recording whether a roadside
 * order and a parking-lot order exist. One lazily created instance, bound to the application
 * object, does the writes.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlatro.epark.ParkApplication;

/**
 * 订单状态的持久化标记（路边停车订单、停车场订单是否存在）
 */
public class DBPreferences {

    private static final String FILE = "epark_db";
    private static final String KEY_ORDER_ROAD = "order_flag_road";
    private static final String KEY_ORDER_LOT = "order_flag_lot";

    private static DBPreferences sInstance;

    private final SharedPreferences preferences;

    private DBPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized DBPreferences getInstance() {
        if (sInstance == null) {
            sInstance = new DBPreferences(ParkApplication.getInstance());
        }
        return sInstance;
    }

    /**
     * Both flags go into one edit and are applied together, so the file never holds one new flag
     * beside one old one; apply updates memory at once and writes to disk later.
     */
    public void setOrderFlag(boolean hasRoadOrder, boolean hasLotOrder) {
        preferences.edit().putBoolean(KEY_ORDER_ROAD, hasRoadOrder).putBoolean(KEY_ORDER_LOT, hasLotOrder).apply();
    }
}
