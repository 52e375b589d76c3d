/*
 * Requests a Smaato native ad and acts as its own listener, turning SDK callbacks into the base
 * request's success, failure and event reports. performLoad needs three things before it starts: a
 * non-null reference, an Activity from the library context, and a place id other than
 * AdUtil.CANCELID. It then builds a request for the unit id that does not ask for image asset
 * URLs.
 */
package com.library.ad.strategy.request.smaato;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;
import com.smaato.sdk.core.lifecycle.Lifecycling;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

public class SmaatoNativeBaseRequest extends BaseAdRequest<NativeAdRenderer> implements NativeAd.Listener {
    public SmaatoNativeBaseRequest(@NonNull String unitId) {
        super("SMA", unitId);
    }

    @Override
    public boolean performLoad(int loadType) {
        if (reference == null) {
            return false;
        }

        if (AdLibraryContext.getActivity() == null) {
            return false;
        }

        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(getUnitId())
                .shouldReturnUrlsForImageAssets(false)
                .build();

        // Any exception from wrapping the lifecycle or starting the load is printed and turned
        // into false, so the caller sees a load that never started.
        try {
            if (reference instanceof Activity) {
                AdUtil.log("UnitId:Activity:" + ((Activity) reference).getLocalClassName());
                // The load is tied to the lifecycle of the referenced Activity, not the one in
                // AdLibraryContext, which is only checked for null.
                NativeAd.loadAd(Lifecycling.of(((Activity) reference)), nativeAdRequest, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd, @NonNull NativeAdRenderer nativeAdRenderer) {
        requestSuccess("network_success", createResource(nativeAdRenderer));
    }

    @Override
    public void onAdFailedToLoad(@NonNull NativeAd nativeAd, @NonNull NativeAdError nativeAdError) {
        // The SDK error is passed on as its string form, not as the error object.
        requestFailure("network_failure", nativeAdError.toString());
    }

    @Override
    public void onAdImpressed(@NonNull NativeAd nativeAd) {
        if (getInnerAdEventListener() != null) {
            getInnerAdEventListener().onShow(getAdInfo(), 0);
        }
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        if (getInnerAdEventListener() != null) {
            getInnerAdEventListener().onClick(getAdInfo(), 0);
        }
    }

    @Override
    public void onTtlExpired(@NonNull NativeAd nativeAd) {
        if (getInnerAdEventListener() != null) {
            getInnerAdEventListener().onAdTimeOver(getAdInfo(), 0);
        }
    }
}
