/*
 * Shows a loaded AdMob rewarded interstitial. It needs both a current activity and working Google
 * Play services. Full-screen callbacks become library events, and a separate reward listener
 * reports onUserEarnedReward. The stored ad reference is cleared when the ad is dismissed or the
 * reward is earned.
 */
package com.library.ad.strategy.show.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.RewardBaseShow;

public class AdmobRewardInterstitalShow extends RewardBaseShow<RewardedInterstitialAd> {
    private RewardedInterstitialAd mRewardedInterstitialAd;

    public AdmobRewardInterstitalShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean interstitialShow(RewardedInterstitialAd mRewardedInterstitialAd) {
        // Stored before the checks, so the field keeps the ad even when false is returned.
        this.mRewardedInterstitialAd = mRewardedInterstitialAd;

        if (AdLibraryContext.getActivity() == null) {
            return false;
        }
        // Any result other than SUCCESS, such as missing or outdated services, stops the show and
        // returns false.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS) {
            return false;
        }

        mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                adEventListener.onClick(mAdInfo, 0);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The outer-class qualifier is needed because the parameter hides the field; a
                // bare name here would mean the captured parameter.
                AdmobRewardInterstitalShow.this.mRewardedInterstitialAd = null;
                adEventListener.onClose(mAdInfo, 0);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                adEventListener.onRewardedAdFailedToShow(mAdInfo, 0);
            }

            @Override
            public void onAdImpression() {
                // Only calls the base FullScreenContentCallback, so impressions raise no library
                // event.
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                adEventListener.onShow(mAdInfo, 0);

            }
        });
        // Passes the parameter, not the field; the reward listener clears the field just as the
        // dismiss callback does.
        mRewardedInterstitialAd.show(AdLibraryContext.getActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                AdmobRewardInterstitalShow.this.mRewardedInterstitialAd = null;
                adEventListener.onUserEarnedReward(mAdInfo, 0);
            }
        });


        return true;
    }

}
