/*
 * Describes one ad unit within a place without ever changing. AdManager and BaseAdRequest build
 * it, and views, results and statistics read it. adSyId and testType are never null, so they can
 * be reported without checks, and clickViews is always ClickView.ALL here. For example, toString
 * gives place p, unit u, network s and type 2 as "p_u(s, type 2)".
 */
package com.library.ad.core;

import com.library.ad.data.bean.ClickView;

/**
 * Who an ad is: its place, type, network, unit and the experiment it belongs to.
 */
public class AdInfo {
    private final String placeId;
    private final int adType;
    private final String adSource;
    private final String unitId;
    private final String adSyId;
    private final String testType;
    private final int priority;
    private final int clickViews;

    public AdInfo(String placeId, int adType, String adSource, String unitId, String adSyId, String testType,
                  int priority) {
        this.placeId = placeId;
        this.adType = adType;
        this.adSource = adSource;
        this.unitId = unitId;
        this.adSyId = adSyId == null ? "" : adSyId;
        this.testType = testType == null ? "" : testType;
        this.priority = priority;
        this.clickViews = ClickView.ALL;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getAdSyId() {
        return adSyId;
    }

    public String getTestType() {
        return testType;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The views of a native ad that take clicks, as {@link ClickView} flags.
     */
    public int getClickViews() {
        return clickViews;
    }

    @Override
    public String toString() {
        return placeId + "_" + unitId + "(" + adSource + ", type " + adType + ")";
    }
}
