package com.library.ad.data.net;

/**
 * Declares no members, so nothing here can be read.
 */
public class NetConstants {
}
