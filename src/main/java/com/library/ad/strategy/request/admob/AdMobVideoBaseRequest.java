/*
 * performLoad returns false and starts nothing when there is no current Activity, the place id
 * equals AdUtil.CANCELID, or Google Play services is not available. Otherwise RewardedAd.load runs
 * for the unit with a default AdRequest, and performLoad returns true before any result. The
 * callback later passes the rewarded ad wrapped by createResource to requestSuccess, or records
 * the LoadAdError in statistics and then calls requestFailure.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

/**
 * Loads one AdMob rewarded video; the loaded ad is the resource.
 */
public class AdMobVideoBaseRequest extends BaseAdRequest<RewardedAd> {
    public AdMobVideoBaseRequest(@NonNull String unitId) {
        super("AM", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {
        // A cancelled place id returns here, before any network call is made.
        if (AdLibraryContext.getActivity() == null || AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS) {
            return false;
        }
        RewardedAd.load(AdLibraryContext.getActivity(), getUnitId(), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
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
