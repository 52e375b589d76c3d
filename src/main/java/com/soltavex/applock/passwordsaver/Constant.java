/*
 * Declares a constants class in passwordsaver that has no members.
 */
package com.soltavex.applock.passwordsaver;

public class Constant {
}
