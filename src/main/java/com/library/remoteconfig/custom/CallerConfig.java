/*
 * Decides whether the caller feature is on. A remote switch value of ON or OFF decides outright.
 * Otherwise the app's current version code is compared with the version recorded at first run, and
 * the result is also saved locally. saveLastVersionCode writes that record, and until it has run
 * the record reads as 0.
 */
package com.library.remoteconfig.custom;

import com.library.ad.utils.AdUtil;
import com.library.ad.utils.PhoneUtil;
import com.library.ad.utils.SharedPre;
import com.library.remoteconfig.RemoteConfig;

public class CallerConfig {
    public static String CALL_SWITCH_NONE = "NONE";
    public static String CALL_SWITCH_OFF = "OFF";
    public static String CALL_SWITCH_ON = "ON";
    public static String KEY_CALLER_DIFF_VERSION = "SDK_CALLER_DIFF_VER";
    public static String KEY_CALLER_SWITCH = "SDK_CALLER_SWITCH";
    public static String SHARE_CALLER_LOCAL_SWITCH = "key_caller_local_switch";
    public static String SHARE_INSTALL_CALLER_VERSION = "key_caller_install_version";

    private static boolean isFirstInstallApp() {
        return PhoneUtil.getInstallTime() == PhoneUtil.getLastUpdateTime();
    }

    public static boolean isOpen() {
        final String value = RemoteConfig.getInstance().getValue(CallerConfig.KEY_CALLER_SWITCH, CallerConfig.CALL_SWITCH_NONE);
        // Any remote value other than NONE, ON or OFF, compared without case, falls through to the
        // local check just as NONE does.
        if (!CallerConfig.CALL_SWITCH_NONE.equalsIgnoreCase(value)) {
            AdUtil.log("使用后台配置");
            if (CallerConfig.CALL_SWITCH_ON.equalsIgnoreCase(value)) {
                return true;
            }
            if (CallerConfig.CALL_SWITCH_OFF.equalsIgnoreCase(value)) {
                return false;
            }
        }
        final SharedPre instance = SharedPre.instance();
        final long installVersion = instance.getLong(CallerConfig.SHARE_INSTALL_CALLER_VERSION);
        AdUtil.log("存储的首按版本号:" + installVersion);
        final int versionDiff = RemoteConfig.getInstance().getInt(CallerConfig.KEY_CALLER_DIFF_VERSION, 3);
        final int checkVersion = PhoneUtil.getAppVerCode() - versionDiff;
        // With current version 10 and the default gap of 3, checkVersion is 7: a recorded version
        // of 7 opens and 8 does not. A missing record reads as 0, so the switch opens whenever
        // checkVersion is at least 0.
        final boolean open = installVersion <= checkVersion;
        AdUtil.log("当前版本：" + PhoneUtil.getAppVerCode(),
                " 差值：" + versionDiff,
                "检测版本：" + checkVersion,
                "首按的版本：" + installVersion,
                "比较之前版本是否比检测版本小:" + open);
        instance.saveBoolean(CallerConfig.SHARE_CALLER_LOCAL_SWITCH, open);
        return open;
    }

    public static void saveLastVersionCode() {
        final SharedPre instance = SharedPre.instance();
        // Writes only once. A version already stored under KEY_AD_LAST_APP_VERSION is used in
        // preference to the current version code.
        if (!instance.contains(CallerConfig.SHARE_INSTALL_CALLER_VERSION)) {
            if (SharedPre.instance().contains(SharedPre.KEY_AD_LAST_APP_VERSION)) {
                instance.saveLong(CallerConfig.SHARE_INSTALL_CALLER_VERSION, SharedPre.instance().getLong(SharedPre.KEY_AD_LAST_APP_VERSION));
            } else {
                instance.saveLong(CallerConfig.SHARE_INSTALL_CALLER_VERSION, PhoneUtil.getAppVerCode());
            }
        }
    }
}
