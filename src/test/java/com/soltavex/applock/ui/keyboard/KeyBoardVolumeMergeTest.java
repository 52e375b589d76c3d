/*
 * Sets up a real file tree and SQLite databases under /tmp, points the mount-table reader at one
 * of two volumes, and starts KeyBoard. It then polls the app's hide database for rows with
 * password id 42. Rows are written to every volume, but only the listed volume's rows may arrive,
 * which is why one file gives one row. Writing new contents to the flag file on the device's hide
 * root makes the next start merge again, and the preference must then match what the flag file
 * reads.
 */
package com.soltavex.applock.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.library.ad.AdTestSupport;
import com.soltavex.applock.ScreenDriver;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.HideDB;
import com.soltavex.applock.db.merger.MergerHideDB;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.exception.AppLockApplication;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The unlock screen merges the hide records that another volume keeps. Volumes are folders at the
 * depth a device mounts them (/tmp/NAME), listed in the mount table that src/test/bin/mount prints.
 */
public class KeyBoardVolumeMergeTest extends ScreenDriver {
    /**
     * Deleted after each test together with the volume folders, so no mount entry carries into
     * another run.
     */
    private final File mountTable = new File("target/mount-table");
    /**
     * Every volume made by volume() is recorded here so the cleanup can remove it.
     */
    private final List<File> volumes = new ArrayList<>();

    @After
    public void unmount() throws IOException {
        mountTable.delete();
        for (File volume : volumes) {
            try (var files = Files.walk(volume.toPath())) {
                // Files.walk lists a folder before its contents, so reverse order deletes children
                // first and each folder is empty when deleted.
                files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    private File volume(String name) {
        File volume = new File("/tmp", name);
        volumes.add(volume);
        File data = new File(volume, "SystemAndroid/Data");
        data.mkdirs();
        // The database file name and table layout are those the merge reads from a volume; the
        // table starts empty.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(data, "322w465ay423xy11"), null);
        db.execSQL("create table hideimagevideo (_id integer primary key autoincrement, password_id text,"
                + " file_path_from text, file_name_from text, file_path_new text, time text, size text,"
                + " viode_time text, resolution text, file_type text, file_style text,"
                + " file_bitmap_values blob, file_id text, album_id text)");
        db.close();
        return volume;
    }

    private void hideOnEveryVolume(String fileName) {
        for (File volume : volumes) {
            // Each volume gets its own copy of the row, so a file hidden here exists on both the
            // listed and the unlisted volume.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(volume + "/SystemAndroid/Data/322w465ay423xy11", null,
                    SQLiteDatabase.OPEN_READWRITE);
            ContentValues row = new ContentValues();
            // Id 42 is used only by these rows, so merged() counts nothing else in the app's
            // database.
            row.put("password_id", "42");
            row.put("file_path_from", "/storage/sdcard1/DCIM/" + fileName);
            row.put("file_name_from", fileName);
            row.put("file_path_new", "/storage/sdcard1/SystemAndroid/Data/x/.image/" + fileName);
            row.put("file_type", "jpg");
            row.put("file_style", "image");
            row.put("time", 1L);
            db.insert("hideimagevideo", null, row);
            db.close();
        }
    }

    private static boolean merged(int count) {
        // Counts rows for id 42, so merged(1) means only one volume's copy of a.jpg was taken.
        return DatabaseUtils.queryNumEntries(HideDB.getInstance().openDatabase(), "hideimagevideo",
                "password_id=?", new String[]{"42"}) == count;
    }

    @Test
    public void anotherVolumesHideRecordsAreMergedOnceItsFlagFileChanges() throws Exception {
        // The nanosecond suffix keeps folder names under /tmp distinct between runs.
        String name = "applock-volume-" + System.nanoTime();
        File sdcard = volume(name + "a");
        volume(name + "b");
        hideOnEveryVolume("a.jpg");
        try (FileWriter table = new FileWriter(mountTable)) {
            // Only the "a" volume appears in the table, as a vfat mount.
            table.write("/dev/block/vold/public:179,65 " + sdcard + " vfat rw,dirsync,nosuid 0 0\n");
        }
        AppLockApplication app = AppLockApplication.getInstance();
        // Permission to write external storage is granted before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Preferences.getInstance().setShowFirstPage(false);
        start(new Intent(app, KeyBoard.class));
        // The merge result is polled for, since it is not there as soon as start() returns.
        AdTestSupport.waitFor(() -> merged(1));
        // the hidden file's path is rebased from /SystemAndroid onto this device's volume
        try (Cursor row = HideDB.getInstance().openDatabase().query("hideimagevideo", null, null, null, null, null, null)) {
            row.moveToFirst();
            assertEquals(MergerHideDB.instance.innerPath + "/SystemAndroid/Data/x/.image/a.jpg",
                    row.getString(row.getColumnIndex("file_path_new")));
            // The merged row is expected to carry album id 1.
            assertEquals(1, row.getInt(row.getColumnIndex("album_id")));
        }

        hideOnEveryVolume("b.jpg");
        // New contents in the flag file make the next start merge again, picking up b.jpg from the
        // listed volume for a total of 2.
        try (FileWriter flag = new FileWriter(FileOperationClass.getHideRootPath() + "8GEDBHR63N.bin")) {
            flag.write("CHANGED123");
        }
        start(new Intent(app, KeyBoard.class));
        AdTestSupport.waitFor(() -> merged(2));
        // After that merge the preference must equal what readFlagFile returns for the file, given
        // FALSE as the fallback.
        assertEquals(MergerHideDB.readFlagFile("8GEDBHR63N.bin", Boolean.FALSE), Preferences.getInstance().getSystemAndroidFlag());
    }
}
