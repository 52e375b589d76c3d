/*
 * Pairs an AdView with the wall-clock milliseconds when it was wrapped.
 */
package com.soltavex.applock.privacy.ads;

import com.google.android.gms.ads.AdView;

public class AdCache<T> {
    public final Object ad;
    public final long time;

    public AdCache(AdView ad) {
        this.ad = ad;
        time = System.currentTimeMillis();

    }

}
