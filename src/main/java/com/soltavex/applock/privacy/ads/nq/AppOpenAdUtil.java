/*
 * Declares an empty class with no fields or methods.
 */
package com.soltavex.applock.privacy.ads.nq;

public class AppOpenAdUtil {
}
