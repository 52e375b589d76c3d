// Stand-in for the Facebook Audience Network SDK: loads answer later on the main looper, with no fill
// for a placement id that starts with "nofill"; an interstitial reports displayed and dismissed at once.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
