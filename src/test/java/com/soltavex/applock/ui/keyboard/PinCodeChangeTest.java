/*
 * Checks that changing the PIN from the settings screen moves hidden files along with the stored
 * password. A file and its hide row are created under the old hash, the change is run through
 * PinCodeActivity, and the test polls until the screen finishes. It then expects the row, the file
 * and the password all under the new hash. A second test drives the file-move state directly and
 * checks that a failed file, opening the list, and pausing or stopping the screen leave the move
 * marked running.
 */
package com.soltavex.applock.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import com.soltavex.applock.R;
import com.soltavex.applock.ScreenDriver;
import com.soltavex.applock.db.HideDB;
import com.soltavex.applock.filehide.FileNameBase64;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.ui.LockPattern.UnlockWithPatternActivity;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.applock.view.dialog.V6ProgressDialog;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class PinCodeChangeTest extends ScreenDriver {

    private static String hash(String pin) {
        // Stored passwords and the password_id column both use the decimal String.hashCode of the
        // digits.
        return String.valueOf(pin.hashCode());
    }

    private static File hiddenImage(String pin, String name) {
        // The folder name is the Base64 text of the hash bytes cut at its last newline. If the
        // encoded text held no newline, lastIndexOf would return -1 and substring would throw.
        String folder = FileNameBase64.encodeToString(pin.getBytes());
        return new File(FileOperationClass.getHideRootPath() + folder.substring(0, folder.lastIndexOf("\n")) + "/.image/" + name + ".bin");
    }

    /**
     * The pin argument is already a hash at every call, so the row's password_id matches the
     * stored password and the folder matches hiddenImage.
     */
    private static File hide(String pin, String name) throws Exception {
        File file = hiddenImage(pin, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Two hundred zero bytes give the file something to move.
            out.write(new byte[200]);
        }
        ContentValues row = new ContentValues();
        row.put("password_id", pin);
        row.put("file_path_from", "/sdcard/DCIM/" + name + ".jpg");
        row.put("file_name_from", name + ".jpg");
        // The row records the path with .jpg while the file on disk ends in .bin.
        row.put("file_path_new", file.getPath().replace(".bin", ".jpg"));
        row.put("file_type", "jpg");
        row.put("file_style", "image");
        HideDB.getInstance().insertHideImageVideo(row);
        return file;
    }

    @Test
    public void aChangedPinReplacesTheOldHashAndTakesTheHiddenFilesAlong() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(AppLockApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PasswordManage passwords = PasswordManage.getInstance();
        // The old hash is stored and made current before the settings screen opens, so the change
        // starts from it.
        passwords.setCurrentPrivatePwdId(passwords.getPwdIdByPassword(hash("1111")));
        File image = hide(hash("1111"), "a");

        UnlockWithPatternActivity settings = Robolectric.buildActivity(UnlockWithPatternActivity.class).setup().get();
        // The PIN row must open PinCodeActivity at step 8, the change step, whose title asks for
        // the old code.
        settings.findViewById(R.id.lo_pincode).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(8, change.getIntExtra("current_step", 0));
        PinCodeActivity screen = Robolectric.buildActivity(PinCodeActivity.class, change).setup().get();
        assertEquals(screen.getString(R.string.enter_old_pattern), screen.titleText.getText().toString());
        type(screen, "2468", true);
        type(screen, "2468", true);
        ((V6AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.progressDialog.isShowing());
        assertEquals(View.VISIBLE, screen.progressDialog.findViewById(R.id.dialog_icon).getVisibility());
        // Polls up to 100 times at 50 ms, about five seconds, idling each time so the move's
        // callbacks run until the screen finishes.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }

        assertTrue(screen.isFinishing());
        assertTrue(passwords.containsPassword(hash("2468")));
        assertFalse(passwords.containsPassword(hash("1111")));
        // The hide row must now belong to the new hash, and the file must sit only in the new
        // hash's folder.
        Cursor moved = HideDB.getInstance().queryHideImageVideos(hash("2468"));
        assertEquals(1, moved.getCount());
        moved.close();
        assertFalse(image.exists());
        assertTrue(hiddenImage(hash("2468"), "a").exists());
    }

    @Test
    public void neitherAFileThatCannotMoveNorOpeningTheListStopsTheMove() {
        shadowOf(AppLockApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent change = new Intent().putExtra("current_step", 8);
        ActivityController<PinCodeActivity> controller = Robolectric.buildActivity(PinCodeActivity.class, change).setup();
        PinCodeActivity screen = controller.get();
        // The progress dialog and the running flag are set by hand so the handler sees a move in
        // progress without a real one.
        screen.progressDialog = new V6ProgressDialog(screen);
        screen.fileOperation.running = true;
        // A message is posted with what 100005 and arg1 -1; after it is handled the move must
        // still be marked running.
        screen.handler.obtainMessage(100005, -1, 0).sendToTarget();
        idle();
        assertTrue(screen.fileOperation.running);

        // Opening the list and then pausing and stopping the screen must also leave the move
        // running.
        screen.openLockedAppManager();
        controller.pause().stop();
        assertTrue(screen.fileOperation.running);
    }
}
