package com.soltavex.applock.filehide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.soltavex.AppTest;
import com.soltavex.applock.db.HideDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class FileOperationClassTest extends AppTest {

    private static String folder(String root, String pin) {
        String name = FileNameBase64.encodeToString(pin.getBytes());
        return root + name.substring(0, name.lastIndexOf("\n")) + "/.image/";
    }

    @Test
    public void hiddenRowsAndScrambledFilesMoveToTheNewPin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String oldPin = String.valueOf("1111".hashCode());
        String newPin = String.valueOf("2222".hashCode());
        FileOperationClass files = FileOperationClass.getInstance();
        String root = FileOperationClass.getHideRootPath();
        byte[] plain = new byte[300];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) i;
        }
        File oldFile = new File(folder(root, oldPin) + "a.bin");
        oldFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(oldFile)) {
            out.write(plain);
        }
        new EncryptFile(oldPin).encrypt(oldFile.getPath());

        HideDB hideDB = HideDB.getInstance();
        hideDB.insertAlbum(oldPin, "Camera");
        ContentValues row = new ContentValues();
        row.put("password_id", oldPin);
        row.put("file_path_from", "/sdcard/DCIM/a.jpg");
        row.put("file_name_from", "a.jpg");
        row.put("file_path_new", folder(root, oldPin) + "a.jpg");
        row.put("file_type", "jpg");
        row.put("file_style", "image");
        row.put("time", 1L);
        row.put("album_id", 1);
        hideDB.insertHideImageVideo(row);

        assertTrue(files.isHidden(oldPin, newPin));
        Handler handler = new Handler(Looper.getMainLooper());
        files.setNewPasswordPath(newPin, oldPin, handler);
        files.hideSecondaryPath(newPin, oldPin, handler);

        Cursor moved = hideDB.queryHideImageVideos(newPin);
        assertEquals(1, moved.getCount());
        moved.moveToFirst();
        assertEquals(folder(root, newPin) + "a.jpg", moved.getString(moved.getColumnIndex("file_path_new")));
        moved.close();
        Cursor left = hideDB.queryHideImageVideos(oldPin);
        assertEquals(0, left.getCount());
        left.close();
        assertTrue(hideDB.queryAlbums(newPin).containsValue("Camera"));
        assertEquals("", files.getPassword(newPin));

        File newFile = new File(folder(root, newPin) + "a.bin");
        assertFalse(oldFile.exists());
        new EncryptFile(newPin).encrypt(newFile.getPath());
        assertArrayEquals(plain, Files.readAllBytes(newFile.toPath()));
    }
}
