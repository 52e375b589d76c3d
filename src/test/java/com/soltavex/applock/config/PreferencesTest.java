/*
 * Checks how Preferences stores its values. Values set on one instance must read back on a new
 * one, which fresh builds by clearing the static mPreferences field. EnEditor and
 * EnSharedPreferences must round-trip every value type, and getKey must give the same bytes on
 * every instance. A change listener may also unregister itself inside its own callback.
 */
package com.soltavex.applock.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltavex.AppTest;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;
import com.soltavex.localInfo.en.preferences.EnSharedPreferences;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PreferencesTest extends AppTest {

    /**
     * Clearing the field makes the next getInstance build a new Preferences. Values read from it
     * must therefore have been stored outside the old object.
     */
    private static Preferences fresh() throws Exception {
        Field f = Preferences.class.getDeclaredField("mPreferences");
        f.setAccessible(true);
        f.set(null, null);
        return Preferences.getInstance();
    }

    @Test
    public void settersReadBackThroughANewInstance() throws Exception {
        Preferences p = Preferences.getInstance();
        // On an empty store, the id reads as 1 and the first page is shown.
        assertEquals(1, p.getCurrentPrivatePwdId());
        assertTrue(p.getShowFirstPage());

        p.setCurrentPrivatePwdId(-7L);
        p.setSettingNovelSwitch(-3);
        p.setServerEnv(8);
        p.setShowFirstPage(false);
        p.setAppLockPattern("01258");
        // The empty pattern is expected to leave the stored one in place, because the new instance
        // still reads "01258".
        p.setAppLockPattern("");

        Preferences q = fresh();
        assertEquals(-7L, q.getCurrentPrivatePwdId());
        assertEquals(-3, q.getSettingNovelSwitch());
        assertEquals(8, q.getServerEnv());
        assertFalse(q.getShowFirstPage());
        assertEquals("01258", q.getAppLockPattern());

        // After the key is removed, the getter falls back to an empty string.
        q.removekey("AppLockPattern");
        assertEquals("", fresh().getAppLockPattern());
    }

    @Test
    public void encryptedStoreKeepsEveryValueType() {
        SharedPreferences raw = AppLockApplication.getContext().getSharedPreferences("t", Context.MODE_PRIVATE);
        new EnEditor(raw.edit()).putFloat("f", 0.5f).putLong("l", -12L).putInt("i", 3).putBoolean("b", true).commit();
        // The values go in through EnEditor on the raw "t" file and are read back through
        // EnSharedPreferences wrapped around that same file. An absent key returns the given
        // default, here 9.
        EnSharedPreferences en = new EnSharedPreferences(raw);
        assertEquals(0.5f, en.getFloat("f", 0f), 0f);
        assertEquals(-12L, en.getLong("l", 0L));
        assertEquals(3, en.getInt("i", 0));
        assertTrue(en.getBoolean("b", false));
        assertEquals(9, en.getInt("missing", 9));
    }

    @Test
    public void storedKeyReadsBackTheSameBytes() throws Exception {
        byte[] key = Preferences.getInstance().getKey();
        // The key is 8 bytes long, and a new instance reads the same bytes, so the key is not made
        // afresh per instance.
        assertEquals(8, key.length);
        assertArrayEquals(key, fresh().getKey());
    }

    @Test
    public void aListenerMayUnregisterItselfWhenTold() {
        Preferences p = Preferences.getInstance();
        List<String> told = new ArrayList<>();
        p.registerChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                told.add(key);
                // Unregistering inside the callback means only the first setServerEnv call
                // notifies. The second call still stores its value, so 9 reads back.
                p.unRegisterChangeListener(this);
            }
        });
        p.setServerEnv(8);
        p.setServerEnv(9);
        assertEquals(1, told.size());
        assertEquals(9, p.getServerEnv());
    }
}
