/*
 * Checks that getLockStyle returns, for the documents UI package, the style stored under the
 * downloads UI package, and returns -1 for a package that has no row.
 */
package com.soltavex.applock.applock.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.soltavex.AppTest;

import org.junit.Test;

public class LockAppDBTest extends AppTest {

    @Test
    public void theDocumentsAppTakesTheLockStyleOfTheDownloadsApp() {
        // Called for its side effect: the insert below uses the static database field, which
        // AppTest has just cleared.
        LockAppDB.getInstance();
        ContentValues v = new ContentValues();
        v.put("package_name", "com.android.providers.downloads.ui");
        v.put("lock_style", 2);
        // The row is written straight into the table, so only getLockStyle's lookup is under test.
        LockAppDB.database.insert("lock_apps", null, v);

        assertEquals(2, LockAppDB.getLockStyle("com.android.documentsui"));
        assertEquals(-1, LockAppDB.getLockStyle("com.facebook.katana"));
    }
}
