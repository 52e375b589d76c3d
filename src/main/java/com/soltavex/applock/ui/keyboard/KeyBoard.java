/*
 * Runs the lock screen in front of the private space and in front of locked apps. It picks an
 * entry path from the launching intent, shows either a pattern view or a numeric keypad, and walks
 * the set, add and change password flows chosen by currentStep. Typed codes become decimal
 * String.hashCode strings and are looked up through PasswordManage. Listeners do not open screens
 * themselves; they post message codes to messageHandler, which opens LockedAppManagerActivity,
 * shows dialogs or finishes. setupKeyboardView must run before the keypad, watcher and hint views
 * are used, and on the entry step it also loads the keyboard ads.
 */
package com.soltavex.applock.ui.keyboard;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.NativeAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.soltavex.applock.firebase.NotificationChannels;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soltavex.NqUtil;
import com.soltavex.applock.PrivacySpaceSplash;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.manager.AppLockManager;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.common.CommonMethod;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactInfo;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.db.merger.FileUtil;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.applock.offerwall.NotificationUtils;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.privacy.GuideHelper;
import com.soltavex.applock.privacy.HideActivity;
import com.soltavex.applock.privacy.PrivacyGuidePage;
import com.soltavex.applock.privacy.adapter.ScreenOnOffHelper;
import com.soltavex.applock.privacy.ads.FacebookClickEventCompat;
import com.soltavex.applock.privacy.ads.KeyboardAds;
import com.soltavex.applock.privacy.ads.family.NqFamilyRequest;
import com.soltavex.applock.privacy.ads.family.NqFamilyViewBindListener;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.applock.view.PermissonCommonDialog;
import com.soltavex.applock.view.dialog.V6AlertController;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.applock.view.dialog.V6ProgressDialog;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;
import com.soltavex.utility.PermissionConstant;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.InfoConfigManager;
import com.library.ad.ResultRequestListener;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are public so the listener and task classes that receive this activity can reach them,
 * and the listeners and messageHandler all run on the main thread.
 */
public class KeyBoard extends TrackedActivity {
    public View defaultPanel;
    public FrameLayout adFrame;
    public View adLoadingView;
    public boolean adsReady = false;
    public KeyboardAds keyboardAds;
    public AdManager adManager;
    public View adContentView;
    public View fallbackView;
    public View submitButton;
    public View rightPanel;
    public View leftPanel;
    public ConsentInformation consentInformation;
    /**
     * Holds the last accepted password, stored from messages 700, 701 and 705 or by
     * unlockAndFinish. proceedToPrivacySpace compares it with a private contact's password and
     * forwards it as "public_password", and the security question dialog passes it on unchanged.
     */
    public String password = "";
    public String dialogTitle = "";
    public String dialogMessage = "";
    /**
     * Static, so the value from the latest onCreate is seen by every instance. When true, leaving
     * the screen finishes it, back goes home, and a correct code only finishes through message 711
     * instead of opening the private space.
     */
    public static boolean isAppLock;
    /**
     * String form of the last ComponentName started toward the private space. onStop leaves
     * fileOperation running while it names LockedAppManagerActivity, and onResume clears it.
     */
    public String lastComponent = "";
    public boolean isScreenOff = false;
    public boolean isBreakIn = false;
    public boolean tryBreakIn = false;
    public boolean isPasswordVerified = false;
    public boolean isStopped;
    /**
     * Set to 701 after a successful entry and to -1 after a wrong one while wrongPasswordListener
     * exists. With -1, onKeyUp returns false for back instead of finishing. It starts at 0, which
     * takes the finishing path.
     */
    public int exitCode;

    /**
     * Step code that picks the prompt in updatePromptText and the branch in submitClickListener.
     * Step 2 takes a new password and 1 retypes it; 5 and 6 add one; 7, 8 and 9 take the old, new
     * and retyped code for a change; 10 is entry; 11 is the first-enter guide; 12 checks the
     * original password; 20 changes a password from an "oldpassword" extra.
     */
    public int currentStep = 0;

    /**
     * Value 10 is the default step read in onCreate. It is the only step on which typed input is
     * checked automatically and on which the pattern view may appear.
     */
    private static final int CONFIRM_CHANGE_PASSWORD_STEP = 10;

    /**
     * Value 11 sends onCreate to checkFirstEnterGuide instead of building the keypad directly.
     */
    private static final int SETUP_BYPASS_PASSWORDS_WELCOME_STEP = 11;
    /**
     * Set by step 20 and cleared by step 7. While set, messages 703 and 100007 run
     * handlePasswordInput again with the new password instead of finishing or changing the
     * password in the background.
     */
    public boolean isChangingPassword = false;
    public String theme = "";
    public TextView hintText;

    public TextView forgotPasswordText;

    public View contactsButton;

    public boolean isFirstLaunch = false;

    /**
     * True (unlock mode 0) makes setupKeyboardView show the pattern view, and setupKeypad sets it
     * false. While false, wrong typed codes in onPasswordVerified count toward the security
     * question.
     */
    public boolean isPinMode = true;

    public String confirmPassword;

    public boolean showOpenAd = true;
    public boolean needStoragePermission = false;
    public boolean needOverlayPermission = false;
    public PermissonCommonDialog permissionDialog;
    /**
     * Time of the last 716 message, so a burst of wrong patterns posts at most one message per
     * second.
     */
    public long lastMessageTime = 0L;
    public KeyBoard keyboardActivity;

    public Bundle savedExtras;

    public Preferences preferences;
    public PasswordManage passwordManager;
    public FileOperationClass fileOperation;
    public FileUtil fileUtil;
    public GuideHelper guideHelper;
    public V6ProgressDialog progressDialog;

    /**
     * Static map from PasswordManage.getPatternMap whose values are PasswordBean. It is reloaded
     * on every setupKeyboardView.
     */
    public static HashMap allPasswords;

    public LockPatternView patternView;
    /**
     * Counts wrong patterns. It is reset only when setupKeyboardView shows the pattern view, so
     * after the third miss every further miss reopens the security question.
     */
    public int wrongPatternCount = 0;
    public int wrongAnswerCount = 0;
    public TextView passwordInput;
    /**
     * Set when submit rejects the length. refreshHint then shows the warning again after each key
     * press until the input reaches 3 characters.
     */
    public boolean shortInputWarned;

    public TextView errorText;
    public Vibrator vibrator;
    /**
     * Long copy of the vibrate_pattern int array, which is the form Vibrator.vibrate takes. It is
     * filled in setupKeypad before any key listener is attached.
     */
    public long[] vibratePattern;
    public int[] vibrationPatternRes = null;

    /**
     * Static hash of the first entry of a new password, waiting for its retype in step 1, 6 or 9.
     * Because it is static, it outlives this instance.
     */
    public static String newPassword;
    /**
     * Stored form of the old password during a change. If it is still empty at step 9, the first
     * password from ContactsDB is used.
     */
    public String firstPassword = "";
    /**
     * Raw text typed at step 20. It is handed to handlePasswordInput when message 703 or 100007
     * checks the password again after a change.
     */
    public String previousInput = "";

    /**
     * Set once message 700 or 705 accepts a new password, so keypad taps are ignored while the
     * activity finishes.
     */
    public boolean isUnlocked;

    public WrongPasswordListener wrongPasswordListener;

    /**
     * Pattern unlock compares the pattern string from NqUtil.patternToString with the stored lock
     * pattern. A match calls onPasswordVerified with id -1 and onlyOnce true, which keeps the
     * current private id and skips the wrong-code branch. A mismatch is acted on only when a
     * pattern is stored; with none stored, nothing happens.
     */
    public final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternCellAdded() {
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternStart() {
            // Cancels a pending clear from an earlier wrong attempt so it cannot wipe the pattern
            // being drawn now.
            patternView.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternDetected(ArrayList pattern) {
            if (pattern == null) return;
            pattern.toString();
            String password = NqUtil.patternToString(pattern);
            if (TextUtils.equals(password, Preferences.getInstance().getAppLockPattern())) {
                onPasswordVerified(-1, password, true);
            } else if (!TextUtils.isEmpty(Preferences.getInstance().getAppLockPattern())) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Removing before posting leaves exactly one clear pending, 1000 ms after the
                // latest wrong pattern.
                patternView.removeCallbacks(clearPatternRunnable);
                patternView.postDelayed(clearPatternRunnable, 1000L);
                forgotPasswordText.setText(getString(R.string.forgot_password));
                // The question needs both a stored answer and a stored question. For example,
                // misses 1 and 2 only show the wrong mode, while miss 3 and every later one open a
                // new question dialog.
                if (++wrongPatternCount >= 3
                        && !TextUtils.isEmpty(Preferences.getInstance().getAppLockAnswer())
                        && !TextUtils.isEmpty(Preferences.getInstance().getAppLockQuestion())) {
                    showSecurityQuestionDialog();
                }
                // Throttles message 716. For example, with lastMessageTime at 10 000 ms, a miss at
                // 10 800 ms posts nothing, and a miss at 11 200 ms posts 716 and moves the mark.
                if (System.currentTimeMillis() - lastMessageTime > 1000L) {
                    Message message = new Message();
                    message.what = 716;
                    message.obj = pattern.toString();
                    messageHandler.sendMessage(message);
                    lastMessageTime = System.currentTimeMillis();
                }
            }
        }
    };
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * Completes an unlock for kb. It records the id and password, sets the success flags, disables
     * submit so it cannot be pressed a second time, marks the lock icon as open, opens the private
     * space and finishes. onPasswordVerified posts it 1 s later when no unlock ad is cached.
     */
    public static void unlockAndFinish(int pwdId, KeyBoard kb, String pw) {
        // The pattern and the security answer (-1) keep the current password.
        if (pwdId != -1) {
            kb.passwordManager.setCurrentPrivatePwdId(pwdId);
        }
        kb.isPasswordVerified = true;
        AppLockManager.bypassNext = true;
        View button = kb.submitButton;
        if (button != null) {
            button.setEnabled(false);
        }
        // The unlocked icon is applied only while the lock icon is visible.
        if (kb.findViewById(R.id.lock_icon).getVisibility() == View.VISIBLE) {
            kb.findViewById(R.id.lock_icon).setBackgroundResource(R.drawable.lock_app_unlocked_icon);
        }
        kb.password = pw;
        kb.exitCode = 701;
        kb.openPrivacySpace();
        kb.finish();
    }

