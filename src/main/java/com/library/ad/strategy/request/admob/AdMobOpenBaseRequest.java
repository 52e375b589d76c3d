/*
 * The one-argument constructor passes loadType 0 to the base request, and the two-argument one
 * lets the caller choose; performLoad does not read its own loadType argument. performLoad returns
 * false without loading when there is no current Activity, the place id equals AdUtil.CANCELID, or
 * Google Play services is unavailable. Otherwise AppOpenAd.load runs with a default AdRequest. Its
 * callback passes the ad wrapped by createResource to requestSuccess, or records the error in
 * statistics and then calls requestFailure.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

/**
 * Loads one AdMob app-open ad; the loaded ad is the resource.
 */
public class AdMobOpenBaseRequest extends BaseAdRequest<AppOpenAd> {
    public AdMobOpenBaseRequest(@NonNull String unitId) {
        this(unitId, 0);
    }

    public AdMobOpenBaseRequest(@NonNull String unitId, int loadType) {
        super("AM", unitId, loadType);
    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null || AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS) {
            return false;
        }
        // Returns true as soon as the load is issued; success or failure arrives later through the
        // callback.
        AppOpenAd.load(AdLibraryContext.getActivity(), getUnitId(), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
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
