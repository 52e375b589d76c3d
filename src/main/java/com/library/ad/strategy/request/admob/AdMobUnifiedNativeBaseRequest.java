/*
 * Loads an AdMob native ad for one unit id and feeds the SDK's callbacks into the BaseAdRequest
 * lifecycle. performLoad checks its preconditions and then builds an AdLoader. That loader's
 * native-ad listener reports success through requestSuccess, and its AdListener forwards clicks
 * and closes to the inner event listener. A load failure is first recorded as a statistics event
 * by statisticsRequestFailed and then reported through requestFailure. The boolean result only
 * tells whether a load was started; the outcome arrives later through the callbacks.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.utils.AdUtil;

public class AdMobUnifiedNativeBaseRequest extends BaseAdRequest<NativeAd> {
    private int clickTime = 0;

    /**
     * Passes the network tag "AM" and the unit id to the base class, then registers one fixed test
     * device id through testDevices.
     */
    public AdMobUnifiedNativeBaseRequest(String unitId) {
        super("AM", unitId);
        testDevices("A1461B0B02EC858A2DD977EF471C4FA0");
    }

    /**
     * Returns false without calling the SDK when there is no current activity, when Google Play
     * services are not available, or when the place id equals AdUtil.CANCELID; true only means
     * loadAd was issued.
     */
    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        // Any result other than ConnectionResult.SUCCESS, such as services missing or needing an
        // update, stops the load.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS){
            return false;
        }

        if (AdUtil.CANCELID.equals(getPlaceId())){
            return false;
        }

        AdLoader adLoader = new AdLoader.Builder(AdLibraryContext.getActivity(), getUnitId()).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // The loaded ad is wrapped by createResource so the base class receives it as this
                // request's resource.
                requestSuccess("network_success",createResource(unifiedNativeAd));
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Clicks and closes pass this request's ad info, with a second argument of 0, to
                // the inner event listener.
                getInnerAdEventListener().onClick(getAdInfo(),0);
            }

            @Override
            public void onAdClosed() {
                getInnerAdEventListener().onClose(getAdInfo(),0);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The failure event is logged from the SDK error code before the base class is
                // told of the failure.
                statisticsRequestFailed(loadAdError);
                requestFailure("network_failure",loadAdError);
            }

            // Impression, loaded and opened only call the AdListener defaults, so they add no
            // behavior here.
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        }).build();
        // A plain AdRequest with no extra targeting is built for each load.
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        return true;
    }


    /**
     * Maps the SDK error code to a statistics detail: internal error to EXCEPTION, network error
     * to TIME_OUT, no fill to NO_FILL, and any other code to OTHER; for example,
     * ERROR_CODE_NO_FILL yields an ACTION_AD_REQUEST_FAIL event carrying
     * DETAIL_AD_REQUEST_FAIL_NO_FILL.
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
        // The boxed detail is sent in its string form, tagged with this request's ad info.
        AdEvent.add(new EventBean(getAdInfo(),StatisticsConstants.ACTION_AD_REQUEST_FAIL,failReason.toString()));
    }
}
