// Stand-in for the Etap (Batmobi) SDK: the types its banner, interstitial and native shows use; nothing
// in the project loads these ads.
package com.etap;

import android.view.View;

public class EtapBanner {
    private final View view;

    public EtapBanner(View view) {
        this.view = view;
    }

    public void setAdListener(IAdListener listener) {
    }

    public View getView() {
        return view;
    }
}
