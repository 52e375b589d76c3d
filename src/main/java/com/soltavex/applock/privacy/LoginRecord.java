/*
 * Declares a login record class with no fields or methods.
 */
package com.soltavex.applock.privacy;

public class LoginRecord {
}
