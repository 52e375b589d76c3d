/*
 * Gives one shared access point to the SQLite store of hidden image and video records, their image
 * and video albums (each scoped by a password id), download logs and a temporary album table.
 * getInstance builds the singleton and opens the database at once only when the first storage
 * permission is granted; otherwise the handle stays null until openDatabase opens it on first use.
 * Every query, insert and delete goes through openDatabase, which reopens through the nested
 * DatabaseHelper whenever the handle is missing or closed. DatabaseHelper defines the schema and
 * its step-by-step upgrades, while its base class picks the file location and runs them.
 */
package com.soltavex.applock.db;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.soltavex.NqUtil;
import com.soltavex.Value;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.logmanager.ErrorLogManager;
import com.soltavex.utility.PermissionConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class HideDB extends DbChangeNotify {
    /**
     * Holds the singleton; getInstance fills it on the first call while it is null and returns it
     * afterwards, so the permission check there runs only while this field is null.
     */
    public static HideDB instance;
    public final AppLockApplication application;
    /**
     * Both stay null when getInstance skipped opening or the open threw; openDatabase creates them
     * lazily, so reach the database through openDatabase or getDatabase rather than reading these
     * directly.
     */
    public DatabaseHelper databaseHelper;
    public SQLiteDatabase database;

    public HideDB() {
        this.application = AppLockApplication.getInstance();
    }

    /**
     * Locks on the class so concurrent first calls build only one instance. A denied permission
     * returns the instance without a helper or database, and later calls return it as is without
     * checking again, leaving the open to openDatabase.
     */
    public static HideDB getInstance() {
        synchronized (HideDB.class) {
            if (instance == null) {
                instance = new HideDB();
                // Kiểm tra quyền truy cập bộ nhớ
                int done = ContextCompat.checkSelfPermission(AppLockApplication.getInstance(), PermissionConstant.storagePermissions.get(0));
                // Only the first entry of PermissionConstant.storagePermissions is checked.
                if (done != PackageManager.PERMISSION_GRANTED) {
                    // Nếu quyền bị từ chối thì chưa mở cơ sở dữ liệu
                    if (Value.logEnabled) {

                    }
                    return instance;
                }
                instance.databaseHelper = new DatabaseHelper(instance.application);
                // An exception here is printed and swallowed, leaving database null so the next
                // openDatabase call tries again.
                try {
                    instance.database = instance.databaseHelper.getWritableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return instance;
        }
    }
    //判断字段是否存在
    public static boolean hasColumn(String tableName, String columnName, SQLiteDatabase db) {
        boolean hasColumn = false;
        Cursor cursor = null;
        try {
            // Sử dụng LIMIT 0 để không lấy dữ liệu, chỉ kiểm tra tên cột
            cursor = db.rawQuery("select * from " + tableName + " limit 0", null);
            if (cursor != null) {
                hasColumn = cursor.getColumnIndex(columnName) != -1;
            }
        } catch (Exception e) {
            if (Value.logEnabled) {

            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return hasColumn;
    }

    /**
     * When no handle exists it builds a helper and opens, letting any exception reach the caller;
     * when the handle exists but is closed it reuses or builds a helper and reopens, swallowing an
     * exception and returning the old closed handle. The helper's getWritableDatabase can return
     * null, in which case the next call takes the first branch again.
     */
    public final SQLiteDatabase openDatabase() {
        if (this.database == null) {
            this.databaseHelper = new DatabaseHelper(this.application);
            this.database = this.databaseHelper.getWritableDatabase();
        } else if (!this.database.isOpen()) {
            try {
                if (this.databaseHelper == null) {
                    this.databaseHelper = new DatabaseHelper(this.application);
                }
                this.database = this.databaseHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.database;
    }

    /**
     * Reports whether the store can be used after an insert failed: false when external storage is
     * not mounted; true when the database file already exists under the hide root path; otherwise
     * it builds a new helper and opens, which creates the schema because a new file has version 0,
     * returning false only if that open throws.
     */
    public final boolean recreateDatabase() {
        boolean sdEnable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdEnable) {
            // 数据库文件不存在时重新创建
            if (!new File(FileOperationClass.getHideRootPath() + "322w465ay423xy11").exists()) {
                try {
                    this.databaseHelper = new DatabaseHelper(this.application);
                    this.database = this.databaseHelper.getWritableDatabase();
                } catch (Exception e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * albums has no autoincrement key, so the next _id is counted per password: the rows for pwdId
     * are read highest _id first and that value plus one is used. For example, ids 1 and 3 under
     * the password give 4, and no albums give 1. A failed read sets maxId to -2 so the method
     * returns 0 without inserting; otherwise it returns the new rowid, or -1 when the insert
     * throws or SQLite rejects the row.
     */
    public final long insertAlbum(String pwdId, String albumName) {
        int maxId = 0;
        Cursor cursor = null;
        try {
            cursor = openDatabase().query("albums", null, "passwd=?", new String[]{pwdId}, null, null, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                // The column is looked up by name, so this does not depend on the column order of
                // the table.
                maxId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            maxId = -2;
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (maxId < 0) {
            return 0;
        }
        maxId++;
        ContentValues values = new ContentValues();
        values.put("_id", Integer.valueOf(maxId));
        values.put("album_name", albumName);
        values.put("passwd", pwdId);
        values.put("latest_album_time", Long.valueOf(System.currentTimeMillis()));
        try {
            return openDatabase().insert("albums", null, values);
        } catch (Exception e2) {
            return -1;
        }
    }

    /**
     * Same scheme as insertAlbum against albums_video, so video album ids count up separately from
     * image album ids under the same password.
     */
    public final long insertAlbumVideo(String pwdId, String albumName) {
        int maxId = 0;
        Cursor cursor = null;
        try {
            cursor = openDatabase().query("albums_video", null, "passwd=?", new String[]{pwdId}, null, null, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                maxId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            maxId = -2;
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (maxId < 0) {
            return 0;
        }
        maxId++;
        ContentValues values = new ContentValues();
        values.put("_id", Integer.valueOf(maxId));
        values.put("album_name", albumName);
        values.put("passwd", pwdId);
        values.put("latest_album_time", Long.valueOf(System.currentTimeMillis()));
        try {
            return openDatabase().insert("albums_video", null, values);
        } catch (Exception e2) {
            return -1;
        }
    }

    /**
     * Returns an open cursor over the password's hidden records, newest time first, which the
     * caller must close; null when the query throws.
     */
    public final Cursor queryHideImageVideos(String pwdId) {
        try {
            return openDatabase().query("hideimagevideo", null, "password_id=?", new String[]{pwdId}, null, null, "time DESC");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps album _id to album_name by column positions 0 and 1, which match the create-table order
     * of albums. The HashMap drops the newest-first order of the query, and query exceptions are
     * not caught here.
     */
    public final HashMap queryAlbums(String pwdId) {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        Cursor cursor = null;
        cursor = openDatabase().rawQuery("select * from albums where passwd=? order by " + "latest_album_time desc", new String[]{pwdId});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                map.put(cursor.getInt(0), cursor.getString(1));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Maps album_name to _id; when two albums under one password share a name, the row read last
     * wins, which with the descending time order is the one with the older latest_album_time.
     * Example: "Trip" with id 5 at time 90 and id 2 at time 50 is read as 5 then 2, so it maps to
     * 2.
     */
    public final HashMap queryAlbumsReversed(String pwdId) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        Cursor cursor = null;
        cursor = openDatabase().rawQuery("select * from albums where passwd=? order by " + "latest_album_time desc", new String[]{pwdId});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(1), Integer.valueOf(cursor.getInt(0)));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Same as queryAlbums, read from albums_video.
     */
    public final HashMap queryAlbumsVideo(String pwdId) {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        Cursor cursor = null;
        cursor = openDatabase().rawQuery("select * from albums_video where passwd=? order by " + "latest_album_time desc", new String[]{pwdId});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                map.put(cursor.getInt(0), cursor.getString(1));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * Same as queryAlbumsReversed, read from albums_video, with the same last-row-wins rule for
     * duplicate names.
     */
    public final HashMap queryAlbumsVideoReversed(String pwdId) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        Cursor cursor = null;
        cursor = openDatabase().rawQuery("select * from albums_video where passwd=? order by " + "latest_album_time desc", new String[]{pwdId});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(1), Integer.valueOf(cursor.getInt(0)));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return map;
    }

    /**
     * insertAlbum returns a SQLite rowid, not the album's own _id; this converts the one into the
     * other for the given password. Gives 0 when no row matches or the query throws, and the
     * cursor is closed on every path.
     */
    public final int queryAlbumIdByRowId(long rowId, String pwdId) {
        int id = 0;
        Cursor cursor = null;
        try {
            cursor = openDatabase().rawQuery("select * from albums where rowid=" + rowId + " and passwd=?", new String[]{pwdId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return id;
    }

    /**
     * Video-album counterpart of queryAlbumIdByRowId, with the same 0 result for no match or
     * failure.
     */
    public final int queryAlbumVideoIdByRowId(long rowId, String pwdId) {
        int id = 0;
        Cursor cursor = null;
        try {
            cursor = openDatabase().rawQuery("select * from albums_video where rowid=" + rowId + " and passwd=?", new String[]{pwdId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return id;
    }

    /**
     * True when at least one hidden record with this album_id belongs to the password; it does not
     * filter by file_style, so image and video records both count.
     */
    public final boolean hasAlbumItems(int albumId, String pwdId) {
        Cursor cursor = openDatabase().rawQuery("select * from hideimagevideo where album_id = " + albumId + " and password_id=?", new String[]{pwdId});
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Removes each keyed album only if no hidden record still points at it, so albums in use are
     * kept. Keys must be Integer, as from queryAlbums; a map keyed by names, as from
     * queryAlbumsReversed, would throw ClassCastException in the loop.
     */
    public final void deleteAlbums(String pwdId, HashMap albumsMap) {
        for (Integer intValue : (Set<Integer>) albumsMap.keySet()) {
            int albumId = intValue.intValue();
            if (!hasAlbumItems(albumId, pwdId)) {
                openDatabase().delete("albums", "passwd=? and _id=" + albumId, new String[]{pwdId});
            }
        }
    }

    /**
     * Same rule as deleteAlbums against albums_video, using the same hidden-record check.
     */
    public final void deleteAlbumVideos(String pwdId, HashMap albumsMap) {
        for (Integer intValue : (Set<Integer>) albumsMap.keySet()) {
            int albumId = intValue.intValue();
            if (!hasAlbumItems(albumId, pwdId)) {
                openDatabase().delete("albums_video", "passwd=? and _id=" + albumId, new String[]{pwdId});
            }
        }
    }

    /**
     * Deletes each record by _id inside one transaction on the cached handle; openDatabase returns
     * that same handle while it stays open, so each delete joins the transaction. A failed single
     * delete is swallowed, so the others still commit. Elements must be Long.
     */
    public final void deleteHideImageVideos(List idsList) {
        long delId = 0;
        SQLiteDatabase db = openDatabase();
        db.beginTransaction();
        for (int i = 0; i < idsList.size(); i++) {
            delId = (Long) idsList.get(i);
            try {
                openDatabase().delete("hideimagevideo", "_id=" + delId, null);
            } catch (Exception e) {
            }
            Objects.toString(idsList.get(i));
            if (Value.logEnabled) {

            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the new row id, or -1 or 0 when the row could not be inserted.
     */
    public final long insertHideImageVideo(ContentValues values) {
        SQLiteDatabase db = null;
        long id = 0;

        try {
            db = openDatabase();
            id = db.insert("hideimagevideo", null, values);
            // One retry: when the first insert reports -1 and recreateDatabase says storage is
            // usable, the row is inserted again through a freshly opened handle. An exception in
            // the first insert leaves 0, one in the retry leaves -1.
            if (id == -1 && recreateDatabase()) {
                id = openDatabase().insert("hideimagevideo", null, values);
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Public alias for openDatabase, so it can return null in the same cases.
     */
    public final SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    /**
     * Returns the _id of the newest record, by time, for the password and new path; -1 when none
     * matches, because moveToFirst then fails and getInt throws, or when the query itself throws.
     */
    public final long queryImageId(String pwdId, String newPath) {
        Cursor cursor = null;
        int id1 = 0;
        try {
            cursor = openDatabase().query("hideimagevideo", null, "password_id=? and file_path_new=?", new String[]{pwdId, newPath}, null, null, "time DESC");
            cursor.moveToFirst();
            id1 = cursor.getInt(cursor.getColumnIndex("_id"));
            if (cursor != null) {
                cursor.close();
            }
            return id1;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Empty nested class with no fields or methods.
     */
    public static class DownloadLogsKey {
    }

    /**
     * Supplies the schema to SQLiteOpenHelperHideDB, which chooses the file, targets version 11
     * and calls onCreate for a new file or onUpgrade for an older one inside a transaction.
     */
    public static class DatabaseHelper extends SQLiteOpenHelperHideDB {
        protected DatabaseHelper(AppLockApplication application) {
            super(application);
        }

        /**
         * Builds five tables for a new file. hideimagevideo lacks "if not exists", so if it
         * already exists execSQL throws, the catch swallows it and the later tables are skipped
         * while the caller still commits and stamps the version. albums and albums_video have no
         * key beyond their unique triple, which is why insertAlbum assigns _id itself.
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            try {
                if (Value.logEnabled) {

                }
                StringBuffer hideImageVideoSql = new StringBuffer();
                hideImageVideoSql.append("create table hideimagevideo (");
                hideImageVideoSql.append("_id integer primary key autoincrement, ");
                hideImageVideoSql.append("password_id text not null,");
                hideImageVideoSql.append("file_path_from text not null,");
                hideImageVideoSql.append("file_name_from text not null,");
                hideImageVideoSql.append("file_path_new text not null,");
                hideImageVideoSql.append("time text ,");
                hideImageVideoSql.append("size text ,");
                hideImageVideoSql.append("viode_time text ,");
                hideImageVideoSql.append("resolution text ,");
                hideImageVideoSql.append("file_type text not null,");
                hideImageVideoSql.append("file_style text not null,");
                hideImageVideoSql.append("file_bitmap_values BLOB,");
                hideImageVideoSql.append("file_id text,");
                hideImageVideoSql.append("album_id text ,");
                hideImageVideoSql.append("file_new_import integer default 0 ,");
                hideImageVideoSql.append("file_is_cover integer default 0 ,");
                hideImageVideoSql.append("file_is_trash integer default 0 ");
                hideImageVideoSql.append(");");
                db.execSQL(hideImageVideoSql.toString());
                StringBuffer downloadLogsSql = new StringBuffer();
                downloadLogsSql.append("create table if not exists downloadlogs (");
                downloadLogsSql.append("_id integer primary key autoincrement, ");
                downloadLogsSql.append("user text not null,");
                downloadLogsSql.append("password_id text not null,");
                downloadLogsSql.append("type integer default 0,");
                downloadLogsSql.append("url text not null,");
                downloadLogsSql.append("path text not null,");
                downloadLogsSql.append("fileid text not null,");
                downloadLogsSql.append("name text not null,");
                downloadLogsSql.append("size integer default 0,");
                downloadLogsSql.append("md5 text not null,");
                downloadLogsSql.append("album_name text ");
                downloadLogsSql.append(");");
                db.execSQL(downloadLogsSql.toString());
                StringBuffer albumsSql = new StringBuffer();
                albumsSql.append("create table if not exists albums (");
                albumsSql.append("_id integer not null,");
                albumsSql.append("album_name text not null,");
                albumsSql.append("passwd text not null,");
                albumsSql.append("latest_album_time integer ,");
                albumsSql.append("unique (_id,album_name,passwd)");
                albumsSql.append(");");
                db.execSQL(albumsSql.toString());
                StringBuffer albumsVideoSql = new StringBuffer();
                albumsVideoSql.append("create table if not exists albums_video (");
                albumsVideoSql.append("_id integer not null,");
                albumsVideoSql.append("album_name text not null,");
                albumsVideoSql.append("passwd text not null,");
                albumsVideoSql.append("latest_album_time integer ,");
                albumsVideoSql.append("unique (_id,album_name,passwd)");
                albumsVideoSql.append(");");
                db.execSQL(albumsVideoSql.toString());
                StringBuffer albumstempSql = new StringBuffer();
                albumstempSql.append("create table if not exists albumstemp (");
                albumstempSql.append("_id integer primary key autoincrement, ");
                albumstempSql.append("album_temp_id integer not null,");
                albumstempSql.append("album_name_temp text not null,");
                albumstempSql.append("passwd_temp text not null,");
                albumstempSql.append("unique (album_temp_id,album_name_temp,passwd_temp)");
                albumstempSql.append(");");
                db.execSQL(albumstempSql.toString());
                // Records an event through ErrorLogManager only after every table statement ran
                // without throwing.
                ErrorLogManager.getInstance().logError("Vault_DB_Create","VAULT_DB_CREATE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Steps are keyed by thresholds on the stored version, so an older file runs every later
         * step in order: version 6 runs the blocks for below 7, 8, 9 and 10, while version 10 runs
         * only the last block. Exceptions are not caught here, so the caller rolls back the
         * transaction and leaves the version unchanged.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
            if (Value.logEnabled) {

            }
            if (oldVersion <= 5) {
                db.execSQL("create table if not exists downloadlogs (_id integer primary key autoincrement, user text not null,password_id text not null,type integer default 0,url text not null,path text not null,fileid text not null,name text not null,size integer default 0,md5 text not null,album_name text );");
                // The column checks make each ALTER a no-op on a table that already has the
                // column, so a step can run on partly upgraded tables.
                if (!NqUtil.hasColumn("hideimagevideo", "file_id", db)) {
                    db.execSQL("ALTER TABLE hideimagevideo ADD file_id TEXT;");
                }
            }
            if (oldVersion < 7) {
                if (!HideDB.hasColumn("hideimagevideo", "album_id", db)) {
                    db.execSQL("ALTER TABLE hideimagevideo ADD COLUMN album_id integer ;");
                }
                if (!HideDB.hasColumn("hideimagevideo", "file_new_import", db)) {
                    db.execSQL("ALTER TABLE hideimagevideo ADD COLUMN file_new_import integer default 0 ;");
                }
                if (!HideDB.hasColumn("downloadlogs", "album_name", db)) {
                    db.execSQL("ALTER TABLE downloadlogs ADD COLUMN album_name text ;");
                }
                // This step empties albums by recreating it and points every image record at album
                // 1; no albums row for id 1 is inserted here.
                db.execSQL("drop table if exists albums;");
                db.execSQL("update hideimagevideo set album_id=1  where file_style='image' ;");
                db.execSQL("create table if not exists albums (_id integer not null,album_name text not null,passwd text not null,latest_album_time integer ,unique (_id,album_name,passwd));");
            }
            if (oldVersion < 8) {
                if (!HideDB.hasColumn("hideimagevideo", "file_is_trash", db)) {
                    db.execSQL("ALTER TABLE hideimagevideo ADD COLUMN file_is_trash integer default 0 ;");
                }
                // albumstemp is recreated empty, discarding its rows.
                db.execSQL("drop table if exists albumstemp;");
                db.execSQL("create table if not exists albumstemp (_id integer primary key autoincrement, album_temp_id integer not null,album_name_temp text not null,passwd_temp text not null,unique (album_temp_id,album_name_temp,passwd_temp));");
            }
            if (oldVersion < 9) {
                if (!HideDB.hasColumn("hideimagevideo", "file_is_cover", db)) {
                    db.execSQL("ALTER TABLE hideimagevideo ADD COLUMN file_is_cover integer default 0 ;");
                }
            }
            // Drops all video albums and moves every video record to album 100.
            if (oldVersion < 10) {
                db.execSQL("drop table if exists albums_video;");
                db.execSQL("update hideimagevideo set album_id=100  where file_style='video';");
                db.execSQL("create table if not exists albums_video (_id integer not null,album_name text not null,passwd text not null,latest_album_time integer ,unique (_id,album_name,passwd));");
            }
            // Files already at version 10 skip the block above, so only video records whose
            // album_id is below 100 are moved to album 100.
            if (oldVersion == 10) {
                db.execSQL("update hideimagevideo set album_id=100  where file_style='video' and album_id < 100;");
            }
        }
    }
}
