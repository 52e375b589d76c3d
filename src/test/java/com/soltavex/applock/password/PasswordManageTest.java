/*
 * Tests PIN storage through PasswordManage and ContactsDB, where a PIN is kept as the decimal
 * String.hashCode of its digits. The first test registers, finds, renames and restores a hash, and
 * checks that only one row ever exists. The second test builds a version-3 contactsDB by hand and
 * expects the upgrade to keep its PIN and give that row a backup content value.
 */
package com.soltavex.applock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.soltavex.AppTest;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.exception.AppLockApplication;

import org.junit.Test;

public class PasswordManageTest extends AppTest {

    @Test
    public void pinHashIsStoredFoundChangedAndGoneUnderTheOldHash() {
        PasswordManage manage = PasswordManage.getInstance();
        String hash = String.valueOf("1234".hashCode());
        // getPwdIdByPassword returns a positive row id for a hash not yet stored. A second call
        // returns the same id. getPasswordId only looks a hash up.
        long id = manage.getPwdIdByPassword(hash);
        assertTrue(id > 0);
        assertEquals(id, manage.getPasswordId(hash));
        assertTrue(manage.containsPassword(hash));
        // a stored PIN keeps its row instead of a failed insert's -1
        assertEquals(id, manage.getPwdIdByPassword(hash));

        String newHash = String.valueOf("5678".hashCode());
        // changePassword returns the number of rows it rewrote, here 1. Afterwards the old hash
        // finds nothing, which getPasswordId reports as -1, and the new hash finds the same id.
        assertEquals(1, ContactsDB.changePassword(hash, newHash));
        assertEquals(-1, manage.getPasswordId(hash));
        assertEquals(id, manage.getPasswordId(newHash));

        // changePrivacyPassword sets the row with this id back to the old hash in place rather
        // than adding a row, so getAllPasswords still lists one entry.
        manage.changePrivacyPassword((int) id, hash);
        assertEquals(id, manage.getPasswordId(hash));
        assertEquals(1, ContactsDB.getAllPasswords().size());
    }

    @Test
    public void aPinStoredByAVersionThreeInstallIsFoundAndBacksUpBookmarksToo() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                AppLockApplication.getInstance().getDatabasePath("contactsDB"), null);
        old.execSQL("create table private_contacts (_id integer primary key autoincrement, passwordid integer not null,"
                + " groupid integer not null, name text, phonenumber text)");
        old.execSQL("create table private_password (_id integer primary key autoincrement, password text not null unique,"
                + " alert_type integer default 0, alert_text text)");
        String hash = String.valueOf("1234".hashCode());
        old.execSQL("insert into private_password (password) values (?)", new Object[]{hash});
        // Marking the hand-built file as version 3 makes ContactsDB upgrade it on first open
        // rather than create a new database.
        old.setVersion(3);
        old.close();

        assertEquals(1, PasswordManage.getInstance().getPasswordId(hash));
        // After the upgrade, the existing row reports a backup content of 31.
        assertEquals(31, ((PasswordBean) ContactsDB.getAllPasswords().get(0)).getBackupContent());
    }
}
