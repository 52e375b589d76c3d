/*
 * Turns the several ways a full-screen ad can end into one callback. The over flag lets onAdExcure
 * fire only for the first of onClose, onRewardedAdFailedToShow and onUserEarnedReward, so a reward
 * followed by a close is reported once. The flag is never reset, so one instance covers one
 * showing.
 */
package com.library.ad;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;

/**
 * Listens to a place's full-screen ad and calls onAdExcure once when the ad is over: closed, failed
 * to show, or rewarded.
 */
public class BaseAdEventListenerScoop extends OnAdEventListener {
    protected final String placeId;
    private boolean over;

    public BaseAdEventListenerScoop(String placeId) {
        this.placeId = placeId;
    }

    /**
     * What to do once the ad is over.
     */
    public void onAdExcure(AdToolkits.TAdInfo adInfo) {
    }

    private void over(AdInfo info) {
        if (!over) {
            over = true;
            onAdExcure(new AdToolkits.TAdInfo(info));
        }
    }

    @Override
    public void onClose(AdInfo info, int ecpm) {
        over(info);
    }

    @Override
    public void onRewardedAdFailedToShow(AdInfo info, int code) {
        over(info);
    }

    @Override
    public void onUserEarnedReward(AdInfo info, int ecpm) {
        over(info);
    }
}
