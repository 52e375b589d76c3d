/*
 * Base class that gives subclasses the application instance and a Calendar taken when the object
 * is built.
 */
package com.soltavex.applock.common;

import com.soltavex.exception.AppLockApplication;

import java.util.Calendar;

public class TimeFormatBase {
    public final AppLockApplication app = AppLockApplication.getInstance();
    public final Calendar calendar = Calendar.getInstance();
}
