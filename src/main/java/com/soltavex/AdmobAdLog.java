/*
 * Declares an empty subclass of AdLog that adds no fields or methods.
 */
package com.soltavex;

public class AdmobAdLog extends AdLog {
}
