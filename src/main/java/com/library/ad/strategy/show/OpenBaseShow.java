/*
 * Base for app-open ads. show checks the resource and hides the container when isGone is true. It
 * then keeps the resource and passes the container with the first item to the subclass. onShowed
 * stores the place's show time and queues a view-show event that reads the kept resource, so show
 * must come first.
 */
package com.library.ad.strategy.show;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.library.ad.core.AdResource;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.SharedPre;

public abstract class OpenBaseShow<AdData> extends BaseShow<AdData> {
    /**
     * Assigned in show and read by the runnable that onShowed posts.
     */
    private AdResource adData;

    public OpenBaseShow(BaseAdResult result) {
        super(result);
    }

    @Override
    public void onShowed() {
        if(mAdInfo!=null){
            // The timestamp is per place, in milliseconds since boot, under KEY_PLACE_FREQUENCY
            // plus the place id.
            SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY + mAdInfo.getPlaceId(), SystemClock.elapsedRealtime());
            AdUtil.post(new Runnable() {
                @Override
                public void run() {
                    AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_SHOW, String.valueOf(adData.getShowTimes())));
                }
            });
        }
    }

    @Override
    public boolean show(ViewGroup container, BaseResource<AdData> resource) {
        if (resource == null || resource.get() == null || resource.get().size() == 0) return false;
        // isGone starts as true, so the container is hidden unless the flag was set to false
        // beforehand.
        if (isGone && container != null) {
            container.setVisibility(View.GONE);
        }
        // The cast requires an AdResource. Only element 0 is passed on.
        adData = (AdResource) resource;
        // Here, unlike interstitial and reward, the container is passed on, so the subclass can
        // still use it.
        return interstitialShow(container, resource.get().get(0));
    }

    public abstract boolean interstitialShow(ViewGroup container, AdData data);
}
