/*
 * Checks the ad impression database. A fresh AdDB seeds one limit row per impression type from
 * Preferences. A database left at version 1 is upgraded so that type 4 takes its limit from the
 * stored preference. Both tests read the ad_impr_type table directly through the database field.
 */
package com.soltavex.applock.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltavex.AppTest;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.privacy.ads.AdUtil;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;

import org.junit.Test;

public class AdDBTest extends AppTest {

    @Test
    public void seedsTheFourImpressionTypesForThePeriod() {
        AdDB db = new AdDB();
        Preferences p = Preferences.getInstance();
        assertEquals(p.getAppLockGooglePgShowTimes(), db.getImprMaxCount());
        // Ordering by impr_type lines the cursor rows up with the loop counter, so row n is type n
        // and is checked against limits[n-1].
        Cursor c = db.database.query("ad_impr_type", new String[]{"impr_type", "impr_max", "valid_time"},
                null, null, null, null, "impr_type");
        assertEquals(4, c.getCount());
        long[] limits = {p.getAppLockLiebaoAdShowTimes(), p.getAppLockGooglePgShowTimes(),
                p.getKeyboardLiebaoAdShowTimes(), p.getImgBckAdShowTimes()};
        // Types run from 1 to 4. valid_time is stored as text, so it is parsed to a long before it
        // is compared with AdUtil.getValidTime().
        for (int type = 1; c.moveToNext(); type++) {
            assertEquals(type, c.getInt(0));
            assertEquals(limits[type - 1], c.getLong(1));
            assertEquals(AdUtil.getValidTime(), Long.parseLong(c.getString(2)));
        }
        c.close();
    }

    @Test
    public void upgradeFromVersionOneAddsTheImageBackLimit() {
        // The old schema is built by hand and marked version 1 before AdDB opens the file, so AdDB
        // runs its upgrade path rather than creating the database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                AppLockApplication.getInstance().getDatabasePath("ad_db"), null);
        old.execSQL("create table ad_impr_type (_id integer primary key autoincrement, impr_type integer, impr_max integer, valid_time text);");
        old.setVersion(1);
        old.close();
        // Type 4 is expected to read 5, the value stored under BackMain_Interstitial_times. The 7
        // goes under a different key so the two sources cannot be confused.
        Preferences.getInstance();
        new EnEditor(AppLockApplication.getInstance().getSharedPreferences("imconfig", Context.MODE_PRIVATE).edit())
                .putLong("liebao_ad_applock_count", 7).putLong("BackMain_Interstitial_times", 5).commit();

        AdDB db = new AdDB();
        Cursor c = db.database.query("ad_impr_type", new String[]{"impr_max"}, "impr_type=4", null, null, null, null);
        c.moveToFirst();
        assertEquals(5, c.getLong(0));
        c.close();
    }
}
