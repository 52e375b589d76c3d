package com.soltavex.applock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavex.AppTest;
import com.soltavex.applock.db.ContactsDB;

import org.junit.Test;

public class PasswordManageTest extends AppTest {

    @Test
    public void pinHashIsStoredFoundChangedAndGoneUnderTheOldHash() {
        PasswordManage manage = PasswordManage.getInstance();
        String hash = String.valueOf("1234".hashCode());
        long id = manage.getPwdIdByPassword(hash);
        assertTrue(id > 0);
        assertEquals(id, manage.getPasswordId(hash));
        assertTrue(manage.containsPassword(hash));
        // a stored PIN keeps its row instead of a failed insert's -1
        assertEquals(id, manage.getPwdIdByPassword(hash));

        String newHash = String.valueOf("5678".hashCode());
        assertEquals(1, ContactsDB.changePassword(hash, newHash));
        assertEquals(-1, manage.getPasswordId(hash));
        assertEquals(id, manage.getPasswordId(newHash));

        manage.changePrivacyPassword((int) id, hash);
        assertEquals(id, manage.getPasswordId(hash));
        assertEquals(1, ContactsDB.getAllPasswords().size());
    }
}
