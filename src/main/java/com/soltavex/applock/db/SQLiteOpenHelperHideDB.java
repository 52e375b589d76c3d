/*
 * Opens and migrates the hidden-record database much like SQLiteOpenHelper, but keeps the file
 * under FileOperationClass.getHideRootPath() while external storage is mounted.
 * getWritableDatabase returns the cached writable handle, or opens the file, runs onCreate for
 * stored version 0 or onUpgrade for any other differing version inside a transaction, stamps
 * version 11 and caches the result. If that attempt fails with a read-only write error, it repeats
 * the same steps on a file in the app's files directory; any other failure returns null.
 * Subclasses supply onCreate and onUpgrade.
 */
package com.soltavex.applock.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.exception.AppLockApplication;

import java.io.File;

public abstract class SQLiteOpenHelperHideDB {
    public final SQLiteDatabase.CursorFactory factory;
    public final String fileName;
    /**
     * App files directory with a trailing slash, used as the location for the read-only fallback.
     */
    public final String filesPath;
    /**
     * Cached handle; replaced, and the old one closed, after each successful open.
     */
    public SQLiteDatabase database = null;
    /**
     * Set while an open is in progress so a call from inside onCreate or onUpgrade throws instead
     * of recursing; cleared on every return or rethrow.
     */
    public boolean opening = false;
    /**
     * Target schema version stamped after migration; a file at any other stored version is
     * migrated on its next open.
     */
    public final int version;

    public SQLiteOpenHelperHideDB(AppLockApplication application) {
        this.filesPath = application.getFilesDir().getAbsolutePath() + "/";
        this.fileName = "322w465ay423xy11";
        this.factory = null;
        this.version = 11;
    }

    /**
     * Uses filesPath, creating the directory when missing, only while external storage is mounted;
     * otherwise the name is resolved under the app's files directory. Example: path "/a/" and name
     * "db" give "/a/db" when mounted.
     */
    public static File getDatabaseFile(String filesPath, String name) {
        boolean sdEnable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdEnable) {
            File file = new File(filesPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            filesPath = AppLockApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
        }
        return new File(filesPath + name);
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);

    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = this.database;
        // An open, writable cached handle is returned as is, without rechecking its version.
        if (db != null && db.isOpen() && !db.isReadOnly()) {
            return db;
        }
        if (this.opening) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }
        SQLiteDatabase db2 = null;
        Exception error = null;
        try {
            this.opening = true;
            if (this.fileName == null) {
                db2 = SQLiteDatabase.create(null);
            } else {
                db2 = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(FileOperationClass.getHideRootPath(), this.fileName).getPath(), this.factory);
            }
            int version = db2.getVersion();
            if (version != this.version) {
                db2.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db2);
                    } else {
                        onUpgrade(db2, version);
                    }
                    db2.setVersion(this.version);
                    db2.setTransactionSuccessful();
                } finally {
                    db2.endTransaction();
                }
            }
        } catch (Exception e3) {
            error = e3;
        } catch (Throwable th) {
            this.opening = false;
            if (db2 != null) {
                db2.close();
            }
            throw th;
        }
        if (error == null) {
            this.opening = false;
            // The old cached handle is closed only after the new one is ready.
            if (this.database != null) {
                try {
                    this.database.close();
                } catch (Exception e2) {
                }
            }
            this.database = db2;
            return db2;
        }
        // 外部目录只读时改用应用私有目录
        db = null;
        try {
            // Falls back to the app's files directory only when the error, or its cause when it
            // has one, reports a read-only database; any other error returns null.
            Throwable cause = error.getCause() != null ? error.getCause() : error;
            if (String.valueOf(cause.getMessage()).contains("attempt to write a readonly database")) {
                db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(this.filesPath, this.fileName).getPath(), this.factory);
            } else {
                error.printStackTrace();
            }
        } catch (Throwable th) {
            this.opening = false;
            if (db2 != null) {
                db2.close();
            }
            throw th;
        }
        // No fallback was tried, so the partly opened handle is released and null returned.
        if (db == null) {
            this.opening = false;
            if (db2 != null) {
                db2.close();
            }
            return null;
        }
        // The fallback file gets the same create-or-upgrade pass as the primary one.
        try {
            int version = db.getVersion();
            if (version != this.version) {
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version);
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Throwable th) {
            this.opening = false;
            db.close();
            throw th;
        }
        this.opening = false;
        // The primary handle is closed because the fallback replaces it.
        if (db2 != null) {
            db2.close();
        }
        if (this.database != null) {
            try {
                this.database.close();
            } catch (Exception e4) {
            }
        }
        this.database = db;
        return db;
    }
}
