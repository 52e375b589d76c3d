/*
 * Captures one ad event when it is constructed, from an AdInfo or from explicit fields, with a
 * timestamp and the current network flag. toString turns it into one stored line: URL-encoded
 * timestamp, placeId, adType, source, unitId and network flag joined by ':', then '$', action,
 * content, adSyId and testType, ending with '#'. setString can replace that text.
 */
package com.library.ad.statistics;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.library.ad.core.AdInfo;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.EncryptUtil;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 事件实体，用于记录一个事件
 * 上传如下数据
 * 1.时间戳TimeStamp @see{dateFormat}
 * 2.PlaceId
 * 3.AdType
 * 4.Source
 * 5.UnitId
 * 6.网络状态NetStatus
 * 7.Action
 * 8.Content
 * 9.AdSyId
 * 10.TestType
 */

public class EventBean {

    /**
     * SimpleDateFormat keeps mutable state, so both constructors lock on this shared instance
     * while formatting; the pattern gives 14 digits, year to second.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private String placeId ="";// 广告位ID
    private int adType = -1;// 广告类型
    private String source ="";// 广告资源
    private String unitId ="";// 广告单元
    private String content = "";// 事件内容
    private String adSyId = "";// 第三方广告SysID
    private String testType = "";// 测试类型
    private int priority = 0;//广告优先级

    private int isNet;// 是否有网络，0或1
    private String timeStamp;// 时间戳
    private int action;// 事件行为

    /**
     * @param adInfo  广告信息，可为null
     * @param action  事件行为
     * @param content 事件内容
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public EventBean(AdInfo adInfo, int action, String content) {
        // With a null AdInfo the defaults stay (empty strings, adType -1), so the line still
        // serializes.
        if (adInfo != null) {
            placeId = adInfo.getPlaceId();
            adType = adInfo.getAdType();
            source = adInfo.getAdSource();
            unitId = adInfo.getUnitId();
            adSyId = adInfo.getAdSyId();
            testType = adInfo.getTestType();
            priority = adInfo.getPriority();


        }
        Date date = new Date();
        synchronized (dateFormat) {
            timeStamp = dateFormat.format(date);
        }
        this.action = action;
        this.content = content;
        isNet = AdUtil.isNetworkAvailable() ? 1 : 0;
    }

    /**
     * @param placeId  广告位ID
     * @param adType   广告类型
     * @param source   广告资源
     * @param unitId   广告资源id
     * @param adSyId   第三方广告SysID
     * @param testType 测试类型
     * @param action   事件行为
     * @param content  事件内容，根据action动态配置
     */
    public EventBean(String placeId, int adType, String source, String unitId, String adSyId, String testType, int action, String content){
        // Unlike the AdInfo constructor, this one leaves priority at 0.
        Date date = new Date();
        synchronized (dateFormat) {
            timeStamp = dateFormat.format(date);
        }
        this.placeId = placeId;
        this.adType = adType;
        this.source = source;
        this.unitId = unitId;
        this.action = action;
        this.content = content;
        isNet = AdUtil.isNetworkAvailable() ? 1 : 0;
        this.adSyId = adSyId;
        this.testType = testType;
    }

    /**
     * 设置拼接toString
     */
    private String toString = null;

    public void setString(String toString) {
        this.toString = toString;
    }

    @Override
    public String toString() {
        // A non-empty string from setString replaces the generated line; null or "" falls back to
        // building it.
        if (toString != null && !toString.isEmpty()) return toString;
        List list = toList();
        StringBuilder builder = new StringBuilder();
        // A null item adds nothing but keeps its ':', so field positions stay fixed; encoding
        // turns ':', '$' or '#' in a value into %3A, %24 or %23.
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if(o==null) builder.append("");
            else builder.append(URLEncoder.encode(o.toString()));
            if (i < list.size() - 1) builder.append(":");
        }
        // Content is appended unencoded; e.g. action 302, content "x", adSyId "a", testType "t"
        // gives the tail "$302:x:a:t#".
        builder.append("$").append(action).append(":").append(content).append(":").append(URLEncoder.encode(adSyId)).append(":").append(URLEncoder.encode(testType)).append("#");
        return builder.toString();
    }

    private List toList() {
        List list = new ArrayList();
        list.add(timeStamp);
        list.add(placeId);
        list.add(adType);
        list.add(source);
        // For source "FM" with a non-empty unitId, the EncryptUtil.getMd5 value is sent instead of
        // the raw id.
        list.add("FM".equals(source)&&!TextUtils.isEmpty(unitId)? EncryptUtil.getMd5(unitId):unitId);
        list.add(isNet);
        return list;
    }
}