    /**
     * Called after every keypad tap. For example, once "12" has been rejected the flag is set;
     * back leaves "1" and the warning returns, while typing on to "124" clears the flag so no
     * further warning is shown.
     */
    public static void refreshHint(KeyBoard kb) {
        if (kb.passwordInput.getText().toString().length() >= 3) {
            kb.shortInputWarned = false;
        } else if (kb.shortInputWarned) {
            kb.showTip(R.string.password_too_short, 2);
        }
    }

    /**
     * On step 5, membership dialog 3 is removed rather than just dismissed, so its state is
     * dropped instead of kept for the next showing.
     */
    @Override
    public final void onPause() {
        resetGuideState();
        if (currentStep == 5) {
            removeDialog(3);
        }
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cleared so that message 714 may insert ads again.
        isStopped = false;
        // The blank screen behind a dialog (step 5) has no prompt.
        if (hintText != null) {
            updatePromptText();
        }
    }

    /**
     * Marks the screen stopped and closes the file-move progress dialog. It also finishes the
     * screen for app-lock, break-in and widget entries.
     */
    @Override
    public final void onStop() {
        super.onStop();
        isStopped = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // While the private space has just been started from here, the file operation keeps
        // running; any other stop sets running to false.
        if (fileOperation != null && !lastComponent.equals("ComponentInfo{com.soltavex.applock/com.soltavex.applock.applock.view.LockedAppManagerActivity}")) {
            fileOperation.running = false;
        }

        // A screen-off launch stays alive when stopped and keeps needStoragePermission as it was.
        if (isScreenOff) return;

        if (isAppLock || isBreakIn) {
            finish();
        }

        Intent intent = getIntent();
        boolean isQuickAccess = false;

        // The widget extra is removed from the intent held by getIntent, so it is acted on only
        // once.
        if (intent != null) {
            isQuickAccess = intent.getBooleanExtra("click_widget_enter", false);
        }
        if (isQuickAccess) {
            finish();
            intent.removeExtra("click_widget_enter");
        }
        needStoragePermission = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registration runs off the main thread so that onCreate is not held up by it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppLockApplication.getInstance().packageChangeReceiver.registerInfoConfigUpdate(getApplicationContext());
            }
        });
        thread.start();
        // Starts the ad SDK with max mediation. The completion listener is empty, so nothing below
        // waits for it.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", this).setMediationProvider("max").build();
        AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            getSystemService(NotificationManager.class).createNotificationChannel(NotificationChannels.create(name, description));
        }
        AdLibraryContext.initActivity(this);
        NqUtil.setNativeAdViewBinders();
        // Consent flow: refresh the consent info, then load and show the form only if it is
        // required. Both error callbacks ignore failures, so the screen continues either way.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, loadAndShowError -> {
                }),
                requestConsentError -> {
                });
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
            }
        });
        keyboardActivity = this;
        preferences = Preferences.getInstance();
        passwordManager = PasswordManage.getInstance();
        guideHelper = GuideHelper.getInstance();

        // FileOperationClass is taken and the storage check task started only when storage
        // permission is granted. Otherwise fileOperation stays null, which onStop and message 703
        // check before using it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), PermissionConstant.storagePermissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
        } else {
            fileOperation = FileOperationClass.getInstance();
            new Thread(new KeyBoardStorageCheckTask(this)).start();
        }

        Intent intent = getIntent();
        // Entry mode flags. isAppLock is static, so this overwrites it for every instance.
        isAppLock = intent.getBooleanExtra("isAppLock", false);
        isScreenOff = intent.getBooleanExtra("isScreenOff", false);
        isBreakIn = intent.getBooleanExtra("isBreakIn", false);
        String publicPassword = null;
        String enterNumber = null;
        String enterPassword = null;
        String action = null;
        int privatePwdId = -1;

        // Two entry shortcuts: a "hidekeyboard" extra carrying a password, or the enter action
        // with an "enter_number" extra. The String.hashCode of enter_number, as a decimal string,
        // is looked up the same way typed codes are, and -1 means no stored password matches.
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            publicPassword = intent.getExtras().getString("hidekeyboard");
            action = intent.getAction();
            if (!TextUtils.isEmpty(action) && "com.netqin.ps.enter".equals(action)) {
                enterNumber = intent.getStringExtra("enter_number");
                if (!TextUtils.isEmpty(enterNumber)) {
                    enterPassword = String.valueOf(enterNumber.hashCode());
                    privatePwdId = PasswordManage.getInstance().getPasswordId(enterPassword);
                }
            }
        }

        InfoConfigManager.getInstance().init();
        final Handler messageHandler = this.messageHandler;
        // Public password path. Without license agreement, the password is handed to
        // PrivacyGuidePage and this screen ends. A password that is not new opens the private
        // space, through proceedToPrivacySpace while the license agreement still has to be shown.
        // A new one posts 706, and onCreate goes on building the screen.
        if (publicPassword != null) {
            if (!CommonMethod.isLicenseAgreed()) {
                bundle.remove("hidekeyboard");
                Intent localIntent = new Intent();
                localIntent.setClass(this, PrivacyGuidePage.class);
                localIntent.putExtra("hidekeyboard", publicPassword);
                startActivitySafely(this, localIntent);
                finish();
                return;
            }
            if (!passwordManager.isNewPassword(publicPassword)) {
                if (!bundle.getBoolean("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                    proceedToPrivacySpace();
                    finish();
                    return;
                }
                openPrivacySpace();
                finish();
                return;
            }
            messageHandler.sendEmptyMessage(706);
        } else if ("com.netqin.ps.enter".equals(action) && !TextUtils.isEmpty(enterNumber)
                && !TextUtils.isEmpty(enterPassword) && privatePwdId != -1) {
            // The enter-number path records the matched id, sets the bypass flag and sets exitCode
            // to 701 before the license check, so the id is set even when the guide page takes
            // over.
            PasswordManage.getInstance().setCurrentPrivatePwdId(privatePwdId);
            AppLockManager.bypassNext = true;
            exitCode = 701;
            preferences = Preferences.getInstance();
            preferences.setIsShowCalculatorRmind(false);
            passwordManager.setCurrentPrivatePwdId(privatePwdId);
            if (!CommonMethod.isLicenseAgreed()) {
                intent.removeExtra("enter_number");
                Intent localIntent = new Intent();
                localIntent.setClass(this, PrivacyGuidePage.class);
                localIntent.putExtra("enter_number", enterNumber);
                startActivitySafely(this, localIntent);
                finish();
                return;
            }
            // A password that is not new is marked verified and sent on as in the public path. A
            // new one posts 706 and falls through.
            if (!passwordManager.isNewPassword(enterPassword)) {
                isPasswordVerified = true;
                AppLockManager.bypassNext = true;
                if (!intent.getBooleanExtra("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                    proceedToPrivacySpace();
                } else {
                    preferences.getStealthCalculatorInstallStatus();
                    openPrivacySpace();
                }
                finish();
                return;
            }
            messageHandler.sendEmptyMessage(706);
        }

        // Installs that should show the first page go to the splash. finish here does not return,
        // so the license check below still runs.
        Preferences.getInstance().setSecondStart(true);
        if (passwordManager.preferences.getShowFirstPage()) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, PrivacySpaceSplash.class);
            startActivitySafely(this, localIntent);
            finish();
        } else {
            // Without a "current_step" extra the screen opens on entry step 10. Step 5 shows
            // membership dialog 3 over an empty layout for user level 32, stays on step 5 when a
            // pattern password exists, and otherwise falls back to guide step 11.
            currentStep = getIntent().getIntExtra("current_step", 10);
            tryBreakIn = getIntent().getBooleanExtra("try_break_in", false);
            if (getIntent().getIntExtra("private_protected", 0) == 12
                    && getIntent().getStringArrayListExtra("private_protected_contactnum") == null) {
                getIntent().getLongExtra("private_protected_contactnumitem", 0L);
            }
            if (currentStep == SETUP_BYPASS_PASSWORDS_WELCOME_STEP) {
                checkFirstEnterGuide();
            } else if (currentStep == 5) {
                if (passwordManager.getUserLevel() == 32) {
                    setContentView(R.layout.keyboard_full);
                    showDialog(3);
                } else if (passwordManager.hasPatternPassword()) {
                    currentStep = 5;
                    setupKeyboardView();
                } else {
                    currentStep = SETUP_BYPASS_PASSWORDS_WELCOME_STEP;
                    checkFirstEnterGuide();
                }
            } else {
                setupKeyboardView();
            }
        }
        Preferences.getInstance().getIsShowFeatureGuide();
        // The guide page is started on top whenever the license still has to be agreed; this
        // screen is not finished.
        if (preferences.getNeedShowLicenseAgree() || !CommonMethod.isLicenseAgreed()) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, PrivacyGuidePage.class);
            startActivitySafely(this, localIntent);
        }
        ArrayMap imageResourceMap = NotificationUtils.imageResourceMap;
        // Every notification posted by the app is cleared on entry.
        NotificationManagerCompat.from(this).cancelAll();
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case 1: {
                V6AlertDialog.Builder builder = new V6AlertDialog.Builder(this);
                V6AlertController.AlertParams params = builder.params;
                params.title = dialogTitle;
                params.message = dialogMessage;
                params.showTitle = false;
                builder.setPositiveButton(R.string.ok, new KeyBoardResultDialogOkListener(this));
                return builder.create();
            }
            case 3: {
                // More than one password is for members only (user level 32 is not a member).
                V6AlertDialog.Builder builder = new V6AlertDialog.Builder(this);
                V6AlertController.AlertParams params = builder.params;
                params.title = getString(R.string.billing_title);
                params.message = getString(R.string.premium_passwords_message);
                params.showTitle = false;
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return builder.create();
            }
            case 8: {
                V6AlertDialog.Builder builder = new V6AlertDialog.Builder(this);
                V6AlertController.AlertParams params = builder.params;
                params.title = getString(R.string.use_pin_title);
                params.message = getString(R.string.use_pin_message);
                builder.setPositiveButton(R.string.confirm, new KeyBoardUsePinClickListener(this));
                return builder.create();
            }
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Builds a fresh dialog on each call showing the stored question. A trimmed answer equal to
     * the stored one, compared case-sensitively, unlocks through onPasswordVerified with id -1 and
     * onlyOnce true. That call passes the current password field, not anything typed. An empty or
     * wrong answer only clears the field and leaves the dialog open.
     */
    public final void showSecurityQuestionDialog() {
        final Dialog dialog = new Dialog(this);
        View root = View.inflate(this, R.layout.dialog_security_question, null);
        // Touches outside the dialog do not cancel it; the cancel text does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg_trans_black);
        dialog.setContentView(root);
        final EditText answerInput = (EditText) root.findViewById(R.id.edt_answer);

        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ((TextView) root.findViewById(R.id.tv_security_question)).setText(Preferences.getInstance().getAppLockQuestion());

        root.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                String answer = answerInput.getText().toString().trim();
                if (!TextUtils.isEmpty(answer) && answer.equals(Preferences.getInstance().getAppLockAnswer())) {
                    dialog.cancel();
                    onPasswordVerified(-1, password, true);
                } else {
                    answerInput.setText("");
                }
            }
        });
        dialog.show();
    }

    /**
     * Has three outcomes. pwdId -1 with onlyOnce false is a wrong code: it posts 708 and a
     * warning, and while the mode flag is false a third or later miss opens the security question.
     * Over a locked app, any other call finishes through 711. Otherwise an unlock ad is tried: a
     * cached ad is shown, and without one unlockAndFinish runs after 1 s.
     */
    public final void onPasswordVerified(final int pwdId, final String password, boolean onlyOnce) {
        Preferences.getInstance();
        // For example, message 100 for "1234" with no match passes -1 and false and lands here. A
        // matched pattern also passes -1, but with true, and skips this branch.
        if (pwdId == -1 && !onlyOnce) {
            Message message = new Message();
            message.what = 708;
            message.obj = password;
            messageHandler.sendMessage(message);
            showTip(R.string.password_wrong, 2);
            if (!isPinMode && ++wrongAnswerCount >= 3
                    && !TextUtils.isEmpty(Preferences.getInstance().getAppLockAnswer())
                    && !TextUtils.isEmpty(Preferences.getInstance().getAppLockQuestion())) {
                showSecurityQuestionDialog();
            }
            // Clearing fires inputWatcher with length 0, which shows the error text again unless a
            // code is already verified.
            passwordInput.setText("");
        } else if (isAppLock) {
            // Over a locked app the right code returns to that app, as handlePasswordInput does.
            AppLockManager.lockSuppressed = true;
            messageHandler.sendEmptyMessage(711);
        } else {
            String adId = Preferences.getInstance().getOpenAdm().equals("2") ? "6" : "1";
            AdManager manager = new AdManager(adId).setAdEventListener(new KeyBoardUnlockAdEventListener(pwdId, this, password)).setRequestListener(new ResultRequestListener() {
                @Override
                public void onRequestSuccess() {
                    super.onRequestSuccess();
                }

                @Override
                public void onRequestFailed() {
                    super.onRequestFailed();
                }
            });
            manager.load();
            // hasCache is read right after load, so only an ad cached before this call is shown at
            // once. The event listener is given pwdId, this activity and password.
            if (AdManager.hasCache(adId)) {
                manager.show(new FrameLayout(this));
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unlockAndFinish(pwdId, KeyBoard.this, password);
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Drops every pending message, including a queued 600 ms auto-check and ad message 714, so
     * none of them runs on a destroyed screen. The singleton KeyboardAds also loses its callback
     * to this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (keyboardAds != null) {
            keyboardAds.callback = null;
        }
    }

    /**
     * Clears guide state only when guide ids are set and getFromWhere returns 60. It runs on pause
     * and on back.
     */
    public final void resetGuideState() {
        if (guideHelper.getIds() != null && guideHelper.getFromWhere() == 60) {
            guideHelper.clearIds();
            guideHelper.resetFromWhere();
            guideHelper.setGuide(false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so it never reaches the default handling.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // App-lock, screen-off and break-in launches, and entry step 10, send back to the home
        // screen and clear the app's stack instead of finishing.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isAppLock) {
                goHomeAndClearStack();
                return true;
            }
            if (isScreenOff) {
                goHomeAndClearStack();
                return true;
            }
            if (isBreakIn) {
                goHomeAndClearStack();
                return true;
            }
            if (currentStep == CONFIRM_CHANGE_PASSWORD_STEP) {
                goHomeAndClearStack();
                return true;
            }

            // After a wrong entry exitCode is -1, and back returns false without calling super,
            // leaving it unhandled here. Other values finish: a break-in attempt just finishes,
            // and anything else resets guide state first.
            if (exitCode != -1) {

                if (isAppLock || isScreenOff || isBreakIn
                        || currentStep == CONFIRM_CHANGE_PASSWORD_STEP) {
                    goHomeAndClearStack();
                } else {
                    if (tryBreakIn) {
                        finish();
                    } else {
                        resetGuideState();
                        finish();
                        if (currentStep == CONFIRM_CHANGE_PASSWORD_STEP) {
                            moveTaskToBack(true);
                        }
                    }
                }
            } else {
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles a new intent on an existing instance with the same routing as onCreate. setIntent is
     * not called, so getIntent still returns the first intent; currentStep, onStop's widget check
     * and the extras used later all come from the original launch. With no extras nothing happens,
     * not even a rebuild.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String publicPassword = extras.getString("hidekeyboard", null);
        final Handler messageHandler = this.messageHandler;
        if (publicPassword != null) {
            if (!CommonMethod.isLicenseAgreed()) {
                extras.remove("hidekeyboard");
                Intent localIntent = new Intent();
                localIntent.setClass(this, PrivacyGuidePage.class);
                localIntent.putExtra("hidekeyboard", publicPassword);
                startActivitySafely(this, localIntent);
                finish();
                return;
            }
            if (!passwordManager.isNewPassword(publicPassword)) {
                if (!extras.getBoolean("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                    proceedToPrivacySpace();
                } else {
                    openPrivacySpace();
                }
                finish();
                return;
            }
            // A new password here posts 706 but, unlike the other outcomes, does not return, so
            // the enter action and the rebuild below still run.
            messageHandler.sendEmptyMessage(706);
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && "com.netqin.ps.enter".equals(action)) {
            String enterNumber = intent.getStringExtra("enter_number");
            if (!TextUtils.isEmpty(enterNumber)) {
                // Uses the same hashing as onCreate and submit; "" + hashCode gives the decimal
                // string.
                String enterPassword = "" + enterNumber.hashCode();
                int privatePwdId = PasswordManage.getInstance().getPasswordId(enterPassword);
                if (privatePwdId != -1) {
                    PasswordManage.getInstance().setCurrentPrivatePwdId(privatePwdId);
                    AppLockManager.bypassNext = true;
                    exitCode = 701;
                    preferences = Preferences.getInstance();
                    preferences.setIsShowCalculatorRmind(false);
                    passwordManager.setCurrentPrivatePwdId(privatePwdId);
                    if (!CommonMethod.isLicenseAgreed()) {
                        intent.removeExtra("enter_number");
                        Intent localIntent = new Intent();
                        localIntent.setClass(this, PrivacyGuidePage.class);
                        localIntent.putExtra("enter_number", enterNumber);
                        startActivitySafely(this, localIntent);
                        finish();
                        return;
                    } else if (passwordManager.isNewPassword(enterPassword)) {
                        messageHandler.sendEmptyMessage(706);
                    } else {
                        isPasswordVerified = true;
                        AppLockManager.bypassNext = true;
                        if (!intent.getBooleanExtra("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                            proceedToPrivacySpace();
                        } else {
                            preferences.getStealthCalculatorInstallStatus();
                            openPrivacySpace();
                        }
                        finish();
                        return;
                    }
                }
            }
        }
        // Rebuilds the keyboard for the step already in currentStep; the new intent's step is not
        // read.
        setupKeyboardView();
        if (preferences.getNeedShowLicenseAgree() || !CommonMethod.isLicenseAgreed()) {
            Intent localIntent = new Intent();
            localIntent.setClass(this, PrivacyGuidePage.class);
            startActivitySafely(this, localIntent);
        }
    }

    /**
     * Leaves for LockedAppManagerActivity. It cancels a pending auto-check so it cannot fire
     * afterwards, clears the first-time action flag once, and records the started component so
     * onStop keeps the file operation running. Callers finish this screen themselves.
     */
    public final void openPrivacySpace() {
        messageHandler.removeMessages(100);
        final boolean isFirstTime = preferences.isNeedRecordUserActionForTheFirstTime();
        if (isFirstTime) {
            // isFirstTime is true here, so this stores false.
            preferences.setNeedRecordUserActionForTheFirstTime(!isFirstTime);
        }
        Preferences.getInstance().setShowAdAfterViewImage(true);
        ScreenOnOffHelper.getInstance().screenOn = true;
        getIntent();
        Intent localIntent = new Intent();
        localIntent.setClass(this, LockedAppManagerActivity.class);
        localIntent.putExtra("from_keyboard_to_privacyspace", true);
        savedExtras = getIntent().getExtras();
        lastComponent = "" + localIntent.getComponent();
        passwordManager.preferences.setIsFirstGuide(false);
        startActivitySafely(this, localIntent);
        // The bypass flag is set again after the launch.
        AppLockManager.bypassNext = true;
    }

    /**
     * Variant of openPrivacySpace for entries still waiting on the license. It also writes the
     * boot file on a background thread and lets a break-in attempt end here. It forwards a private
     * contact only when that contact's stored password equals password, and passes password as
     * "public_password". While the license agreement is still needed, it starts the guide page
     * over the private space.
     */
    public final void proceedToPrivacySpace() {
        messageHandler.removeMessages(100);
        final boolean isFirstTime = preferences.isNeedRecordUserActionForTheFirstTime();
        if (isFirstTime) {
            preferences.setNeedRecordUserActionForTheFirstTime(!isFirstTime);
        }
        Preferences.getInstance().setShowAdAfterViewImage(true);
        // Create a pre-set call log file.
        final String filepath = preferences.geWarnFilePath() + getResources().getString(R.string.file_boot) + ".txt";
        // The file is written on its own thread so disk access stays off the main thread. The path
        // is geWarnFilePath plus the file_boot string plus ".txt".
        new Thread(new KeyBoardBootFileWriter(this, filepath)).start();
        ScreenOnOffHelper.getInstance().screenOn = true;
        // A break-in attempt finishes once the file write has started, without opening the private
        // space.
        if (tryBreakIn) {
            finish();
            return;
        }
        getIntent();
        Intent localIntent = new Intent();
        localIntent.setClass(this, LockedAppManagerActivity.class);
        localIntent.putExtra("from_keyboard_to_privacyspace", true);
        savedExtras = getIntent().getExtras();
        lastComponent = "" + localIntent.getComponent();
        Bundle bundle = savedExtras;
        if (bundle != null) {
            ContactInfo contact = (ContactInfo) bundle.getSerializable("private_contact");
            if (contact != null) {
                String contactPassword = passwordManager.contactsDB.getPasswordById(contact.pwd_id);
                // On a match, the contact is copied into a new Bundle and the launch gets NEW_TASK
                // and CLEAR_TOP; otherwise the contact is dropped.
                if (contactPassword.equals(password)) {
                    Bundle reBundle = new Bundle();
                    reBundle.putSerializable("private_contact", contact);
                    localIntent.putExtras(reBundle);
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            // Cleared after one use so the contact is not forwarded on a later call.
            savedExtras = null;
        }
        passwordManager.preferences.setIsFirstGuide(false);
        passwordManager.preferences.getIsFirstGuide();
        localIntent.putExtra("public_password", password);
        startActivitySafely(this, localIntent);
        AppLockManager.bypassNext = true;
        if (preferences.getNeedShowLicenseAgree()) {
            Intent guideIntent = new Intent();
            guideIntent.setClass(this, PrivacyGuidePage.class);
            startActivitySafely(this, guideIntent);
        }
    }

    /**
     * Goes to the launcher and then asks the app's own receivers to clear their activities. The
     * local broadcast never leaves this process.
     */
    public final void goHomeAndClearStack() {
        Intent homeIntent = new Intent();
        homeIntent.setAction(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(this, homeIntent);
        Intent localIntent = new Intent();
        localIntent.setAction("com.netqin.ps.ClearActivityStack");
        LocalBroadcastManager.getInstance(AppLockApplication.getInstance())
                .sendBroadcast(localIntent);
    }

    /**
     * Runs the first-enter guide. Only when the guide has not yet been shown and a pattern or
     * private password is stored does it build the entry screen on step 10; otherwise the screen
     * finishes. A private password with no pattern is first made current.
     */
    public final void checkFirstEnterGuide() {
        setContentView(R.layout.keyboard_full);
        if (!passwordManager.preferences.getFirstEnterGuidePage()
                && (passwordManager.hasPatternPassword() || passwordManager.hasPrivatePassword())) {
            if (!passwordManager.preferences.getFirstEnterGuidePage()
                    && !passwordManager.hasPatternPassword()
                    && !passwordManager.hasPrivatePassword()) {
                currentStep = 2;
                setupKeyboardView();
            } else if (!passwordManager.hasPatternPassword() && passwordManager.hasPrivatePassword()) {
                // The saved "private_password" preference is turned into the current id and then
                // removed, so this happens only once.
                passwordManager.setCurrentPrivatePwdId(passwordManager
                        .getPwdIdByPassword(passwordManager.preferences.getPrivatePwd()));
                passwordManager.preferences.removekey("private_password");
                currentStep = CONFIRM_CHANGE_PASSWORD_STEP;
                setupKeyboardView();
            } else {
                currentStep = CONFIRM_CHANGE_PASSWORD_STEP;
                setupKeyboardView();
            }
        } else {
            finish();
        }
    }

    /**
     * Decides the app-open ad for non-members, resets lastComponent, logs the keypad event and,
     * before Android 10, shows a pending permission dialog. Any NullPointerException opens
     * HideActivity and kills the process.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            CommonMethod.ready = false;
            if (!Preferences.getInstance().isMember()) {
                Preferences preferences = Preferences.getInstance();
                // For example, a getOpenTimes of 30 means the ad needs more than 30 000 ms since
                // getOpenShowTimes.
                showOpenAd = System.currentTimeMillis() - preferences.getOpenShowTimes() > preferences.getOpenTimes() * 1000L;
                // Limit how often the app-open ad is shown per day
                Preferences adPreferences = Preferences.getInstance();
                int upperLimit = Preferences.getInstance().getOpenAdIdTimesUpperLimit();
                int adDay = adPreferences.getAppOpenAdDay();
                int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                int frequencyCount = adPreferences.getAppOpenAdFrequencyCount();

                // For example, with a limit of 3 and a stored day equal to today, the ad is
                // allowed while the count is 0 to 2; on any other day of the year the count is not
                // checked. The count is not raised here.
                boolean canShow = day != adDay || frequencyCount < upperLimit;

                if (canShow) {
                    // This early return skips the rest of onResume, including the lastComponent
                    // reset and the permission dialogs.
                    if (Preferences.getInstance().isUpgradeFirst() && showOpenAd && !Preferences.getInstance().isShowSDKAds()) {
                        AppLockApplication.appOpenAd.show();
                        return;
                    }
                    String adId = Preferences.getInstance().getOpenAdm().equals("2") ? "6" : "1";
                    new AdManager(adId).setRequestListener(new ResultRequestListener() {
                        @Override
                        public void onRequestSuccess() {
                            super.onRequestSuccess();
                        }

                        @Override
                        public void onRequestFailed() {
                            super.onRequestFailed();
                        }
                    }).load();
                }
            }
            // Cleared so that a later onStop ends the file operation unless openPrivacySpace runs
            // again.
            lastComponent = "";
            try {
                // Under the keyboard_full layout hide_grid is absent, so findViewById returns null
                // and the inner catch handles it the same way as the outer one.
                if (currentStep == 10 && findViewById(R.id.hide_grid).getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Show", "Digital");
                    firebaseAnalytics.logEvent("KeyboardCamera_Show", bundle);
                }
            } catch (NullPointerException e) {
                Intent intent = new Intent(this, HideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(this, intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Permission dialogs are shown only before Android 10 (API 29).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
            // The storage dialog takes precedence over the overlay dialog, and an open dialog is
            // dismissed first so only one is ever showing.
            if (needStoragePermission) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                PermissonCommonDialog.Builder builder = new PermissonCommonDialog.Builder(this);
                View view = builder.contentView = View.inflate(this, R.layout.dialog_storage_permission, null);
                builder.themeResId = R.style.PermissionDialogTheme;
                view.findViewById(R.id.storage_permission_ok).setOnClickListener(new KeyBoardStoragePermissionOkListener(this));
                permissionDialog = builder.create();
                permissionDialog.show();
            } else if (needOverlayPermission) {
                PermissonCommonDialog.Builder builder = new PermissonCommonDialog.Builder(this);
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                View view = builder.contentView = View.inflate(this, R.layout.dialog_overlay_permission, null);
                builder.themeResId = R.style.PermissionDialogTheme;
                view.findViewById(R.id.overlay_permission_ok).setOnClickListener((v) -> permissionDialog.dismiss());
                permissionDialog = builder.create();
                permissionDialog.show();
            }
        } catch (NullPointerException e) {
            Intent intent = new Intent(this, HideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this, intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Has no members; only its non-null presence after setupKeyboardView matters, because it makes
     * wrong entries set exitCode to -1.
     */
    public class WrongPasswordListener implements ErrorCodeListener {
    }

    /**
     * Empty type implemented by WrongPasswordListener.
     */
    public interface ErrorCodeListener {
    }

    /**
     * Builds the entry screen from pin_code: it reads the theme tag, hides the cancel key, sets up
     * ads, then shows the pattern view or the keypad. The pattern view needs unlock mode 0, no
     * wrong pattern in the last 2 minutes, and step 10; anything else gets the keypad with its
     * watcher and submit button. Any runtime failure opens HideActivity and kills the process.
     */
    public final void setupKeyboardView() {
        try {
            KeyBoard.allPasswords = PasswordManage.getInstance().getPatternMap();
            setContentView(R.layout.pin_code);

            // The widget's tag names the theme, and showTip and updateLengthHint pick the "liebao"
            // styles from it.
            theme = findViewById(R.id.pincodewidget).getTag().toString();
            View hideButton = findViewById(R.id.pincodewidget).findViewById(R.id.cancel);
            // The cancel key is hidden; its click would finish the screen.
            hideButton.setVisibility(View.INVISIBLE);
            hideButton.setTag("normal");

            if (ContextCompat.checkSelfPermission(getApplicationContext(), PermissionConstant.storagePermissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
            }
            initAds();

            hintText = (TextView) findViewById(R.id.hint);

            HashMap passwords = KeyBoard.allPasswords;
            if (passwords != null) {
                for (Object value : passwords.values()) {
                    if (((PasswordBean) value).getPatternSwitch() == 1) {
                        isPinMode = true;
                        break;
                    }
                }
            }

            // Whole minutes since the last recorded wrong pattern. For example, 90 s gives 1, so
            // the keypad is forced; 3 minutes gives 3, and the pattern view may be used.
            boolean isFalseRecent = (System.currentTimeMillis() - Preferences.getInstance().getPatternWrongRecordTime()) / 60000L <= 2L;
            errorText = (TextView) findViewById(R.id.title);
            passwordInput = (TextView) findViewById(R.id.pin_widget);
            contactsButton = findViewById(R.id.use_pin_button);
            Preferences.getInstance().getUnlockMode();
            if (Preferences.getInstance().getUnlockMode() == 0) {
                isPinMode = true;
            } else {
                isPinMode = false;
            }
            if (isPinMode && !isFalseRecent && currentStep == CONFIRM_CHANGE_PASSWORD_STEP) {
                findViewById(R.id.hide_grid).setVisibility(View.GONE);
                findViewById(R.id.display_contet_layout).setVisibility(View.GONE);
                findViewById(R.id.lock_pattern_view).setVisibility(View.VISIBLE);

                patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);

                patternView.setOnPatternListener(patternListener);
                patternView.setTactileFeedbackEnabled(true);
                hintText.setText("");
                wrongPatternCount = 0;
                if (contactsButton != null) {
                    contactsButton.setVisibility(View.VISIBLE);
                    contactsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            showDialog(8);
                        }
                    });
                }
            } else {
                if (contactsButton != null) {
                    contactsButton.setVisibility(View.GONE);
                }
                errorText.setVisibility(View.INVISIBLE);
                findViewById(R.id.hide_grid).setVisibility(View.VISIBLE);
                findViewById(R.id.display_contet_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.lock_pattern_view).setVisibility(View.GONE);

                // setContentView has just inflated a new pin_widget, so each build attaches the
                // watcher to a fresh view.
                passwordInput.addTextChangedListener(inputWatcher);
                passwordInput.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                submitButton = findViewById(R.id.done);
                // Starts disabled because the input is empty.
                updateSubmitState(0);
                findViewById(R.id.use_pin_button).setVisibility(View.VISIBLE);

                setupKeypad();
            }
            rightPanel = findViewById(R.id.right_panel);
            leftPanel = findViewById(R.id.left_panel);
            wrongPasswordListener = new WrongPasswordListener();
            forgotPasswordText = (TextView) findViewById(R.id.forgot);
            forgotPasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showSecurityQuestionDialog();
                }
            });

            // The visibility set here overrides both branches above: contactsButton is shown only
            // when ContactsDB has at least one password.
            if (ContactsDB.getInstance().getAllPasswords().size() == 0) {
                contactsButton.setVisibility(View.GONE);
            } else {
                contactsButton.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            Intent intent = new Intent(this, HideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this, intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (RuntimeException e) {
            Intent intent = new Intent(this, HideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this, intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Fills the ad area on entry step 10 only. Rule 2 loads AdManager "5" with a default request
     * for the listed packages, unless ads are removed or there is no network. Any other rule hands
     * a KeyBoardAdsCallback to the shared KeyboardAds and starts its handler thread; case 714 in
     * messageHandler is where an ad view enters adFrame. Other steps show only the default panel.
     */
    public final void initAds() {
        defaultPanel = findViewById(R.id.default_panel);
        adFrame = (FrameLayout) findViewById(R.id.ad_frame);
        adLoadingView = findViewById(R.id.ad_loading);
        adContentView = findViewById(R.id.ad_content);
        fallbackView = findViewById(R.id.ad_fallback);
        if (currentStep == 10) {
            if (2 == preferences.getKeyboardAdsRule()) {
                if (Preferences.getInstance().getIsRemoveAdOn()) {
                    return;
                }
                if (!NqUtil.isNetworkConnected(AppLockApplication.getInstance())) {
                    return;
                }
                AdManager manager = adManager = new AdManager("5");
                String[] packages = {"com.puff.antivirus", "com.lxyd.optimization", "com.cxzh.antivirus",
                        "com.soltavex.dream.interpretation", "com.lxyd.stk", "com.netqin.mm", "com.cxzh.wifi",
                        "com.soltavex.greenbattery", "com.nqmobile.antivirus20", "com.lxyd.ai", "com.netqin.ps",
                        "com.scone.reading", "com.soltavex.style.ai"};
                manager.setDefaultRequest(new NqFamilyRequest("&referrer=utm_source%3DApplock%26utm_medium%3DApplockPromo%26utm_campaign%3DKeyboardPage",
                        packages));
                adManager.setViewBindListener(new NqFamilyViewBindListener(packages));
                adManager.setReference(this);
                adManager.setRequestListener(new KeyBoardNativeAdRequestListener(this));
                adManager.setAdEventListener(new KeyBoardNativeAdEventListener(this));
                adFrame.removeAllViews();
                // Missing view binders are set before loading.
                if (AdLibraryContext.getmMaxNativeAdViewBinder() == null
                        || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                    NqUtil.setNativeAdViewBinders();
                }
                adManager.load();
                // A cached ad is shown at once; without one, loadAndShow requests an ad and shows
                // it into adFrame.
                if (AdManager.hasCache("5")) {
                    adManager.show(adFrame);
                } else {
                    adManager.loadAndShow(adFrame);
                }
            } else {
                // Double-checked creation, so concurrent callers share one instance.
                if (KeyboardAds.instance == null) {
                    synchronized (KeyboardAds.class) {
                        if (KeyboardAds.instance == null) {
                            KeyboardAds.instance = new KeyboardAds();
                        }
                    }
                }
                keyboardAds = KeyboardAds.instance;
                adFrame.setVisibility(View.GONE);
                defaultPanel.setVisibility(View.VISIBLE);
                adLoadingView.setVisibility(View.GONE);
                adsReady = true;
                KeyboardAds ads = keyboardAds;
                // The callback holds this activity, and onDestroy sets it to null because the
                // instance outlives the screen.
                ads.callback = new KeyBoardAdsCallback(KeyBoard.this);
                ads.startHandlerThread();
            }
            adContentView.setVisibility(View.VISIBLE);
            fallbackView.setVisibility(View.GONE);
        } else {
            adFrame.setVisibility(View.GONE);
            defaultPanel.setVisibility(View.VISIBLE);
            adLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * For example, lengths 0 to 2 disable submit and 3 enables it; the 15-character limit is left
     * to submitClickListener.
     */
    public final void updateSubmitState(int inputLength) {
        boolean isEnabled;
        isEnabled = (inputLength > 2);
        submitButton.setEnabled(isEnabled);
    }

    /**
     * Shows a message in place of the typed code. Type 1 is a prompt and is skipped while there is
     * input, so typing stays visible; type 2 is a warning and always shows. Styles follow the
     * "liebao" theme tag, and other type values keep the current style. The input view stays
     * hidden until inputWatcher sees text again.
     */
    public final void showTip(int resId, int type) {
        if (1 == type) {
            // Show hint
            if ((passwordInput != null ? passwordInput.getText().toString().trim()
                    .length() : 0) > 0) {
                return;
            }
            if (theme.equals("liebao")) {
                errorText.setTextAppearance(keyboardActivity, R.style.theme_liebao_hint_pattern);
            } else {
                errorText.setTextAppearance(keyboardActivity, R.style.hint_pattern);
            }
        } else if (2 == type) {
            // Show warning
            if (theme.equals("liebao")) {
                errorText.setTextAppearance(keyboardActivity, R.style.theme_liebao_hint_pattern_warning);
            } else {
                errorText.setTextAppearance(keyboardActivity, R.style.hint_pattern_warning);
            }
        }

        errorText.setText(resId);
        errorText.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.GONE);
    }

    /**
     * Shows the length out of 15, switching to the warning style once the trimmed input reaches
     * the 15-character maximum. For example, "1234" shows 4 and 15 in the normal style.
     */
    public final void updateLengthHint() {
        hintText.setVisibility(View.VISIBLE);
        int length = passwordInput != null ? passwordInput.getText().toString().trim()
                .length() : 0;
        if (length >= 15) {
            if (theme.equals("liebao")) {
                hintText.setTextAppearance(keyboardActivity, R.style.theme_liebao_hint_pattern_warning);
            } else {
                hintText.setTextAppearance(keyboardActivity, R.style.hint_pattern_warning);
            }
        } else {
            if (theme.equals("liebao")) {
                hintText.setTextAppearance(keyboardActivity, R.style.theme_liebao_hint_pattern);
            } else {
                hintText.setTextAppearance(keyboardActivity, R.style.hint_pattern);
            }
        }
        String hintWords = getString(R.string.text_hint_pattern_length, Integer.valueOf(length), Integer.valueOf(15));
        hintText.setText(hintWords);
    }

    /**
     * Handles keypad taps, which are ignored once unlocked. Vibration applies to every key,
     * including cancel. Cancel finishes, back deletes one character, and digit keys append their
     * value; refreshHint runs after back and after digits.
     */
    public final View.OnClickListener keypadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isUnlocked) return;
            final int viewId = view.getId();
            boolean isVibrate = Preferences.getInstance().getPinCodeVibration();
            int index = -1;
            if (isVibrate)
                vibrator.vibrate(vibratePattern, -1);

            if (viewId == R.id.cancel) {
                finish();
                return;
            }
            if (viewId == R.id.back) {
                deleteLastChar(KeyBoard.this);
                updatePromptText();
            } else {
                // The tag is the key's index in keyIds. For example, key_5 has tag 4 and appends
                // "5", and key_0 has tag 10 and appends "0". An untagged key leaves index at -1,
                // which also appends "0".
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    index = Integer.parseInt(tag.toString());
                }
                // The tag is the key's position; position 10 is the zero key
                index = (index != 10) ? (index + 1) : 0;
                passwordInput.append("" + index);
                updatePromptText();
            }
            refreshHint(KeyBoard.this);
        }
    };

    /**
     * Submit hashes the input with String.hashCode and accepts it only at 3 to 15 characters. The
     * step decides the action, and the input is cleared afterwards unless a branch returned. Any
     * other length, including over 15, posts 708 and shows the too-short warning without clearing
     * the input.
     */
    public final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String pwd = passwordInput.getText().toString();
            final int pwdLength = pwd.length();
            String pwdHash = "" + pwd.hashCode();
            if (Preferences.getInstance().getPinCodeVibration())
                vibrator.vibrate(vibratePattern, -1);

            Handler handler = messageHandler;
            if (pwdLength >= 3 && pwdLength <= 15) {
                switch (currentStep) {
                    // Step 1 confirms a new password. A match registers it as the current private
                    // password and posts 700; a mismatch goes back to step 2.
                    case 1:
                        if (pwdHash.equals(newPassword)) {
                            isPasswordVerified = true;
                            AppLockManager.bypassNext = true;
                            handler.sendMessage(handler.obtainMessage(700, pwdHash));
                            passwordManager.setCurrentPrivatePwdId(passwordManager.getPwdIdByPassword(pwdHash));
                            passwordManager.preferences.setPrivateRegister();
                            passwordManager.preferences.setPrivateOK(true);
                            passwordManager.preferences.removekey("private_password");
                            AppLockApplication.getInstance().onPrivateRegistered();
                        } else {
                            passwordInput.setText("");
                            showTip(R.string.password_mismatch, 2);
                            currentStep = 2;
                        }
                        break;
                    // Step 2 rejects a code that is already stored, and otherwise keeps its hash
                    // for the step 1 retype.
                    case 2:
                        if (passwordManager.containsPassword(pwdHash)) {
                            showTip(R.string.password_exists, 2);
                            passwordInput.setText("");
                        } else {
                            newPassword = pwdHash;
                            passwordInput.setText("");
                            currentStep = 1;
                            updatePromptText();
                        }
                        break;
                    // Step 12: an existing code finishes the screen, and a wrong one posts 708 and
                    // warns.
                    case 12:
                        if (passwordManager.getPasswordId(pwdHash) != -1) {
                            errorText.setText("");
                            finish();
                        } else {
                            if (wrongPasswordListener != null) {
                                exitCode = -1;
                            }
                            Message message = new Message();
                            message.what = 708;
                            message.obj = pwd;
                            handler.sendMessage(message);
                            showTip(R.string.original_password_wrong, 2);
                            passwordInput.setText("");
                        }
                        break;
                    // Step 20 checks the "oldpassword" extra as an already stored value, not the
                    // typed code. It then treats the typed code as the new password and moves on
                    // to the step 9 retype. It records the raw input and sets isChangingPassword
                    // for the later check in 703 and 100007.
                    case 20: {
                        String oldPassword = (String) getIntent().getExtras().get("oldpassword");
                        if (passwordManager.getPasswordId(oldPassword) != -1) {
                            firstPassword = oldPassword;
                            passwordInput.setText("");
                            currentStep = 20;
                            updatePromptText();
                            if (passwordManager.containsPassword(pwdHash)) {
                                showTip(R.string.password_exists, 2);
                                passwordInput.setText("");
                            } else {
                                newPassword = pwdHash;
                                passwordInput.setText("");
                                currentStep = 9;
                                updatePromptText();
                            }
                        } else {
                            showTip(R.string.old_password_incorrect, 2);
                            passwordInput.setText("");
                        }
                        previousInput = pwd;
                        isChangingPassword = true;
                        break;
                    }
                    // Step 5 adds a password. A code already in use posts 704; otherwise its hash
                    // waits for the step 6 retype.
                    case 5:
                        if (passwordManager.containsPassword(pwdHash)) {
                            handler.sendEmptyMessage(704);
                            break;
                        }
                        newPassword = pwdHash;
                        passwordInput.setText("");
                        currentStep = 6;
                        updatePromptText();
                        break;
                    // Step 6: a match posts 705 and makes the new password current, and a mismatch
                    // returns to step 5.
                    case 6:
                        if (pwdHash.equals(newPassword)) {
                            handler.sendMessage(handler.obtainMessage(705, newPassword));
                            long pwdId = passwordManager.getPwdIdByPassword(pwdHash);
                            passwordManager.setCurrentPrivatePwdId(pwdId);
                            break;
                        }
                        showTip(R.string.password_mismatch, 2);
                        passwordInput.setText("");
                        currentStep = 5;
                        break;
                    // Step 7 checks the old code. On success its hash is kept, and step 8 asks for
                    // the new one.
                    case 7:
                        if (passwordManager.getPasswordId(pwdHash) != -1) {
                            firstPassword = pwdHash;
                            passwordInput.setText("");
                            currentStep = 8;
                            updatePromptText();
                        } else {
                            showTip(R.string.old_password_incorrect, 2);
                            passwordInput.setText("");
                        }
                        isChangingPassword = false;
                        break;
                    // Step 8 rejects a code that is already stored, and otherwise waits for the
                    // step 9 retype.
                    case 8:
                        if (passwordManager.containsPassword(pwdHash)) {
                            showTip(R.string.password_exists, 2);
                            passwordInput.setText("");
                            break;
                        }
                        newPassword = pwdHash;
                        passwordInput.setText("");
                        currentStep = 9;
                        updatePromptText();
                        break;
                    // Step 9 posts 709 with the old and new hashes as ints in arg1 and arg2.
                    // Hashes are decimal forms of an int, so they parse; for example, "-1234"
                    // becomes -1234. A value that does not parse ends the click silently and
                    // leaves the input as typed.
                    case 9:
                        if (pwdHash.equals(newPassword)) {
                            Message message = new Message();
                            message.what = 709;
                            if (TextUtils.isEmpty(firstPassword)) {
                                List pList = ContactsDB.getInstance().getAllPasswords();
                                // With no stored password at all, the button is shown and the
                                // click ends without clearing the input.
                                if (pList.size() == 0) {
                                    findViewById(R.id.use_pin_button).setVisibility(View.VISIBLE);
                                    return;
                                }
                                firstPassword = ((PasswordBean) pList.get(0)).getPassword();
                            }
                            try {
                                message.arg1 = Integer.parseInt(firstPassword);
                                message.arg2 = Integer.parseInt(newPassword);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            confirmPassword = pwdHash;
                            handler.sendMessage(message);
                            isPasswordVerified = true;
                            AppLockManager.bypassNext = true;
                            break;
                        }
                        showTip(R.string.password_mismatch, 2);
                        passwordInput.setText("");
                        currentStep = 8;
                        break;
                    // Step 10 cancels the pending auto-check and verifies now, so the same code is
                    // not checked twice.
                    case CONFIRM_CHANGE_PASSWORD_STEP:
                        handler.removeMessages(100);
                        handlePasswordInput(pwdHash, pwd);
                        break;
                    default:
                        break;
                }
                // Clearing here fires inputWatcher with an empty input.
                passwordInput.setText("");
            } else {
                if (wrongPasswordListener != null) {
                    exitCode = -1;
                }
                Message message = new Message();
                message.what = 708;
                message.obj = pwd;
                handler.sendMessage(message);
                shortInputWarned = true;
                showTip(R.string.password_too_short, 2);
            }
        }
    };

    /**
     * Clears the whole input on a long press; the Runnable runs at once on this thread. Returning
     * false does not consume the long press, so the click still runs on release and, with nothing
     * left, deletes nothing.
     */
    public final View.OnLongClickListener deleteLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            new Runnable() {
                @Override
                public void run() {
                    passwordInput.setText("");
                    updatePromptText();
                }
            }.run();
            return false;
        }
    };

    /**
     * Keeps the submit button, the error text and the input view in step with the text. On entry
     * step 10, three or more characters schedule message 100 600 ms later, cancelling any earlier
     * one so only the last keystroke triggers a check. For example, "1", "2", "3", "4" typed
     * quickly give one check of "1234", while a pause of over 600 ms after "123" checks "123".
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String input = editable.toString();
            if (input != null) {
                updateSubmitState(input.length());
                int length = input.length();
                if (length > 0) {
                    errorText.setVisibility(View.GONE);
                    passwordInput.setVisibility(View.VISIBLE);
                    // On the unlock step, check the input automatically after a short pause
                    if (length >= 3 && currentStep == CONFIRM_CHANGE_PASSWORD_STEP) {
                        messageHandler.removeMessages(100);
                        Message message = messageHandler.obtainMessage();
                        message.what = 100;
                        messageHandler.sendMessageDelayed(message, 600L);
                    }
                } else if (!isPasswordVerified) {
                    errorText.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    /**
     * Verifies a typed code by its hash. Over a locked app, a match posts 711 and a miss posts 710
     * with a warning. Otherwise a match becomes the current id and posts 706 for a new password or
     * 701 to open the private space. A miss posts 708, warns and adds to wrongAnswerCount, without
     * opening the security question.
     */
    public final void handlePasswordInput(String pwdHash, String pwd) {
        int pwdId = passwordManager.getPasswordId(pwdHash);
        Handler handler = messageHandler;
        if (isAppLock) {
            Message message = new Message();
            if (pwdId != -1) {
                message.what = 711;
                AppLockManager.lockSuppressed = true;
            } else {
                showTip(R.string.password_wrong, 2);
                passwordInput.setText("");
                message.what = 710;
                message.obj = pwd;
            }
            handler.sendMessage(message);
        } else if (pwdId != -1) {
            passwordManager.setCurrentPrivatePwdId(pwdId);
            if (passwordManager.isNewPassword(pwdHash)) {
                handler.sendEmptyMessage(706);
            } else {
                isPasswordVerified = true;
                AppLockManager.bypassNext = true;
                Message message = new Message();
                message.what = 701;
                message.obj = pwdHash;
                handler.sendMessage(message);
            }
        } else {
            if (wrongPasswordListener != null) {
                exitCode = -1;
            }
            Message message = new Message();
            message.what = 708;
            message.obj = pwd;
            handler.sendMessage(message);
            showTip(R.string.password_wrong, 2);
            passwordInput.setText("");
            wrongAnswerCount++;
        }
    }

    /**
     * Removes the last character; an empty input is left as it is.
     */
    public static void deleteLastChar(KeyBoard kb) {
        String input = kb.passwordInput.getText().toString();
        int length = input.length();
        if (length > 0) {
            kb.passwordInput.setText(input.substring(0, length - 1));
        }
    }

    /**
     * The index order sets the digit tags in setupKeypad: 0 to 8 for keys 1 to 9, and 10 for key
     * 0. Cancel at 9 and back at 11 get no tag.
     */
    public final int[] keyIds = new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
            R.id.key_7, R.id.key_8, R.id.key_9, R.id.cancel, R.id.key_0, R.id.back};

    /**
     * Wires the keypad. It loads the vibration pattern first because the key listeners use it,
     * shows the step's prompt, sets click listeners on all keys plus a long press on back, and
     * points the done key at submitClickListener.
     */
    public final void setupKeypad() {
        isPinMode = false;
        vibrator = (Vibrator) keyboardActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrationPatternRes = keyboardActivity.getResources().getIntArray(R.array.vibrate_pattern);
        vibratePattern = new long[vibrationPatternRes.length];
        for (int i = 0; i < vibrationPatternRes.length; i++) {
            vibratePattern[i] = vibrationPatternRes[i];
        }
        updatePromptText();
        for (int i = 0; i < keyIds.length; i++) {
            final int currentKey = keyIds[i];
            if (currentKey == R.id.cancel) {
                findViewById(currentKey).setOnClickListener(keypadClickListener);
            } else if (currentKey == R.id.back) {
                findViewById(currentKey).setOnClickListener(keypadClickListener);
                findViewById(currentKey).setOnLongClickListener(deleteLongClickListener);
            } else {
                findViewById(currentKey).setOnClickListener(keypadClickListener);
                findViewById(currentKey).setTag(Integer.valueOf(i));
            }
        }
        findViewById(R.id.done).setOnClickListener(submitClickListener);
    }

    /**
     * Hides the length hint, then shows the current step's prompt. Steps 2, 5 and 8 show the
     * length hint again, and step 7 hides contactsButton. On step 10 with the pattern view
     * visible, the prompt text is emptied.
     */
    public final void updatePromptText() {
        hintText.setVisibility(View.GONE);
        switch (currentStep) {
            case 1:
                showTip(R.string.retype_pin, 1);
                break;
            case 2:
                showTip(R.string.enter_new_pattern, 1);
                updateLengthHint();
                break;
            case 12:
                showTip(R.string.hint_input_original_password, 1);
                break;
            case 20:
                showTip(R.string.enter_new_pin, 1);
                break;
            case 5:
                showTip(R.string.retype_pattern, 1);
                updateLengthHint();
                break;
            case 6:
                showTip(R.string.retype_pin, 1);
                break;
            case 7:
                if (contactsButton != null) {
                    contactsButton.setVisibility(View.GONE);
                }
                showTip(R.string.enter_old_pin, 1);
                break;
            case 8:
                showTip(R.string.enter_old_pattern, 1);
                updateLengthHint();
                break;
            case 9:
                showTip(R.string.retype_pin, 1);
                break;
            case CONFIRM_CHANGE_PASSWORD_STEP:
                showTip(R.string.input_pwd_title, 1);
                if (findViewById(R.id.lock_pattern_view).getVisibility() == View.VISIBLE) {
                    errorText.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * All outcomes from listeners and background tasks arrive here. The Handler is created with
     * the activity on the main thread and uses its looper, so every case runs on the UI thread;
     * onDestroy removes whatever is still queued.
     */
    public final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 100 is the delayed auto-check. It hashes the current text and calls
                // onPasswordVerified with onlyOnce false, so an unknown code counts as wrong.
                case 100: {
                    String pwdHash = String.valueOf(passwordInput.getText().toString().hashCode());
                    onPasswordVerified(passwordManager.getPasswordId(pwdHash), pwdHash, false);
                    break;
                }
                case 705:
                // 700 and 705 accept a new password: they record it, block further keypad input
                // and submit, then finish and open the private space.
                case 700: {
                    password = (String) msg.obj;
                    AppLockManager.bypassNext = true;
                    dialogTitle = getString(R.string.password_set_title);
                    currentStep = 1;
                    isUnlocked = true;
                    submitButton.setEnabled(false);
                    Preferences.getInstance().setTakeBreadkInExamplePicture(true);
                    finish();
                    openPrivacySpace();
                    break;
                }
                // 701 opens the private space with the verified hash.
                case 701:
                    password = msg.obj.toString();
                    exitCode = 701;
                    openPrivacySpace();
                    finish();
                    break;
                // 703 follows a password change. When FileOperationClass reports hidden files for
                // the old and new pair, a non-cancelable progress dialog is shown and
                // KeyBoardMoveFilesTask moves the files on its own thread, reporting through
                // 100005. Otherwise, a change in progress checks the new password again at step
                // 10, or the stored password is changed on a background thread.
                case 703: {
                    final String oldPassword = msg.arg1 + "";
                    final String changedPassword = msg.arg2 + "";
                    if (FileOperationClass.getInstance().isHidden(oldPassword, changedPassword)) {
                        progressDialog = new V6ProgressDialog(KeyBoard.this);
                        progressDialog.progressStyle = 1;
                        progressDialog.setTitle(getString(R.string.moving_files_title));
                        progressDialog.setIcon(R.drawable.icon_notify);

                        int totalCount;
                        if (fileOperation != null) {
                            try {
                                Cursor cursor = FileOperationClass.hideDB.queryHideImageVideos(password);
                                // A missing or empty cursor, or any query error, gives a maximum
                                // of 0.
                                totalCount = cursor != null && cursor.getCount() > 0 ? cursor.getCount() : 0;
                                if (cursor != null)
                                    cursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                totalCount = 0;
                            }
                        } else {
                            totalCount = 0;
                        }

                        progressDialog.setMax(totalCount);
                        progressDialog.setMessage(getString(R.string.moving_files_message));
                        progressDialog.setCancelable(false);
                        // Only the search key is consumed; back is already blocked by
                        // setCancelable(false).
                        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return keyCode == KeyEvent.KEYCODE_SEARCH;
                            }
                        });
                        progressDialog.show();
                        new Thread(new KeyBoardMoveFilesTask(KeyBoard.this, changedPassword, oldPassword)).start();
                    } else if (isChangingPassword) {
                        currentStep = CONFIRM_CHANGE_PASSWORD_STEP;
                        handlePasswordInput(changedPassword, previousInput);
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                passwordManager.changePrivacyPassword(
                                        passwordManager.getPasswordId(firstPassword), changedPassword);
                            }
                        }).start();
                    }
                    break;
                }
                // 704 means the code is already in use at step 5. The screen switches to the empty
                // layout, runs onResume again for its ad logic, shows dialog 1 and stays on step
                // 5.
                case 704:
                    dialogTitle = getString(R.string.password_wrong);
                    dialogMessage = getString(R.string.password_in_use_message);
                    setContentView(R.layout.keyboard_full);
                    onResume();
                    showDialog(1);
                    currentStep = 5;
                    break;
                // 706 means a matched password is new, so the membership dialog is shown.
                case 706:
                    showDialog(3);
                    break;
                case 708:
                    msg.obj.toString();
                    break;
                // 709 confirms the change with a non-cancelable dialog whose confirm listener
                // receives the old and new values.
                case 709: {
                    final String oldPassword = msg.arg1 + "";
                    final String changedPassword = msg.arg2 + "";
                    V6AlertDialog.Builder builder = new V6AlertDialog.Builder(keyboardActivity);
                    V6AlertController.AlertParams params = builder.params;
                    params.title = params.context.getText(R.string.change_password_title);
                    params.message = params.context.getText(R.string.change_password_message);
                    builder.setPositiveButton(R.string.confirm, new KeyBoardChangePasswordConfirmListener(KeyBoard.this, oldPassword, changedPassword));
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }
                case 710:
                    msg.obj.toString();
                    break;
                // 711 means a correct code over a locked app, which only finishes.
                case 711:
                    finish();
                    break;
                // 714 inserts a delivered native ad. An arg1 of 1 is inflated by KeyboardAds, an
                // arg1 of 3 is wrapped in a NativeAdView with the template layout, and other
                // values are ignored. The view is added only while adsReady is set and the screen
                // is not stopped.
                case 714: {
                    View view;
                    if (msg.arg1 == 1) { // Facebook
                        view = KeyboardAds.inflateAdView((NativeAd) msg.obj);
                    } else if (msg.arg1 == 3) { // AdMob
                        com.google.android.gms.ads.nativead.NativeAd admobAd = (com.google.android.gms.ads.nativead.NativeAd) msg.obj;
                        NativeAdView nativeAdView = new NativeAdView(AppLockApplication.getInstance());
                        view = nativeAdView;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        View.inflate(AppLockApplication.getInstance(), R.layout.keyboard_admob_native, nativeAdView);
                        view.setLayoutParams(layoutParams);
                        ((TemplateView) view.findViewById(R.id.admob_template)).setNativeAd(admobAd);
                    } else {
                        view = null;
                    }
                    if (view == null) {
                        break;
                    }
                    adContentView.setVisibility(View.VISIBLE);
                    fallbackView.setVisibility(View.GONE);
                    if (adsReady && !isStopped) {
                        if (adFrame != null && defaultPanel != null && adLoadingView != null) {
                            adFrame.setVisibility(View.VISIBLE);
                            defaultPanel.setVisibility(View.GONE);
                            adLoadingView.setVisibility(View.VISIBLE);

                            // A view can have only one parent, so any earlier parent releases it
                            // first.
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            // Index 1 requires adFrame to already hold at least one child;
                            // otherwise addView throws.
                            adFrame.addView(view, 1);
                            if (msg.arg1 == 1) { // Facebook
                                FacebookClickEventCompat.apply(view.findViewById(R.id.native_ad_call_to_action));
                            }
                            // Closing hides the frame and clears adsReady, so later 714 messages
                            // no longer show ads.
                            View closeButton = view.findViewById(R.id.view_close);
                            if (closeButton != null) {
                                closeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        adsReady = false;
                                        adFrame.setVisibility(View.GONE);
                                        defaultPanel.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            // Once shown, the cached entry is removed from keyboardAds.cacheMap.
                            if (msg.arg1 == 3 || msg.arg1 == 2) { // AdMob
                                if (!TextUtils.isEmpty("mCacheAdmobKey")) {
                                    keyboardAds.cacheMap.remove("mCacheAdmobKey");
                                }
                            }
                            adLoadingView.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case 715:
                    msg.obj.toString();
                    break;
                case 716:
                    msg.obj.toString();
                    break;
                case 100005:
                    // A negative arg1 reports a file that could not move: the move goes on with the next one.
                    if (msg.arg1 < 0) {
                        break;
                    }
                    // For example, arg1 10 and arg2 10 set the bar to 10 of 10 and stop the file
                    // operation.
                    progressDialog.setMax(msg.arg1);
                    progressDialog.setProgress(msg.arg2);
                    if (msg.arg2 >= msg.arg1) {
                        fileOperation.running = false;
                    }
                    break;
                // 100006 opens the private space and finishes.
                case 100006: {
                    openPrivacySpace();
                    finish();
                    break;
                }
                // 100007: during a change, the new password in arg1 is verified at step 10;
                // otherwise the screen finishes.
                case 100007:
                    if (isChangingPassword) {
                        currentStep = CONFIRM_CHANGE_PASSWORD_STEP;
                        handlePasswordInput(msg.arg1 + "", previousInput);
                        break;
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts an activity from any context, logging the call first; a null intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
