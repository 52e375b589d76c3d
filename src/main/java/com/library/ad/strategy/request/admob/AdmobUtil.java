/*
 * Static helpers for the AdMob requests. They register and unregister receivers on the
 * LocalBroadcastManager bound to the AdLibraryContext instance, and they log a failed load as a
 * statistics event. The ACTION_* strings are action names that can be passed to registerReceiver.
 */
package com.library.ad.strategy.request.admob;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.AdInfo;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;

public class AdmobUtil {
    public static final String ACTION_CLICK = "action_click";
    public static final String ACTION_CLOSE = "action_close";
    public static final String ACTION_SHOW = "action_show";
    public static final String CONTENT = "content";

    /**
     * Adds each given action to one IntentFilter, so a single receiver gets all of them; pair each
     * call with unregisterReceiver on the same receiver object.
     */
    public static void registerReceiver(BroadcastReceiver broadcastReceiver, String... action){
        LocalBroadcastManager localBroadcastManager
                = LocalBroadcastManager.getInstance(AdLibraryContext.getInstance());
        IntentFilter intentFilter = new IntentFilter();
        for (String s : action) {
            intentFilter.addAction(s);
        }
        localBroadcastManager.registerReceiver(broadcastReceiver,intentFilter);
    }

    /**
     * Removes the receiver from every filter it was registered with on the same
     * LocalBroadcastManager.
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        LocalBroadcastManager.getInstance(AdLibraryContext.getInstance()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Records a failed AdMob load with the detail of its error code, as the native request does.
     */
    public static void statisticsRequestFailed(AdInfo info, LoadAdError error) {
        // Takes the ad info as an argument, so no request instance is needed; for example,
        // ERROR_CODE_INTERNAL_ERROR becomes DETAIL_AD_REQUEST_FAIL_EXCEPTION and unknown codes
        // become DETAIL_AD_REQUEST_FAIL_OTHER.
        Integer detail;
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                detail = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_EXCEPTION;
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                detail = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_TIME_OUT;
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                detail = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_NO_FILL;
                break;
            default:
                detail = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_OTHER;
                break;
        }
        // The detail goes out in its string form under ACTION_AD_REQUEST_FAIL, with the supplied
        // ad info.
        AdEvent.add(new EventBean(info, StatisticsConstants.ACTION_AD_REQUEST_FAIL, detail.toString()));
    }
}
