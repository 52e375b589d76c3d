/*
 * Chooses the concrete show strategy for an ad type from the result's ad-source string. Each
 * method switches on getAdSource and builds the matching subclass, passing the result through. A
 * source that a type does not list gives null, so callers must check the return value. Support
 * differs by type: banner and interstitial list six sources each, open two, video three, and
 * reward one.
 */
package com.library.ad.strategy.show;

import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.admob.AdmobBannerShow;
import com.library.ad.strategy.show.admob.AdmobInterstitialShow;
import com.library.ad.strategy.show.admob.AdmobOpenShow;
import com.library.ad.strategy.show.admob.AdmobRewardInterstitalShow;
import com.library.ad.strategy.show.admob.AdmobVideoShow;
import com.library.ad.strategy.show.applovin.ApplovinBannerShow;
import com.library.ad.strategy.show.applovin.ApplovinOpenShow;
import com.library.ad.strategy.show.applovin.ApplovinVideoShow;
import com.library.ad.strategy.show.applovin.ApplovininterstitialShow;
import com.library.ad.strategy.show.batmobi.BatmobiBannerShow;
import com.library.ad.strategy.show.batmobi.BatmobiInterstitialShow;
import com.library.ad.strategy.show.facebook.FacebookBannerShow;
import com.library.ad.strategy.show.facebook.FacebookInterstitialShow;
import com.library.ad.strategy.show.smaato.SmaatoBannerShow;
import com.library.ad.strategy.show.smaato.SmaatoInterstitialShow;
import com.library.ad.strategy.show.ttad.TTAdBannerShow;
import com.library.ad.strategy.show.ttad.TTAdInstersititalShow;
import com.library.ad.strategy.show.ttad.TTAdVideoShow;

public class ShowFactory {
    public static BannerBaseShow getBannerShow(BaseAdResult adResult) {
        BannerBaseShow bannerBaseShow = null;
        // A switch on a null string throws NullPointerException, so getAdSource must not return
        // null.
        switch (adResult.getAdSource()) {
            case "AM":
                bannerBaseShow = new AdmobBannerShow(adResult);
                break;
            case "ALV":
                bannerBaseShow = new ApplovinBannerShow(adResult);
                break;
            case "CSJ":
                bannerBaseShow = new TTAdBannerShow(adResult);
                break;
            case "BM":
                bannerBaseShow = new BatmobiBannerShow(adResult);
                break;
            case "FB":
                bannerBaseShow = new FacebookBannerShow(adResult);
                break;
            case "SMA":
                bannerBaseShow = new SmaatoBannerShow(adResult);
                break;
            // An unknown source, or a case mismatch such as "am", leaves the variable null.
            default:
                break;
        }
        return bannerBaseShow;
    }

    public static InterstitialBaseShow getInterstitialShow(BaseAdResult adResult) {
        InterstitialBaseShow interstitialBaseShow = null;
        switch (adResult.getAdSource()) {
            case "AM":
                interstitialBaseShow = new AdmobInterstitialShow(adResult);
                break;
            case "ALV":
                interstitialBaseShow = new ApplovininterstitialShow(adResult);
                break;
            case "CSJ":
                interstitialBaseShow = new TTAdInstersititalShow(adResult);
                break;
            case "BM":
                interstitialBaseShow = new BatmobiInterstitialShow(adResult);
                break;
            case "FB":
                interstitialBaseShow = new FacebookInterstitialShow(adResult);
                break;
            case "SMA":
                interstitialBaseShow = new SmaatoInterstitialShow(adResult);
                break;
            default:
                break;
        }
        return interstitialBaseShow;
    }

    public static OpenBaseShow getOpenShow(BaseAdResult adResult) {
        OpenBaseShow openBaseShow = null;
        // Only "AM" and "ALV" have open-ad strategies. Every other source returns null.
        switch (adResult.getAdSource()) {
            case "AM":
                openBaseShow = new AdmobOpenShow(adResult);
                break;
            case "ALV":
                openBaseShow = new ApplovinOpenShow(adResult);
                break;
            default:
                break;
        }
        return openBaseShow;
    }

    public static VideoBaseShow getVideoShow(BaseAdResult adResult) {
        VideoBaseShow videoBaseShow = null;
        // Video supports "AM", "ALV" and "CSJ". "BM", "FB" and "SMA" return null here, although
        // they have banner and interstitial strategies.
        switch (adResult.getAdSource()) {
            case "AM":
                videoBaseShow = new AdmobVideoShow(adResult);
                break;
            case "ALV":
                videoBaseShow = new ApplovinVideoShow(adResult);
                break;
            case "CSJ":
                // CSJ video goes through TTAdVideoShow, which must extend VideoBaseShow for this
                // assignment to compile.
                videoBaseShow = new TTAdVideoShow(adResult);
                break;
            default:
                break;
        }
        return videoBaseShow;
    }

    public static RewardBaseShow getRewardShow(BaseAdResult adResult) {
        RewardBaseShow rewardInterstitalShow = null;
        // Only "AM" has a rewarded strategy, so every other source, including "ALV", returns null.
        switch (adResult.getAdSource()) {
            case "AM":
                rewardInterstitalShow = new AdmobRewardInterstitalShow(adResult);
                break;
            default:
                break;
        }
        return rewardInterstitalShow;
    }
}
