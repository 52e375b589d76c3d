/*
 * Empty class with no members, declared alongside the broadcast receivers.
 */
package com.soltavex.applock.receiver;

public class IntentValue {
}
