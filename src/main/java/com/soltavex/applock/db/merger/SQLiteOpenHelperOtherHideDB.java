/*
 * Opens a database file in the folder given as rootPath, read-only. The class is not an
 * SQLiteOpenHelper and does no version check or upgrade.
 */
package com.soltavex.applock.db.merger;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Opens the hide database that another volume keeps under its SystemAndroid/Data folder, the
 * source of a merge.
 */
public class SQLiteOpenHelperOtherHideDB {
    public final String rootPath;

    public SQLiteOpenHelperOtherHideDB(String rootPath) {
        this.rootPath = rootPath;
    }

    public SQLiteDatabase openDatabase() {
        // Read-only, so the merge source is never changed. The call throws an SQLiteException when
        // the file is missing or cannot be opened.
        return SQLiteDatabase.openDatabase(new File(rootPath, "322w465ay423xy11").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }
}
