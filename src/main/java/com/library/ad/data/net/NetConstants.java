package com.library.ad.data.net;

/**
 * The servers' addresses, set by the host app; an empty address means that server is not used.
 */
public class NetConstants {
    public static String AD_CONFIG_URL = "";
    public static String STATISTICS_URL = "";
    public static String REMOTE_CONFIG_URL = "";
}
