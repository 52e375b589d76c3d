package com.soltavex.applock.password;

import android.text.TextUtils;

import com.soltavex.NqUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;

import java.util.HashMap;
import java.util.List;

public class PasswordManage {

    public static PasswordManage instance = null;

    public final Preferences preferences = Preferences.getInstance();
    public final ContactsDB contactsDB = ContactsDB.getInstance();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static PasswordManage getInstance() {
        if (instance == null) {
            instance = new PasswordManage();
        }
        return instance;
    }

    /**
     * Check if there is already a password.
     *
     * @return boolean has password
     */
    public boolean hasPatternPassword() {
        return contactsDB.hasPassword();
    }

    public boolean hasPrivatePassword() {
        return preferences.containskey("private_password");
    }

    /**
     * A member flag of -1 falls back to the stored new-user level. A flag of 1 maps to level 4,
     * and any other value maps to 32.
     */
    public int getUserLevel() {
        if (preferences.getInAppPaymentMember() == -1) {
            return preferences.getNewUserLevel();
        } else if (preferences.getInAppPaymentMember() == 1) {
            return 4;
        } else {
            return 32;
        }
    }

    /**
     * Get the ID of password
     *
     * @return int password ID
     */
    public int getPasswordId(String patternCode) {
        // Returns -1 when nothing matches. If several stored passwords match, the ID of the last
        // one wins.
        int passwordId = -1;
        List<PasswordBean> arrPasswordBeans = contactsDB.getAllPasswords();
        for (PasswordBean passwordBean : arrPasswordBeans) {
            if (passwordBean.getPassword().equals(patternCode)) {
                passwordId = passwordBean.getId();
            }
        }
        return passwordId;
    }

    /**
     * Map each saved pattern to its password.
     *
     * @return map of patterns to passwords
     */
    public HashMap getPatternMap() {
        // Passwords whose pattern code is null or empty are skipped. Codes that parse to equal
        // keys overwrite each other, so the last one wins.
        HashMap<Object, PasswordBean> map = new HashMap<Object, PasswordBean>();
        List<PasswordBean> arrPasswordBeans = contactsDB.getAllPasswords();
        for (PasswordBean passwordBean : arrPasswordBeans) {
            if (TextUtils.isEmpty(passwordBean.getPatternCode())) {
                continue;
            }
            map.put(NqUtil.patternFromString(passwordBean.getPatternCode()), passwordBean);
        }
        return map;
    }


    /**
     * get passwordID by password
     *
     * @return long passwordID
     */
    public long getPwdIdByPassword(String password) {
        // A stored password keeps its ID; a new one is inserted and gets the new row's ID.
        int passwordId = getPasswordId(password);
        return passwordId != -1 ? passwordId : contactsDB.insertPassword(password);
    }

    /**
     * Sets the password of the row with this ID.
     */
    public void changePrivacyPassword(int passwordId, String password) {
        PasswordBean bean = new PasswordBean();
        bean.setPassword(password);
        ContactsDB.updatePassword(bean, "_id=?", new String[]{String.valueOf(passwordId)});
    }

    /**
     * Whether the key differs from the first saved password while several
     * passwords are saved, for user levels other than 4 and 1.
     */
    public boolean isNewPassword(String key) {
        // Levels 4 and 1 always get false. So does any level when at most one password is stored.
        if (preferences.getNewUserLevel() != 4
                && preferences.getNewUserLevel() != 1) {
            if (instance.contactsDB.getAllPasswords().size() > 1) {
                List<PasswordBean> listPassword = instance.contactsDB.getAllPasswords();
                // Only the first stored password is compared. A key equal to any later entry still
                // counts as new.
                if (listPassword.size() > 0
                        && listPassword.get(0) != null
                        && listPassword.get(0).getPassword().equals(key)) {
                    return false;
                }
                return true;
            }
            return false;
        } else
            return false;
    }

    public long getCurrentPrivatePwdId() {
        return preferences.getCurrentPrivatePwdId();
    }

    public void setCurrentPrivatePwdId(long currentPrivatePwdId) {
        preferences.setCurrentPrivatePwdId(currentPrivatePwdId);
    }


    /**
     * Check whether the password already exist
     */
    public boolean containsPassword(String key) {
        // Stops at the first match. An empty password list gives false.
        List<PasswordBean> listPassword = contactsDB.getAllPasswords();
        boolean containsPassowrd = false;

        if (listPassword.size() > 0) {
            for (PasswordBean password : listPassword) {
                if (password.getPassword().equals(key)) {
                    containsPassowrd = true;
                    break;
                }
            }
        }
        return containsPassowrd;
    }
}
