/*
 * Loads an AppLovin MAX banner for a placement and reports the outcome through the shared
 * BaseAdRequest flow. performLoad builds a full-width MaxAdView, registers this object as its
 * listener and starts the load. The SDK then calls back: onAdLoaded wraps the view with
 * createResource and reports success, and onAdLoadFailed reports the MaxError. Clicks are
 * forwarded to the inner event listener, and the other display callbacks do nothing.
 */
package com.library.ad.strategy.request.applovin;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

public class ApplovinBannerRequest extends BaseAdRequest implements MaxAdViewAdListener {

    public ApplovinBannerRequest(@NonNull String unitId) {
        super("ALV", unitId);
    }

    /**
     * Created anew on each performLoad and read by onAdLoaded, so the success callback wraps the
     * view that was just loaded.
     */
    private MaxAdView adView;

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        getInnerAdEventListener().onClick(getAdInfo(), 0);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        requestFailure("network_failure", error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        requestSuccess("network_success", createResource(adView));
    }

    /**
     * Background color applied to the banner view; 0 is a fully transparent ARGB value.
     */
    public int getColor() {
        return 0;
    }

    @Override
    public boolean performLoad(int loadType) {
        // Returns false without loading when no activity is available or the placement id equals
        // AdUtil.CANCELID; true only means the load started, because the result arrives later
        // through the listener callbacks.
        if (AdLibraryContext.getActivity() == null) return false;
        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        adView = new MaxAdView(getUnitId(), AdLibraryContext.getActivity());
        adView.setListener(this);

        // Full-width banner with the adaptive banner height
        AppLovinSdkUtils.Size adaptiveSize = MaxAdFormat.BANNER.getAdaptiveSize(AdLibraryContext.getActivity());
        // The adaptive height is given in dp and converted to pixels, so 50 dp on a screen of
        // density 2 gives 100 px.
        int heightPx =AppLovinSdkUtils.dpToPx(AdLibraryContext.getInstance(), adaptiveSize.getHeight());
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setExtraParameter("adaptive_banner", "true");
        adView.setBackgroundColor(getColor());

        adView.setListener(this);

        // Load the ad
        adView.loadAd();
        return true;
    }

}
