/*
 * Builds the lists of launchable apps, grouped by package, that the lock feature offers.
 * launcherApps queries the launcher activities and keeps those whose lock state in LockAppDB
 * matches the request. getLockableApps reorders the unlocked packages so a fixed set of common
 * packages comes first. getLockedApps follows the database order of locked packages and deletes
 * the rows of packages not found among the locked launcher entries. The singleton holds only the
 * common-package list, and both listing methods query the package manager anew on each call.
 */
package com.soltavex.applock.applock.manager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.exception.AppLockApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AppInfoManager {
    public static volatile AppInfoManager instance;
    /**
     * Packages moved to the front of getLockableApps, in this order. The messaging and contacts
     * entries depend on Build.BRAND and fall back to the stock Android packages for any other
     * brand.
     */
    public final String[] knownAppPackages;

    public AppInfoManager() {
        knownAppPackages = new String[]{
                "com.whatsapp",
                "com.google.android.youtube",
                "com.facebook.katana",
                "com.facebook.orca",
                "com.google.android.talk",
                "com.google.android.gm",
                "htc".equals(Build.BRAND) ? ("com.htc.sense.mms")
                        : ("Sony".equals(Build.BRAND) ? ("com.sonyericsson.conversations")
                        : ("com.android.mms")),
                "com.google.android.apps.plus",
                "com.twitter.android",
                "jp.naver.line.android",
                "com.instagram.android",
                "com.snapchat.android",
                "com.tumblr",
                "com.linkedin.android",
                "com.tencent.mm",
                ("htc".equals(Build.BRAND)) ? ("com.htc.contacts")
                        : (("Sony".equals(Build.BRAND)) ? ("com.sonyericsson.android.socialphonebook")
                        : ("com.google.android.contacts"))
        };

        new ArrayList();
    }

    /**
     * Lazily creates the singleton. The volatile field plus the second null check inside the lock
     * make concurrent first callers share one instance.
     */
    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Launchable apps that are not locked yet, one list per package: the well-known apps first, in
     * the order of knownAppPackages, then the others in launcher order.
     */
    public final ArrayList getLockableApps() {
        HashMap packageInfos = launcherApps(false);
        ArrayList lockableApps = new ArrayList();
        // Removing each matched package moves it to the front exactly once, so the following
        // addAll cannot add it again. For example, launcher order [a, com.whatsapp, b] yields
        // [com.whatsapp, a, b].
        for (String packageName : knownAppPackages) {
            if (packageInfos.containsKey(packageName)) {
                lockableApps.add(packageInfos.remove(packageName));
            }
        }
        lockableApps.addAll(packageInfos.values());
        return lockableApps;
    }

    public static ArrayList getLockedApps() {
        ArrayList lockableApps = new ArrayList();
        LockAppDB lockAppDB = LockAppDB.getInstance();
        HashMap packageInfos = launcherApps(true);

        // The result follows this database order, not launcher order, and holds one list of
        // AppInfo per package.
        ArrayList lockedPackages = lockAppDB.getLockedPackages();

        for (int j = 0; j < lockedPackages.size(); ++j) {
            String lockedPackage = (String) lockedPackages.get(j);
            if (packageInfos.containsKey(lockedPackage)) {
                lockableApps.add((List) packageInfos.get(lockedPackage));
            } else {
                // The locked app is no longer installed, drop it from the database.
                LockAppDB.ensureOpen();
                // Any locked package missing from the locked launcher entries loses its row,
                // whether it was uninstalled or has no launcher activity. Listing locked apps
                // therefore also changes the database.
                LockAppDB.database.delete("lock_apps", "package_name=?", new String[]{lockedPackage});
            }
        }

        return lockableApps;
    }

    /**
     * Launcher entries grouped by package, in launcher order: the locked packages or the unlocked
     * ones, never the app itself.
     */
    private static HashMap launcherApps(boolean locked) {
        LockAppDB lockAppDB = LockAppDB.getInstance();
        PackageManager pm = AppLockApplication.getInstance().getPackageManager();
        Intent mainIntent = new Intent();
        mainIntent.setAction("android.intent.action.MAIN");
        mainIntent.setData(null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        // A package with several launcher activities appears here several times, once per
        // activity.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
        // A LinkedHashMap keeps insertion order, which gives both callers launcher order even
        // though the declared type is HashMap.
        HashMap packageInfos = new LinkedHashMap();

        for (int res = 0; res < resolveInfos.size(); res++) {
            ResolveInfo info = resolveInfos.get(res);
            // getLockStyle returns -1 for an unlocked package, so comparing "!= -1" with the
            // locked argument keeps only packages in the requested state.
            String packageName = info.activityInfo.applicationInfo.packageName;
            // Skips empty package names, the app itself, and packages in the other locked state.
            if (!TextUtils.isEmpty(packageName) && !packageName.equals(AppLockApplication.getInstance().getPackageName())
                    && (lockAppDB.getLockStyle(packageName) != -1) == locked) {
                ArrayList appInfos = new ArrayList();
                // The first activity of a package starts its list, and later activities append to
                // that same list. The put stores the same list object again.
                if (packageInfos.containsKey(packageName)) {
                    List asyncAddLockApp = (List) packageInfos.get(packageName);
                    AppInfo pkgInfo = new AppInfo();
                    pkgInfo.packageName = packageName;
                    pkgInfo.resolveInfo = info;
                    asyncAddLockApp.add(pkgInfo);
                    packageInfos.put(packageName, asyncAddLockApp);
                } else {
                    AppInfo app = new AppInfo();
                    app.packageName = packageName;
                    app.resolveInfo = info;
                    appInfos.add(app);
                    packageInfos.put(packageName, appInfos);
                }
            }
        }
        return packageInfos;
    }
}
