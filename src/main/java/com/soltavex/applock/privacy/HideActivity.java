/*
 * Starts PrivacySpaceSplash and finishes at once, so this activity never shows a screen of its
 * own.
 */
package com.soltavex.applock.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltavex.applock.PrivacySpaceSplash;

/**
 * Where the app restarts after the unlock screen failed: it opens the app again from its start.
 */
public class HideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PrivacySpaceSplash.class));
        // Finishing right after the start keeps this activity off the back stack.
        finish();
    }
}
