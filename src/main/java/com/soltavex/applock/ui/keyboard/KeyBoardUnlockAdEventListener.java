/*
 * Ad event callbacks used when unlocking from the KeyBoard screen. When an ad ends, control passes
 * to the static KeyBoard.unlockAndFinish with the mode and title captured at construction. Each
 * show updates a daily show counter persisted in Preferences. That counter and its stored day are
 * shared state, read and written on every show and capped by getOpenAdIdTimesUpperLimit.
 */
package com.soltavex.applock.ui.keyboard;

import com.soltavex.applock.config.Preferences;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;

import java.util.Calendar;

/**
 * Rewarded ad listener. Closing the ad, failing to show it, or earning the reward each unlock with
 * the stored mode and title.
 */
class KeyBoardUnlockAdEventListener extends OnAdEventListener {
    public final KeyBoard keyBoard;
    public final int mode;
    public final String title;

    public KeyBoardUnlockAdEventListener(int mode, KeyBoard keyboardActivity, String title) {
        this.keyBoard = keyboardActivity;
        this.mode = mode;
        this.title = title;
    }

    @Override
    public final void onClick(AdInfo adInfo, int requestType) {
        // Only forwards to the base class; a click neither unlocks nor changes the counter.
        super.onClick(adInfo, requestType);
    }

    @Override
    public final void onClose(AdInfo adInfo, int requestType) {
        super.onClose(adInfo, requestType);
        KeyBoard.unlockAndFinish(this.mode, this.keyBoard, this.title);
    }

    @Override
    public final void onRewardedAdFailedToShow(AdInfo adInfo, int requestType) {
        super.onRewardedAdFailedToShow(adInfo, requestType);
        KeyBoard.unlockAndFinish(this.mode, this.keyBoard, this.title);
    }

    @Override
    public final void onShow(AdInfo adInfo, int requestType) {
        super.onShow(adInfo, requestType);
        // The stored day and the limit are both read before any write, so either branch compares
        // against the values left by the previous show.
        int appOpenAdDay = Preferences.getInstance().getAppOpenAdDay();
        // A new day resets the show count to 1. Since
        // only the day of the year is stored, the same date a year later counts as the same day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int upLimit = Preferences.getInstance().getOpenAdIdTimesUpperLimit();
        if (day != appOpenAdDay) {
            Preferences.getInstance().setAppOpenAdDay(day);
            // The first show of a new day restarts at 1, however high the count had reached
            // before.
            Preferences.getInstance().setAppOpenAdFrequencyCount(1);
        } else {
            int showCount = Preferences.getInstance().getAppOpenAdFrequencyCount();
            // On the same day the count grows by one up to upLimit and then stays there. For
            // example, with a limit of 3 the count goes 1, 2, 3, 3.
            if (showCount < upLimit) {
                Preferences.getInstance().setAppOpenAdFrequencyCount(showCount + 1);
                // The day written here equals the stored one, so it changes nothing; once
                // showCount reaches upLimit, neither value is written.
                Preferences.getInstance().setAppOpenAdDay(day);
            }
        }
    }

    @Override
    public final void onUserEarnedReward(AdInfo adInfo, int requestType) {
        super.onUserEarnedReward(adInfo, requestType);
        KeyBoard.unlockAndFinish(this.mode, this.keyBoard, this.title);
    }
}
