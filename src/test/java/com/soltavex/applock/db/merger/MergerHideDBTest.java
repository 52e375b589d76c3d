package com.soltavex.applock.db.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.soltavex.AppTest;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.HideDB;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class MergerHideDBTest extends AppTest {

    private static void addRow(SQLiteDatabase db, String pathNew) {
        ContentValues row = new ContentValues();
        row.put("password_id", "42");
        row.put("file_path_from", "/storage/sdcard1/DCIM/a.jpg");
        row.put("file_name_from", "a.jpg");
        row.put("file_path_new", pathNew);
        row.put("file_type", "jpg");
        row.put("file_style", "image");
        row.put("time", 1L);
        db.insert("hideimagevideo", null, row);
    }

    @Test
    public void anotherVolumesHideRecordsMergeOnce() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File otherRoot = new File(AppLockApplication.getInstance().getCacheDir(), "sdcard1/SystemAndroid/Data");
        otherRoot.mkdirs();
        SQLiteDatabase source = SQLiteDatabase.openOrCreateDatabase(new File(otherRoot, "322w465ay423xy11"), null);
        source.execSQL("create table hideimagevideo (_id integer primary key autoincrement, password_id text,"
                + " file_path_from text, file_name_from text, file_path_new text, time text, size text,"
                + " viode_time text, resolution text, file_type text, file_style text,"
                + " file_bitmap_values blob, file_id text, album_id text)");
        addRow(source, "/storage/sdcard1/SystemAndroid/Data/x/.image/a.jpg");
        addRow(source, "/storage/sdcard1/Other/b.jpg");
        source.close();

        new FileUtil();
        MergerHideDB merger = MergerHideDB.instance;
        merger.targetDb = HideDB.getInstance().openDatabase();
        merger.sourceDb = new OtherDatabaseHelper(otherRoot.getPath()).openDatabase();
        merger.innerPath = "/storage/emulated/0";
        merger.mergeHideRecords();
        merger.mergeHideRecords();

        Cursor merged = merger.targetDb.query("hideimagevideo", null, "password_id=?", new String[]{"42"},
                null, null, "file_path_new");
        assertEquals(2, merged.getCount());
        merged.moveToFirst();
        assertEquals("/storage/emulated/0/Other/b.jpg", merged.getString(merged.getColumnIndex("file_path_new")));
        merged.moveToNext();
        assertEquals("/storage/emulated/0/SystemAndroid/Data/x/.image/a.jpg",
                merged.getString(merged.getColumnIndex("file_path_new")));
        assertEquals(1, merged.getInt(merged.getColumnIndex("album_id")));
        merged.close();
        assertTrue(Preferences.getInstance().getSystemAndroidFlag()
                .equals(MergerHideDB.readFlagFile("8GEDBHR63N.bin", Boolean.FALSE)));
    }
}
