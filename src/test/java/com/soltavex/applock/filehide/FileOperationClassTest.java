/*
 * Tests moving hidden files from one PIN to another, and the fallback used when the hide database
 * cannot be written. The first test builds the hidden layout by hand: a folder named from the
 * encoded PIN hash, a scrambled file, and album and hidden-item rows in HideDB. It then calls
 * setNewPasswordPath and then hideSecondaryPath, and checks that the rows, albums and file now sit
 * under the new PIN. The second test patches the header of the database file in the hide root and
 * expects HideDB to still insert and read an album.
 */
package com.soltavex.applock.filehide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.soltavex.AppTest;
import com.soltavex.applock.db.HideDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

public class FileOperationClassTest extends AppTest {

    /**
     * FileNameBase64 output is expected to end in a newline. The text before its last newline
     * becomes the folder name under root, followed by /.image/.
     */
    private static String folder(String root, String pin) {
        String name = FileNameBase64.encodeToString(pin.getBytes());
        return root + name.substring(0, name.lastIndexOf("\n")) + "/.image/";
    }

    /**
     * Builds one hidden-item row for HideDB. album also serves as the time value, and the origin
     * path and name are fixed because the test only checks where the item ends up.
     */
    private static ContentValues hiddenRow(String pin, String path, String style, int album) {
        ContentValues row = new ContentValues();
        row.put("password_id", pin);
        row.put("file_path_from", "/sdcard/DCIM/a.jpg");
        row.put("file_name_from", "a.jpg");
        row.put("file_path_new", path);
        row.put("file_type", "jpg");
        row.put("file_style", style);
        row.put("time", album);
        row.put("album_id", album);
        return row;
    }

    @Test
    public void hiddenRowsAndScrambledFilesMoveToTheNewPin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PINs are kept as the decimal String.hashCode of the typed digits, so the test derives
        // both PINs the same way.
        String oldPin = String.valueOf("1111".hashCode());
        String newPin = String.valueOf("2222".hashCode());
        FileOperationClass files = FileOperationClass.getInstance();
        String root = FileOperationClass.getHideRootPath();
        // Casting i to a byte wraps, so the 300 bytes run 0..255 and then 0..43. This gives a
        // known plaintext to compare once the moved file is unscrambled.
        byte[] plain = new byte[300];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) i;
        }
        File oldFile = new File(folder(root, oldPin) + "a.bin");
        oldFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(oldFile)) {
            out.write(plain);
        }
        // encrypt scrambles the file in place. The final check relies on a second encrypt with the
        // moved file's PIN giving back the original bytes.
        new EncryptFile(oldPin).encrypt(oldFile.getPath());

        HideDB hideDB = HideDB.getInstance();
        hideDB.insertAlbum(oldPin, "Camera");
        hideDB.insertHideImageVideo(hiddenRow(oldPin, folder(root, oldPin) + "a.jpg", "image", 1));
        // A video in an album whose id the new PIN's numbering does not repeat.
        File video = new File(folder(root, oldPin).replace(".image", ".video") + "b.bin");
        video.getParentFile().mkdirs();
        video.createNewFile();
        ContentValues clips = new ContentValues();
        // The id is forced to 5 so that, after the move, the video row's album_id must have been
        // rewritten to whatever id the new PIN's Clips album received.
        clips.put("_id", 5);
        clips.put("album_name", "Clips");
        clips.put("passwd", oldPin);
        hideDB.getDatabase().insert("albums_video", null, clips);
        hideDB.insertHideImageVideo(hiddenRow(oldPin, video.getPath().replace(".bin", ".jpg"), "video", 5));

        // Before the move, isHidden must return true for this old and new PIN pair.
        assertTrue(files.isHidden(oldPin, newPin));
        Handler handler = new Handler(Looper.getMainLooper());
        // The move runs in two calls, setNewPasswordPath and then hideSecondaryPath, both given a
        // handler on the main looper.
        files.setNewPasswordPath(newPin, oldPin, handler);
        files.hideSecondaryPath(newPin, oldPin, handler);

        Cursor moved = hideDB.queryHideImageVideos(newPin);
        // Both rows now belong to the new PIN. In cursor order the video row comes first and the
        // image row last; the image row's path points into the new PIN's folder.
        assertEquals(2, moved.getCount());
        moved.moveToFirst();
        assertEquals(hideDB.queryAlbumsVideoReversed(newPin).get("Clips"), moved.getInt(moved.getColumnIndex("album_id")));
        moved.moveToLast();
        assertEquals(folder(root, newPin) + "a.jpg", moved.getString(moved.getColumnIndex("file_path_new")));
        moved.close();
        Cursor left = hideDB.queryHideImageVideos(oldPin);
        assertEquals(0, left.getCount());
        left.close();
        assertTrue(hideDB.queryAlbums(newPin).containsValue("Camera"));
        // After the move, getPassword for the new PIN returns an empty string.
        assertEquals("", files.getPassword(newPin));

        File newFile = new File(folder(root, newPin) + "a.bin");
        // The scrambled file has left the old folder. Applying encrypt with the new PIN to its new
        // copy must restore the 300 plain bytes.
        assertFalse(oldFile.exists());
        new EncryptFile(newPin).encrypt(newFile.getPath());
        assertArrayEquals(plain, Files.readAllBytes(newFile.toPath()));
    }

    @Test
    public void aHideDatabaseThatCannotBeWrittenGivesWayToOneInTheAppFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A valid SQLite file is first created under this name in the hide root, and its header is
        // then patched.
        File readOnly = new File(FileOperationClass.getHideRootPath() + "322w465ay423xy11");
        readOnly.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(readOnly, null).close();
        // a file format write version above 2 makes SQLite open the file read-only
        try (RandomAccessFile header = new RandomAccessFile(readOnly, "rw")) {
            // In the SQLite file header, offset 18 holds the file format write version.
            header.seek(18);
            header.write(3);
        }
        String pin = String.valueOf("1111".hashCode());
        // A positive row id and a readable album show that HideDB moved to a database it can
        // write.
        assertTrue(HideDB.getInstance().insertAlbum(pin, "Camera") > 0);
        assertTrue(HideDB.getInstance().queryAlbums(pin).containsValue("Camera"));
    }
}
