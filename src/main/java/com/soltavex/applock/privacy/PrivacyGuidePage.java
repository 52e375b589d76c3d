/*
 * Shows the guide layout and waits for a tap on the agree view. That tap stores three first-run
 * flags in the Preferences singleton, opens LockPatternSetActivity and finishes this page.
 */
package com.soltavex.applock.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.LockPattern.LockPatternSetActivity;
import com.soltavex.tracker.TrackedActivity;

/**
 * The first-run guide: the user agrees to the licence, then draws the first unlock pattern.
 */
public class PrivacyGuidePage extends TrackedActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_guide_page);
        findViewById(R.id.guide_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All three flags are written before the pattern screen starts, and this page then
        // finishes, so Back from pattern setup does not return here.
        Preferences preferences = Preferences.getInstance();
        preferences.setSettingLicenseAgree(true);
        preferences.setNeedShowLicenseAgree(false);
        preferences.setShowFirstPage(false);
        startActivity(new Intent(this, LockPatternSetActivity.class));
        finish();
    }
}
