package com.soltavex.applock.privacy.ads.family;

/**
 * Tools Method
 *
 */
public class ToolsMethod {

    /**
     * The Lock Object
     */
    public static final Object lock = new Object();
}
