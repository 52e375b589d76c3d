/*
 * Loads a native ad for the keyboard screen on a background handler thread, trying Facebook and
 * AdMob and handing the chosen ad to a callback. Each MSG_LOAD_AD first reuses a cached ad younger
 * than an hour; otherwise it requests a Facebook ad with an 8 second timeout alongside an AdMob
 * ad. Loaded ads go into cacheMap with a timestamp, and the loading and cacheServed flags, shared
 * by the handler and the SDK listeners, decide which network's ad reaches the callback.
 * startHandlerThread must run before loadAdmobAd, because both use the handler it creates.
 */
package com.soltavex.applock.privacy.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltavex.NqUtil;
import com.soltavex.Value;
import com.soltavex.applock.R;
import com.soltavex.applock.common.CommonMethod;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;
import com.library.ad.AdLibraryContext;

import java.util.ArrayList;

public class KeyboardAds {

    /**
     * Source of the placement IDs and the persisted Facebook no-fill counter.
     */
    public static final Preferences preferences = Preferences.getInstance();

    /**
     * Created once by startHandlerThread; looper and handler are volatile so references written
     * there are visible to other threads that read them.
     */
    public HandlerThread handlerThread;
    public volatile Looper looper;
    public volatile ServiceHandler handler;

    /**
     * Receives ads through onAdEvent: code 1 with a Facebook ad, code 3 with the cached AdMob ad.
     * While it is null, ads are cached but not delivered.
     */
    public AdCallBack callback;

    /**
     * True once the Facebook attempt timed out or failed and AdMob was offered instead; while
     * true, a late Facebook ad is only cached.
     */
    public boolean loading = false;
    /**
     * True once a Facebook ad reached the callback; a later AdMob load then only caches its ad
     * unless Facebook is bypassed.
     */
    public boolean cacheServed = false;

    /**
     * Keys are "cachedFbAdKey" and "mCacheAdmobKey", values CacheAd; a new put replaces the entry,
     * so at most one ad per network is held.
     */
    public final ArrayMap cacheMap = new ArrayMap<>();

    public static KeyboardAds instance;

    /**
     * Static and given the owner so the anonymous listeners can call it. An empty or null key is
     * ignored. The wall-clock timestamp drives the one-hour freshness check.
     */
    public static void putCacheAd(KeyboardAds ads, String key, Object ad){
        if (!TextUtils.isEmpty(key)) {
            CacheAd cacheAd = new CacheAd();
            cacheAd.ad = ad;
            cacheAd.timestamp = System.currentTimeMillis();
            ads.cacheMap.put(key, cacheAd);
        }
    }

    /**
     * Returns null for an empty key or a missing entry; callers treat null as no cached ad.
     */
    public final CacheAd getCacheAd(String key){
        if (!TextUtils.isEmpty(key)) {
            return (CacheAd) cacheMap.get(key);
        }
        return null;
    }

