/*
 * Passes a root path, or null from the protected constructor, to SQLiteOpenHelperOtherHideDB.
 */
package com.soltavex.applock.db.merger;

public class OtherDatabaseHelper extends SQLiteOpenHelperOtherHideDB {
    protected OtherDatabaseHelper() {
        super(null);
    }

    public OtherDatabaseHelper(String rootPath) {
        super(rootPath);
    }
}
