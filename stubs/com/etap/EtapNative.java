// Stand-in for the Etap (Batmobi) SDK: the types its banner, interstitial and native shows use; nothing
// in the project loads these ads.
package com.etap;

import android.view.View;

import java.util.List;

public class EtapNative {
    private final List<Ad> ads;

    public EtapNative(List<Ad> ads) {
        this.ads = ads;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(View view, Ad ad) {
    }
}
