/*
 * performLoad returns false and starts nothing when there is no current Activity, the place id
 * equals AdUtil.CANCELID, or Google Play services is not available. Otherwise it asks
 * InterstitialAd.load for the unit with a default AdRequest and returns true at once, before any
 * result arrives. The callback later passes the ad wrapped by createResource to requestSuccess, or
 * records the LoadAdError in statistics and then calls requestFailure.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

/**
 * Loads one AdMob interstitial; the loaded ad is the resource.
 */
public class AdMobInterstitialAdBaseRequest extends BaseAdRequest<InterstitialAd> {
    public AdMobInterstitialAdBaseRequest(@NonNull String unitId) {
        super("AM", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null || AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        // This check comes after the Activity test because it uses the Activity as its context.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS) {
            return false;
        }
        InterstitialAd.load(AdLibraryContext.getActivity(), getUnitId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        requestSuccess("network_success", createResource(ad));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdmobUtil.statisticsRequestFailed(getAdInfo(), loadAdError);
                        requestFailure("network_failure", loadAdError);
                    }
                });
        return true;
    }
}
