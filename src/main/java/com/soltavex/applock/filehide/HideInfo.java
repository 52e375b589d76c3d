/*
 * Declares a public class whose body has no fields or methods.
 */
package com.soltavex.applock.filehide;

public class HideInfo {
}
