/*
 * Stores per-type ad impression limits in an SQLite database named "ad_db" at schema version 2.
 * The table ad_impr_type holds one limit row for each impression type and is seeded from
 * Preferences when the database is created. The constructor opens a writable handle.
 * getImprMaxCount reopens that handle on demand when it is missing or closed, and then reads the
 * limit for type 2.
 */
package com.soltavex.applock.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.privacy.ads.AdUtil;
import com.soltavex.exception.AppLockApplication;

public class AdDB {
    public DatabaseHelper dbHelper;

    public SQLiteDatabase database;

    public AppLockApplication appContext = AppLockApplication.getInstance();
    public static volatile AdDB instance;

    /**
     * A failure to open the database is swallowed here, which leaves database null;
     * getImprMaxCount retries the open later.
     */
    public AdDB() {
        try {
            synchronized (this) {
                // appContext is already set by its field initializer; this fetches it again only
                // if that returned null.
                if (null == this.appContext) {
                    this.appContext = AppLockApplication.getInstance();
                }

                this.dbHelper = new DatabaseHelper(this.appContext);

                this.database = this.dbHelper.getWritableDatabase();
            }
        }
        catch (SQLiteCantOpenDatabaseException e) {
        }
    }

    /**
     * Returns -1 when no database handle can be obtained, 0 when the cursor is null or no row
     * matches, and otherwise the impr_max of the type-2 row.
     */
    public final int getImprMaxCount() {
        if (this.database == null) {
            if (this.dbHelper == null) {
                this.dbHelper = new DatabaseHelper(this.appContext);
            }
            this.database = this.dbHelper.getWritableDatabase();
        } else if (!this.database.isOpen())
            this.database = this.dbHelper.getWritableDatabase();
        if (this.database == null) {
            return -1;
        }
        Cursor cursor = this.database.query("ad_impr_type", new String[]{"impr_max"}, "impr_type=2", null, null, null, null);
        if (cursor == null) {
            return 0;
        }

        int ret = 0;

        // If several rows have impr_type 2, the value from the last row read wins.
        while (cursor.moveToNext()) {
            ret = cursor.getInt(cursor.getColumnIndex("impr_max"));
        }
        cursor.close();
        return ret;
    }

    public class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "ad_db", null, 2);
        }

        /**
         * Seeds one row for each impression type 1 to 4. Each row takes its limit from Preferences
         * and its valid_time from AdUtil.getValidTime().
         */
        public static void insertDefaultImprTypes(SQLiteDatabase db) {
            ContentValues values = new ContentValues();
            values.put("impr_type", 1);
            values.put("impr_max", Long.valueOf(Preferences.getInstance().getAppLockLiebaoAdShowTimes()));
            values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
            db.insert("ad_impr_type", null, values);

            values = new ContentValues();
            values.put("impr_type", 2);
            values.put("impr_max", Long.valueOf(Preferences.getInstance().getAppLockGooglePgShowTimes()));
            values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
            db.insert("ad_impr_type", null, values);

            values = new ContentValues();
            values.put("impr_type", 3);
            values.put("impr_max", Long.valueOf(Preferences.getInstance().getKeyboardLiebaoAdShowTimes()));
            values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
            db.insert("ad_impr_type", null, values);

            values = new ContentValues();
            values.put("impr_type", 4);
            values.put("impr_max", Long.valueOf(Preferences.getInstance().getImgBckAdShowTimes()));
            values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
            db.insert("ad_impr_type", null, values);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            try {
                // valid_time is declared as text, so the numeric values inserted below are stored
                // with SQLite's text affinity.
                db.execSQL("create table ad_impr_type (_id integer primary key autoincrement, impr_type integer, impr_max integer, valid_time text);");
                db.execSQL("create table ad_impr_times (_id integer primary key autoincrement, impr_type integer, impr_time integer);");
                insertDefaultImprTypes(db);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The helper is always opened at version 2, so every upgrade adds one type-4 row with
            // the current preference limit; rows for types 1 to 3 are left as they are.
            if (newVersion >= 2) {
                ContentValues values = new ContentValues();
                values.put("impr_type", 4);
                values.put("impr_max", Long.valueOf(Preferences.getInstance().getImgBckAdShowTimes()));
                values.put("valid_time", Long.valueOf(AdUtil.getValidTime()));
                db.insert("ad_impr_type", null, values);
            }
        }
    }
}
