/*
 * Static helpers used across the app lock: logging deletions under the SystemAndroid data folder,
 * a Base64 decode lookup table, dp-to-pixel conversion, and finding the foreground app from usage
 * stats or running tasks. It also converts between lock patterns and strings, checks the network
 * and device admin, binds native ad layouts, probes SQLite columns and formats timestamps. The
 * methods share no state. patternToString and patternFromString are inverses, so a saved pattern
 * string can be turned back into cells.
 */
package com.soltavex;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.deviceManager.NqDeviceAdmin;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.logmanager.ErrorLogManager;
import com.library.ad.AdLibraryContext;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NqUtil {
    /**
     * Removes no file itself. It returns true only when the absolute path ends with SystemAndroid
     * or SystemAndroid/Data, with or without a trailing slash, and only then records a Vault_File
     * error. Every call, matching or not, appends the path to the process log. A null tag throws
     * only on the matching path, where concat is called on it, and the file must be non-null.
     */
    public static synchronized boolean deleteFileLogged(File file, String tag) {
        String filePath = file.getAbsolutePath();
        boolean result = false;
        if (filePath.endsWith("SystemAndroid/Data") || filePath.endsWith("SystemAndroid/Data/")
                || filePath.endsWith("SystemAndroid") || filePath.endsWith("SystemAndroid/")) {
            result = true;
        }
        if (result) {
            ErrorLogManager.getInstance().logError("Vault_File", tag.concat(":delete SystemAndroid Data"));
        }
        FileOperationClass.getInstance().writeProcessLog(tag + ":delete " + filePath);
        return result;
    }

    /**
     * Maps each byte value to its Base64 digit: A-Z give 0-25, a-z 26-51, 0-9 52-61, '+' 62 and
     * '/' 63. Every other entry stays 0xff so a decoder can reject it; for example 'c' gives 99 -
     * 97 + 26 = 28. Callers must index with an unsigned value from 0 to 255.
     */
    public static final byte[] base64DecodeTable = new byte[256];

    static {
        for (int index = 0; index < 256; index++)
            base64DecodeTable[index] = (byte) 0xff;

        for (int index = 'Z'; index >= 'A'; index--)
            base64DecodeTable[index] = (byte) (index - 'A');

        for (int index = 'z'; index >= 'a'; index--)
            base64DecodeTable[index] = (byte) (index - 'a' + 26);

        for (int index = '9'; index >= '0'; index--)
            base64DecodeTable[index] = (byte) (index - '0' + 52);

        base64DecodeTable['+'] = 62;
        base64DecodeTable['/'] = 63;

        // Brand checks without effect on the table
        String brand = Build.BRAND;
        if (!"htc".equals(brand)) {
            "Sony".equals(brand);
        }
        if (!"htc".equals(brand)) {
            "Sony".equals(brand);
        }
    }

    /**
     * Adds 0.5 before the int cast so positive results round to nearest instead of truncating. For
     * example 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, which casts to 8, where plain
     * truncation would give 7.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    /**
     * Returns an empty string when there is no application context or nothing is found. With usage
     * access it queries daily stats for the last 500 seconds (1000 * 500 ms) and orders them
     * newest first. It then takes the newest entry whose mLastEvent reads 1, falling back to the
     * most recently used package. Without usage access it reads the base activity of the top
     * running task.
     */
    public static String getForegroundPackageName() {
        Context context = AppLockApplication.getInstance();
        String forgroundPackageName = "";
        if (context == null) {
            return "";
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (AppLockUtil.hasUsageStatsPermission()) {
            UsageStatsManager m = (UsageStatsManager) AppLockApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
            if (m != null) {
                long ts = System.currentTimeMillis();
                List<UsageStats> stats = m.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                        ts - 1000 * 500, ts);
                if ((stats != null) && (stats.size() != 0)) {
                    // Reverse ordering makes firstEntry the most recently used app. Two stats with
                    // the same last-used time share one key, and the later put wins.
                    TreeMap mySortedMap = new TreeMap<Long, UsageStats>(Collections.reverseOrder());
                    for (UsageStats usageStats : stats) {
                        mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                    }

                    Field field = null;
                    try {
                        // getField finds only public fields. If the lookup fails, field stays null
                        // and the event scan is skipped, which leaves only the newest-entry
                        // fallback.
                        field = UsageStats.class.getField("mLastEvent");
                    } catch (NoSuchFieldException e) {
                    }

                    if (field != null) {
                        Iterator iter = mySortedMap.entrySet().iterator();

                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            UsageStats usageStats = (UsageStats) entry.getValue();
                            try {
                                int event = field.getInt(usageStats);
                                if (event == 1) {
                                    forgroundPackageName = usageStats.getPackageName();
                                    break;
                                }
                            } catch (IllegalAccessException e) {
                                // An access failure ends the scan instead of trying older entries,
                                // so the fallback below then decides.
                                break;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(forgroundPackageName)) {
                        // Reached when no entry matched or the field was unavailable. stats was
                        // non-empty, so the map has at least one entry and firstEntry is non-null.
                        forgroundPackageName = ((UsageStats) mySortedMap.firstEntry().getValue()).getPackageName();
                    }
                }
            }
        } else {
            // Requests at most one task, the one on top.
            List<ActivityManager.RunningTaskInfo> forgroundActivities = activityManager.getRunningTasks(1);
            if ((forgroundActivities != null) && (forgroundActivities.size() > 0)) {
                forgroundPackageName = forgroundActivities.get(0).baseActivity.getPackageName();
            }
        }
        return forgroundPackageName;
    }

    /**
     * Each byte of the key is a cell index in a 3-column grid: row is b / 3 and column is b % 3,
     * so byte 5 becomes row 1, column 2. Indexes 0-8 round-trip through getBytes and the new
     * String in patternToString.
     */
    public static ArrayList<LockPatternView.Cell> patternFromString(String key) {
        ArrayList<LockPatternView.Cell> patternList = new ArrayList<LockPatternView.Cell>();
        for (byte b : key.getBytes()) {
            patternList.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return patternList;
    }

    /**
     * Encodes each cell as row * 3 + column, one byte per cell, in drawing order, so row 2, column
     * 0 becomes 6. Both a null and an empty pattern give an empty string.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.row * 3 + cell.column);
        }
        return new String(res);
    }

    /**
     * Null gives an empty string, and keys of eight characters or fewer come back unchanged. A
     * 10-character "abcdefghij" gives substring(2, 10) = "cdefghij".
     */
    public static String lastEightChars(String key) {
        if (key != null) {
            if (key.length() <= 8) {
                return key;
            }
            return key.substring(key.length() - 8, key.length());
        }
        return "";
    }

    /**
     * True only when there is an active network and it reports itself connected; otherwise false.
     */
    public static boolean isNetworkConnected(AppLockApplication app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo network = cm.getActiveNetworkInfo();
        if ((network != null) && network.isConnected()) {
            boolean isRoaming = network.isRoaming();
            return true;
        }
        return false;
    }

    /**
     * Builds the component for NqDeviceAdmin in the application context and asks
     * DevicePolicyManager whether that admin is active.
     */
    public static boolean isDeviceAdminActive() {
        ComponentName adminReceiver = new ComponentName(AppLockApplication.getInstance(), NqDeviceAdmin.class);
        DevicePolicyManager dpm = (DevicePolicyManager) AppLockApplication.getInstance().getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(adminReceiver);
    }

    /**
     * Registers two native ad layouts with the ad library, medium and small. Each passes ids for
     * title, body, advertiser, icon, media, options and call to action in the order the setters
     * take them.
     */
    public static void setNativeAdViewBinders() {
        AdLibraryContext.setmMaxNativeAdViewBinder(
                R.layout.max_native_medium,
                R.id.max_title,
                R.id.max_body,
                R.id.max_advertiser,
                R.id.max_icon,
                R.id.max_media,
                R.id.max_options,
                R.id.max_cta);

        AdLibraryContext.setmMaxNativeAdViewBinder2(
                R.layout.max_native_small,
                R.id.max_title_small,
                R.id.max_body_small,
                R.id.max_advertiser_small,
                R.id.max_icon_small,
                R.id.max_media_small,
                R.id.max_options_small,
                R.id.max_cta_small);
    }

    /**
     * Queries the whole table only to read its column names, and the match is exact and
     * case-sensitive. A missing table makes query throw before the try, so that exception reaches
     * the caller. Errors inside the try are printed and give false, and the cursor is closed in
     * finally either way.
     */
    public static boolean hasColumn(String table, String columnName, SQLiteDatabase db) {
        Cursor c = db.query(table, null, null, null, null, null, null);
        boolean result = false;
        try {
            if (c != null) {
                c.moveToFirst();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (columnName.equals(c.getColumnName(i))) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * A new SimpleDateFormat on each call means threads share no formatter state. It uses the
     * default time zone, so 0 gives 1970-01-01 00:00:00 only on a UTC device.
     */
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }
}
