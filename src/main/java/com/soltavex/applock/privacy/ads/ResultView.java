/*
 * Declares an empty class with no fields or methods.
 */
package com.soltavex.applock.privacy.ads;

public class ResultView {
}
