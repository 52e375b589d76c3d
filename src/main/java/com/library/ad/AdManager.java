/*
 * Drives the ads of one place from the app's side. The place's units are read from
 * InfoConfigManager on every call and sorted by RequestConfig's natural order, so show, hasCache
 * and loadAndShow all take them in the same order. Both load and loadAndShow build a fresh
 * strategy from the current place configuration and hand it the reference and listeners stored so
 * far, so the setters must run before those calls to take effect. Cached ads are found by the key
 * placeId + "_" + unitId, the same key that BaseAdRequest caches under and BaseAdResult builds.
 */
package com.library.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.library.ad.core.AdInfo;
import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;
import com.library.ad.data.bean.AdType;
import com.library.ad.data.bean.PlaceConfig;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.strategy.StrategyConfig;
import com.library.ad.strategy.StrategyFactory;
import com.library.ad.strategy.function.BaseStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's entry to the ads of one place: preload them into the cache, show a cached one, or load
 * and show one in a container. The place's units and their order come from {@link InfoConfigManager},
 * the request and view classes of each network from {@link StrategyConfig}.
 */
public class AdManager {
    private final String placeId;
    /**
     * Passed to every strategy built after it is set. It stays null when setReference is never
     * called.
     */
    private Object reference;
    private OnRequestListener requestListener;
    private OnAdEventListener adEventListener;
    /**
     * Only loadAndShow reads this. When it is null, the strategy gets no fallback.
     */
    private BaseAdRequest<?> defaultRequest;
    /**
     * Given to every BaseAdResult this manager builds, including the one made for the default
     * request.
     */
    private BaseAdResult.ViewBindListener viewBindListener;

    public AdManager(String placeId) {
        this.placeId = placeId;
    }

    public AdManager setRequestListener(OnRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public AdManager setAdEventListener(OnAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        return this;
    }

    /**
     * The request used when every network of the place fails to fill a container.
     */
    public AdManager setDefaultRequest(BaseAdRequest<?> defaultRequest) {
        this.defaultRequest = defaultRequest;
        return this;
    }

    public AdManager setViewBindListener(BaseAdResult.ViewBindListener viewBindListener) {
        this.viewBindListener = viewBindListener;
        return this;
    }

    /**
     * The Activity or Fragment the requests belong to.
     */
    public AdManager setReference(Object reference) {
        this.reference = reference;
        return this;
    }

    /**
     * Loads the place's ads into the cache.
     */
    public void load() {
        strategy().start();
    }

    /**
     * Loads the place's ads and shows the first that fills in the container; when none fills, the
     * default request's ad is shown there.
     */
    public void loadAndShow(ViewGroup container) {
        // Builds one result per unit, in sorted unit order, so the strategy knows where and how
        // each unit's ad is shown. A place with no configuration gives an empty list.
        List<BaseAdResult> results = new ArrayList<>();
        for (RequestConfig config : units(placeId)) {
            results.add(result(config));
        }
        BaseStrategy strategy = strategy().setContainer(container).setResultList(results);
        if (defaultRequest != null) {
            // The default request is stamped with this place and always treated as a native ad,
            // whatever type it had before. Its events go to the app's listener.
            defaultRequest.setPlaceId(placeId).setAdType(AdType.Native).setInnerAdEventListener(adEventListener);
            // The view class is looked up for this place and the default request's own network,
            // not for one of the place's units.
            defaultRequest.setAdResult(new BaseAdResult<>(defaultRequest.getAdInfo(),
                    StrategyConfig.instance().getViewClassConfig(placeId, defaultRequest.getAdInfo().getAdSource()),
                    adEventListener, viewBindListener));
            strategy.setDefaultRequest(defaultRequest);
        }
        // start() runs only after the container, the results and the fallback are all set on the
        // strategy.
        strategy.start();
    }

    /**
     * Shows the place's cached ad, taking the units in their order.
     *
     * @return whether an ad was shown
     */
    public boolean show(ViewGroup container) {
        for (RequestConfig config : units(placeId)) {
            BaseAdResult<?> result = result(config);
            // Only the first unit that has a cached ad is tried. Whatever showByCache returns for
            // it is the answer, and later units are not tried.
            if (AdScheduler.hasCache(result.getKey())) {
                return AdScheduler.showByCache(result, container);
            }
        }
        return false;
    }

    public static boolean hasCache(String placeId) {
        for (RequestConfig config : units(placeId)) {
            // This builds the same key as BaseAdResult.getKey, so it agrees with show() about
            // which units are cached. It returns true as soon as any unit has an ad.
            if (AdScheduler.hasCache(placeId + "_" + config.unitId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The toString() of the Activity the library shows ads on, null when there is none.
     */
    public static String getCurrentActivity() {
        Activity activity = AdLibraryContext.getActivity();
        return activity == null ? null : activity.toString();
    }

    /**
     * A new strategy is built on every call from the place configuration as it is at that moment.
     * It gets whatever reference and listeners the setters last stored.
     */
    private BaseStrategy strategy() {
        return StrategyFactory.getStrategy(InfoConfigManager.getInstance().getPlaceConfig(placeId))
                .setReference(reference)
                .setRequestListener(requestListener)
                .setAdEventListener(adEventListener);
    }

    private BaseAdResult<?> result(RequestConfig config) {
        // The AdInfo combines the unit's own type, network, unit id and priority with the place's
        // adSyId and testType.
        PlaceConfig place = InfoConfigManager.getInstance().getPlaceConfig(placeId);
        AdInfo info = new AdInfo(placeId, config.adType, config.source, config.unitId, place.adSyId, place.testType,
                config.priority);
        // The view class is chosen through StrategyConfig from the place and the unit's network.
        return new BaseAdResult<>(info, StrategyConfig.instance().getViewClassConfig(placeId, config.source),
                adEventListener, viewBindListener);
    }

    /**
     * The place's units, in their order; none when the place has no configuration.
     */
    private static List<RequestConfig> units(String placeId) {
        PlaceConfig place = InfoConfigManager.getInstance().getPlaceConfig(placeId);
        if (place == null || place.adList == null) {
            return Collections.emptyList();
        }
        // The list is copied before sorting, so the configuration's own list keeps its order.
        List<RequestConfig> units = new ArrayList<>(place.adList);
        Collections.sort(units);
        return units;
    }

    /**
     * Activity lifecycle callbacks that do nothing; subclasses override what they need.
     */
    public static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
