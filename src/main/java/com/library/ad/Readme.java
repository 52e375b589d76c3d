/*
 * Empty public class in the ad package with no members.
 */
package com.library.ad;

public class Readme {
}
