package com.soltavex.applock.applock.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.soltavex.AppTest;

import org.junit.Test;

import java.util.Arrays;

public class LockAppDBTest extends AppTest {

    private static void lock(String pkg, int style) {
        ContentValues v = new ContentValues();
        v.put("package_name", pkg);
        v.put("lock_style", style);
        LockAppDB.database.insert("lock_apps", null, v);
    }

    @Test
    public void readsLockedPackagesAndTheirStyle() {
        LockAppDB.getInstance();
        lock("com.whatsapp", 0);
        lock("com.android.providers.downloads.ui", 2);

        assertEquals(2, LockAppDB.getLockedAppCount());
        assertEquals(Arrays.asList("com.android.providers.downloads.ui", "com.whatsapp"), LockAppDB.getLockedPackages());
        assertEquals(0, LockAppDB.getLockStyle("com.whatsapp"));
        assertEquals(2, LockAppDB.getLockStyle("com.android.documentsui"));
        assertEquals(-1, LockAppDB.getLockStyle("com.facebook.katana"));
    }
}
