/*
 * Builds a full-screen lock overlay over another app and removes it once the user enters a
 * matching PIN or pattern. showKeyboard inflates the view through createLockView and adds it to
 * the WindowManager. createLockView picks the pattern grid or the PIN pad depending on how long
 * ago five wrong patterns were recorded, and dismissKeyboard removes the overlay again. PIN digits
 * go from keyClickListener into passwordInput; inputWatcher then schedules a delayed check on
 * messageHandler, while confirmClickListener checks at once. Every unlock path clears input,
 * dismisses the overlay and sets AppLockManager.lockSuppressed. One shared instance holds all view
 * references, so each new overlay replaces them.
 */
package com.soltavex.applock.applock.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.privacy.ads.AppLockAdManagerNew;
import com.soltavex.applock.view.LockPatternView;
import com.soltavex.exception.AppLockApplication;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Map;

public class AppLockScreenManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile keeps other threads from
     * seeing a partly built instance.
     */
    public static volatile AppLockScreenManager instance;
    public final AppLockApplication application;

    public Vibrator vibrator;

    public EditText passwordInput;
    public TextView titleView;
    public View nextButton;
    /**
     * Last text seen by inputWatcher; setupPinView restores it into a freshly inflated field, so
     * the unlock, back and clear paths reset it to empty.
     */
    public String input = "";
    /**
     * Read by showKeyboard and passed to createLockView, where the package's context decides which
     * orientation layout is inflated.
     */
    public String targetPackage = "";
    /**
     * Static flag that is set true only after addView succeeds in showKeyboard; dismissKeyboard
     * checks it before removing the view.
     */
    public static boolean keyboardShowing;
    /**
     * Set when a confirm is rejected for length; while set, updateShortInputHint keeps showing the
     * too-short warning until the input reaches three characters.
     */
    public boolean tooShort;
    /**
     * showKeyboardIfReady acts only when this is 0; it starts at -1.
     */
    public int state = -1;
    public View contactsButton;
    public View rootView = null;
    public LockPatternView patternView;
    public TextView messageView;
    public View forgotView;
    /**
     * Holds one of the PENDING_STATE_* values; showKeyboard resets it to the default.
     */
    public int pendingState = 0;
    public WindowManager windowManager;
    public View keyboardView;
    /**
     * Built in setupPinView from the lockscreen_vibration integer array and played once (repeat
     * index -1) on every key press.
     */
    public long[] vibratePattern;
    /**
     * Counts wrong patterns since the pattern view was last set up; reaching 5 shows the forgot
     * view and records the time.
     */
    public int wrongPatternCount = 0;

    public static AppLockScreenManager getInstance() {
        if (instance == null) {
            synchronized (AppLockScreenManager.class) {
                if (instance == null) instance = new AppLockScreenManager();
            }
        }
        return instance;
    }

    /**
     * Caches the application and its WindowManager; dismissKeyboard fetches the WindowManager
     * again before removing a view.
     */
    public AppLockScreenManager() {
        application = AppLockApplication.getInstance();
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Switches the already inflated rootView to the PIN pad and wires up the input field and the
     * keys. It is called from createLockView when patterns are blocked, and from the retry, forgot
     * and contacts listeners. rootView must already be set, because the first four lines use it
     * directly.
     */
    @SuppressLint("WrongConstant")
    public void setupPinView() {
        rootView.findViewById(R.id.info_text).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.pin_holder).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.keyboard).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lock_pattern_view).setVisibility(View.GONE);
        if (contactsButton != null)
            contactsButton.setVisibility(View.GONE);
        if (rootView != null) {
            passwordInput = (EditText) rootView.findViewById(R.id.password_input);
            // Restores the text kept in input, so a rebuilt pad keeps the digits already typed.
            passwordInput.setText(input);
            passwordInput.setBackgroundColor(Color.TRANSPARENT);
            passwordInput.addTextChangedListener(inputWatcher);
            titleView = (TextView) rootView.findViewById(R.id.info_text);
            nextButton = rootView.findViewById(R.id.next_button);
            // Next is enabled only from three characters, matching the length checks in
            // inputWatcher and confirmClickListener.
            nextButton.setEnabled(passwordInput.length() > 2);
            // Consuming every touch means the field never reacts to taps, so its text changes only
            // through the on-screen keys.
            passwordInput.setOnTouchListener(new NoTouchListener());

            vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
            int[] vibrates = application.getResources().getIntArray(R.array.lockscreen_vibration);
            vibratePattern = new long[vibrates.length];
            for (int i = 0; i < vibrates.length; i++) vibratePattern[i] = vibrates[i];

            titleView.setText(R.string.enter_applock_password);
            titleView.setTextAppearance(application, R.style.hint_pattern);

            // Each digit key gets its array index as a tag, and keyClickListener turns that index
            // into the digit typed. Clear and backspace get no tag; backspace also repeats on a
            // long press.
            for (int i = 0; i < digitButtonIds.length; i++) {
                int id = digitButtonIds[i];
                if (id == R.id.key_clear)
                    rootView.findViewById(id).setOnClickListener(keyClickListener);
                else if (id == R.id.key_backspace) {
                    rootView.findViewById(id).setOnClickListener(keyClickListener);
                    rootView.findViewById(id).setOnLongClickListener(deleteLongClickListener);
                } else {
                    rootView.findViewById(id).setOnClickListener(keyClickListener);
                    rootView.findViewById(id).setTag(i);
                }
            }
            rootView.findViewById(R.id.next_button).setOnClickListener(confirmClickListener);
            updateShortInputHint();
        }
    }

    /**
     * Removes one trailing character and does nothing on empty input. Because it goes through
     * setText, inputWatcher runs and updates input and the Next button.
     */
    public static void deleteLastDigit(AppLockScreenManager appLockScreenManager) {
        String curInput = appLockScreenManager.passwordInput.getText().toString();
        int length = curInput.length();
        if (length > 0) {
            appLockScreenManager.passwordInput.setText(curInput.substring(0, length - 1));
        }
    }

    /**
     * Always clears the ad manager's link and marks the keyboard hidden. It removes the view only
     * if the view is showing and still attached, so a second call does nothing more.
     */
    public void dismissKeyboard() {
        AppLockAdManagerNew.getInstance().lockViewGroup = null;
        if (keyboardView != null && keyboardShowing) {
            windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            if (keyboardView.getParent() != null)
                windowManager.removeViewImmediate(keyboardView);
        }
        keyboardShowing = false;
    }

    /**
     * Uses the portrait layout when the target package's context reports orientation 1 (portrait).
     * It then chooses pattern or PIN mode and attaches an ad if the layout has a container. The
     * contacts button is shown only when ContactsDB holds passwords.
     */
    public View createLockView(String package_name) {
        Context context = null;
        try {
            context = AppLockApplication.getInstance().createPackageContext(package_name,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The lock still shows, laid out for the app's own orientation.
            context = application;
        }

        if (context != null) {
            if (context.getResources().getConfiguration().orientation == 1) {
                rootView = LayoutInflater.from(application).inflate(R.layout.activity_lock_screen_portrait, null);
            } else {
                rootView = LayoutInflater.from(application).inflate(R.layout.activity_lock_screen, null);
            }
        }

        Map<String, PasswordBean> passwordMap = PasswordManage.getInstance().getPatternMap();
        for (Map.Entry<String, PasswordBean> entry : passwordMap.entrySet()) {
            PasswordBean passwordBean = entry.getValue();
            if (passwordBean.getPatternSwitch() == 1) {
                break;
            }
        }
        // Elapsed time since the last fifth wrong pattern, in whole minutes by integer division.
        // For example, 150000 ms gives 2, which is not above 2, so the PIN pad is forced; 180000
        // ms gives 3, so the grid is allowed.
        long patternWrongRecordTime = System.currentTimeMillis() - Preferences.getInstance().getPatternWrongRecordTime();
        long patternMinute = patternWrongRecordTime / 60000;
        // 手势输错后两分钟内只能用数字锁
        boolean patternAllowed = patternMinute > 2;
        // Looked up before the branch because both modes use it. setupPinView hides it, but the
        // ContactsDB check further down sets its final visibility.
        contactsButton = rootView.findViewById(R.id.use_pin_button);
        if (!patternAllowed) {
            //显示数字锁
            setupPinView();
        } else {
            //画圆圈
            TextView title = (TextView) rootView.findViewById(R.id.info_text);
            title.setVisibility(View.GONE);
            title.setText(R.string.enter_applock_password);
            rootView.findViewById(R.id.pin_holder).setVisibility(View.GONE);
            rootView.findViewById(R.id.keyboard).setVisibility(View.GONE);
            rootView.findViewById(R.id.lock_pattern_view).setVisibility(View.VISIBLE);
            patternView = (LockPatternView) rootView.findViewById(R.id.lock_pattern_view);
            messageView = (TextView) rootView.findViewById(R.id.toast_message);
            if (messageView != null) {
                messageView.setOnClickListener(new PatternRetryClickListener(this));
            }
            forgotView = rootView.findViewById(R.id.forgot_view);

            if (rootView.findViewById(R.id.forgot_text) != null)
                rootView.findViewById(R.id.forgot_text).setOnClickListener(new ForgotPasswordClickListener(this));

            // Pattern results go to patternListener, and the wrong-attempt count restarts with
            // every new view.
            patternView.setOnPatternListener(patternListener);
            patternView.setTactileFeedbackEnabled(true);
            wrongPatternCount = 0;

            if (contactsButton != null) {
                contactsButton.setOnClickListener(new ContactsRecoveryClickListener(this));
            }
        }

        // Ad placement is optional; layouts without this container skip it.
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.special_ad_container);
        if (frameLayout != null) {
            AppLockAdManagerNew.getInstance().showAd(frameLayout);
        }

        if (ContactsDB.getInstance().getAllPasswords().size() == 0) {
            contactsButton.setVisibility(View.GONE);
        } else {
            contactsButton.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    /**
     * Rebuilds the overlay from scratch, removing any showing overlay first through
     * dismissKeyboard. The window type depends on the API level: application overlay on O and
     * later, toast below 25, system alert otherwise. Any exception is swallowed, and
     * keyboardShowing is set only if addView and the analytics event both complete.
     */
    public void showKeyboard() {
        try {
            pendingState = 0;
            dismissKeyboard();

            AppLockAdManagerNew.getInstance().loadAd();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : android.os.Build.VERSION.SDK_INT < 25 ?
                            WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
            // createLockView replaces rootView and the other view fields, so all listeners from
            // now on act on this new view.
            keyboardView = createLockView(targetPackage);
            keyboardView.setOnKeyListener(new BackKeyListener(this));
            windowManager.addView(keyboardView, params);

            Bundle params2 = new Bundle();
            params2.putCharSequence("Style", "Keyboard");
            FirebaseAnalytics.getInstance(AppLockApplication.getInstance()).logEvent("AppLock_KeyboardPage_Show", params2);

            keyboardShowing = true;

            // Hands the attached view to the ad manager; dismissKeyboard clears this link.
            AppLockAdManagerNew.getInstance().lockViewGroup = (ViewGroup) keyboardView;
        } catch (Exception e) {
        }
    }

    /**
     * Shows the warning style in the title; setupPinView restores the normal hint style.
     */
    public void showError(int textResource) {
        titleView.setText(textResource);
        titleView.setTextAppearance(application, R.style.hint_pattern_warning);
    }

    /**
     * The warning appears only after a rejected confirm has set tooShort. At three or more
     * characters the flag clears, but the title keeps its text until the next showError or setup.
     */
    public void updateShortInputHint() {
        if (passwordInput.getText().toString().length() < 3) {
            if (tooShort) showError(R.string.password_too_short);
        } else tooShort = false;
    }

    /**
     * With PENDING_STATE_DELAY nothing is shown and pendingState clears after 3 s, so the next
     * call shows the overlay. PENDING_STATE_DELAY_1 shows it after 300 ms, and the default value
     * shows it at once. new Handler() binds to the calling thread's Looper, so this must run on a
     * looper thread.
     */
    public void showKeyboardIfReady() {
        if (state == 0) {
            switch (pendingState) {
                case PENDING_STATE_DELAY:
                    new Handler().postDelayed(new ResetPendingStateTask(this), 3000L);
                    return;
                case PENDING_STATE_DELAY_1:
                    new Handler().postDelayed(new ShowKeyboardTask(this), 300L);
                    return;
            }

            showKeyboard();
            return;
        }
    }

    /**
     * Keeps input in step with the field and, from three characters on, restarts a 600 ms timer
     * for message 100, so the PIN is checked once typing pauses. For example, typing 1, 2, 3, 4
     * quickly leaves a single check, 600 ms after the 4.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            input = s.toString();
            if (input != null) {
                if (input.length() >= 3) {
                    //每输入一个密码后执行验证密码，延时600毫秒；验证完密码后隐藏键盘
                    messageHandler.removeMessages(100);
                    Message msg = messageHandler.obtainMessage();
                    msg.what = 100;
                    messageHandler.sendMessageDelayed(msg, 600);
                }
                nextButton.setEnabled(input.length() > 2);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The background changes only when the pincodewidget view's tag equals "liebao". count
            // is the number of characters just inserted, so a deletion (count 0) clears the
            // background even when text remains.
            if (rootView.findViewById(R.id.pincodewidget).getTag().equals("liebao")) {
                if (count > 0) {
                    //如果passwordInput的text有东西，显示别的背景
                    passwordInput.setBackground(application.getResources().getDrawable(R.drawable.number_circle));
                } else {
                    passwordInput.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    };

    /**
     * Only completed patterns are handled. NqUtil.patternToString turns the cells into a string,
     * which is compared with the stored pattern, and a match dismisses the overlay. A miss shows
     * the wrong mode and counts toward the five that force PIN mode in createLockView.
     */
    public final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {

        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded() {

        }

        @Override
        public void onPatternDetected(ArrayList<LockPatternView.Cell> pattern) {
            if (pattern == null)
                return;

            Preferences fsPreference = Preferences.getInstance();

            if (TextUtils.equals(NqUtil.patternToString(pattern),
                    fsPreference.getAppLockPattern())) {
                //手势正确，关闭锁屏
                dismissKeyboard();
                AppLockManager.lockSuppressed = true;
            } else {
                if (patternView != null) {
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // Dropping the pending reset first means quick repeated misses restart the 1 s
                    // delay instead of clearing the grid early.
                    patternView.removeCallbacks(errorResetTask);
                    patternView.postDelayed(errorResetTask, 1000);
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        //手势错误
                        messageView.setText(application.getString(R.string.wrong_pattern));
                        wrongPatternCount++;

                        // The time is recorded even when there is no forgot view. When there is
                        // one, the grid is disabled, so no further patterns arrive.
                        if (wrongPatternCount >= 5) {
                            if (forgotView != null) {
                                //显示忘记密码、联系客服恢复密码
                                forgotView.setVisibility(View.VISIBLE);
                                patternView.setEnabled(false);
                            }
                            fsPreference.setPatternWrongRecordTime(System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs the delayed check posted by inputWatcher. The decimal String.hashCode of the typed text
     * is the key looked up in PasswordManage, and any id other than -1 counts as a match; for
     * example, "123" becomes "48690". On a miss the text stays as typed and no error is shown.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    String password = String.valueOf(passwordInput.getText().toString().hashCode());
                    if (PasswordManage.getInstance().getPasswordId(password) != -1) {
                        input = "";
                        dismissKeyboard();
                        AppLockManager.lockSuppressed = true;
                    } else {
                        messageHandler.removeMessages(100);
                    }
                    return;
                }
                default: {
                }
            }
        }
    };

    /**
     * Runs 1 s after a wrong pattern to return the grid to an empty, normal state.
     */
    public final Runnable errorResetTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * Returns quietly for a null intent; any exception from startActivity reaches the caller,
     * which catches it.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    //点击不同的按钮事件，做相应的震动、设置输入框值和hint显示
    public final View.OnClickListener keyClickListener = new View.OnClickListener() {
        // Every key vibrates first. Clear empties input, removes the overlay and opens the home
        // screen as a new task.
        public void onClick(View v) {
            int key = v.getId();
            vibrator.vibrate(vibratePattern, -1);
            if (key == R.id.key_clear) {
                // 清空输入并回到桌面
                input = "";
                dismissKeyboard();
                Intent home = new Intent();
                home.setAction("android.intent.action.MAIN");
                home.addCategory("android.intent.category.HOME");
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivitySafely(AppLockApplication.getInstance(), home);
                } catch (Exception e) {
                }
                return;
            }
            //点击后退按钮
            else if (key == R.id.key_backspace) {
                deleteLastDigit(AppLockScreenManager.this);
            } else {
                Object tag = v.getTag();
                // Tags map index to digit: index 0 types 1, index 8 types 9 and index 10 types 0.
                // A view without an Integer tag keeps -1, which becomes 0.
                int digit = -1;
                if (tag instanceof Integer)
                    digit = (Integer) tag;

                if (digit == 10) {
                    digit = 0;
                } else {
                    digit++;
                }
                // Appending through setText runs inputWatcher, which may schedule the delayed
                // check.
                passwordInput.setText(passwordInput.getText().toString() + digit);
            }
            updateShortInputHint();
        }
    };

    /**
     * Checks immediately when Next is pressed. Fewer than 3 or more than 15 characters sets
     * tooShort and shows the too-short text. Otherwise the decimal hashCode of the input is looked
     * up as in messageHandler.
     */
    public final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String input = passwordInput.getText().toString();
            int inputLength = input.length();
            String inputCodeString = input.hashCode() + "";
            vibrator.vibrate(vibratePattern, -1);

            if ((inputLength >= 0) && (inputLength < 3)) {
                tooShort = true;
                showError(R.string.password_too_short);
            } else if (inputLength > 15) {
                tooShort = true;
                showError(R.string.password_too_short);
            } else if (PasswordManage.getInstance().getPasswordId(inputCodeString) != -1) {
                // The local input shadows the field, hence the qualified reset.
                AppLockScreenManager.this.input = "";
                dismissKeyboard();
                AppLockManager.lockSuppressed = true;
            } else {//密码不存在
                showError(R.string.password_wrong);
                // Emptying the field runs inputWatcher, which resets input and disables Next.
                passwordInput.setText("");
            }
        }
    };

    /**
     * Deletes one character at once and then repeats every 150 ms while the key stays pressed.
     * Returning false lets the ordinary click fire as well on release.
     */
    public final View.OnLongClickListener deleteLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            new LongPressDeleteRunnable(AppLockScreenManager.this, v).run();
            return false;
        }
    };

    /**
     * This order fixes each key's tag index: key_clear sits at 9 and digit_9 at 10, and
     * keyClickListener's mapping depends on it.
     */
    public final int[] digitButtonIds = {
            R.id.digit_0,
            R.id.digit_1,
            R.id.digit_2,
            R.id.digit_3,
            R.id.digit_4,
            R.id.digit_5,
            R.id.digit_6,
            R.id.digit_7,
            R.id.digit_8,
            R.id.key_clear,
            R.id.digit_9,
            R.id.key_backspace
    };

    /**
     * Values of pendingState read by showKeyboardIfReady and reset by ResetPendingStateTask.
     */
    static final int PENDING_STATE_DEFAULT = 0;
    static final int PENDING_STATE_DELAY_1 = 2;
    static final int PENDING_STATE_DELAY = 1;
}
