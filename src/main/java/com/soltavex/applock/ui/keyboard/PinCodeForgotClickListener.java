/*
 * Click handler for the forgot action on the PIN code screen. With a pattern lock on, the first
 * click switches the screen to PIN entry and rebinds the activity's pinInput, titleText and
 * confirmButton fields before initKeypad runs. Every later click, or any click when no pattern is
 * set, either finishes the activity if PasswordSaverManager is available or shows the lock-out
 * toast.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavex.applock.R;
import com.soltavex.applock.passwordsaver.PasswordSaverManager;

class PinCodeForgotClickListener implements View.OnClickListener {
    private final PinCodeActivity activity;

    PinCodeForgotClickListener(PinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.patternEnabled && !this.activity.forgotClicked) {
            // Set first so that a second click fails this condition and falls through to the
            // branches below.
            this.activity.forgotClicked = true;
            if (this.activity.forgotView != null) {
                this.activity.forgotView.setVisibility(View.GONE);
                // The text is changed while the view is hidden, so it shows only if something
                // makes forgotView visible again.
                this.activity.forgotView.setText(this.activity.getString(R.string.backup_password_email));
            }

            // Each view is looked up and null-checked, so a layout missing one of them still
            // switches to PIN entry.
            if (this.activity.findViewById(R.id.hide_grid) != null) {
                this.activity.findViewById(R.id.hide_grid).setVisibility(View.VISIBLE);
            }

            if (this.activity.findViewById(R.id.display_contet_layout) != null) {
                this.activity.findViewById(R.id.display_contet_layout).setVisibility(View.VISIBLE);
            }

            if (this.activity.findViewById(R.id.lock_pattern_view) != null) {
                this.activity.findViewById(R.id.lock_pattern_view).setVisibility(View.GONE);
            }

            if (this.activity.findViewById(R.id.date_layout) != null) {
                this.activity.findViewById(R.id.date_layout).setVisibility(View.GONE);
            }

            this.activity.pinInput = (TextView)this.activity.findViewById(R.id.pin_widget);
            if (this.activity.pinInput != null) {
                this.activity.pinInput.addTextChangedListener(this.activity.textWatcher);
                this.activity.pinInput.setOnTouchListener(new PinCodeForgotInputTouchBlocker());
            }

            this.activity.titleText = (TextView)this.activity.findViewById(R.id.title);
            // Unlike the views above, titleText and confirmButton are not null-checked, and
            // setEnabled needs the done view to exist.
            this.activity.confirmButton = this.activity.findViewById(R.id.done);
            this.activity.confirmButton.setEnabled(false);
            this.activity.initKeypad();
        } else if (PasswordSaverManager.isAvailable()) {
            this.activity.finish();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.password_lock_out), Toast.LENGTH_SHORT).show();
        }

    }
}
