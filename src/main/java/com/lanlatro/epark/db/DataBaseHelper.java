/*
 * Opens the local database "epark.db" once and hands the same handle to every caller.
 */
package com.lanlatro.epark.db;

import android.content.Context;

import com.litesuits.orm.db.DataBase;

/**
 * 本地数据库（搜索历史等）
 */
public class DataBaseHelper {

    private static final String DB_NAME = "epark.db";

    private static DataBaseHelper sInstance;

    private final DataBase mDataBase;

    private DataBaseHelper(Context context) {
        // Only the first caller's context is used, reduced to its application context, so no
        // activity is held; later arguments are ignored.
        mDataBase = new DataBase(context.getApplicationContext(), DB_NAME);
    }

    public static synchronized DataBaseHelper getInstence(Context context) {
        if (sInstance == null) sInstance = new DataBaseHelper(context);
        return sInstance;
    }

    public DataBase getDataBase() {
        return mDataBase;
    }
}
