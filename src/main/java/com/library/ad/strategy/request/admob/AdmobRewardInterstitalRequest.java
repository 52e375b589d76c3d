/*
 * Loads an AdMob rewarded interstitial ad for one unit id and reports the result through the
 * BaseAdRequest lifecycle. performLoad logs the attempt and checks its preconditions. It then
 * calls RewardedInterstitialAd.load with a callback that either hands the loaded ad to
 * requestSuccess, or records a statistics event and calls requestFailure. The boolean result only
 * tells whether the load was issued; the outcome arrives later through the callback.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.utils.AdUtil;

public class AdmobRewardInterstitalRequest extends BaseAdRequest<RewardedInterstitialAd> {
    public AdmobRewardInterstitalRequest(@NonNull String unitId) {
        super("AM", unitId);
    }

    /**
     * Returns false with no SDK call when there is no current activity, when the place id equals
     * AdUtil.CANCELID, or when Google Play services are not available; here the cancel check runs
     * before the Play services check.
     */
    @Override
    public boolean performLoad(int loadType) {
        // The log line is written before any check, so it appears even for loads that return
        // false.
        AdUtil.log("Admob 插屏广告请求",getUnitId());
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        if (AdUtil.CANCELID.equals(getPlaceId())){
            return false;
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS){
            return false;
        }
        // A plain AdRequest is built for each load, and the ad arrives only through the callback,
        // never as a return value.
        RewardedInterstitialAd.load(AdLibraryContext.getActivity(), getUnitId(),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    // A failure records a statistics event through statisticsRequestFailed, then ends
                    // the request.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        statisticsRequestFailed(adError);
                        requestFailure("network_failure", adError);
                    }

                    // The loaded ad is wrapped by createResource before it is passed on as this
                    // request's resource.
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // Handle the success
                        requestSuccess("network_success", createResource(ad));

                    }
                });
        return true;
    }

    /**
     * Uses the same code-to-detail mapping as the native request; for example,
     * ERROR_CODE_NETWORK_ERROR is logged as DETAIL_AD_REQUEST_FAIL_TIME_OUT, and any unlisted code
     * falls to DETAIL_AD_REQUEST_FAIL_OTHER.
     */
    public void statisticsRequestFailed(LoadAdError loadAdError){
        Integer failReason;
        int errorCode = loadAdError.getCode(); // 获取错误码
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                // 内部错误
                failReason = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_EXCEPTION;
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                // 网络错误
                failReason = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_TIME_OUT;
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                // 没有填充该次广告请求
                failReason = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_NO_FILL;
                break;
            default:
                // 其他错误
                failReason = StatisticsConstants.DETAIL_AD_REQUEST_FAIL_OTHER;
                break;
        }
        // The event carries this request's ad info and the detail as a string.
        AdEvent.add(new EventBean(getAdInfo(),StatisticsConstants.ACTION_AD_REQUEST_FAIL,failReason.toString()));
    }

}
