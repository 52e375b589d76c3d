/*
 * Declares an empty public class with no fields or methods.
 */
package com.soltavex.applock.vip;

public class RegularIntentData {
}
