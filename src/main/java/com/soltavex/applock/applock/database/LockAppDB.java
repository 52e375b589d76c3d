/*
 * Keeps the list of locked application packages in a SQLite table, storing each package once with
 * an integer lock style. A lazily created singleton opens a shared static helper and writable
 * database in its constructor. Every static accessor first calls ensureOpen, which reopens the
 * handle if it was closed. Callers must create the instance before using the static methods,
 * because database stays null until the constructor runs.
 */
package com.soltavex.applock.applock.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltavex.Value;
import com.soltavex.exception.AppLockApplication;

import java.util.ArrayList;

/**
 * 锁定的应用
 */

public class LockAppDB {
    public static LockAppDB instance = null;

    private static final String TB_LOCK_APPS = "lock_apps";
    public static SQLiteDatabase database = null;
    public static LockAppDatabaseHelper helper = null;

    /**
     * Uses the application object as the context, so the helper is not tied to any activity; the
     * static fields are filled only while they are still null.
     */
    public LockAppDB() {
        AppLockApplication application = AppLockApplication.getInstance();

        if (helper == null) {
            helper = new LockAppDatabaseHelper(application);
        }

        if (database == null) {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
     */
    public static LockAppDB getInstance() {
        if (instance == null) {
            synchronized (LockAppDB.class) {
                if (instance == null) {
                    instance = new LockAppDB();
                }
            }
        }
        return instance;
    }

    /**
     * Reopens through the helper if the shared handle was closed; this requires the constructor to
     * have set database first.
     */
    public static void ensureOpen() {
        if (!database.isOpen()) {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Counts rows by querying every row of the table and reading the cursor size; returns 0 if the
     * query gives no cursor.
     */
    public static int getLockedAppCount() {
        ensureOpen();

        String table = TB_LOCK_APPS;
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }

        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * Returns package names newest first, because ordering by descending _id puts the latest
     * insert at the head.
     */
    public static ArrayList getLockedPackages() {
        ensureOpen();
        ArrayList array = new ArrayList();

        String table = TB_LOCK_APPS; // 表名
        String[] columns = new String[]{"package_name"}; // 返回哪些字段值，如果为null 返回所有字段
        String selection = null; // WHERE 部分，不包含“where”
        String[] selectionArgs = null; // 绑定selectionArgs

        String groupBy = null; // GROUP BY 部分，不包含“group by”
        String having = null; // HAVING 部分，不包含“having”
        String orderBy = "_id desc"; // ORDER BY 部分，不包含“order by”
        String limit = null; // limit部分，不包括“limit”
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

        if (cursor != null) {
            String package_name;
            while (cursor.moveToNext()) {
                int column = cursor.getColumnIndex("package_name");
                package_name = cursor.getString(column);
                array.add(package_name);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return array;
    }

    /**
     * Locks a package with the default lock style; a package already in the list stays as it is.
     */
    public static long addLockedPackage(String package_name) {
        ensureOpen();
        ContentValues values = new ContentValues();
        values.put("package_name", package_name);
        // Returns the new row id, or -1 when the insert fails, for example when the unique
        // package_name constraint rejects a duplicate.
        return database.insert(TB_LOCK_APPS, null, values);
    }

    /**
     * Returns the stored style for a package, or -1 when no row exists. A name ending with the
     * documents UI package that has no row of its own falls back to the row of the downloads UI
     * package.
     */
    public static int getLockStyle(String package_name) {
        ensureOpen();

        String table = TB_LOCK_APPS;
        String[] columns = new String[]{"lock_style"};
        String selection = "package_name=?";
        String[] selectionArgs = new String[]{package_name};

        String groupBy = null; // GROUP BY 部分，不包含“group by”
        String having = null; // HAVING 部分，不包含“having”
        String orderBy = null; // ORDER BY 部分，不包含“order by”

        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null && cursor.moveToFirst()) {
            int lock_style = cursor.getInt(cursor.getColumnIndex("lock_style"));
            cursor.close();
            return lock_style;
        }

        if (package_name.endsWith("com.android.documentsui")) {
            if (cursor != null) {
                cursor.close();
            }
            String newPackage_name = "com.android.providers.downloads.ui";
            cursor = database.query(table, columns, selection, new String[]{newPackage_name}, groupBy, having, orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                int lock_style = cursor.getInt(cursor.getColumnIndex("lock_style"));
                cursor.close();
                return lock_style;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return -1;
    }

    public static class LockAppDatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "lockappdb"; // 数据库名
        private static final int DATABASE_VERSION = 1;

        public LockAppDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // package_name is unique and not null, and lock_style defaults to 0, which is the
            // style rows added by addLockedPackage get.
            String str = "create table " + TB_LOCK_APPS + "( " + "_id integer primary key autoincrement, "
                    + "package_name " + "text not null unique," + "lock_style " + "integer default 0," + "note text);";
            db.execSQL(str);

            if (Value.logEnabled) {
            }
        }

        /**
         * Version 1 is the only schema, so an upgrade has nothing to do.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
