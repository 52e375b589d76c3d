/*
 * Declares an image cache utility class with no fields or methods.
 */
package com.soltavex.applock.imageCache;

public class Utils {
}
