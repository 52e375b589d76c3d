/*
 * Dialog button handler on the KeyBoard activity. It hides the pattern widgets and shows the PIN
 * grid and content layout. It then reassigns the activity's passwordInput, errorText and
 * submitButton fields before rebuilding the keypad, so anything that later reads those fields
 * works with the PIN views.
 */
package com.soltavex.applock.ui.keyboard;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soltavex.applock.R;

/**
 * Switches the screen from the pattern to the PIN keypad. It rebinds the password field, error
 * text and submit button to the views found in the activity layout.
 */
class KeyBoardUsePinClickListener implements DialogInterface.OnClickListener {
    public final KeyBoard keyBoard;

    public KeyBoardUsePinClickListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogexception, int i) {
        // contactsButton may be absent and is checked, but forgotPasswordText is used unchecked
        // and must already be set.
        if (this.keyBoard.contactsButton != null) {
            this.keyBoard.contactsButton.setVisibility(View.GONE);
        }
        this.keyBoard.forgotPasswordText.setVisibility(View.GONE);
        this.keyBoard.findViewById(R.id.hide_grid).setVisibility(View.VISIBLE);
        this.keyBoard.findViewById(R.id.display_contet_layout).setVisibility(View.VISIBLE);
        this.keyBoard.findViewById(R.id.lock_pattern_view).setVisibility(View.GONE);
        this.keyBoard.passwordInput = (TextView) this.keyBoard.findViewById(R.id.pin_widget);
        // The watcher is attached to the newly found view, and each run of this handler attaches
        // it again.
        this.keyBoard.passwordInput.addTextChangedListener(this.keyBoard.inputWatcher);
        // The touch listener goes on the newly found PIN field and replaces any earlier one on
        // that view.
        this.keyBoard.passwordInput.setOnTouchListener(new KeyBoardPinInputTouchBlocker());
        this.keyBoard.errorText = (TextView) this.keyBoard.findViewById(R.id.title);
        this.keyBoard.submitButton = this.keyBoard.findViewById(R.id.done);
        // The submit state starts at 0 for the newly bound views.
        this.keyBoard.updateSubmitState(0);
        // Runs last, after all three fields point at the PIN views, so the keypad is set up
        // against them.
        this.keyBoard.setupKeypad();
    }
}
