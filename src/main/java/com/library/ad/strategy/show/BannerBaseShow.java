/*
 * Base for banner ads. show checks the resource, keeps it, and passes its first item with the
 * container to the subclass's bannerShow. onShowed stores the time of the show for the place and
 * queues a view-show event that reads the kept resource. show must therefore run before onShowed.
 */
package com.library.ad.strategy.show;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.library.ad.core.AdResource;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.SharedPre;

public abstract class BannerBaseShow<AdData> extends BaseShow<AdData> {
    /**
     * Set by show and read later by the event that onShowed queues, so it holds the resource of
     * the most recent show call.
     */
    private AdResource adData;

    public BannerBaseShow(BaseAdResult result) {
        super(result);
    }

    @Override
    public void onShowed() {
        if(mAdInfo!=null){
            // Stores the show time for each place under KEY_PLACE_FREQUENCY plus the place id, for
            // example the key prefix followed by "p1". The value is milliseconds since boot, so
            // changes to the wall clock do not shift it.
            SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY + mAdInfo.getPlaceId(), SystemClock.elapsedRealtime());
            AdUtil.post(new Runnable() {
                @Override
                public void run() {
                    // The show count is read when the runnable runs, not when it is posted.
                    AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_SHOW, String.valueOf(adData.getShowTimes())));
                }
            });
        }
    }

    @Override
    public boolean show(ViewGroup container, BaseResource<AdData> resource) {
        // A missing resource or empty data returns false before bannerShow is reached.
        if (resource == null || resource.get() == null || resource.get().size() == 0) return false;
        // The cast throws ClassCastException unless the resource is an AdResource. Only element 0
        // is shown and any further items are ignored.
        adData = (AdResource) resource;
        return bannerShow(container, resource.get().get(0));
    }

    public abstract boolean bannerShow(ViewGroup container, AdData data);
}
