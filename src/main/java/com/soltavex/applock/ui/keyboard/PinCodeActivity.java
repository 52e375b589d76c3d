/*
 * Shows a numeric keypad that collects a PIN and runs it through a state machine kept in step:
 * check an existing PIN, set a new one (enter, then retype), or change one (old, new, retype).
 * Typed PINs are never compared as text. Each is turned into the decimal string of
 * String.hashCode() and looked up through PasswordManage. The click listeners and the text watcher
 * decide what each step's input means, then post numbered messages to handler, which does the
 * follow-up on the main thread: finishing, returning a result, opening LockedAppManagerActivity,
 * or running and tracking a file move on a background thread. Static fields and AppLockManager
 * flags carry state beyond a single instance.
 */
package com.soltavex.applock.ui.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.manager.AppLockManager;
import com.soltavex.applock.applock.view.LockedAppManagerActivity;
import com.soltavex.applock.common.CommonMethod;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactInfo;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.filehide.FileOperationClass;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.privacy.GuideHelper;
import com.soltavex.applock.privacy.PrivacyGuidePage;
import com.soltavex.applock.privacy.adapter.ScreenOnOffHelper;
import com.soltavex.applock.view.dialog.V6AlertController;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.applock.view.dialog.V6ProgressDialog;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;
import com.soltavex.utility.PermissionConstant;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PinCodeActivity extends TrackedActivity {
    /**
     * Set in onCreate from the "isAppLock" extra. When true, a correct PIN only finishes this
     * screen instead of opening the manager, and Back goes to the home screen. Because it is
     * static, it holds the value from the most recently created instance.
     */
    public static boolean unLockModel;
    public static HashMap passwordMap;
    /**
     * Hash of the first entry of a new PIN, kept until the retype. Steps 2, 5, 8 and 20 write it,
     * and steps 1, 6 and 9 compare against it. Because it is static, every instance shares it.
     */
    public static String newPassword;
    public Bundle extras;
    /**
     * Becomes 701 after a correct PIN and -1 after a wrong or out-of-range entry. onKeyUp lets
     * Back fall through unhandled while it is -1.
     */
    public int lastResult;
    public Vibrator vibrator;
    /**
     * Timings from R.array.vibrate_pattern, copied to long by initKeypad because Vibrator.vibrate
     * takes a long array.
     */
    public long[] vibratePattern;
    /**
     * Set when an entry that is too short is submitted. It keeps the "too short" warning coming
     * back after each key until the input reaches 3 characters.
     */
    public boolean shortWarning;
    public WrongPasswordListener wrongPasswordListener;
    /**
     * Hash of the new PIN once step 9 has confirmed it.
     */
    public String pendingPassword;
    public TextView pinInput;
    public TextView hintText;
    public TextView titleText;
    public View confirmButton;
    /**
     * While true, the keypad ignores every key. Cases 700/705 set it just before the screen
     * finishes.
     */
    public boolean locked;
    public Preferences preferences;
    public V6ProgressDialog progressDialog;
    public PinCodeActivity context;
    public PasswordManage passwordManage;
    public FileOperationClass fileOperation;
    public TextView forgotView;
    /**
     * Hash of the accepted PIN, not the typed digits. openPrivacySpace compares it with a
     * contact's password and passes it on as "public_password".
     */
    public String currentPin = "";
    public String titleMessage = "";
    public String messageText = "";
    /**
     * String form of the component of the last intent built by openLockedAppManager or
     * openPrivacySpace. onResume clears it, and onStop reads it to tell whether this screen is
     * being left for the manager.
     */
    public String componentName = "";
    public boolean unlocked = false;
    /**
     * Current mode. onCreate replaces this 0 with the "current_step" extra (default 10), and
     * submitListener moves it between 1/2, 5/6, 7/8/9, 10, 12 and 20.
     */
    public int step = 0;
    /**
     * Set by step 20 and cleared by step 7. When true, cases 703 and 100007 check inputText again
     * at step 10 instead of finishing.
     */
    public boolean verifyAfterChange = false;
    public String theme = "";
    public boolean forgotClicked = false;
    public boolean patternEnabled = true;
    /**
     * All follow-up work is routed through this main-thread handler, so background tasks and the
     * delayed auto-check (code 100) can touch views. onDestroy drops any messages still queued.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            PinCodeActivity activity = PinCodeActivity.this;
            switch (message.what) {
                case 100: {
                    // Hashes the typed text the same way stored passwords are kept. For example,
                    // "1234" becomes "1509442".
                    String input = String.valueOf(activity.pinInput.getText().toString().hashCode());
                    int pwdId = activity.passwordManage.getPasswordId(input);
                    Preferences.getInstance();
                    if (pwdId == -1) {
                        Message wrongMessage = new Message();
                        wrongMessage.what = 708;
                        wrongMessage.obj = input;
                        activity.handler.sendMessage(wrongMessage);
                        // The input is cleared so the next attempt starts from empty. The warning
                        // then stays visible until the first new digit.
                        activity.showMessage(R.string.password_wrong, 2);
                        activity.pinInput.setText("");
                    } else if (unLockModel) {
                        // Over a locked app the right PIN returns to that app, as checkInputPassword does.
                        AppLockManager.lockSuppressed = true;
                        activity.handler.sendEmptyMessage(711);
                    } else {
                        // Records the matched password's id as current before the manager opens.
                        // Every successful path does the same.
                        activity.passwordManage.setCurrentPrivatePwdId(pwdId);
                        activity.unlocked = true;
                        AppLockManager.bypassNext = true;
                        View button = activity.confirmButton;
                        if (button != null) {
                            // Disabling confirm stops a second submit while the screen finishes.
                            button.setEnabled(false);
                        }
                        // The lock icon is swapped only when this layout shows it.
                        if (activity.findViewById(R.id.lock_icon).getVisibility() == View.VISIBLE) {
                            activity.findViewById(R.id.lock_icon).setBackgroundResource(R.drawable.lock_app_unlocked_icon);
                        }
                        activity.currentPin = input;
                        activity.lastResult = 701;
                        activity.openLockedAppManager();
                        activity.finish();
                    }
                    break;
                }
                case 713:
                    activity.forgotView.setVisibility(View.VISIBLE);
                    break;
                case 705:
                case 700: {
                    // obj is the new PIN's hash. It goes back to the caller as the "result" extra
                    // with result code -1 (RESULT_OK).
                    activity.currentPin = (String) message.obj;
                    AppLockManager.bypassNext = true;
                    activity.titleMessage = activity.getString(R.string.password_set_title);
                    activity.step = 1;
                    activity.locked = true;
                    activity.confirmButton.setEnabled(false);
                    Intent intent = new Intent();
                    intent.putExtra("result", activity.currentPin);
                    activity.setResult(-1, intent);
                    activity.finish();
                    break;
                }
                case 701:
                    activity.currentPin = message.obj.toString();
                    activity.lastResult = 701;
                    activity.openLockedAppManager();
                    activity.finish();
                    break;
                case 703: {
                    // arg1 and arg2 carry the old and new hashes as ints. Appending "" restores
                    // the decimal string form used in storage, so int 1509442 becomes "1509442".
                    String oldPin = message.arg1 + "";
                    String newPin = message.arg2 + "";
                    // When isHidden reports files to move, the move runs under a progress dialog.
                    // Otherwise the flow either checks the PIN again (change started at step 20)
                    // or runs the done task on a thread.
                    if (FileOperationClass.getInstance().isHidden(oldPin, newPin)) {
                        V6ProgressDialog dialog = new V6ProgressDialog(activity);
                        activity.progressDialog = dialog;
                        dialog.progressStyle = 1;
                        dialog.setTitle(activity.getString(R.string.moving_files_title));
                        activity.progressDialog.setIcon(R.drawable.icon_notify);
                        int count;
                        if (activity.fileOperation != null) {
                            try {
                                // The progress maximum is the number of hidden items stored for
                                // currentPin. With no storage permission (fileOperation is null),
                                // a null cursor or any query failure, it falls back to 0.
                                Cursor cursor = FileOperationClass.hideDB.queryHideImageVideos(activity.currentPin);
                                count = cursor != null && cursor.getCount() > 0 ? cursor.getCount() : 0;
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                count = 0;
                            }
                        } else {
                            count = 0;
                        }
                        activity.progressDialog.setMax(count);
                        activity.progressDialog.setMessage(activity.getString(R.string.moving_files_message));
                        // The dialog cannot be cancelled, so it stays up while the move thread
                        // runs.
                        activity.progressDialog.setCancelable(false);
                        activity.progressDialog.setOnKeyListener(new PinCodeSearchKeyBlocker());
                        activity.progressDialog.show();
                        // The move runs off the main thread. The 100005 case below updates the
                        // dialog from messages carrying the total and done counts.
                        new Thread(new PinCodeMoveFilesTask(activity, newPin, oldPin)).start();
                    } else if (activity.verifyAfterChange) {
                        activity.step = 10;
                        activity.checkInputPassword(newPin, activity.inputText);
                    } else {
                        new Thread(new PinCodeMoveFilesDoneTask(activity, newPin)).start();
                    }
                    break;
                }
                case 704:
                    activity.titleMessage = activity.getString(R.string.password_wrong);
                    activity.messageText = activity.getString(R.string.password_in_use_message);
                    // titleMessage and messageText are set before showDialog(1) because
                    // onCreateDialog reads them when it builds dialog 1. Step 5 makes the next
                    // entry start new-PIN input again.
                    activity.setContentView(R.layout.keyboard_full);
                    activity.onResume();
                    activity.showDialog(1);
                    activity.step = 5;
                    break;
                case 708:
                case 710:
                case 715:
                case 716:
                    message.obj.toString();
                    break;
                case 709: {
                    String oldPin = message.arg1 + "";
                    String newPin = message.arg2 + "";
                    // The confirmation dialog cannot be cancelled and has only a positive button.
                    // Its listener receives the old and new hashes as strings.
                    V6AlertDialog.Builder builder = new V6AlertDialog.Builder(activity.context);
                    V6AlertController.AlertParams params = builder.params;
                    params.title = params.context.getText(R.string.change_password_title);
                    params.message = params.context.getText(R.string.change_password_message);
                    builder.setPositiveButtonFromResource(R.string.confirm, new PinCodeChangePasswordConfirmListener(activity, oldPin, newPin));
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }
                case 711:
                    activity.finish();
                    break;
                case 100005:
                    // A negative arg1 reports a file that could not move: the move goes on with the next one.
                    if (message.arg1 < 0) {
                        break;
                    }
                    // arg1 is the total and arg2 the number done. For example, arg1=8 with arg2=8
                    // clears fileOperation.running, marking the move finished.
                    activity.progressDialog.setMax(message.arg1);
                    activity.progressDialog.setProgress(message.arg2);
                    if (message.arg2 >= message.arg1) {
                        activity.fileOperation.running = false;
                    }
                    break;
                case 100006:
                    activity.openLockedAppManager();
                    activity.finish();
                    break;
                case 100007:
                    // A change started at step 20 ends by checking the typed PIN again, so the
                    // user goes on as if they had just unlocked.
                    if (activity.verifyAfterChange) {
                        activity.step = 10;
                        activity.checkInputPassword(message.arg1 + "", activity.inputText);
                        break;
                    }
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each button's position in this array becomes its tag in initKeypad. Positions 9 and 11
     * (cancel and back) get no tag.
     */
    public final int[] digitButtonIds = new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.cancel, R.id.key_0, R.id.back};
    public int[] vibrateIntArray = null;
    public String oldPassword = "";
    public String inputText = "";
    /**
     * Handles every keypad key. Nothing is read while locked, vibration follows the user's
     * preference, and after each key the prompt and the short-input warning are refreshed.
     */
    public final View.OnClickListener digitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PinCodeActivity activity = PinCodeActivity.this;
            if (activity.locked) {
                return;
            }
            int id = view.getId();
            boolean pinCodeVibration = Preferences.getInstance().getPinCodeVibration();
            int digit = -1;
            if (pinCodeVibration) {
                // Repeat index -1 plays the pattern once.
                activity.vibrator.vibrate(activity.vibratePattern, -1);
            }
            if (id == R.id.cancel) {
                activity.finish();
                return;
            }
            if (id == R.id.back) {
                deleteLastChar(activity);
                activity.updateStatusText();
            } else {
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    digit = Integer.parseInt(tag.toString());
                }
                // the tag is the button's index; index 10 is the "0" key
                if (digit != 10) {
                    digit++;
                } else {
                    digit = 0;
                }
                activity.pinInput.append("" + digit);
                activity.updateStatusText();
            }
            updateShortHint(activity);
        }
    };
    /**
     * Accepts entries of 3 to 15 characters and handles them according to step. Matching is always
     * done on the hash, and the input is cleared at the end whatever the outcome.
     */
    public final View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PinCodeActivity activity = PinCodeActivity.this;
            String input = activity.pinInput.getText().toString();
            int length = input.length();
            String hash = "" + input.hashCode();
            if (Preferences.getInstance().getPinCodeVibration()) {
                activity.vibrator.vibrate(activity.vibratePattern, -1);
            }
            Handler handler = activity.handler;
            // An entry outside 3..15 is treated like a wrong password: lastResult becomes -1 and
            // the "too short" warning is armed. For example, "12" (length 2) lands here.
            if (length >= 3 && length <= 15) {
                switch (activity.step) {
                    case 1:
                        // Step 1 is the retype of a new PIN. On a match, code 700 returns the hash
                        // to the caller and the private-password preferences are updated. On a
                        // mismatch, the flow goes back to step 2 for a fresh first entry.
                        if (hash.equals(newPassword)) {
                            activity.unlocked = true;
                            AppLockManager.bypassNext = true;
                            handler.sendMessage(handler.obtainMessage(700, hash));
                            PasswordManage manage = activity.passwordManage;
                            manage.setCurrentPrivatePwdId(manage.getPwdIdByPassword(hash));
                            activity.passwordManage.preferences.setPrivateRegister();
                            activity.passwordManage.preferences.setPrivateOK(true);
                            activity.passwordManage.preferences.removekey("private_password");
                        } else {
                            activity.pinInput.setText("");
                            activity.showMessage(R.string.password_mismatch, 2);
                            activity.step = 2;
                        }
                        break;
                    case 2:
                        // Step 2 rejects a hash that another password already uses, so two
                        // passwords can never share a PIN.
                        if (activity.passwordManage.containsPassword(hash)) {
                            activity.showMessage(R.string.password_exists, 2);
                            activity.pinInput.setText("");
                        } else {
                            newPassword = hash;
                            activity.pinInput.setText("");
                            activity.step = 1;
                            activity.updateStatusText();
                        }
                        break;
                    case 12:
                        // Step 12 only checks that the PIN matches some stored password, then
                        // finishes.
                        if (activity.passwordManage.getPasswordId(hash) != -1) {
                            activity.titleText.setText("");
                            activity.finish();
                        } else {
                            WrongPasswordListener listener = activity.wrongPasswordListener;
                            if (listener != null) {
                                listener.activity.lastResult = -1;
                            }
                            Message message = new Message();
                            message.what = 708;
                            message.obj = input;
                            handler.sendMessage(message);
                            activity.showMessage(R.string.original_password_wrong, 2);
                            activity.pinInput.setText("");
                        }
                        break;
                    case 20: {
                        // Step 20 takes the old password's hash from the "oldpassword" extra
                        // instead of asking for it, treats the typed PIN as the new one, and moves
                        // to the retype in step 9. If that extra is missing from the stored
                        // passwords, nothing advances.
                        String savedOldPassword = (String) activity.getIntent().getExtras().get("oldpassword");
                        if (activity.passwordManage.getPasswordId(savedOldPassword) != -1) {
                            activity.oldPassword = savedOldPassword;
                            activity.pinInput.setText("");
                            activity.step = 20;
                            activity.updateStatusText();
                            if (activity.passwordManage.containsPassword(hash)) {
                                activity.showMessage(R.string.password_exists, 2);
                                activity.pinInput.setText("");
                            } else {
                                newPassword = hash;
                                activity.pinInput.setText("");
                                activity.step = 9;
                                activity.updateStatusText();
                            }
                        } else {
                            activity.showMessage(R.string.old_password_incorrect, 2);
                            activity.pinInput.setText("");
                        }
                        activity.inputText = input;
                        activity.verifyAfterChange = true;
                        break;
                    }
                    case 5:
                        // In step 5 a PIN already in use does not just warn: code 704 shows a
                        // dialog and restarts the entry.
                        if (activity.passwordManage.containsPassword(hash)) {
                            handler.sendEmptyMessage(704);
                            break;
                        }
                        newPassword = hash;
                        activity.pinInput.setText("");
                        activity.step = 6;
                        activity.updateStatusText();
                        break;
                    case 6:
                        // Step 6 is the retype for step 5. A match sends 705, which returns the
                        // hash to the caller. A mismatch goes back to step 5.
                        if (hash.equals(newPassword)) {
                            handler.sendMessage(handler.obtainMessage(705, newPassword));
                            long pwdId = activity.passwordManage.getPwdIdByPassword(hash);
                            activity.passwordManage.setCurrentPrivatePwdId(pwdId);
                            break;
                        }
                        activity.showMessage(R.string.password_mismatch, 2);
                        activity.pinInput.setText("");
                        activity.step = 5;
                        break;
                    case 7:
                        // Step 7 checks the old PIN. Its hash is kept in oldPassword for the
                        // change message sent from step 9.
                        if (activity.passwordManage.getPasswordId(hash) != -1) {
                            activity.oldPassword = hash;
                            activity.pinInput.setText("");
                            activity.step = 8;
                            activity.updateStatusText();
                        } else {
                            activity.showMessage(R.string.old_password_incorrect, 2);
                            activity.pinInput.setText("");
                        }
                        activity.verifyAfterChange = false;
                        break;
                    case 8:
                        // Step 8 takes the new PIN for a change. As in step 2, a hash already in
                        // use is refused.
                        if (activity.passwordManage.containsPassword(hash)) {
                            activity.showMessage(R.string.password_exists, 2);
                            activity.pinInput.setText("");
                            break;
                        }
                        newPassword = hash;
                        activity.pinInput.setText("");
                        activity.step = 9;
                        activity.updateStatusText();
                        break;
                    case 9:
                        // Step 9 confirms the new PIN and sends 709 to ask for confirmation. With
                        // no old PIN entered in this session, the first stored password is used as
                        // the old one.
                        if (hash.equals(newPassword)) {
                            Message message = new Message();
                            message.what = 709;
                            if (TextUtils.isEmpty(activity.oldPassword)) {
                                ContactsDB.getInstance();
                                List list = ContactsDB.getAllPasswords();
                                if (!list.isEmpty()) {
                                    activity.oldPassword = ((PasswordBean) list.get(0)).getPassword();
                                }
                            }
                            // Stored hashes are decimal strings of int values, so Integer.parseInt
                            // gets the int back. That is how both fit into the message's int args.
                            message.arg1 = Integer.parseInt(activity.oldPassword);
                            message.arg2 = Integer.parseInt(newPassword);
                            activity.pendingPassword = hash;
                            handler.sendMessage(message);
                            activity.unlocked = true;
                            AppLockManager.bypassNext = true;
                            break;
                        }
                        activity.showMessage(R.string.password_mismatch, 2);
                        activity.pinInput.setText("");
                        activity.step = 8;
                        break;
                    case 10:
                        activity.checkInputPassword(hash, input);
                        break;
                    default:
                        break;
                }
                // Clears the input after every accepted-length submit, including the steps that
                // just moved forward, so each entry starts empty.
                activity.pinInput.setText("");
            } else {
                WrongPasswordListener listener = activity.wrongPasswordListener;
                if (listener != null) {
                    listener.activity.lastResult = -1;
                }
                Message message = new Message();
                message.what = 708;
                message.obj = input;
                handler.sendMessage(message);
                activity.shortWarning = true;
                activity.showMessage(R.string.password_too_short, 2);
            }
        }
    };
    /**
     * A long press on back runs the repeat-delete task at once. Returning false leaves the press
     * unconsumed, so the back click listener still runs on release.
     */
    public final View.OnLongClickListener deleteLongListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            new PinCodeRepeatDeleteTask(PinCodeActivity.this, view).run();
            return false;
        }
    };
    /**
     * Watches the PIN field. It keeps the confirm button, the title/input visibility and the
     * step-10 auto-check in line with the current length.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if (s != null) {
                int length = s.length();
                // Confirm becomes available at 3 characters, the same minimum submitListener
                // accepts.
                confirmButton.setEnabled(length > 2);
                if (length > 0) {
                    titleText.setVisibility(View.GONE);
                    pinInput.setVisibility(View.VISIBLE);
                    // In step 10 each change from 3 characters up cancels the pending auto-check
                    // and schedules a new one 600 ms later. Typing "1234" quickly therefore checks
                    // once, 600 ms after the "4".
                    if (length >= 3 && step == 10) {
                        handler.removeMessages(100);
                        Message obtainMessage = handler.obtainMessage();
                        obtainMessage.what = 100;
                        handler.sendMessageDelayed(obtainMessage, 600L);
                    }
                } else if (!unlocked) {
                    titleText.setVisibility(View.VISIBLE);
                    pinInput.setVisibility(View.GONE);
                }
            }
        }
    };
    public int wrongCount = 0;

    public PinCodeActivity() {
        new Handler();
    }

    /**
     * Runs after every key. At 3 or more characters the warning is disarmed. Below that, if a
     * short entry was submitted earlier, the warning is shown again.
     */
    public static void updateShortHint(PinCodeActivity activity) {
        if (activity.pinInput.getText().toString().length() >= 3) {
            activity.shortWarning = false;
        } else if (activity.shortWarning) {
            activity.showMessage(R.string.password_too_short, 2);
        }
    }

    /**
     * Removes one character from the end, so "123" becomes "12". An empty field is left as it is.
     */
    public static void deleteLastChar(PinCodeActivity activity) {
        String s = activity.pinInput.getText().toString();
        int length = s.length();
        if (length > 0) {
            TextView input = activity.pinInput;
            length--;
            input.setText(s.substring(0, length));
        }
    }

    /**
     * Looks up the hash. input, the raw text, goes only into the failure messages. Over a locked
     * app, a match posts 711 (finish). Otherwise a match records the password and posts 701 (open
     * the manager). A miss warns, clears the input and counts the failure.
     */
    public void checkInputPassword(String hash, String input) {
        int pwdId = passwordManage.getPasswordId(hash);
        if (unLockModel) {
            Message message = new Message();
            if (pwdId != -1) {
                message.what = 711;
                // Set before the 711 finish, together with the success in the handler's case 100.
                AppLockManager.lockSuppressed = true;
            } else {
                showMessage(R.string.password_wrong, 2);
                pinInput.setText("");
                message.what = 710;
                message.obj = input;
            }
            handler.sendMessage(message);
        } else if (pwdId != -1) {
            passwordManage.setCurrentPrivatePwdId(pwdId);
            unlocked = true;
            AppLockManager.bypassNext = true;
            Message message = new Message();
            message.what = 701;
            message.obj = hash;
            handler.sendMessage(message);
        } else {
            WrongPasswordListener listener = wrongPasswordListener;
            if (listener != null) {
                listener.activity.lastResult = -1;
            }
            Message message = new Message();
            message.what = 708;
            message.obj = input;
            handler.sendMessage(message);
            showMessage(R.string.password_wrong, 2);
            pinInput.setText("");
            // wrongCount belongs to this instance. From the first failure on, the "forgot" link is
            // shown, but only if the current password's record has a safe email.
            wrongCount++;
            Toast.makeText(this, "\u5bc6\u7801\u9519\u8bef2", Toast.LENGTH_SHORT).show();
            if (wrongCount >= 1 && forgotView != null) {
                // Uses the currently selected password id, not the one typed, because the typed
                // PIN matched nothing.
                long currentPwdId = PasswordManage.getInstance().getCurrentPrivatePwdId();
                ContactsDB.getInstance();
                PasswordBean bean = ContactsDB.getPasswordBeanById(currentPwdId);
                if (bean != null && !TextUtils.isEmpty(bean.getSafeEmail())) {
                    forgotView.setVisibility(View.VISIBLE);
                    forgotView.setText(R.string.backup_password_email);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.fileOperation != null) {
            if (!componentName.equals("ComponentInfo{com.soltavex.applock/com.soltavex.applock.applock.view.LockedAppManagerActivity}")) {
                this.fileOperation.running = false;
            }
        }

        // Over a locked app, this screen never stays behind once it is no longer visible.
        if (unLockModel) {
            finish();
        }
        Intent intent = getIntent();
        // An entry made through the widget is not kept around after the screen is left. The flag
        // is removed so a reused intent does not repeat this.
        boolean isClickWidget = intent != null && intent.getBooleanExtra("click_widget_enter", false);
        if (isClickWidget) {
            finish();
            intent.removeExtra("click_widget_enter");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued and delayed messages, including a pending auto-check (100), so none runs
        // against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens LockedAppManagerActivity after a successful unlock. The pending auto-check is
     * cancelled first so it cannot run again, and the target's component is recorded so onStop
     * lets a running file move continue.
     */
    public void openLockedAppManager() {
        handler.removeMessages(100);
        // The first-time flag is only ever turned off here, once.
        boolean isFirstTimeInto = preferences.isNeedRecordUserActionForTheFirstTime();
        if (isFirstTimeInto) {
            preferences.setNeedRecordUserActionForTheFirstTime(!isFirstTimeInto);
        }
        Preferences.getInstance().setShowAdAfterViewImage(true);
        ScreenOnOffHelper.getInstance().screenOn = true;
        getIntent();
        Intent intent2 = new Intent();
        intent2.setClass(this, LockedAppManagerActivity.class);
        intent2.putExtra("from_keyboard_to_privacyspace", true);
        this.extras = getIntent().getExtras();
        this.componentName = intent2.getComponent() + "";

        passwordManage.preferences.setIsFirstGuide(false);
        startActivitySafely(this, intent2);
        AppLockManager.bypassNext = true;
    }

    /**
     * Same as openLockedAppManager, but it also writes the boot file on a thread, can forward a
     * contact, passes currentPin along, and opens the guide page when license agreement is still
     * needed.
     */
    public void openPrivacySpace() {
        handler.removeMessages(100);
        boolean isFirstTimeInto = preferences.isNeedRecordUserActionForTheFirstTime();
        if (isFirstTimeInto) {
            preferences.setNeedRecordUserActionForTheFirstTime(!isFirstTimeInto);
        }
        Preferences.getInstance().setShowAdAfterViewImage(true);

        // The file path is the warn-file directory plus R.string.file_boot and ".txt". The write
        // happens off the main thread.
        String path = preferences.geWarnFilePath() + getResources().getString(R.string.file_boot) + ".txt";
        new Thread(new PinCodeBootFileWriter(this, path)).start();
        ScreenOnOffHelper.getInstance().screenOn = true;
        getIntent();
        Intent intent2 = new Intent();
        intent2.setClass(this, LockedAppManagerActivity.class);
        intent2.putExtra("from_keyboard_to_privacyspace", true);
        this.extras = getIntent().getExtras();
        this.componentName = intent2.getComponent() + "";
        if (this.extras != null) {
            ContactInfo contactInfo = (ContactInfo) this.extras.getSerializable("private_contact");
            if (contactInfo != null) {
                // The "private_contact" extra is forwarded only when that contact's password
                // equals the accepted PIN's hash. extras is cleared afterwards so the contact is
                // not used twice.
                if (passwordManage.contactsDB.getPasswordById(contactInfo.pwd_id).equals(currentPin)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("private_contact", contactInfo);
                    intent2.putExtras(bundle);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            this.extras = null;
        }
        this.passwordManage.preferences.setIsFirstGuide(false);
        this.passwordManage.preferences.getIsFirstGuide();
        intent2.putExtra("public_password", currentPin);
        startActivitySafely(this, intent2);
        AppLockManager.bypassNext = true;
        if (preferences.getNeedShowLicenseAgree()) {
            Intent intent_try = new Intent();
            intent_try.setClass(this, PrivacyGuidePage.class);
            startActivitySafely(this, intent_try);
        }
    }

    /**
     * Opens the home screen and sends the local clear-stack broadcast, so the protected content is
     * not left on the back stack.
     */
    public void exitToHome() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(this, intent);
        Intent intent_clear = new Intent();
        intent_clear.setAction("com.netqin.ps.ClearActivityStack");
        LocalBroadcastManager.getInstance(AppLockApplication.getInstance()).sendBroadcast(intent_clear);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        context = this;
        preferences = Preferences.getInstance();
        passwordManage = PasswordManage.getInstance();
        GuideHelper.getInstance();
        // fileOperation stays null without storage permission. The code that uses it checks for
        // null first.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), PermissionConstant.storagePermissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
        } else {
            fileOperation = FileOperationClass.getInstance();
        }
        unLockModel = getIntent().getBooleanExtra("isAppLock", false);
        // Without a "current_step" extra, the screen starts in step 10, plain verification.
        this.step = getIntent().getIntExtra("current_step", 10);
        if (this.step == 11) {
            checkFirstEnter();
        } else if (this.step == 5) {
            // User level 32 gets a blank layout with dialog 3. With a pattern password it asks for
            // a new PIN. Otherwise it falls back to the first-enter check.
            if (this.passwordManage.getUserLevel() == 32) {
                setContentView(R.layout.keyboard_full);
                showDialog(3);
            } else if (this.passwordManage.hasPatternPassword()) {
                this.step = 5;
                initViews();
            } else {
                this.step = 11;
                checkFirstEnter();
            }
        } else {
            initViews();
        }
    }

    /**
     * Decides the start mode for first entry. If the guide page is not marked and some password
     * exists, it sets up verification (step 10). Otherwise it finishes at once.
     */
    public void checkFirstEnter() {
        setContentView(R.layout.keyboard_full);
        if (!this.passwordManage.preferences.getFirstEnterGuidePage() && (this.passwordManage.hasPatternPassword() || this.passwordManage.hasPrivatePassword())) {
            if (!this.passwordManage.preferences.getFirstEnterGuidePage() && !this.passwordManage.hasPatternPassword() && !this.passwordManage.hasPrivatePassword()) {
                this.step = 2;
                initViews();
            } else if (!this.passwordManage.hasPatternPassword() && this.passwordManage.hasPrivatePassword()) {
                PasswordManage passwordManage2 = this.passwordManage;
                passwordManage2.setCurrentPrivatePwdId(passwordManage2.getPwdIdByPassword(passwordManage2.preferences.getPrivatePwd()));
                this.passwordManage.preferences.removekey("private_password");
                this.step = 10;
                initViews();
            } else {
                this.step = 10;
                initViews();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The blank screen behind a dialog (step 5) has no prompt.
        if (hintText != null) {
            updateStatusText();
        }
    }

    /**
     * Inflates the keypad, reads the theme from the widget's tag, wires the text watcher, the keys
     * and the "forgot" link, and creates the wrong-password listener. onCreate, checkFirstEnter
     * and onNewIntent all call it.
     */
    public void initViews() {
        passwordMap = PasswordManage.getInstance().getPatternMap();
        setContentView(R.layout.pin_code);
        // The widget's tag holds the theme name, and "liebao" selects the alternative text styles
        // used below.
        this.theme = findViewById(R.id.pincodewidget).getTag().toString();
        findViewById(R.id.pincodewidget).findViewById(R.id.cancel).setTag("normal");
        this.hintText = (TextView) findViewById(R.id.hint);
        if (passwordMap != null) {
            Iterator it = passwordMap.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((PasswordBean) it.next()).getPatternSwitch() == 1) {
                    this.patternEnabled = true;
                    break;
                }
            }
        }
        this.titleText = (TextView) findViewById(R.id.title);
        this.pinInput = (TextView) findViewById(R.id.pin_widget);
        this.titleText.setVisibility(View.INVISIBLE);
        findViewById(R.id.hide_grid).setVisibility(View.VISIBLE);
        findViewById(R.id.display_contet_layout).setVisibility(View.VISIBLE);
        // The watcher is attached before the keys are wired, so the very first digit already
        // updates visibility and the confirm state.
        this.pinInput.addTextChangedListener(this.textWatcher);
        this.pinInput.setOnTouchListener(new PinCodeInputTouchBlocker());
        this.confirmButton = findViewById(R.id.done);
        this.confirmButton.setEnabled(false);
        initKeypad();
        this.wrongPasswordListener = new WrongPasswordListener();
        this.forgotView = (TextView) findViewById(R.id.forgot);
        this.forgotView.setOnClickListener(new PinCodeForgotClickListener(this));
    }

    /**
     * Sets up vibration and binds every button in digitButtonIds to digitListener. Only the digit
     * buttons get their position as an Integer tag, and only back gets the long-press delete.
     * Confirm is bound to submitListener.
     */
    public void initKeypad() {
        this.patternEnabled = false;
        this.vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
        this.vibrateIntArray = context.getResources().getIntArray(R.array.vibrate_pattern);
        // The resource gives ints, but Vibrator.vibrate needs longs, hence the element-by-element
        // copy.
        this.vibratePattern = new long[this.vibrateIntArray.length];
        for (int i = 0; i < this.vibrateIntArray.length; i++) {
            this.vibratePattern[i] = (long) this.vibrateIntArray[i];
        }
        updateStatusText();
        for (int index = 0; index < digitButtonIds.length; index++) {
            int id = digitButtonIds[index];
            View.OnClickListener onClickListener = digitListener;
            if (id == R.id.cancel) {
                findViewById(id).setOnClickListener(onClickListener);
            } else if (id == R.id.back) {
                findViewById(id).setOnClickListener(onClickListener);
                findViewById(id).setOnLongClickListener(deleteLongListener);
            } else {
                findViewById(id).setOnClickListener(onClickListener);
                findViewById(id).setTag(Integer.valueOf(index));
            }
        }
        findViewById(R.id.done).setOnClickListener(submitListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        componentName = "";
    }

    /**
     * Picks the prompt for the current step. showMessage with type 1 leaves the title untouched
     * while any digits are typed. Steps 2, 5 and 8 also show the length counter.
     */
    public void updateStatusText() {
        hintText.setVisibility(View.GONE);
        int i = this.step;
        if (i == 1) {
            showMessage(R.string.retype_pin, 1);
        } else if (i != 2) {
            if (i == 12) {
                showMessage(R.string.hint_input_original_password, 1);
            } else if (i != 20) {
                switch (i) {
                    case 5:
                        showMessage(R.string.retype_pattern, 1);
                        updateHintText();
                        break;
                    case 6:
                        showMessage(R.string.retype_pin, 1);
                        break;
                    case 7:
                        showMessage(R.string.enter_old_pin, 1);
                        break;
                    case 8:
                        showMessage(R.string.enter_old_pattern, 1);
                        updateHintText();
                        break;
                    case 9:
                        showMessage(R.string.retype_pin, 1);
                        break;
                    case 10:
                        showMessage(R.string.input_pwd_title, 1);
                        if (findViewById(R.id.lock_pattern_view).getVisibility() == View.VISIBLE) {
                            titleText.setText("");
                            return;
                        }
                        return;
                }
            } else {
                showMessage(R.string.enter_new_pin, 1);
            }
        } else {
            showMessage(R.string.enter_new_pattern, 1);
            updateHintText();
        }
    }

    /**
     * Shows "typed/15" below the title, switching to the warning style once the length reaches 15,
     * the longest entry submitListener accepts. For example, 15 digits gives the warning style
     * with "15" and "15".
     */
    public void updateHintText() {
        hintText.setVisibility(View.VISIBLE);
        int i = pinInput != null ? pinInput.getText().toString().trim().length() : 0;
        if (i >= 15) {
            if (theme.equals("liebao")) {
                hintText.setTextAppearance(context, R.style.theme_liebao_hint_pattern_warning);
            } else {
                hintText.setTextAppearance(context, R.style.hint_pattern_warning);
            }
        } else if (theme.equals("liebao")) {
            hintText.setTextAppearance(context, R.style.theme_liebao_hint_pattern);
        } else {
            hintText.setTextAppearance(context, R.style.hint_pattern);
        }
        String text = getString(R.string.text_hint_pattern_length, new Object[]{Integer.valueOf(i), Integer.valueOf(15)});
        hintText.setText(text);
    }

    /**
     * Type 1 is a prompt and is skipped while the field holds text. Type 2 is a warning and always
     * shows. Either way the title replaces the input field until the text watcher shows the field
     * again on the next digit.
     */
    public void showMessage(int resId, int type) {
        if (1 == type) {
            int length = pinInput != null ? pinInput.getText().toString().trim().length() : 0;
            if (length > 0) {
                return;
            }
            if (theme.equals("liebao")) {
                titleText.setTextAppearance(context, R.style.theme_liebao_hint_pattern);
            } else {
                titleText.setTextAppearance(context, R.style.hint_pattern);
            }
        } else if (2 == type) {
            if (theme.equals("liebao")) {
                titleText.setTextAppearance(context, R.style.theme_liebao_hint_pattern_warning);
            } else {
                titleText.setTextAppearance(context, R.style.hint_pattern_warning);
            }
        }
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        pinInput.setVisibility(View.GONE);
    }

    @Override
    public Dialog onCreateDialog(int dialogId) {
        if (dialogId == 3) {
            // More than one password is for members only (user level 32 is not a member).
            V6AlertDialog.Builder builder = new V6AlertDialog.Builder(this);
            builder.params.title = getString(R.string.billing_title);
            builder.params.message = getString(R.string.premium_passwords_message);
            builder.params.showTitle = false;
            // Closing the dialog also closes the screen, since there is no keypad behind it.
            builder.setPositiveButtonFromResource(R.string.ok, (dialog, which) -> finish());
            return builder.create();
        }
        if (dialogId != 1) {
            return super.onCreateDialog(dialogId);
        }
        V6AlertDialog.Builder builder = new V6AlertDialog.Builder(this);
        V6AlertController.AlertParams params = builder.params;
        params.title = titleMessage;
        params.message = messageText;
        params.showTitle = false;
        // Dialog 1 takes its title and message from the fields set in handler case 704.
        builder.setPositiveButtonFromResource(R.string.ok, new PinCodeResultDialogOkListener(this));
        return builder.create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so no options menu opens over the keypad.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            boolean appLock = unLockModel;
            if (appLock) {
                exitToHome();
                return true;
            }
            int currentStep = this.step;
            if (currentStep == 10) {
                exitToHome();
                return true;
            }
            if (lastResult == -1) {
                return false;
            }
            if (!appLock && currentStep != 10) {
                finish();
                if (this.step == 10) {
                    moveTaskToBack(true);
                }
            } else {
                exitToHome();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String hideKeyboard = bundle.getString("hidekeyboard", null);
        if (hideKeyboard != null) {
            // The extra is removed from this intent's bundle and handed to the guide page, so the
            // guide decides what comes next.
            if (!CommonMethod.isLicenseAgreed()) {
                bundle.remove("hidekeyboard");
                Intent guideIntent = new Intent();
                guideIntent.setClass(this, PrivacyGuidePage.class);
                guideIntent.putExtra("hidekeyboard", hideKeyboard);
                startActivitySafely(this, guideIntent);
                finish();
                return;
            }
            // Without the "extra_from_license_agree" flag, a pending license agreement routes
            // through openPrivacySpace, which also opens the guide page.
            if (!bundle.getBoolean("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                openPrivacySpace();
            } else {
                openLockedAppManager();
            }
            finish();
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && "com.netqin.ps.enter".equals(action)) {
            String number = intent.getStringExtra("enter_number");
            if (!TextUtils.isEmpty(number)) {
                // The number is hashed like a typed PIN, so "1234" is looked up as "1509442".
                String hash = "" + number.hashCode();
                int pwdId = PasswordManage.getInstance().getPasswordId(hash);
                if (pwdId != -1) {
                    PasswordManage manage = PasswordManage.getInstance();
                    long id = pwdId;
                    manage.setCurrentPrivatePwdId(id);
                    AppLockManager.bypassNext = true;
                    lastResult = 701;
                    preferences = Preferences.getInstance();
                    preferences.setIsShowCalculatorRmind(false);
                    passwordManage.setCurrentPrivatePwdId(id);
                    if (!CommonMethod.isLicenseAgreed()) {
                        intent.removeExtra("enter_number");
                        Intent guideIntent = new Intent();
                        guideIntent.setClass(this, PrivacyGuidePage.class);
                        guideIntent.putExtra("enter_number", number);
                        startActivitySafely(this, guideIntent);
                        finish();
                    } else {
                        unlocked = true;
                        AppLockManager.bypassNext = true;
                        if (!intent.getBooleanExtra("extra_from_license_agree", false) && preferences.getNeedShowLicenseAgree()) {
                            openPrivacySpace();
                        } else {
                            openLockedAppManager();
                        }
                        finish();
                    }
                    return;
                }
            }
        }
        // With no shortcut taken, the keypad is rebuilt. The guide page is opened on top whenever
        // license agreement is still needed.
        initViews();
        if (preferences.getNeedShowLicenseAgree() || !CommonMethod.isLicenseAgreed()) {
            Intent guideIntent = new Intent();
            guideIntent.setClass(this, PrivacyGuidePage.class);
            startActivitySafely(this, guideIntent);
        }
    }

    @Override
    public void onPause() {
        if (this.step == 5) {
            removeDialog(3);
        }
        super.onPause();
    }

    /**
     * Logs the call, then starts the activity. A null intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Holds a reference to the outer activity. Failure paths set lastResult to -1 through it,
     * which changes how onKeyUp treats Back.
     */
    public class WrongPasswordListener implements ErrorCodeListener {
        public WrongPasswordListener() {
        }
        PinCodeActivity activity = PinCodeActivity.this;
    }
    /**
     * Marker interface with no methods that WrongPasswordListener implements.
     */
    public interface ErrorCodeListener {
    }
}
