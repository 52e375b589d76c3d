/*
 * Builds the built-in ad request for one RequestConfig when no custom class is registered. The
 * request class is chosen from the source code string and the ad type, and each is given the unit
 * id, plus the priority for the open-ad types. BaseStrategy.build calls this as its fallback and
 * drops any config for which it returns null.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.BaseAdRequest;
import com.library.ad.data.bean.AdType;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.strategy.request.admob.AdMobBannerBaseRequest;
import com.library.ad.strategy.request.admob.AdMobInterstitialAdBaseRequest;
import com.library.ad.strategy.request.admob.AdMobOpenBaseRequest;
import com.library.ad.strategy.request.admob.AdMobUnifiedNativeBaseRequest;
import com.library.ad.strategy.request.admob.AdMobVideoBaseRequest;
import com.library.ad.strategy.request.admob.AdmobRewardInterstitalRequest;
import com.library.ad.strategy.request.applovin.ApplovinBannerRequest;
import com.library.ad.strategy.request.applovin.ApplovinInterstitialRequest;
import com.library.ad.strategy.request.applovin.ApplovinNativeRequest;
import com.library.ad.strategy.request.applovin.ApplovinOpenRequest;
import com.library.ad.strategy.request.applovin.ApplovinvideoRequest;
import com.library.ad.strategy.request.facebook.FacebookBannerBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookInterstitialBaseRequest;
import com.library.ad.strategy.request.facebook.FacebookNativeAdBaseRequest;
import com.library.ad.strategy.request.ttad.TTAdBannerRequest;
import com.library.ad.strategy.request.ttad.TTAdInstersitialRequest;
import com.library.ad.strategy.request.ttad.TTAdNativeRequest;
import com.library.ad.strategy.request.ttad.TTAdVideoRequest;

public class BaseRequestFactory {

    /**
     * The switch on a String throws NullPointerException when source is null. An unrecognised
     * source, or an "ALV" or "CSJ" type with no branch, falls through to return null.
     */
    public static BaseAdRequest getRequest(RequestConfig config) {
        switch (config.source) {
            // For "AM" every type is covered: anything not native, banner, video, open or reward
            // becomes an interstitial request, so this branch never returns null.
            case "AM": // AdMob
                if (config.adType == AdType.Native) {
                    return new AdMobUnifiedNativeBaseRequest(config.unitId);
                } else if (config.adType == AdType.Banner) {
                    return new AdMobBannerBaseRequest(config.unitId);
                } else if (config.adType == AdType.Video) {
                    return new AdMobVideoBaseRequest(config.unitId);
                } else if (config.adType == AdType.Open) {
                    return new AdMobOpenBaseRequest(config.unitId,config.priority);
                } else if (config.adType == AdType.Reward) {
                    return new AdmobRewardInterstitalRequest(config.unitId);
                } else {
                    //其余类型默认采用插页广告
                    return new AdMobInterstitialAdBaseRequest(config.unitId);
                }
            // "FB" has only native and banner branches; every other type, including video and
            // open, becomes an interstitial request.
            case "FB": // Facebook
                if (config.adType == AdType.Native) {
                    return new FacebookNativeAdBaseRequest(config.unitId);
                } else if (config.adType == AdType.Banner) {
                    return new FacebookBannerBaseRequest(config.unitId);
                } else {
                    return new FacebookInterstitialBaseRequest(config.unitId);
                }
            // "ALV" matches banner, interstitial, video, native and open only; a reward or other
            // type breaks out and returns null.
            case "ALV": // AppLovin
                if(config.adType == AdType.Banner){
                    return new ApplovinBannerRequest(config.unitId);
                }else if(config.adType == AdType.Interstitial){
                    return new ApplovinInterstitialRequest(config.unitId);
                }else if(config.adType == AdType.Video){
                    return new ApplovinvideoRequest(config.unitId);
                }else if(config.adType == AdType.Native){
                    return new ApplovinNativeRequest(config.unitId);
                }else if(config.adType == AdType.Open){
                    return new ApplovinOpenRequest(config.unitId,config.priority);
                }
                break;
            // "CSJ" has no open or reward branch, so those types break out and the method returns
            // null.
            case "CSJ": // TTAd
                // For CSJ, adType 4 builds TTAdVideoRequest and adType 1 builds
                // TTAdNativeRequest.
                if(config.adType == AdType.Banner){
                    return new TTAdBannerRequest(config.unitId);
                }else if(config.adType == AdType.Interstitial){
                    return new TTAdInstersitialRequest(config.unitId);
                }else if(config.adType == AdType.Video){
                    return new TTAdVideoRequest(config.unitId);
                }else if(config.adType == AdType.Native){
                    return new TTAdNativeRequest(config.unitId);
                }
                break;

        }
        // Null here means no request is built for this config; BaseStrategy.build skips it rather
        // than adding a null entry.
        return null;
    }

}
