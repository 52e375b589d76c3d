/*
 * Declares a public class that has no fields or methods.
 */
package com.soltavex.applock.firebase;

public class FirebaseCenter {
}
