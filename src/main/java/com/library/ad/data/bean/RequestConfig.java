/*
 * Public fields are filled from the config, and compareTo gives the only ordering, so sorting a
 * list of units needs no comparator.
 */
package com.library.ad.data.bean;

import androidx.annotation.NonNull;

/**
 * One ad unit of a place: its network, type and priority (lower first), how long a load may take
 * and how long and how often its ad may be shown from the cache (milliseconds; 0 is no limit).
 */
public class RequestConfig implements Comparable<RequestConfig> {
    public String source;
    public String unitId;
    public int adType;
    public int priority;
    public long timeout;
    public long cacheTime;
    public int cacheShowTime;

    public int getAdType() {
        return adType;
    }

    /**
     * Compares priority alone, so equal priorities compare as 0 and a stable sort such as
     * Collections.sort keeps their config order: priorities 2,1,1 sort to 1,1,2. Integer.compare
     * avoids the overflow that subtracting far-apart priorities could give.
     */
    @Override
    public int compareTo(@NonNull RequestConfig other) {
        return Integer.compare(priority, other.priority);
    }
}
