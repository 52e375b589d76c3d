/*
 * Serves diagnostic and settings data through a content provider and records exception entries in
 * a local SQLite database using a background writer thread. addRecord queues name/content values
 * on a static RecordWriterThread, which drains its queues into Log_Table and Exc_Table inside
 * transactions and trims each table before every insert. The static database handle is opened
 * lazily by openDatabase and is shared by the provider's query and delete paths and by the writer
 * thread. query, update and delete dispatch on the URI codes registered in onCreate; some codes
 * are answered from preferences or the password store rather than the database.
 */
package com.soltavex.applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.ui.keyboard.KeyBoard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ScProvider extends ContentProvider {

    /**
     * Queues one Exc_Table row; the writer adds the time when it writes the row. With no live
     * writer, a fresh thread is created and the row is queued before start(), so the first loop
     * pass sees it. Otherwise the row is queued and pendingCount is raised under the thread's
     * monitor so a waiting writer wakes. Class-level synchronization stops two callers from both
     * starting a new thread.
     */
    public static synchronized void addRecord(String strName, String strRecord) {
        ContentValues cv = new ContentValues();
        if (writerThread == null || !writerThread.isAlive()) {
            writerThread = new RecordWriterThread();
            cv.put("name", strName);
            cv.put("content", strRecord);
            writerThread.excQueue.add(cv);
            writerThread.start();
        } else {
            cv.put("name", strName);
            cv.put("content", strRecord);
            writerThread.excQueue.add(cv);
            synchronized (writerThread) {
                writerThread.pendingCount++;
                writerThread.notify();
            }
        }
    }

    /**
     * Shared by addRecord and shutdown, and replaced whenever the previous thread has ended, so it
     * may refer to a finished thread.
     */
    public static RecordWriterThread writerThread = null;

    /**
     * Background consumer of queued rows; Vector synchronizes each call, so producers can add
     * while run() removes.
     */
    public static class RecordWriterThread extends Thread {
        public final Vector logQueue;
        public final Vector excQueue;
        /**
         * Wake-up counter guarded by this thread's monitor: positive means work was signalled, 0
         * means idle, negative makes run() exit.
         */
        public int pendingCount = 0;

        public RecordWriterThread() {
            logQueue = new Vector();
            excQueue = new Vector();
        }

        @Override
        public final void run() {
            super.run();

            // The loop runs only while the shared database handle is non-null; if openDatabase
            // never succeeded, the thread ends at once without writing anything.
            while (database != null) {
                if (logQueue.size() > 0 || excQueue.size() > 0) {
                    /* 新增 Log_Table */
                    if (logQueue.size() > 0) {
                        // Every log row present now, plus any added while draining, goes into this
                        // one transaction.
                        database.beginTransaction();
                        String strLog;
                        while (logQueue.size() > 0) {
                            strLog = (String) logQueue.remove(0); // remove first element
                            // Trimming before each insert leaves at most 79 rows, so the table
                            // holds at most 80 after the insert.
                            trimTable("Log_Table");

                            ContentValues cvLog = new ContentValues();
                            // Log_Table: time
                            cvLog.put("time", formatDate(new Date()));
                            // Log_Table: content
                            cvLog.put("content", strLog);

                            database.insert("Log_Table", null, cvLog);
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                    }

                    /* 新增 Exc_Table */
                    if (excQueue.size() > 0) {
                        database.beginTransaction();
                        ContentValues cvExc;
                        while (excQueue.size() > 0) {
                            cvExc = (ContentValues) excQueue.remove(0);
                            trimTable("Exc_Table");
                            // The time column is added to the caller's ContentValues here, at
                            // write time rather than at queue time.
                            cvExc.put("time", formatDate(new Date()));
                            database.insert("Exc_Table", null, cvExc);
                        }
                        database.setTransactionSuccessful();
                        database.endTransaction();
                    }
                } else {
                    // Idle branch: with both queues empty, the thread waits for addRecord or
                    // shutdown to notify. Checking pendingCount first avoids sleeping when a
                    // signal arrived between the queue check and taking the lock.
                    try {
                        synchronized (this) {
                            // 這句一定要 try-catch
                            if (pendingCount == 0) {
                                wait();
                            }
                            // The exit signal is checked only here, after both queues were found
                            // empty.
                            if (pendingCount < 0) {
                                break;
                            }
                            // Reset so that the next empty pass waits again.
                            pendingCount = 0;
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

        /**
         * Deletes rows from the start of the cursor's default order until fewer than 80 remain.
         * Example: 82 rows deletes the first three (count 82, 81, 80) and leaves 79.
         */
        public static void trimTable(String tableName) {
            // 維持 table 行數在 80 行以下
            Cursor cursor = database.query(tableName, null, null, null, null, null, null);
            if (cursor == null) {
                return;
            }

            int rowCount = cursor.getCount();
            if (rowCount >= 80) {
                String sql;
                String idValue;
                cursor.moveToFirst();
                while (rowCount >= 80) {
                    // The cursor was filled before any delete, so it keeps walking the original
                    // row set.
                    idValue = cursor.getString(cursor.getColumnIndex("_id"));
                    sql = "_id=?";
                    database.delete(tableName, sql, new String[]{idValue});
                    cursor.moveToNext();
                    rowCount--;
                }
            }

            cursor.close();
        }
    }

    /**
     * Schema version 2 added Exc_Table; new installs create both tables directly.
     */
    public static class ProviderDatabaseHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "Provider_DB";
        private static final int DATABASE_VERSION = 2;

        public ProviderDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE Log_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",time TEXT"
                    + ",content TEXT)";
            db.execSQL(sql);

            sql = "CREATE TABLE Exc_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",time TEXT"
                    + ",name TEXT"
                    + ",content TEXT)";
            db.execSQL(sql);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
            // Only the 1-to-2 step is handled; any other version pair leaves the schema unchanged.
            if (oldversion == 1 && newversion == 2) {
                String sql = "CREATE TABLE Exc_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ",time TEXT"
                        + ",name TEXT"
                        + ",content TEXT)";
                db.execSQL(sql);
            }
        }
    }

    /**
     * Process-wide handles shared with RecordWriterThread; database stays null if opening failed,
     * and each reader checks for that.
     */
    public static ProviderDatabaseHelper dbHelper = null;
    public static SQLiteDatabase database = null;

    public UriMatcher uriMatcher;

    /**
     * Time of the last accepted PasswordRequest query, used to reject calls less than 500 ms
     * apart.
     */
    private long lastClickTime = 0;

    /**
     * Creates the helper and the writable database at most once. Failures are swallowed, leaving
     * database null, so callers return 0 or null instead of throwing.
     */
    public final void openDatabase() {
        try {
            if (dbHelper == null) {
                dbHelper = new ProviderDatabaseHelper(this.getContext());
            }
            if (database == null) {
                database = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final int delete(Uri url, String where, String[] whereArgs) {
        int count = 0;

        openDatabase();
        // Only ExcInfo (code 3) supports deletion, with the caller's where clause passed through;
        // any other URI deletes nothing and returns 0.
        switch (uriMatcher.match(url)) {
            case 3:
                if (database == null) {
                    return 0;
                }

                count = database.delete("Exc_Table", where, whereArgs);
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri url, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        openDatabase();

        // These codes are the switch labels used by query, update and delete. Code 4 is not
        // registered, and unmatched URIs give NO_MATCH, which lands in the default branches.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "ServerEnv", 1);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "LogInfo", 2);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "ExcInfo", 3);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "LinkTimeInfo", 5);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "DeamonRequest", 6);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "PolicyRequest", 7);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "SoftRequest", 8);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "YellowRequest", 9);
        uriMatcher.addURI("com.netqin.ps.ScProvider", "PasswordRequest", 10);

        return true;
    }

    /**
     * Ends the writer thread once its queue is written: a negative count is its signal to quit.
     */
    @Override
    public void shutdown() {
        if (writerThread != null) {
            synchronized (writerThread) {
                writerThread.pendingCount = -1;
                writerThread.notify();
            }
        }
    }

    /**
     * Returns a live table cursor for LogInfo and ExcInfo, and builds a one-off MatrixCursor in
     * memory for the other codes. Unmatched codes and failed password checks end at the final
     * return null.
     */
    @Override
    public final Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sortOrder) {
        openDatabase();
        Cursor cursor = null;
        switch (uriMatcher.match(url)) {
            case 1: /* ServerEnv */
            {
                int value = Preferences.getInstance().getServerEnv();
                MatrixCursor c = new MatrixCursor(new String[]{"ServerEnv"});//getServerEnv
                c.newRow().add(Integer.valueOf(value));
                return c;
            }
            case 2: /* LogInfo */
                if (database == null) {
                    return null;
                }

                cursor = database.query("Log_Table", null, null, null, null, null, null);
                return cursor;
            case 3: /* ExcInfo  */
                if (database == null) {
                    return null;
                }

                cursor = database.query("Exc_Table", null, null, null, null, null, null);

                // 回傳 ExcInfo Cursor
                return cursor;
            // Builds two rows from the next scheduled link times stored in preferences, formatted
            // as local date-time text; ids 0 and 2 are fixed values.
            case 5: /* LinkTimeInfo */
                Preferences preferences = Preferences.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                MatrixCursor timeCursor = new MatrixCursor(new String[]{"_id", "name", "content"});
                MatrixCursor.RowBuilder rowBuild;
                // Deamon Time
                rowBuild = timeCursor.newRow();
                rowBuild.add(Integer.valueOf(0));
                rowBuild.add("Deamon Time");
                rowBuild.add(simpleDateFormat.format(new Date(preferences.getNextLinkTimeMillisRegular())));
                // Software Update Time
                rowBuild = timeCursor.newRow();
                rowBuild.add(Integer.valueOf(2));
                rowBuild.add("Software Update Time");
                rowBuild.add(simpleDateFormat.format(new Date(preferences.getNextLinkTimeMillisUpd())));
                return timeCursor;
            case 10: /* PasswordRequest */
                // Throttle: a call within 500 ms of the last accepted one returns null without
                // checking. The timestamp is updated under the provider's lock.
                long thisClickTime = System.currentTimeMillis();
                synchronized (this) {
                    if (thisClickTime - lastClickTime < 500) {
                        return null;
                    }
                    lastClickTime = thisClickTime;
                }

                if (selection == null) {
                    return null;
                }
                Context context = this.getContext();
                boolean isFullVersion = KeyBoard.isAppLock;
                /** 安全密码 ***/
                boolean validateSecurePassword = false;
                // The selection string is the candidate password, compared exactly with every
                // stored password; a match returns a one-row cursor holding 1.
                List<PasswordBean> beans = ContactsDB.getInstance().getAllPasswords();
                for (PasswordBean bean : beans) {
                    if (bean.getPassword().equals(String.valueOf(selection))) {
                        validateSecurePassword = true;
                        break;
                    }
                }
                if (validateSecurePassword) {
                    MatrixCursor c = new MatrixCursor(new String[]{"Password"});
                    c.newRow().add(Integer.valueOf(1));
                    return c;
                }
            // A failed password check falls through to here and returns null.
            default:
                break;
        }
        return null;
    }

    /**
     * Only ServerEnv is writable, and only the value 8 is stored; other values and other URIs are
     * ignored, and the result is always 0.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1: // ServerEnv
                int serverEnv = values.getAsInteger("ServerEnv");
                Preferences preferences = Preferences.getInstance();
                if (serverEnv == 8) {
                    preferences.setServerEnv(serverEnv);
                }
                break;
            default:
                break;
        }
        return count;
    }

    /**
     * Creates a new formatter on every call, so no formatter instance is shared between threads.
     * An AssertionError from format is replaced by a fixed date string.
     */
    private static String formatDate(Date date) {
        String strDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            strDate = simpleDateFormat.format(date);
        } catch (AssertionError e) {
            strDate = "2019-06-20 00:00:00";
        }

        return strDate;
    }
}
