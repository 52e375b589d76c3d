/*
 * Handles the confirm tap of the forgot-password dialog by comparing a non-empty answer with the
 * one in Preferences. A match marks KeyBoard as changing its password, resets its counters and
 * starts either pattern setup or step 8; the dialog closes either way. The static helper writes a
 * fixed log line, then forwards to startActivityForResult.
 */
package com.soltavex.applock.ui.keyboard;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.LockPattern.LockPatternSetActivity;
import com.safedk.android.utils.Logger;

/**
 * Checks the security answer entered in the forgot-password dialog. On a match, it starts a
 * password reset.
 */
class KeyBoardSecurityAnswerListener implements View.OnClickListener {
    public final KeyBoard keyBoard;
    public final EditText answerText;
    public final Dialog forgetPasswordDialog;

    public KeyBoardSecurityAnswerListener(KeyBoard keyboardActivity, EditText editText, Dialog dialog) {
        this.keyBoard = keyboardActivity;
        this.answerText = editText;
        this.forgetPasswordDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Whitespace-only input counts as non-empty, e.g. "  " passes the emptiness check and is
        // compared after trimming. Only the input is trimmed, so a stored answer with outer spaces
        // cannot match.
        String inputAnswer = this.answerText.getText().toString();
        // An empty answer does nothing, not even dismissing the dialog.
        if (!TextUtils.isEmpty(inputAnswer)) {
            // The stored answer is compared with the trimmed input, case-sensitively.
            if (TextUtils.equals(Preferences.getInstance().getAppLockAnswer(), inputAnswer.trim())) {
                Intent intent = new Intent();
                // isChangingPassword is set for both modes before branching, and nothing in this
                // listener clears it.
                this.keyBoard.isChangingPassword = true;
                // In PIN mode the reset opens the pattern setup screen with request code 1234.
                // Otherwise the input is cleared and the screen moves to step 8.
                if (this.keyBoard.isPinMode) {
                    intent.setClass(this.keyBoard, LockPatternSetActivity.class);
                    // The result for request code 1234 is delivered to KeyBoard's
                    // onActivityResult.
                    startActivityForResultLogged(this.keyBoard, intent, 1234);
                } else {
                    this.keyBoard.passwordInput.setText("");
                    this.keyBoard.currentStep = 8;
                    // Called after currentStep is set, so it reads step 8.
                    this.keyBoard.updatePromptText();
                }
                // Both failure counters reset only after a correct answer.
                this.keyBoard.wrongAnswerCount = 0;
                this.keyBoard.wrongPatternCount = 0;
            } else {
                // The toast text is a literal, not a string resource.
                Toast.makeText(this.keyBoard, "Question or Answer error!!", Toast.LENGTH_SHORT).show();
            }
            // Any non-empty attempt closes the dialog, whether right or wrong.
            this.forgetPasswordDialog.dismiss();
        }
    }

    /**
     * A null intent is ignored after the call has been logged.
     */
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
