package com.soltavex.applock.applock.detector;

/**
 * 监听運行中應用的变化
 */

public interface RunAppDetectionListener {
    /**
     * 运行應用改变时
     *
     * @param runningAppName , packageInfo.packageName of runApp
     * @param className Activity name of topActivity
     */
    void onAppChanged(String runningAppName, String className);
}
