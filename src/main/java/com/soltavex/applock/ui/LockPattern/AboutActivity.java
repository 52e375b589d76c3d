package com.soltavex.applock.ui.LockPattern;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * Static about screen that shows a fixed version label and closes from one view.
 */
public class AboutActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492915);
        ((TextView) findViewById(2131297080)).setText("1.2.08 (21)");
        // Tapping this view only finishes the activity and returns to whatever is below it.
        findViewById(2131296417).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }
}
