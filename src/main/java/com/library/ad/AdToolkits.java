/*
 * Holds a snapshot of an AdInfo that is handed to apps when a full-screen ad is over. A null
 * AdInfo gives null strings and an adType of 0, so the callback always receives an object rather
 * than null.
 */
package com.library.ad;

import com.library.ad.core.AdInfo;

public class AdToolkits {
    /**
     * The ad a full-screen event was about.
     */
    public static class TAdInfo {
        public final String placeId;
        public final String source;
        public final String unitId;
        public final int adType;

        public TAdInfo(AdInfo info) {
            placeId = info == null ? null : info.getPlaceId();
            source = info == null ? null : info.getAdSource();
            unitId = info == null ? null : info.getUnitId();
            adType = info == null ? 0 : info.getAdType();
        }
    }
}
