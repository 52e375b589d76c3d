/*
 * performLoad returns false without starting anything when there is no current Activity, the place
 * id equals AdUtil.CANCELID, or Google Play services is unavailable. Otherwise it builds an AdView
 * with getAdSize and the unit id, attaches a listener, starts the load and returns true before any
 * result. On load, the listener passes the AdView wrapped by createResource to requestSuccess. On
 * failure, it records the LoadAdError in statistics and then calls requestFailure. Subclasses
 * change the size through getAdSize and the position value through getType.
 */
package com.library.ad.strategy.request.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

/**
 * Loads one AdMob banner; the loaded AdView is the resource.
 */
public class AdMobBannerBaseRequest extends BaseAdRequest<AdView> {
    public AdMobBannerBaseRequest(@NonNull String unitId) {
        super("AM", unitId);
    }

    public AdSize getAdSize() {
        return AdSize.BANNER;
    }

    /**
     * Where the banner goes: 1 by default; subclasses name other positions.
     */
    public int getType() {
        return 1;
    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null || AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AdLibraryContext.getActivity()) != ConnectionResult.SUCCESS) {
            return false;
        }
        // The AdView is built with the current Activity, which the check above guarantees is not
        // null at this point.
        final AdView adView = new AdView(AdLibraryContext.getActivity());
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(getUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                requestSuccess("network_success", createResource(adView));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdmobUtil.statisticsRequestFailed(getAdInfo(), loadAdError);
                requestFailure("network_failure", loadAdError);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return true;
    }
}
