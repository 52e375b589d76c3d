/*
 * Swaps the crash handler's defaultHandler for a lambda that collects whatever is passed on, then
 * crashes a fresh thread. It polls the provider's exception URI until the record shows up, reads
 * it and deletes it. Then it queries the password URI, first with a String.hashCode string that
 * does not match, then with one that does.
 */
package com.soltavex.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.soltavex.AppTest;
import com.soltavex.applock.password.PasswordManage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Diagnostics: the Application's crash handler records an uncaught exception, and the provider
 * serves and deletes the records and answers the password check.
 */
public class CrashHandlerTest extends AppTest {
    private static final Uri EXCEPTIONS = Uri.parse("content://com.netqin.ps.ScProvider/ExcInfo");
    private static final Uri PASSWORD = Uri.parse("content://com.netqin.ps.ScProvider/PasswordRequest");

    /**
     * Assumes the provider always answers this URI with a cursor; try-with-resources closes it
     * after counting.
     */
    private static int count(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(EXCEPTIONS, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anUncaughtExceptionIsRecordedAndServedAndThePasswordCheckAnswers() throws Exception {
        ContentResolver resolver = AppLockApplication.getInstance().getContentResolver();
        assertEquals(0, count(resolver));
        List<Throwable> passedOn = new ArrayList<>();
        // Kept so it can be restored after the join; otherwise later tests would keep the
        // collecting lambda.
        Thread.UncaughtExceptionHandler platform = CrashHandler.getInstance().defaultHandler;
        CrashHandler.getInstance().defaultHandler = (thread, e) -> passedOn.add(e);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        CrashHandler.getInstance().defaultHandler = platform;
        // One entry shows the crash handler passed the exception on exactly once.
        assertEquals(1, passedOn.size());

        // The record may appear after the thread has ended, so this polls every 5 ms for up to 5
        // seconds.
        for (long end = System.currentTimeMillis() + 5000; count(resolver) == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        try (Cursor cursor = resolver.query(EXCEPTIONS, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("UncaughException", cursor.getString(cursor.getColumnIndex("name")));
            assertTrue(cursor.getString(cursor.getColumnIndex("content")).contains("IllegalStateException: boom"));
        }
        // With no selection every record is deleted, leaving the count at zero.
        resolver.delete(EXCEPTIONS, null, null);
        assertEquals(0, count(resolver));

        // Passwords travel as the decimal string of String.hashCode, the same form the queries
        // below put in their selection.
        String hash = String.valueOf("1230".hashCode());
        PasswordManage.getInstance().getPwdIdByPassword(hash);
        assertNull(resolver.query(PASSWORD, null, String.valueOf("999".hashCode()), null, null));
        // the check answers at most every 500 ms
        Thread.sleep(501);
        try (Cursor cursor = resolver.query(PASSWORD, null, hash, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("Password")));
        }
    }
}
