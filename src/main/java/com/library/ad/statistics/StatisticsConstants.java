/*
 * Integer codes naming event actions, grouped by hundreds: 1xx app start and first request, 2xx ad
 * requests and outcomes, 3xx ad show and click.
 */
package com.library.ad.statistics;

/**
 * 统计常量
 */

public class StatisticsConstants {

    public static final int ACTION_AP_START = 100;              // app启动
    public static final int ACTION_AP_REQUEST = 101;            // app首次请求
    public static final int ACTION_AP_REQUEST_SUCCESS = 102;    // app首次请求成功
    public static final int ACTION_AP_REQUEST_FAIL = 103;       // app首次请求失败




    public static final int ACTION_AD_REQUEST_TIME = 201;

    public static final int ACTION_AD_REQUEST = 202;         // 请求广告
    public static final int ACTION_AD_REQUEST_FAIL = 203;       // 广告请求失败
    public static final int ACTION_AD_REQUEST_SUCCESS = 204;       // 广告请求成功

    /**
     * Failure detail codes are the 203 action followed by two digits, e.g. 20301 = 203 × 100 + 1
     * for timeout; they are boxed Integer, not int.
     */
    public static final Integer DETAIL_AD_REQUEST_FAIL_NO_NETWORK = 20300;
    public static final Integer DETAIL_AD_REQUEST_FAIL_TIME_OUT = 20301;
    public static final Integer DETAIL_AD_REQUEST_FAIL_EXCEPTION = 20302;
    public static final Integer DETAIL_AD_REQUEST_FAIL_NO_FILL = 20303;
    public static final Integer DETAIL_AD_REQUEST_FAIL_OTHER = 20304;

    public static final int ACTION_VIEW_SHOW = 301;         // 广告展示（广告点曝光）
    public static final int ACTION_VIEW_CLICK = 302;         // 广告点击（广告点击）
}
