// Stand-in for the Google Mobile Ads SDK: loads answer later on the main looper, with no fill for a
// unit id that starts with "nofill"; full-screen ads report shown and dismissed at once.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Loads are answered on the main looper; a unit id starting with "nofill" gets no fill. */
    public static boolean post(String unitId, final Runnable onFill, final Runnable onNoFill) {
        final boolean fill = unitId != null && !unitId.startsWith("nofill");
        new android.os.Handler(android.os.Looper.getMainLooper()).post(fill ? onFill : onNoFill);
        return fill;
    }

    public static LoadAdError noFill(String unitId) {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + unitId);
    }
}
