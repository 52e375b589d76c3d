// Stand-in for the Etap (Batmobi) SDK: the types its banner, interstitial and native shows use; nothing
// in the project loads these ads.
package com.etap;

import java.util.List;

public interface Ad {
    String AD_CREATIVE_SIZE_1200x627 = "1200x627";

    List<String> getCreatives(String size);

    String getIcon();

    String getName();

    String getDescription();

    String getAdCallToAction();
}
