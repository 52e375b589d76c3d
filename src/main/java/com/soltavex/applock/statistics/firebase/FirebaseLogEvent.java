/*
 * Declares an empty public class with no fields or methods.
 */
package com.soltavex.applock.statistics.firebase;

public class FirebaseLogEvent {
}
