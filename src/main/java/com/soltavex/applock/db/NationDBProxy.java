/*
 * Abstract base extending DbChangeNotify that declares a non-static inner SQLiteOpenHelper
 * subclass, so every DatabaseHelper instance is tied to an enclosing NationDBProxy object.
 */
package com.soltavex.applock.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

abstract class NationDBProxy extends DbChangeNotify {

    public class DatabaseHelper extends SQLiteOpenHelper {

        protected DatabaseHelper() {
            super(null, null, 0, null);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            throw null;
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
