/**
 * Stand-in for LiteOrm's DataBase (com.litesuits.orm): stores objects in an SQLite file, one table per class,
 * each object as a Gson JSON row in insertion order. Only what the app uses: queryAll, insert, save, deleteAll.
 * save treats an already stored equal object (same JSON) as the same record and moves it to the newest row.
 */
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

public class DataBase {

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_DATA = "data";

    private final SQLiteOpenHelper mHelper;
    private final Gson mGson = new Gson();

    /** Opens (or creates) the database file with this name in the app's database folder. */
    public DataBase(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static String table(Class<?> claxx) {
        return "\"" + claxx.getName().replace('.', '_').replace('$', '_') + "\"";
    }

    private SQLiteDatabase open(Class<?> claxx) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(claxx) + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DATA + " TEXT)");
        return db;
    }

    /** All stored objects of the class, oldest first. */
    public synchronized <T> ArrayList<T> queryAll(Class<T> claxx) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = open(claxx).query(table(claxx), new String[]{COLUMN_DATA}, null, null, null, null,
                COLUMN_ID + " ASC")) {
            while (cursor.moveToNext()) {
                list.add(mGson.fromJson(cursor.getString(0), claxx));
            }
        }
        return list;
    }

    /** Stores the object as a new row; returns its row id, or -1. */
    public synchronized long insert(Object entity) {
        if (entity == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, mGson.toJson(entity));
        return open(entity.getClass()).insert(table(entity.getClass()), null, values);
    }

    /** Stores the object, replacing an equal stored one; returns its row id, or -1. */
    public synchronized long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        String json = mGson.toJson(entity);
        SQLiteDatabase db = open(entity.getClass());
        db.beginTransaction();
        try {
            db.delete(table(entity.getClass()), COLUMN_DATA + " = ?", new String[]{json});
            ContentValues values = new ContentValues();
            values.put(COLUMN_DATA, json);
            long id = db.insert(table(entity.getClass()), null, values);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** Removes every stored object of the class; returns how many. */
    public synchronized int deleteAll(Class<?> claxx) {
        return open(claxx).delete(table(claxx), "1", null);
    }
}
