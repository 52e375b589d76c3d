// Stand-in for the Etap (Batmobi) SDK: the types its banner, interstitial and native shows use; nothing
// in the project loads these ads.
package com.etap;

public class AdError {
}
