/*
 * Gives the epoch time at which today's ad counts begin.
 */
package com.soltavex.applock.privacy.ads;

import java.util.Calendar;

/**
 * The ad impression caps count per day: the valid time is the start of the current day.
 */
public class AdUtil {
    public static long getValidTime() {
        // Uses the default time zone and zeroes every field below the day, e.g. 14:35:12.250
        // becomes 00:00:00.000 of the same date.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
