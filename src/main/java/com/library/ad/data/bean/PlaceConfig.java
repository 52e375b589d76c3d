/*
 * Holds one place read from the ad config as public fields with no checks; adList stays null
 * unless the config sets it.
 */
package com.library.ad.data.bean;

import java.util.List;

/**
 * One ad place as the ad config gives it: its units and the strategy (model 1 to 6) that orders
 * them.
 */
public class PlaceConfig {
    public String placeId;
    public int model;
    public List<RequestConfig> adList;
    public String adSyId;
    public String testType;
}
