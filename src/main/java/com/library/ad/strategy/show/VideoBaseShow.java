/*
 * Base for video ads. show checks the resource, hides any given container, keeps the resource, and
 * passes its first item to the subclass's videoShow. onShowed stores the place's show time and
 * queues a view-show event that reads the kept resource, so show must be called before onShowed.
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

/***
 * 视频数据展示抽象类
 *
 * @param <AdData> 广告数据
 */
public abstract class VideoBaseShow<AdData> extends BaseShow<AdData> {
    /**
     * Written by show and read later by the event that onShowed posts.
     */
    private AdResource adData;

    public VideoBaseShow(BaseAdResult result) {
        super(result);
    }

    @Override
    public void onShowed() {
        if (mAdInfo != null) {
            // The key is KEY_PLACE_FREQUENCY plus the place id. The value is milliseconds since
            // boot, which is unaffected by wall-clock changes.
            SharedPre.instance().saveLong(SharedPre.KEY_PLACE_FREQUENCY + mAdInfo.getPlaceId(), SystemClock.elapsedRealtime());
            AdUtil.post(new Runnable() {
                @Override
                public void run() {
                    // adData is read when the runnable runs, so a show call must have set it by
                    // then.
                    AdEvent.add(new EventBean(mAdInfo, StatisticsConstants.ACTION_VIEW_SHOW, String.valueOf(adData.getShowTimes())));
                }
            });
        }
    }

    @Override
    public boolean show(ViewGroup container, BaseResource<AdData> resource) {
        if (resource == null || resource.get() == null || resource.get().size() == 0) return false;
        if (container != null) {
            // The container is always hidden here and is not passed to videoShow.
            container.setVisibility(View.GONE);
        }
        adData = (AdResource) resource;
        // Throws ClassCastException unless the resource is an AdResource. Only the first item is
        // played.
        return videoShow(resource.get().get(0));
    }

    public abstract boolean videoShow(AdData data);
}
