// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation;

public class MaxReward {
}
