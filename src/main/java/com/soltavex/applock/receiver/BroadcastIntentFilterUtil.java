/*
 * Empty utility class with no members.
 */
package com.soltavex.applock.receiver;

public class BroadcastIntentFilterUtil {
}
