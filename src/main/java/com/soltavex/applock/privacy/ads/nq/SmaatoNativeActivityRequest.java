/*
 * Loads a Smaato native ad for the given ad space id, bound to the lifecycle of the object held in
 * the base class's reference. It returns true to the base request only when the load call was
 * issued.
 */
package com.soltavex.applock.privacy.ads.nq;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.library.ad.strategy.request.smaato.SmaatoNativeBaseRequest;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdRequest;

public class SmaatoNativeActivityRequest extends SmaatoNativeBaseRequest {
    public SmaatoNativeActivityRequest(@NonNull String unitId) {
        super(unitId);
    }

    @Override
    public final boolean performLoad(int loadType) {
        // Without a reference there is no lifecycle owner to bind the load to, so the request
        // reports failure at once.
        if (this.reference == null) {
            return false;
        }
        NativeAdRequest request = NativeAdRequest.builder().adSpaceId(getUnitId()).shouldReturnUrlsForImageAssets(false).build();
        try {
            // The reference is cast to LifecycleOwner; a non-owner throws ClassCastException,
            // which the catch turns into a false return.
            NativeAd.loadAd((LifecycleOwner) this.reference, request, this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
