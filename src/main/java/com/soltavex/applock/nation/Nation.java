/*
 * Declares a class in the nation package with no members.
 */
package com.soltavex.applock.nation;

public class Nation {
}
