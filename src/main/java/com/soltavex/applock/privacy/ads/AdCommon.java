/*
 * Declares a class in the ads package with no members.
 */
package com.soltavex.applock.privacy.ads;

public class AdCommon {
}
