// Stand-in for the Google Mobile Ads SDK: loads answer later on the main looper, with no fill for a
// unit id that starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
