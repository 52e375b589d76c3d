/*
 * Bind-failure listener that keeps the family package list only to log its size together with the
 * failed ad and code.
 */
package com.soltavex.applock.privacy.ads.family;

import com.library.ad.core.AdInfo;
import com.library.ad.core.BaseAdResult;
import com.library.ad.utils.AdUtil;

/**
 * Told when an ad of a place that falls back to the sibling apps could not be drawn.
 */
public class NqFamilyViewBindListener implements BaseAdResult.ViewBindListener {
    private final String[] packages;

    public NqFamilyViewBindListener(String[] packages) {
        this.packages = packages;
    }

    @Override
    public void onBindFail(AdInfo info, BaseAdResult.BindViewCode code) {
        // Logging is the whole reaction; nothing is retried or shown instead.
        AdUtil.log("bind failed", info, code, "family apps:", packages.length);
    }
}
