/*
 * Static helpers over the private_contacts and private_password tables, built on the query and
 * update methods of ContactsDBProxy. Lookups load the matching rows as beans and then take the
 * list size or the first element. Writes fill a fresh PasswordBean with only the fields being
 * changed and pass it to updatePassword with a selection.
 */
package com.soltavex.applock.db;

import com.soltavex.applock.db.bean.ContactBean;
import com.soltavex.applock.db.bean.PasswordBean;

import java.util.ArrayList;
import java.util.List;

public final class ContactsDB
        extends ContactsDBProxy {
    public static ContactsDB instance;

    public static int getPrivateContactCount() {
        // Counts by loading every private_contacts row whose groupid is 5 and taking the list
        // size.
        return queryTable("private_contacts", "groupid=?", new String[]{String.valueOf(5)}).size();
    }

    public static ArrayList getAllPasswords() {
        return queryTable("private_password", null, null);
    }

    /**
     * Lazily creates the shared instance; the synchronized modifier stops two threads from each
     * creating one.
     */
    public synchronized static ContactsDB getInstance() {
        if (instance == null) {
            instance = new ContactsDB();
        }
        return instance;
    }

    /**
     * Falls back to an empty string when no row has this id or the first row is null.
     */
    public static String getPasswordById(long id) {
        String string = "";
        List list = queryTable("private_password", "_id=" + id, null);
        if (list.size() > 0) {
            PasswordBean password = (PasswordBean) list.get(0);
            if (password != null) {
                string = password.getPassword();
            }
        }
        return string;
    }

    /**
     * Returns the first row with this id, or null when there is none.
     */
    public static PasswordBean getPasswordBeanById(long id) {
        List list = queryTable("private_password", "_id=?", new String[]{"" + id});
        if (list.size() > 0) {
            return (PasswordBean) list.get(0);
        }
        return null;
    }

    public static PasswordBean queryPasswordById(long id) {
        List list = queryTable("private_password", "_id=?", new String[]{"" + id});
        if (list.size() > 0) {
            return (PasswordBean) list.get(0);
        }
        return null;
    }

    public static long insertPassword(String str) {
        PasswordBean password = new PasswordBean();
        password.setPassword(str);
        ensureDatabaseOpen();
        // Chooses the value mapper from the bean's runtime type, then returns the id that
        // SQLiteDatabase.insert reports (-1 on failure).
        return (Object) password instanceof ContactBean
                ? database.insert("private_password", null, contactToValues((ContactBean) (Object) password))
                : database.insert("private_password", null, passwordToValues(password));
    }

    public static boolean hasPassword() {
        return getAllPasswords().size() > 0;
    }

    public static void updatePatternCode(long id, String patternCode) {
        PasswordBean bean = new PasswordBean();
        // Saving a pattern code also sets patternSwitch to 1 on the same row.
        bean.setPatternCode(patternCode);
        bean.setPatternSwitch(1);
        updatePassword(bean, "_id=?", new String[]{"" + id});
    }

    public static void updatePatternSwitch(int patternSwitch, long id) {
        PasswordBean bean = new PasswordBean();
        bean.setPatternSwitch(patternSwitch);
        updatePassword(bean, "_id=?", new String[]{"" + id});
    }

    public static int changePassword(String oldPassword, String newPassward) {
        PasswordBean bean = new PasswordBean();
        bean.setPassword(newPassward);
        // Rows are chosen by their current password value, not by id, and updatePassword's int
        // result is returned unchanged.
        return updatePassword(bean, "password=?", new String[]{oldPassword});
    }
}
