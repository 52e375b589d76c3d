/*
 * Declares only a public static instance field, which is null until assigned.
 */
package com.soltavex.utility;

/**
 * Process-wide app status; the splash creates the one instance.
 */
public class AppStatusManager {
    public static AppStatusManager instance;
}
