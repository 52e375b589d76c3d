// Stand-in for Google Play Billing's internal checks (under the shortened names the release build
// gave them): zzc refuses a null value.
package com.google.android.gms.internal.play_billing;

public class zzbe {
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
