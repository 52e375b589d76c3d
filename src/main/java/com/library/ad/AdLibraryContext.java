/*
 * Keeps process-wide static state for an ad library: the Application, the current Activity, app
 * and product identifiers, a default layout resource id and up to two native ad view binders. init
 * stores most of these in one call and sets AdUtil's shared log flag. The binders are built from a
 * layout id plus view ids and are read through getters, which return null until the matching
 * setter has run.
 */
package com.library.ad;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.library.ad.utils.AdUtil;
import com.smaato.sdk.nativead.NativeAdRenderer;

public class AdLibraryContext {
    private static MaxNativeAdViewBinder  mMaxNativeAdViewBinder1;

    private static MaxNativeAdViewBinder  mMaxNativeAdViewBinder2;

    public static int defualtXml;

    /**
     * Only the first call builds the binder, and later calls are ignored even with different ids,
     * so the first layout passed stays in use for the life of the process.
     */
    public static void setmMaxNativeAdViewBinder(int layoutResourceId, int titleTextViewId, int bodyTextViewId, int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId, int optionsViewId, int callToActionButtonId){
        if (mMaxNativeAdViewBinder1 == null){
            mMaxNativeAdViewBinder1 = new MaxNativeAdViewBinder.Builder(layoutResourceId)
                    .setTitleTextViewId(titleTextViewId)
                    .setBodyTextViewId(bodyTextViewId)
                    .setAdvertiserTextViewId(advertiserTextViewId)
                    .setIconImageViewId(iconImageViewId)
                    .setMediaContentViewGroupId(mediaContentViewGroupId)
                    .setOptionsContentViewGroupId(optionsViewId)
                    .setCallToActionButtonId(callToActionButtonId)
                    .build();
        }
    }

    /**
     * Uses the same first-call-wins rule as the first binder, but keeps its result in a separate
     * slot so a second layout can coexist with the first.
     */
    public static void setmMaxNativeAdViewBinder2(int layoutResourceId, int titleTextViewId, int bodyTextViewId, int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId, int optionsViewId, int callToActionButtonId){
        if (mMaxNativeAdViewBinder2 == null){
            mMaxNativeAdViewBinder2 = new MaxNativeAdViewBinder.Builder(layoutResourceId)
                    .setTitleTextViewId(titleTextViewId)
                    .setBodyTextViewId(bodyTextViewId)
                    .setAdvertiserTextViewId(advertiserTextViewId)
                    .setIconImageViewId(iconImageViewId)
                    .setMediaContentViewGroupId(mediaContentViewGroupId)
                    .setOptionsContentViewGroupId(optionsViewId)
                    .setCallToActionButtonId(callToActionButtonId)
                    .build();
        }
    }

    /**
     * Returns null until setmMaxNativeAdViewBinder has been called.
     */
    public static MaxNativeAdViewBinder getmMaxNativeAdViewBinder(){
       return mMaxNativeAdViewBinder1;
    }
    public static MaxNativeAdViewBinder getmMaxNativeAdViewBinder2(){
        return mMaxNativeAdViewBinder2;
    }

    private static Application INSTANCE;
    private static Activity ACTIVITY;
    public static long appId;
    public static String productId;

    private static NativeAdRenderer nativeAdRenderer;

    /**
     * Becomes true once init or setInstance has stored a non-null Application.
     */
    public static boolean isInit() {
        return INSTANCE != null;
    }

    /**
     * Unlike the binder setters, every call replaces the earlier values, and showLogs sets the log
     * switch used through AdUtil.
     */
    public static void init(Application application, long appId, String productId, int xmlId, boolean showLogs) {
        AdUtil.sShowLog = showLogs;
        INSTANCE = application;
        AdLibraryContext.productId = productId;
        AdLibraryContext.appId = appId;
        AdLibraryContext.defualtXml = xmlId;
    }

    public static String adcolony;

    public static void setInstance(Application application) {
        INSTANCE = application;
    }

    public static Application getInstance() {
        return INSTANCE;
    }

    public static Activity getActivity() {
        return ACTIVITY;
    }

    /**
     * Each call replaces the stored Activity, and getActivity returns null before the first call.
     */
    public static void initActivity(Activity activity) {
        ACTIVITY = activity;
    }
}
