/*
 * Static permission checks for the lock: whether to prompt for usage access, whether usage-stats
 * access is granted and whether the overlay app-op is allowed. Each check reads state through
 * AppLockApplication and AppOpsManager.
 */
package com.soltavex.applock.applock.manager;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.soltavex.NqUtil;
import com.soltavex.exception.AppLockApplication;

import java.lang.reflect.Method;

public class AppLockUtil {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * Returns true only for an exact match on release, manufacturer and model together.
     */
    public static boolean isProblemDevice() {
        return Build.VERSION.RELEASE.equals("5.0.1")
                && Build.MANUFACTURER.equals("samsung")
                && Build.MODEL.equals("GT-I9500");
    }

    /**
     * A prompt is needed when device admin is inactive or usage-stats access is missing, except on
     * the device matched by isProblemDevice.
     */
    public static boolean needsUsageAccessPrompt() {
        //特定设备不需要
        if (AppLockUtil.isProblemDevice())
            return false;

        if (!NqUtil.isDeviceAdminActive() || !hasUsageStatsPermission()) {
            return true;
        }

        return false;
    }

    /**
     * Looks up its own uid, using 0 if the lookup fails, and checks the usage-stats op, where only
     * MODE_ALLOWED counts. Any exception reports true, so an error alone does not cause a prompt.
     */
    public static boolean hasUsageStatsPermission() {
        try {
            final Context app = AppLockApplication.getInstance();
            //AppOps层用于控制操作，检测该app是否有权限（类比定位权限）检测接口：checkOp
            final AppOpsManager appOpsManager = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
            int uid = 0;
            try {
                uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 1).uid;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            int mode = appOpsManager.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    uid, app.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * 0:悬浮窗关闭， 1：开启
     */
    public static int getOverlayOpMode() {
        // Calls checkOp(int, int, String) through reflection with op code 24, the calling uid and
        // this package. A result of 0 gives 1; any other result or any failure gives 0.
        int overlayOpMode = 0;
        AppLockApplication appLockApplication = AppLockApplication.getInstance();
        AppOpsManager appOpsManager =
                (AppOpsManager) appLockApplication.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<?> appOpsClass = AppOpsManager.class;
            Method checkOpMethod = appOpsClass.getDeclaredMethod("checkOp",
                    new Class[]{int.class, int.class, String.class});
            if (((Integer) checkOpMethod.invoke(appOpsManager, new Object[]{24,
                    Integer.valueOf(Binder.getCallingUid()), appLockApplication.getPackageName()})).intValue() == 0) {
                overlayOpMode = 1;
            } else {
                overlayOpMode = 0;
            }
        } catch (Exception e) {
        }
        return overlayOpMode;
    }

}
