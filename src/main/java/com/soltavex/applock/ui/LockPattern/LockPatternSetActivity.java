/*
 * Lets the user draw a new unlock pattern and then draw it again to confirm it. Callbacks from
 * patternListener move a Stage state machine through setStage, which sets the header text, the
 * reset and confirm buttons and the view's display mode. clearPatternRunnable runs one second
 * after certain stages, wipes the drawing and moves to the next stage. The first valid drawing is
 * kept in pattern; an identical second drawing reaches ChoiceConfirmed, the only stage that
 * enables confirm. Confirming stores the pattern string in Preferences, and then either opens
 * LockedAppManagerActivity or hands the string back through static fields on
 * UnlockWithPatternActivity.
 */
package com.soltavex.applock.ui.LockPattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.tracker.TrackedActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class LockPatternSetActivity extends TrackedActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances: onResume sets it to true and onPause sets it to
     * false.
     */
    public static boolean resumed;
    public View cancelButton;
    public View confirmButton;
    public TextView headerText;
    public LockPatternView lockPatternView;
    /**
     * The first accepted drawing. It is null until one is accepted and again after reset. It is
     * compared with the second drawing through ArrayList.equals, so both order and elements must
     * match.
     */
    public ArrayList pattern = null;
    public Preferences preferences;
    public View resetButton;
    /**
     * Starts at Introduction, and onCreate applies it only on a fresh start.
     */
    public Stage stage = Stage.Introduction;
    /**
     * Clears the drawing, then advances the stage. ChoiceTooShort returns to Introduction if no
     * first pattern exists, and to NeedToConfirm if one does. FirstChoiceValid and ConfirmWrong
     * both go to NeedToConfirm. Any other stage, RepeartWrong for example, keeps its stage, so
     * only the drawing is cleared.
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public final void run() {
            LockPatternSetActivity.this.lockPatternView.clearPattern();
            if (Stage.ChoiceTooShort == LockPatternSetActivity.this.stage) {
                if (LockPatternSetActivity.this.pattern == null) {
                    LockPatternSetActivity.this.setStage(Stage.Introduction);
                } else {
                    LockPatternSetActivity.this.setStage(Stage.NeedToConfirm);
                }
            } else if (Stage.FirstChoiceValid == LockPatternSetActivity.this.stage) {
                LockPatternSetActivity.this.setStage(Stage.NeedToConfirm);
            } else if (Stage.ConfirmWrong == LockPatternSetActivity.this.stage) {
                LockPatternSetActivity.this.setStage(Stage.NeedToConfirm);
            }
        }
    };
    public final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public final void onPatternStart() {
            // Cancels a pending clear so that the new stroke is not wiped while it is being drawn.
            LockPatternSetActivity.this.lockPatternView.removeCallbacks(LockPatternSetActivity.this.clearPatternRunnable);
        }

        @Override
        public final void onPatternCleared() {
        }

        @Override
        public final void onPatternCellAdded() {
            LockPatternSetActivity.this.lockPatternView.removeCallbacks(LockPatternSetActivity.this.clearPatternRunnable);
            boolean isResumed = LockPatternSetActivity.resumed;
            // Each new cell returns to InProgress, which hides both buttons until the drawing
            // ends.
            LockPatternSetActivity.this.setStage(Stage.InProgress);
        }

        @Override
        public final void onPatternDetected(ArrayList arrayList) {
            // Drawings are acted on only while the stage is InProgress. A null list or any other
            // stage is ignored.
            if (arrayList != null) {
                arrayList.toString();
                if (Stage.InProgress == LockPatternSetActivity.this.stage) {
                    // For example, a drawing of three entries is rejected here, and
                    // clearPatternRunnable later restores the previous stage.
                    if (arrayList.size() < 4) {
                        LockPatternSetActivity.this.setStage(Stage.ChoiceTooShort);
                    } else if (LockPatternSetActivity.this.pattern == null) {
                        // On a first drawing, a list already present as a key in
                        // KeyBoard.allPasswords is refused as RepeartWrong. A null map accepts any
                        // drawing.
                        HashMap allPasswords = KeyBoard.allPasswords;
                        if (allPasswords == null || !allPasswords.containsKey(arrayList)) {
                            // Copies the list so later changes to the listener's list cannot
                            // change the stored first choice.
                            LockPatternSetActivity.this.pattern = new ArrayList(arrayList);
                            LockPatternSetActivity.this.setStage(Stage.FirstChoiceValid);
                            return;
                        }
                        LockPatternSetActivity.this.setStage(Stage.RepeartWrong);
                    } else if (LockPatternSetActivity.this.pattern.equals(arrayList)) {
                        LockPatternSetActivity.this.setStage(Stage.ChoiceConfirmed);
                    } else {
                        HashMap allPasswords = KeyBoard.allPasswords;
                        // A mismatch that is not an existing key becomes ConfirmWrong; one that is
                        // a key becomes RepeartWrong.
                        if (allPasswords == null || !allPasswords.containsKey(arrayList)) {
                            LockPatternSetActivity.this.setStage(Stage.ConfirmWrong);
                            return;
                        }
                        LockPatternSetActivity.this.setStage(Stage.RepeartWrong);
                    }
                }
            }
        }
    };

    /**
     * Removing the callback before posting keeps at most one clear pending, and each call restarts
     * the 1000 ms delay.
     */
    public final void postClearPattern() {
        this.lockPatternView.removeCallbacks(this.clearPatternRunnable);
        this.lockPatternView.postDelayed(this.clearPatternRunnable, 1000);
    }

    /**
     * setStage reads only status, to decide whether the reset button is shown.
     */
    public enum LeftButtonMode {
        Gone(-1, ButtonStatus.Gone),
        Enable(R.string.cancel, ButtonStatus.Enable);
        
        final ButtonStatus status;
        final int text;

        private LeftButtonMode(int text, ButtonStatus buttonStatus) {
            this.text = text;
            this.status = buttonStatus;
        }
    }

    /**
     * setStage shows the confirm button disabled for Unable and enabled for Enable.
     */
    public enum RightButtonMode {
        Gone(-1, ButtonStatus.Gone),
        Unable(R.string.ok, ButtonStatus.Unable),
        Enable(R.string.ok, ButtonStatus.Enable);
        
        final ButtonStatus status;
        final int text;

        private RightButtonMode(int text, ButtonStatus buttonStatus) {
            this.text = text;
            this.status = buttonStatus;
        }
    }

    public enum ButtonStatus {
        Gone,
        Unable,
        Enable
    }

    /**
     * Stores the stage first, because clearPatternRunnable and onPatternDetected branch on
     * this.stage. Introduction clears the drawing. FirstChoiceValid and the three error stages
     * schedule a delayed clear, and the error stages also switch the view to Wrong mode. The four
     * stages that show buttons only ever make the buttons visible; the closing block hides them
     * again only when Introduction, InProgress, FirstChoiceValid or ChoiceTooShort is set.
     */
    public final void setStage(Stage stage) {
        this.stage = stage;
        if (Stage.Introduction == stage) {
            this.lockPatternView.clearPattern();
        } else if (Stage.InProgress != stage) {
            if (Stage.FirstChoiceValid == stage) {
                postClearPattern();
            } else if (Stage.ChoiceTooShort == stage) {
                this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPattern();
            } else if (Stage.NeedToConfirm == stage) {
                // Confirm is shown but stays disabled until a matching drawing arrives.
                this.headerText.setText(getResources().getString(stage.headerMessage));
                if (stage.leftMode.status == ButtonStatus.Enable) {
                    this.resetButton.setVisibility(View.VISIBLE);
                }
                if (stage.rightMode.status == ButtonStatus.Unable) {
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.confirmButton.setEnabled(false);
                }
            } else if (Stage.ConfirmWrong == stage) {
                this.headerText.setText(getResources().getString(stage.headerMessage));
                if (stage.leftMode.status == ButtonStatus.Enable) {
                    this.resetButton.setVisibility(View.VISIBLE);
                }
                if (stage.rightMode.status == ButtonStatus.Unable) {
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.confirmButton.setEnabled(false);
                }
                // After the one-second clear, this stage returns to NeedToConfirm.
                this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPattern();
            } else if (Stage.RepeartWrong == stage) {
                this.headerText.setText(getResources().getString(stage.headerMessage));
                if (stage.leftMode.status == ButtonStatus.Enable) {
                    this.resetButton.setVisibility(View.VISIBLE);
                }
                if (stage.rightMode.status == ButtonStatus.Unable) {
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.confirmButton.setEnabled(false);
                }
                // clearPatternRunnable leaves this stage in place, so it lasts until the next cell
                // is added.
                this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPattern();
            } else if (Stage.ChoiceConfirmed == stage) {
                this.headerText.setText(getResources().getString(stage.headerMessage));
                if (stage.leftMode.status == ButtonStatus.Enable) {
                    this.resetButton.setVisibility(View.VISIBLE);
                }
                // The only place confirm is enabled, and this stage is reached only once pattern
                // is non-null.
                if (stage.rightMode.status == ButtonStatus.Enable) {
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.confirmButton.setEnabled(true);
                }
            }
        }
        // Stages without visible buttons: update the header and hide the buttons
        if (Stage.Introduction == stage || Stage.InProgress == stage
                || Stage.FirstChoiceValid == stage || Stage.ChoiceTooShort == stage) {
            this.headerText.setText(getResources().getString(stage.headerMessage));
            if (stage.leftMode.status == ButtonStatus.Gone) {
                this.resetButton.setVisibility(View.GONE);
            }
            if (stage.rightMode.status == ButtonStatus.Gone) {
                this.confirmButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each constant pairs a header string resource with a left and a right button mode. The first
     * four stages hide both buttons.
     */
    public enum Stage {
        Introduction(R.string.pattern_intro, LeftButtonMode.Gone, RightButtonMode.Gone),
        InProgress(R.string.pattern_in_progress, LeftButtonMode.Gone, RightButtonMode.Gone),
        FirstChoiceValid(R.string.pattern_recorded, LeftButtonMode.Gone, RightButtonMode.Gone),
        ChoiceTooShort(R.string.pattern_too_short, LeftButtonMode.Gone, RightButtonMode.Gone),
        NeedToConfirm(R.string.pattern_need_confirm, LeftButtonMode.Enable, RightButtonMode.Unable),
        ConfirmWrong(R.string.pattern_confirm_wrong, LeftButtonMode.Enable, RightButtonMode.Unable),
        RepeartWrong(R.string.pattern_in_use, LeftButtonMode.Enable, RightButtonMode.Unable),
        ChoiceConfirmed(R.string.pattern_confirmed, LeftButtonMode.Enable, RightButtonMode.Enable);
        
        final int headerMessage;
        final LeftButtonMode leftMode;
        final RightButtonMode rightMode;

        private Stage(int headerMessage, LeftButtonMode leftButtonMode, RightButtonMode rightButtonMode) {
            this.headerMessage = headerMessage;
            this.leftMode = leftButtonMode;
            this.rightMode = rightButtonMode;
        }
    }

    /**
     * Views and listeners are bound before setStage runs, because setStage writes to headerText,
     * both buttons and lockPatternView.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lock_pattern_set);
        this.preferences = Preferences.getInstance();
        this.lockPatternView = (LockPatternView) findViewById(R.id.pattern_set_view);
        this.headerText = (TextView) findViewById(R.id.pattern_header);
        this.resetButton = findViewById(R.id.pattern_reset);
        this.confirmButton = findViewById(R.id.pattern_confirm);
        this.cancelButton = findViewById(R.id.pattern_cancel);
        this.lockPatternView.setOnPatternListener(this.patternListener);
        this.lockPatternView.setTactileFeedbackEnabled(true);
        this.resetButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // The initial stage is applied only on a fresh start. Neither stage nor pattern is written
        // to the bundle by this class.
        if (bundle == null) {
            setStage(this.stage);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is Android's KEYCODE_BACK. Back is consumed here: it finishes and clears the
        // pending values, the same as the cancel button. Any other key goes to the superclass.
        if (4 != keyCode) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        finish();
        UnlockWithPatternActivity.savePending = false;
        UnlockWithPatternActivity.pendingPassword = null;
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // Sets the setLookatPatternSet flag in Preferences on every resume.
        Preferences.getInstance().setLookatPatternSet(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.pattern_reset == id) {
            // Drops the first choice, so the next valid drawing becomes the first choice again.
            this.pattern = null;
            setStage(Stage.Introduction);
        } else if (R.id.pattern_confirm == id) {
            // Relies on pattern holding the confirmed drawing; setStage enables this button only
            // in ChoiceConfirmed.
            String patternString = NqUtil.patternToString(this.pattern);
            // An empty stored pattern takes the first-time path. The new pattern is saved, the
            // incoming intent is forwarded as the "intent" extra with the
            // from_keyboard_to_privacyspace flag, and the first-guide flag is turned off.
            if (TextUtils.isEmpty(Preferences.getInstance().getAppLockPattern())) {
                Preferences.getInstance().setAppLockPattern(patternString);
                Intent intent = getIntent();
                Intent intent2 = new Intent();
                intent2.setClass(this, LockedAppManagerActivity.class);
                intent2.putExtra("intent", intent);
                intent2.putExtra("from_keyboard_to_privacyspace", true);
                this.preferences.setIsFirstGuide(false);
                startActivitySafely(this, intent2);
            } else {
                // When a pattern already exists, the new one is saved and also exposed through
                // savePending and pendingPassword. Result code 4321 is returned and the
                // wrong-attempt time is reset to zero.
                Preferences.getInstance().setAppLockPattern(patternString);
                Intent intent3 = new Intent();
                intent3.putExtra("strPwd", patternString);
                UnlockWithPatternActivity.savePending = true;
                UnlockWithPatternActivity.pendingPassword = patternString;
                setResult(4321);
                Preferences.getInstance().setPatternWrongRecordTime(0L);
            }
            // Both confirm paths close this screen.
            finish();
        } else if (R.id.pattern_cancel == id) {
            finish();
            UnlockWithPatternActivity.savePending = false;
            UnlockWithPatternActivity.pendingPassword = null;
        }
    }

    /**
     * Writes a fixed log line, then starts the activity; a null intent is ignored without an
     * error.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
