/*
 * Shows a loaded AdMob rewarded ad on the current activity and reports only the earned reward to
 * the library listener; no full-screen callback is set here, so show and close events are not
 * raised.
 */
package com.library.ad.strategy.show.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.VideoBaseShow;

public class AdmobVideoShow extends VideoBaseShow<RewardedAd> {


    public AdmobVideoShow(BaseAdResult baseAdResult) {
        super(baseAdResult);
    }

    @Override
    public boolean videoShow(RewardedAd rewardedAd) {
        // Without a current activity nothing is shown and false is returned.
        if (AdLibraryContext.getActivity() == null) {
            return false;
        }
        rewardedAd.show(AdLibraryContext.getActivity(), new OnUserEarnedRewardListener() {

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The reward arrives asynchronously, and the null check lets it pass silently when
                // no listener was set.
                if (adEventListener != null) {
                    adEventListener.onUserEarnedReward(mAdInfo, 0);
                }
            }
        });

        return true;
    }
}
