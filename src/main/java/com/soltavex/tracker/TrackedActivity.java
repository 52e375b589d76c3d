/*
 * All subclasses share the static counters. onStart raises activeCount and onStop lowers it, and
 * the stop that brings the count to zero stamps backgroundSince with the wall-clock time.
 */
package com.soltavex.tracker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's screens: it counts the started screens, so the app knows whether it is in
 * front, and gives each screen its analytics.
 */
public class TrackedActivity extends FragmentActivity {
    public static int activeCount;
    public static long backgroundSince;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activeCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When one screen opens another, the new screen's onStart runs before the old screen's
        // onStop, so the count goes to 2 and back to 1 without reaching zero. A time is recorded
        // only when the last started screen stops.
        if (--activeCount == 0) {
            backgroundSince = System.currentTimeMillis();
        }
    }
}
