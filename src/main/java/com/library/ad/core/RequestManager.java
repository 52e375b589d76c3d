/*
 * Runs a group of ad requests for one placement, either one at a time or all at once. It binds a
 * loaded ad into a container view and caches results that are not shown. start sorts the queue and
 * hands each request to startAdRequest, which either adopts an in-flight request with the same key
 * or starts a new one. Either way, results return to mInnerRequestListener. In serial mode a
 * failure moves on to the next request; in parallel mode the listener counts finished items. into
 * ties the manager to the container Activity's lifecycle so onDestroy can tear everything down.
 */
package com.library.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.library.ad.data.bean.AdType;
import com.library.ad.lifecycle.LifecycleListener;
import com.library.ad.lifecycle.LifecycleManager;
import com.library.ad.utils.AdUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public class RequestManager extends LifecycleListener.Adapter {
    /**
     * Working queue. Serial mode removes each request from the head as it tries it, and parallel
     * mode compares the finish count against its size.
     */
    private final LinkedList<BaseAdRequest<?>> mRequests = new LinkedList<>();
    /**
     * Holds every request passed in and is never drained, so onDestroy can still reach requests
     * already removed from the serial queue.
     */
    private final ArrayList<BaseAdRequest<?>> mRequestsContainer = new ArrayList<>();
    private final List<OnRequestListener> mRequestListeners = new ArrayList<>();
    private final List<OnItemRequestListener> mOnItemRequestListeners = new ArrayList<>();
    /**
     * Soft reference, so the manager does not strongly hold the view; getAdContainer can return
     * null once the reference is cleared.
     */
    private SoftReference<ViewGroup> softContainer;
    /**
     * Handed unchanged to each request through setReference.
     */
    private Object reference;
    /**
     * Number of parallel items that have reported success or failure; all-finish fires once this
     * reaches the size of mRequests.
     */
    private int requestFinishCount = 0;
    /**
     * Becomes true once a parallel item has bound an ad. Later successes then only go to the
     * cache.
     */
    private boolean parallelSuccess = false;
    private boolean mIsParallel;
    /**
     * Place id of the first queued request, read before sorting and used only in log output.
     */
    private String mPlaceId;
    /**
     * Attached to every request this manager starts or adopts, and turns their callbacks into the
     * serial or parallel flow.
     */
    private final OnItemRequestListener mInnerRequestListener = new OnItemRequestListener() {
        @Override
        public void onStart(String placeId) {
            if (mIsParallel) {
                parallelItemStart(placeId);
            }
        }

        @Override
        public void onSuccess(BaseAdRequest<?> req, BaseAdResult<?> baseAdResult, BaseResource<?> bean) {
            boolean bindSuccess;
            // Three cases only cache the ad and count as success: another item already bound,
            // there is no result object to bind with, or a native or banner ad has no container.
            if (parallelSuccess || baseAdResult == null ||
                    ((AdType.Native == req.getAdType()
                            || AdType.Banner == req.getAdType())
                            && getAdContainer() == null)) {
                AdUtil.log("请求成功，准备放入缓存,原因：",
                        "mAdContainer=" + getAdContainer(),
                        "baseAdResult=" + baseAdResult,
                        "已经成功:" + parallelSuccess, req.getKey());
                req.cache(bean);
                bindSuccess = true;
            } else {
                // isNeedCache lets a request keep a cached copy even though it is about to be
                // bound.
                if (req.isNeedCache()) {
                    req.cache(bean);
                }
                // Class-wide lock, so two parallel items finishing on different threads cannot
                // both bind; the flag is checked again inside the lock.
                synchronized (RequestManager.class) {
                    if (!parallelSuccess) {
                        bindSuccess = baseAdResult.bind(getAdContainer(), bean);
                        // A resource that binds but then reports itself unavailable is removed
                        // from AdCache by key, so it is not handed out again.
                        if (bindSuccess && !bean.isAvail()) {
                            AdCache.getInstance().remove(req.getKey());
                        }
                        // Set under the lock, and only by a bind that worked.
                        parallelSuccess = mIsParallel && bindSuccess;
                    } else {
                        // Another item bound while this one waited for the lock, so this item is
                        // treated as done rather than failed.
                        bindSuccess = true;
                    }
                }
            }
            // Serial mode ends the run on the first success callback, reporting whether the bind
            // worked; no further request is tried.
            if (!mIsParallel) {
                serialFinish(bindSuccess, req.getAdInfo());
            } else {
                // Once true, the flag stays true for the rest of the run.
                parallelSuccess = parallelSuccess || bindSuccess;
                parallelItemSuccess(req, bean);
                requestFinishCount++;
                //创建时的数量：mRequests.size()
                //完成的数量：requestFinishCount
                if (requestFinishCount >= mRequests.size()) {
                    // When the run ends on a success, the reported result is that item's own bind
                    // result.
                    parallelItemAllFinish(bindSuccess);
                }
            }
        }

        @Override
        public void onFailure(String placeId) {
            // If the queue is already empty, performSerial ends the run as a failure with null
            // info.
            if (!mIsParallel) {
                //本次失败了，就尝试其他
                performSerial();
            } else {
                parallelItemFailure(placeId);
                requestFinishCount++;
                //创建时的数量：mRequests.size()
                //完成的数量：requestFinishCount
                if (requestFinishCount >= mRequests.size()) {
                    // When the run ends on a failure, the reported result is whether any earlier
                    // item succeeded.
                    parallelItemAllFinish(parallelSuccess);
                }
            }
        }

        // Empty body, so an all-finish call coming from a request has no effect here.
        @Override
        public void onAllFinish(boolean success) {

        }
    };

    /**
     * The same requests go into both collections; null entries are kept here and removed by
     * sortRequests when the run starts.
     */
    public RequestManager(Object reference, BaseAdRequest<?>... requests) {
        Collections.addAll(mRequests, requests);
        Collections.addAll(mRequestsContainer, requests);
        this.reference = reference;
    }

    /**
     * 获取View所在的Activity，获取失败时返回null
     */
    public static Activity getActivityFromView(View view) {
        // Returns null for a null view.
        if (null == view) {
            return null;
        }
        Context context = view.getContext();
        String adContainClass = context.getClass().getName();
        AdUtil.log("准备获取容器的上下文", adContainClass);
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // A non-Activity context is unwrapped exactly one level. The result is null if the
            // context is not a ContextWrapper or its base is not an Activity.
            try {
                return (Activity) ((ContextWrapper) context).getBaseContext();
            } catch (ClassCastException e) {
                AdUtil.log("获取广告容器的上下文失败", adContainClass);
                return null;
            }
        }
    }

    /**
     * 同时执行多个请求
     */
    private void parallel() {
        sortRequests();
        if (mRequests.isEmpty()) {
            parallelItemAllFinish(false);
        }
        // Each remaining request is started in priority order, and its outcome returns through
        // mInnerRequestListener.
        for (BaseAdRequest<?> item : mRequests) {
            startAdRequest(item);
        }
    }

    private void parallelItemAllFinish(boolean success) {
        for (OnItemRequestListener item : mOnItemRequestListeners) {
            item.onAllFinish(success);
        }
        AdUtil.log("整个并行请求过程完成",
                success ? "成功" : "失败",
                this,
                "广告位ID：" + mPlaceId);
    }

    /**
     * 并行请求时，其中一个请求失败
     *
     * @param placeId 广告位id
     */
    private void parallelItemFailure(String placeId) {
        for (OnItemRequestListener item : mOnItemRequestListeners) {
            item.onFailure(placeId);
        }
    }

    /**
     * 并行请求时，其中一个请求开始
     *
     * @param placeId 广告位id
     */
    private void parallelItemStart(String placeId) {
        for (OnItemRequestListener item : mOnItemRequestListeners) {
            item.onStart(placeId);
        }
    }

    /**
     * 并行请求时，其中一个请求成功
     *
     * @param adRequest adRequest
     * @param adBean    adBean
     */
    private void parallelItemSuccess(BaseAdRequest<?> adRequest, BaseResource<?> adBean) {
        for (OnItemRequestListener item : mOnItemRequestListeners) {
            // The result passed on is read from the request at the moment of notification.
            item.onSuccess(adRequest, adRequest.getAdResult(), adBean);
        }
    }

    /**
     * 顺序请求广告
     * 当前请求失败后才会发下一个
     */
    private void performSerial() {
        // Locks on the queue so that taking the head and starting it happen for one caller at a
        // time.
        synchronized (mRequests) {
            if (!mRequests.isEmpty()) {
                // removeFirst shrinks the queue, so each request is tried at most once per run.
                startAdRequest(mRequests.removeFirst());
            } else {
                serialFinish(false, null);
            }
        }
    }

    private void serial() {
        sortRequests();
        performSerial();
    }

    private void serialFinish(boolean success, AdInfo info) {
        AdUtil.log("整个串行请求过程完成",
                success ? "成功" : "失败",
                this,
                "广告位ID：" + mPlaceId);
        for (OnRequestListener item : mRequestListeners) {
            if (success) {
                item.onSuccess(info);
            } else {
                item.onFailure(info);
            }
        }
        // Listeners are cleared after one notification, so each receives at most one result and
        // must be added again before another start.
        mRequestListeners.clear();
    }

    /**
     * 移除无效请求，并根据本地优先级进行排序
     */
    private void sortRequests() {
        // Walks backwards so that removing an entry does not shift indexes still to be visited.
        for (int i = mRequests.size() - 1; i >= 0; i--) {
            if (null == mRequests.get(i)) {
                mRequests.remove(i);
            }
        }
        // Ordering comes from BaseAdRequest's compareTo, which sets local priority.
        Collections.sort(mRequests);
    }

    /**
     * 存在相同key正在进行的请求时复用该请求，否则发起新的请求
     *
     * @param adRequest adRequest
     */
    private void startAdRequest(BaseAdRequest adRequest) {
        if (adRequest != null) {
            // An in-flight request with the same key is adopted rather than started again. It
            // takes this manager's listener, result, event, timeout and cache listeners and
            // reference, and its pending outcome reports here.
            BaseAdRequest tempRequest = RequestingTracker.get(adRequest.getKey());
            if (null != tempRequest) {
                AdUtil.log("存在相同UnitId正在进行的请求，用正在进行的请求替换当前请求", this);
                tempRequest.setRequestListener(mInnerRequestListener);
                tempRequest.setAdResult(adRequest.getAdResult());
                tempRequest.setInnerAdEventListener(adRequest.getInnerAdEventListener());
                tempRequest.timeoutListener(adRequest.mOnTimeoutListener);
                tempRequest.dataCacheListener(adRequest.mOnDataCacheListener);
                tempRequest.setReference(reference);
            } else {
                AdUtil.log("不存在相同UnitId的请求，发起新的请求", this);
                adRequest.setRequestListener(mInnerRequestListener);
                adRequest.setReference(reference);
                // Only a request with no matching in-flight entry is actually started.
                adRequest.start();
            }
        } else {
            AdUtil.log("adRequest is null");
        }
    }


    /**
     * 添加并行请求项监听
     *
     * @param listener 监听
     * @return 自身
     */
    public RequestManager addParallelRequestListener(OnItemRequestListener listener) {
        // Null listeners are ignored.
        if (null != listener) {
            mOnItemRequestListeners.add(listener);
        }
        return this;
    }

    /**
     * 得到整个广告请求过程的监听
     *
     * @param listener 监听
     * @return 当前请求管理器{@link  RequestManager}
     */
    public RequestManager addRequestListener(OnRequestListener listener) {
        if (null != listener) {
            mRequestListeners.add(listener);
        }
        return this;
    }

    /**
     * Returns null both when no container was ever set and when the reference was cleared or set
     * to null.
     */
    public ViewGroup getAdContainer() {
        if (null != softContainer) {
            return softContainer.get();
        }
        AdUtil.log("softContainer 容器为空");
        return null;
    }

    /**
     * 设置展示广告的容器
     *
     * @param container 广告容器
     * @return 返回当前对象
     */
    public RequestManager into(@NonNull ViewGroup container) {
        if (null != container) {
            //注册为容器所在Activity的生命周期监听者
            Activity activity = getActivityFromView(container);
            // Without an Activity there is no lifecycle registration, so onDestroy is not
            // triggered by the Activity and the container is still stored.
            if (null != activity) {
                LifecycleManager.register(activity, this);
            }
            setAdContainer(container);
        }
        return this;
    }


    /**
     * Activity销毁
     */
    @Override
    public void onDestroy() {
        String adContain = "";
        if (null != getAdContainer()) {
            adContain = getAdContainer().getContext().getClass().getSimpleName();
            // The Activity can be null here when the container's context does not resolve to one.
            Activity activityForSoft = getActivityFromView(getAdContainer());
            LifecycleManager.unregister(activityForSoft, this);
        }
        AdUtil.log("要展示广告的界面销毁啦", adContain, this);
        // Wraps null, so later getAdContainer calls return null without logging.
        setAdContainer(null);
        // Destroys every request ever given to this manager, including ones the serial run already
        // removed from the queue.
        for (BaseAdRequest<?> item : mRequestsContainer) {
            if (null != item) {
                item.onDestroy();
            }
        }
        mRequests.clear();
        mRequestListeners.clear();
        mOnItemRequestListeners.clear();
    }


    /**
     * 设置自身生命周期范围内的广告容器
     *
     * @param adContainer 广告容器
     */
    public void setAdContainer(ViewGroup adContainer) {
        // Always creates a new SoftReference, even for null, which getAdContainer then treats as
        // having no container.
        softContainer = new SoftReference<>(adContainer);
    }

    public void start() {
        start(false);
    }

    /**
     * 开始整个请求流程
     *
     * @param isParallel 并行请求还是串行请求
     */
    public void start(boolean isParallel) {
        mIsParallel = isParallel;
        // The place id is taken before sorting. With no requests, a serial run fails at once, and
        // a parallel run reports all-finish as a failure.
        if (!mRequests.isEmpty() && mRequests.get(0) != null) {
            mPlaceId = mRequests.get(0).getPlaceId();
        }
        AdUtil.log("整个请求流程开始", this.mIsParallel ? "并行" : "串行",
                this, "广告位ID：" + mPlaceId);
        // onStart goes out in both modes, before any request is started.
        for (OnRequestListener item : mRequestListeners) {
            item.onStart();
        }
        if (mIsParallel) {
            parallel();
        } else {
            serial();
        }
    }

    /**
     * 与可变参数构造方法相同，请求以列表形式传入
     *
     * @param requests 请求列表
     */
    public RequestManager(@NonNull List<BaseAdRequest<?>> requests, Object reference) {
        // Same setup as the varargs constructor. The list's elements are copied into both
        // collections, so later changes to the caller's list have no effect.
        this.mRequests.addAll(requests);
        this.mRequestsContainer.addAll(requests);
        this.reference = reference;
    }
}