    /**
     * Inflates with the application context. With a null parent, inflate returns the layout root
     * unattached, so the caller must add it to a window.
     */
    public static View inflateAdView(NativeAd nativeAd){
        LinearLayout parent = null;
        if ("a".equals(nativeAd.toString())) {
            parent = new LinearLayout(AppLockApplication.getInstance());
        }

        LayoutInflater inflater = LayoutInflater.from(AppLockApplication.getInstance());

        View adView = inflater.inflate(R.layout.view_keyboard_ad, parent);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = (MediaView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call to action views to allow them to respond to clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag the native components.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction,
                NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        View close = adView.findViewById(R.id.view_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return adView;
    }

    /**
     * The boxed timestamp is unboxed in the age comparisons.
     */
    public static class CacheAd {
        public Object ad;
        public Long timestamp;
    }

    /**
     * Runs on the handler thread's looper, so load requests and timeout messages are processed one
     * at a time, in order.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_LOAD_AD:
                    // Ads load unless the user is both a member and has remove-ads switched on.
                    // Without a network connection the message does nothing.
                    if (!Preferences.getInstance().isMember() || !Preferences.getInstance().getIsRemoveAdOn()) {
                        if (NqUtil.isNetworkConnected(AppLockApplication.getInstance())) {
                            // Cached ads are reused for up to one hour
                            CacheAd cachedFbAd = getCacheAd("cachedFbAdKey");
                            // 3600 * 1000 = 3,600,000 ms fits in an int. An ad cached 3,599,999 ms
                            // ago is served, while one cached 3,600,000 ms ago is not.
                            if (cachedFbAd != null && System.currentTimeMillis() - cachedFbAd.timestamp < 3600 * 1000) {
                                cacheServed = true;
                                CacheAd cacheAd = getCacheAd("cachedFbAdKey");
                                if (cacheAd != null && cacheAd.ad != null && callback != null) {
                                    callback.onAdEvent(1, cacheAd.ad);
                                }
                            } else {
                                CacheAd mCacheAdmobAd = getCacheAd("mCacheAdmobKey");
                                // Checked only when no fresh Facebook ad is cached, so a fresh
                                // Facebook ad always takes priority over a fresh AdMob ad.
                                if (mCacheAdmobAd != null && System.currentTimeMillis() - mCacheAdmobAd.timestamp < 3600 * 1000) {
                                    notifyCachedAdmob();
                                } else {
                                    // A fresh round resets both flags so results from the previous
                                    // round cannot block delivery.
                                    cacheServed = false;
                                    loading = false;

                                    // After three recorded no-fill errors, Facebook is skipped and
                                    // only AdMob is requested.
                                    if (preferences.getNoFbAdFillCount() >= 3) {
                                        loadAdmobAd();
                                    } else {
                                        // In restricted regions the Facebook request is skipped,
                                        // but the AdMob load below still runs.
                                        if (!CommonMethod.isAdRestrictedRegion()) {
                                            String placementId = preferences.getKeyboardFbAdId();
                                            NativeAd fbNativeAd = new NativeAd(AppLockApplication.getInstance(), placementId);
                                            NativeAdListener listener = new NativeAdListener() {
                                                @Override
                                                public void onMediaDownloaded(Ad ad) {
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    if (Value.logEnabled) {
                                                    }
                                                    // Clears the pending timeout so the AdMob fallback
                                                    // does not fire after Facebook succeeded.
                                                    handler.removeMessages(MSG_LOAD_FB_TIMEOUT);
                                                    handler.removeMessages(MSG_LOAD_ADMOB_TIMEOUT);
                                                    // A null ad falls back to whatever AdMob ad is
                                                    // cached.
                                                    if (ad == null) {
                                                        KeyboardAds.this.notifyCachedAdmob();
                                                        return;
                                                    }

                                                    putCacheAd(KeyboardAds.this, "cachedFbAdKey", ad);
                                                    // The ad is delivered only if Facebook has not
                                                    // already timed out or failed. Otherwise AdMob was
                                                    // already offered, and this ad waits in the cache
                                                    // for the next MSG_LOAD_AD within the hour.
                                                    if (!loading) {
                                                        cacheServed = true;
                                                        CacheAd cacheAd = getCacheAd("cachedFbAdKey");
                                                        if (cacheAd != null && cacheAd.ad != null && callback != null) {
                                                            callback.onAdEvent(1, cacheAd.ad);
                                                        }
                                                    }
                                                    // Cleared only after the test: a late ad stays cached.
                                                    KeyboardAds.this.loading = false;

                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    if (Value.logEnabled) {
                                                    }
                                                    // Only no-fill errors count toward the three-failure
                                                    // threshold; other errors just fall back to AdMob.
                                                    if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                                                        int fillCount = preferences.getNoFbAdFillCount();
                                                        preferences.putNoFbAdFillCount(fillCount + 1);
                                                    }
                                                    KeyboardAds.this.loading = false;
                                                    handler.removeMessages(MSG_LOAD_FB_TIMEOUT);

                                                    // Marks the Facebook attempt as abandoned, as the
                                                    // timeout path does, before offering the cached
                                                    // AdMob ad.
                                                    loading = true;
                                                    notifyCachedAdmob();
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                    if (Value.logEnabled) {
                                                    }
                                                    final Bundle bundle = new Bundle();
                                                    bundle.putString("FB_AdClick", "KeyboardPage");
                                                    FirebaseAnalytics.getInstance(AppLockApplication.getInstance()).logEvent("Ad_Click", bundle);
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                    if (Value.logEnabled) {
                                                    }
                                                    // An impression consumes the cached Facebook ad, so
                                                    // the next request will not reshow it from the
                                                    // cache.
                                                    if (!TextUtils.isEmpty("cachedFbAdKey")) {
                                                        cacheMap.remove("cachedFbAdKey");
                                                    }

                                                    final Bundle bundle = new Bundle();
                                                    bundle.putString("FB_AdShow", "KeyboardPage");
                                                    FirebaseAnalytics.getInstance(AppLockApplication.getInstance()).logEvent("Ad_Impression", bundle);
                                                }
                                            };
                                            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(listener).build());
                                            // If neither onAdLoaded nor onError removes this
                                            // message within 8000 ms, MSG_LOAD_FB_TIMEOUT falls
                                            // back to AdMob.
                                            handler.sendEmptyMessageDelayed(MSG_LOAD_FB_TIMEOUT, 8000);
                                        }

                                        // AdMob is requested in every fresh-load branch, alongside
                                        // Facebook, so a fallback ad can be cached. Its listener
                                        // defers to Facebook through cacheServed.
                                        loadAdmobAd();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Only logs: an AdMob timeout has no further fallback.
                case MSG_LOAD_ADMOB_TIMEOUT:
                    if (Value.logEnabled) {
                    }
                    break;
                case MSG_LOAD_FB_TIMEOUT:
                    // Same as the error path: the Facebook round is abandoned and any cached AdMob
                    // ad is offered.
                    loading = true;
                    if (Value.logEnabled) {
                    }
                    KeyboardAds.this.notifyCachedAdmob();
                    break;
            }
        }
    }

    /**
     * Delivers the cached AdMob ad without checking its age. If none is cached, nothing reaches
     * the callback.
     */
    public final void notifyCachedAdmob(){
        CacheAd cacheAd = getCacheAd("mCacheAdmobKey");
        if (cacheAd !=null && cacheAd.ad != null) {
            if (callback != null) {
                callback.onAdEvent(3, cacheAd.ad);
            }
        }else{
            if (Value.logEnabled) {
            }
        }
    }

    /**
     * The thread and handler are created only on the first call; every call queues a new load
     * request.
     */
    public final void startHandlerThread(){
        if (handlerThread == null) {
            handlerThread = new HandlerThread("[密码键盘]keyboard_ads_thread");
            handlerThread.start();

            // Get the HandlerThread's Looper and use it for our Handler
            looper = handlerThread.getLooper();
            handler = new ServiceHandler(looper);
        }
        handler.sendEmptyMessage(MSG_LOAD_AD);
    }

    /**
     * Builds the loader with AdLibraryContext.getActivity(). The timeout is posted on the handler,
     * so startHandlerThread must have run.
     */
    public final void loadAdmobAd(){
        if (Value.logEnabled) {
        }
        String adUnitId = preferences.getKeyboardAdmobAdId();
        AdLoader adLoader = new AdLoader.Builder(AdLibraryContext.getActivity(), adUnitId).forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                if (Value.logEnabled) {
                }
                handler.removeMessages(MSG_LOAD_ADMOB_TIMEOUT);
                putCacheAd(KeyboardAds.this, "mCacheAdmobKey", nativeAd);

                // When Facebook is bypassed by no-fill mode or region, no Facebook ad will come,
                // so AdMob is delivered at once.
                boolean noFbAdMode = preferences.getNoFbAdFillCount() >= 3;
                if (noFbAdMode ||
                        CommonMethod.isAdRestrictedRegion()) {
                    notifyCachedAdmob();
                    return;
                }
                if (cacheServed) {
                    // 这时候应该是fb cache能用,不过这里做一个保险
                    return;
                }
                // Also reached while Facebook is still loading. If Facebook then loads before its
                // timeout, with loading still false, the callback receives a second ad with code
                // 1.
                notifyCachedAdmob();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (Value.logEnabled) {
                }
                // A failure only clears the timeout; there is no retry.
                KeyboardAds.this.handler.removeMessages(MSG_LOAD_ADMOB_TIMEOUT);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // The AdMob timeout is 9000 ms, one second longer than the Facebook timeout.
        handler.sendEmptyMessageDelayed(MSG_LOAD_ADMOB_TIMEOUT, 9000);
    }

    static final int MSG_LOAD_AD = 1212;
    static final int MSG_LOAD_ADMOB_TIMEOUT = 2;
    static final int MSG_LOAD_FB_TIMEOUT = 1;
}
