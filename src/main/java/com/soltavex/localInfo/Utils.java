/*
 * String checks that also handle null. isEmpty treats null and "" the same, and isNumeric accepts
 * only a whole string that matches NUMBER.
 */
package com.soltavex.localInfo;

import java.util.regex.Pattern;

public class Utils {
    // What String.valueOf writes for an int, long, float or double: a sign, digits, a fraction and
    // an exponent.
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?([eE]-?\\d+)?");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNumeric(String s) {
        // matches() needs the entire string, so "-2", "1.5" and "1.0E10" pass, while "+1", "1.", "
        // 1", "NaN" and null fail.
        return s != null && NUMBER.matcher(s).matches();
    }
}
