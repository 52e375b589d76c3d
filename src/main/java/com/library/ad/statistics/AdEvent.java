/*
 * Routes event logging through the StatisticsManager singleton under the static eventSwitch; when
 * it is off, both methods only log an error.
 */
package com.library.ad.statistics;

import com.library.ad.utils.AdUtil;

/**
 * 事件日志统一入口
 */

public class AdEvent {

    public static boolean eventSwitch = true;

    /**
     * 保存事件日志
     */
    public static void add(EventBean... args) {
        if (eventSwitch) {
            StatisticsManager.instance().saveEvent(args);
        } else AdUtil.error("服务器控制日志开关：关闭，不再记录日志");
    }

    /**
     * 刷新并上传事件日志
     */
    public static void uploadInfo() {
        if (eventSwitch) {
            // The order is flush first, then upload.
            StatisticsManager.instance().flush();
            StatisticsManager.instance().uploadInfo();
        } else AdUtil.error("服务器控制日志开关：关闭，不再上传日志");
    }

}
