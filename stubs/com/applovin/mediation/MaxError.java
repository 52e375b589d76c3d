// Stand-in for the AppLovin MAX SDK: loads answer later on the main looper, with no fill for an ad
// unit id that starts with "nofill"; full-screen ads report displayed and hidden at once.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public class MaxError {
    /**
     * 204 matches the library's no-fill code, which the library keeps in MaxErrorCode rather than
     * here.
     */
    public static final int NO_FILL = 204;

    private final int code;

    public MaxError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return new MaxAdWaterfallInfo();
    }

    /** Answers a load on the main looper: the fill, or the no-fill for its unit id. */
    public static void answer(final String adUnitId, final Runnable onFill, final NoFill onNoFill) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.startsWith("nofill")) {
                    onFill.run();
                } else {
                    onNoFill.onNoFill(adUnitId, new MaxError(NO_FILL));
                }
            }
        });
    }

    public interface NoFill {
        void onNoFill(String adUnitId, MaxError error);
    }
}
