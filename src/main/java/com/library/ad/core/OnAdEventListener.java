/*
 * Gives an empty body for every ad event callback, so a subclass overrides only the events it
 * cares about. Because the class is abstract, even a subclass that overrides nothing has to be
 * declared.
 */
package com.library.ad.core;

@SuppressWarnings({"unused"})
public abstract class OnAdEventListener implements IOnAdEventListener {
    @Override
    public void onAdTimeOver(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onClick(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onShow(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onClose(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onAdSkip(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onUserEarnedReward(AdInfo info, int ecpm) {
        //do nothing
    }

    @Override
    public void onRewardedAdFailedToShow(AdInfo info, int code) {
        //do nothing
    }
}
