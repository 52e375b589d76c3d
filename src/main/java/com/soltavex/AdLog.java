/*
 * Declares an empty public base class that the two ad log classes extend.
 */
package com.soltavex;

public class AdLog {
}
