package androidx.profileinstaller;

import android.app.Activity;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;

import java.util.Collection;

// Runs one of several actions, selected by a.
public final class a_2 implements Runnable {
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    /**
     * Parameter order differs from field order: value comes first, then the selector. Swapping the
     * two ints picks a different action.
     */
    public a_2(int value, int kind, Object first, Object second) {
        this.a = kind;
        this.c = first;
        this.b = value;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 passes d uncast, 1 needs a Collection in d, and any other value expects an
        // InterstitialAdDelegate and an Activity.
        switch (this.a) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) this.c, this.b, this.d);
                return;
            case 1:
                MaxAdPlacer.c((MaxAdPlacer) this.c, this.b, (Collection) this.d);
                return;
            default:
                InterstitialAdDelegate.l((InterstitialAdDelegate) this.c, (Activity) this.d, this.b);
                return;
        }
    }

    /**
     * Sets the selector to 2, which reaches the default branch of run. Any value other than 0 or 1
     * would behave the same.
     */
    public a_2(InterstitialAdDelegate delegate, Activity activity, int value) {
        this.a = 2;
        this.c = delegate;
        this.d = activity;
        this.b = value;
    }
}
