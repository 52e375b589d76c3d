/*
 * Shows a static about screen: it inflates its layout, fills the version label with a fixed
 * string, and closes when the back view is tapped.
 */
package com.soltavex.applock.ui.LockPattern;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltavex.applock.R;

public class AboutActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_version)).setText("1.2.08 (21)");
        // Tapping the back view only finishes this activity and passes no result.
        findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }
}
