/*
 * While a request runs, it is registered in RequestingTracker under placeId + "_" + unitId. The
 * requesting flag, cleared by finish(), turns later answers, timeouts and failures into no-ops. On
 * success, the ad goes to the item listener when one is set, and otherwise straight into AdCache.
 * Failures reach the listener only. The setters form a builder and must all run before start(),
 * because getKey and getAdInfo read the fields as they are at that moment.
 */
package com.library.ad.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.library.ad.statistics.AdEvent;
import com.library.ad.statistics.EventBean;
import com.library.ad.statistics.StatisticsConstants;
import com.library.ad.utils.AdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to one ad network for one unit. start() tracks it, arms its timeout and calls
 * performLoad; the network's answer comes back through requestSuccess or requestFailure, and only
 * the first answer counts.
 *
 * @param <AdData> the network's ad object
 */
public abstract class BaseAdRequest<AdData> implements Comparable<Object> {
    /**
     * Returned by getInnerAdEventListener when no listener is set, so callers can call it without
     * a null check.
     */
    private static final OnAdEventListener NO_EVENTS = new OnAdEventListener() {
    };

    private final String adSource;
    private final String unitId;
    private final int loadType;
    private String placeId;
    private String adSyId;
    private String testType;
    private int adType;
    private int priority;
    private long timeout;
    private long cacheTime;
    private int cacheMaxShowTimes;
    /**
     * True from start() until the first finish(). It is what makes a second answer get dropped.
     */
    private boolean requesting;

    private OnAdEventListener mInnerAdEventListener;
    private OnItemRequestListener mRequestListener;
    private BaseAdResult<?> mAdResult;
    protected Object reference;
    OnTimeoutListener mOnTimeoutListener;
    OnDataCacheListener mOnDataCacheListener;

    /**
     * Bound to the main looper, so the timeout task runs on the main thread whatever thread
     * start() was called on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // This runs only while the request is pending, because finish() removes it. The
            // timeout listener is told first, then the request fails with the timeout detail.
            if (mOnTimeoutListener != null) {
                mOnTimeoutListener.onTimeout(BaseAdRequest.this);
            }
            fail(StatisticsConstants.DETAIL_AD_REQUEST_FAIL_TIME_OUT, "timeout");
        }
    };

    protected BaseAdRequest(String adSource, String unitId) {
        // With this constructor, loadType 0 is what performLoad receives.
        this(adSource, unitId, 0);
    }

    protected BaseAdRequest(String adSource, String unitId, int loadType) {
        this.adSource = adSource;
        this.unitId = unitId;
        this.loadType = loadType;
    }

    /**
     * Asks the network for an ad.
     *
     * @return false when the request is refused and nothing was started
     */
    public abstract boolean performLoad(int loadType);

    public void start() {
        // Registered first, so a failure later inside start() still finds this request and removes
        // it in finish().
        RequestingTracker.add(getKey(), this);
        requesting = true;
        if (mRequestListener != null) {
            mRequestListener.onStart(placeId);
        }
        AdEvent.add(new EventBean(getAdInfo(), StatisticsConstants.ACTION_AD_REQUEST, ""));
        // A timeout of 0 or less means none. For example, timeout(8000) fails the request 8000 ms
        // after start unless an answer comes first.
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
        // With no network, performLoad is never called and the request fails at once. That failure
        // goes through requestFailure, which also cancels the timeout posted just above.
        if (!AdUtil.isNetworkAvailable()) {
            fail(StatisticsConstants.DETAIL_AD_REQUEST_FAIL_NO_NETWORK, "no network");
        } else if (!performLoad(loadType)) {
            fail(StatisticsConstants.DETAIL_AD_REQUEST_FAIL_OTHER, "refused");
        }
    }

    private void fail(Integer detail, String reason) {
        if (requesting) {
            // detail.toString() gives the detail code as the event's text. The event is recorded
            // only while the request is still pending.
            AdEvent.add(new EventBean(getAdInfo(), StatisticsConstants.ACTION_AD_REQUEST_FAIL, detail.toString()));
            requestFailure(reason, null);
        }
    }

    /**
     * Ends the request: false when it has already ended.
     */
    private boolean finish() {
        if (!requesting) {
            return false;
        }
        requesting = false;
        handler.removeCallbacks(timeoutTask);
        // The entry is removed only if it is still this request, so a newer request tracked under
        // the same key stays registered.
        if (RequestingTracker.get(getKey()) == this) {
            RequestingTracker.remove(getKey());
        }
        return true;
    }

    protected void requestSuccess(String reason, BaseResource<AdData> resource) {
        // Uses the result set through setAdResult. It is null after onDestroy, but by then
        // finish() has already dropped any answer.
        requestSuccess(reason, mAdResult, resource);
    }

