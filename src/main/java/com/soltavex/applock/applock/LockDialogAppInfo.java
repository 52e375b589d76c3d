/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.soltavex.applock.applock;

public class LockDialogAppInfo {
}
