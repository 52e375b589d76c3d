/*
 * Declares an empty subclass of AdLog that adds nothing to it.
 */
package com.soltavex;

public class FacebookAdLog extends AdLog {
}
