/*
 * Registers a listener on a rewarded ad that relays its reward, show, click and dismiss events to
 * the inherited adEventListener, then shows the ad on the current activity. The listener is set
 * before show is called, so events raised while the ad is showing reach it.
 */
package com.library.ad.strategy.show.ttad;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.VideoBaseShow;

/**
 * Shows a PAG rewarded ad and forwards each SDK callback to adEventListener with mAdInfo.
 */
public class TTAdVideoShow extends VideoBaseShow<PAGRewardedAd> {

    /**
     * Passes the load result up the class chain, which the adEventListener and mAdInfo used below
     * come from.
     */
    public TTAdVideoShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean videoShow(PAGRewardedAd ad) {
        // 激励视频广告回调
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onUserEarnedReward(PAGRewardItem rewardItem) {
                // A reward and a reward failure are reported separately from show and close.
                adEventListener.onUserEarnedReward(mAdInfo, 0);
            }

            @Override
            public void onUserEarnedRewardFail(int errorCode, String errorMsg) {
                // A failed reward is reported as a failure to show. The SDK's error code and
                // message are dropped, and 0 is passed, as for every event here.
                adEventListener.onRewardedAdFailedToShow(mAdInfo, 0);
            }

            @Override
            public void onAdShowed() {
                adEventListener.onShow(mAdInfo, 0);
            }

            @Override
            public void onAdClicked() {
                adEventListener.onClick(mAdInfo, 0);
            }

            @Override
            public void onAdDismissed() {
                adEventListener.onClose(mAdInfo, 0);
            }
        });

        // Without a current activity the ad is not shown, and false is returned.
        if (AdLibraryContext.getActivity() != null) {
            ad.show(AdLibraryContext.getActivity());
            // True only means the ad was handed to the SDK. onShow arrives later through the
            // listener.
            return true;
        }
        return false;
    }
}