    protected void requestSuccess(String reason, BaseAdResult<?> result, BaseResource<AdData> resource) {
        if (!finish()) {
            return;
        }
        AdUtil.log(reason, getKey());
        AdEvent.add(new EventBean(getAdInfo(), StatisticsConstants.ACTION_AD_REQUEST_SUCCESS, ""));
        // With a listener, the listener decides about caching; without one, the ad is cached at
        // once under this request's key.
        if (mRequestListener != null) {
            mRequestListener.onSuccess(this, result, resource);
        } else {
            cache(resource);
        }
    }

    /**
     * Records no statistics event itself; only fail() does that.
     */
    protected void requestFailure(String reason, Object error) {
        if (!finish()) {
            return;
        }
        AdUtil.log(reason, getKey(), error);
        if (mRequestListener != null) {
            mRequestListener.onFailure(placeId);
        }
    }

    /**
     * Wraps the network's ad for the cache: it expires cacheTime after now (never when 0) and may be
     * shown cacheMaxShowTimes times (without limit when 0).
     */
    protected BaseResource<AdData> createResource(AdData data) {
        List<AdData> list = new ArrayList<>(1);
        list.add(data);
        // For example, a cacheTime of 3600000 for an ad made at time t gives an expiry of t +
        // 3600000, in milliseconds.
        return new AdResource<>(list, cacheTime > 0 ? System.currentTimeMillis() + cacheTime : 0, cacheMaxShowTimes);
    }

    public void cache(BaseResource<?> resource) {
        // Stored under getKey(), the key that AdManager and BaseAdResult build when they look for
        // cached ads.
        AdCache.getInstance().cache(getKey(), resource);
        if (mOnDataCacheListener != null) {
            mOnDataCacheListener.onDataCache(this, resource);
        }
    }

    /**
     * An ad that may be shown more than once stays cached after it is bound.
     */
    public boolean isNeedCache() {
        // Only values above 1 count, so both 0 and 1 return false.
        return cacheMaxShowTimes > 1;
    }

    /**
     * The owner is gone: the request ends without telling anyone, and a late answer is dropped.
     */
    public void onDestroy() {
        // finish() cancels the timeout and removes the tracker entry but calls no listener.
        // Clearing the fields drops this request's hold on its owner and result.
        finish();
        mRequestListener = null;
        mAdResult = null;
        reference = null;
    }

    protected void testDevices(String... deviceIds) {
        // Only logs how many device ids were given.
        AdUtil.log("test devices", unitId, deviceIds.length);
    }

    /**
     * Lower priority values come first.
     */
    @Override
    public int compareTo(@NonNull Object other) {
        // other must be a BaseAdRequest, or the cast throws ClassCastException. For example,
        // priorities 1 and 3 put the request with 1 first.
        return Integer.compare(priority, ((BaseAdRequest<?>) other).priority);
    }

    public String getKey() {
        // For example, place "home" and unit "u1" give "home_u1". Before setPlaceId is called,
        // this gives "null_u1".
        return placeId + "_" + unitId;
    }

    public AdInfo getAdInfo() {
        // Builds a new AdInfo on each call from the fields as they are now.
        return new AdInfo(placeId, adType, adSource, unitId, adSyId, testType, priority);
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getAdType() {
        return adType;
    }

    public OnAdEventListener getInnerAdEventListener() {
        return mInnerAdEventListener != null ? mInnerAdEventListener : NO_EVENTS;
    }

    public BaseAdResult<?> getAdResult() {
        return mAdResult;
    }

    public BaseAdRequest<AdData> priority(int priority) {
        this.priority = priority;
        return this;
    }

    public BaseAdRequest<AdData> setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public BaseAdRequest<AdData> setAdSyId(String adSyId) {
        this.adSyId = adSyId;
        return this;
    }

    public BaseAdRequest<AdData> setTestType(String testType) {
        this.testType = testType;
        return this;
    }

    public BaseAdRequest<AdData> setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public BaseAdRequest<AdData> setInnerAdEventListener(OnAdEventListener listener) {
        this.mInnerAdEventListener = listener;
        return this;
    }

    public BaseAdRequest<AdData> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public BaseAdRequest<AdData> cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public BaseAdRequest<AdData> cacheMaxShowTimes(int times) {
        this.cacheMaxShowTimes = times;
        return this;
    }

    public void setRequestListener(OnItemRequestListener listener) {
        this.mRequestListener = listener;
    }

    public void setAdResult(BaseAdResult<?> result) {
        this.mAdResult = result;
    }

    public void setReference(Object reference) {
        this.reference = reference;
    }

    public void timeoutListener(OnTimeoutListener listener) {
        this.mOnTimeoutListener = listener;
    }

    public void dataCacheListener(OnDataCacheListener listener) {
        this.mOnDataCacheListener = listener;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + getKey() + ")";
    }

    public interface OnTimeoutListener {
        void onTimeout(BaseAdRequest<?> request);
    }

    public interface OnDataCacheListener {
        void onDataCache(BaseAdRequest<?> request, BaseResource<?> resource);
    }
}
