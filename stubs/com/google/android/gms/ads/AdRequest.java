// Stand-in for the Google Mobile Ads SDK: loads answer later on the main looper, with no fill for a
// unit id that starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
