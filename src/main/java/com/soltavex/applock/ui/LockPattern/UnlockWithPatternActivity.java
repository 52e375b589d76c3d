/*
 * Runs the app lock's settings screen. From it the user can set a lock pattern, switch between
 * pattern and PIN unlock, toggle pattern visibility and vibration, turn device administration on
 * or off, set a recovery question, open store and subscription pages, share the app and reopen the
 * privacy options form. Settings are kept in Preferences and in the ContactsDB row whose id comes
 * from PasswordManage's current private password id. onResume copies the stored values onto the
 * switch icons. onNewIntent and onActivityResult save any pattern waiting in the static
 * savePending and pendingPassword fields, and onPause writes patternEnabled back as that row's
 * pattern switch. A BillingManager with an inner UpdateListener fills purchasedSku from the loaded
 * purchases.
 */
package com.soltavex.applock.ui.LockPattern;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.android.ump.UserMessagingPlatform;
import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.db.ContactsDB;
import com.soltavex.applock.db.bean.PasswordBean;
import com.soltavex.applock.deviceManager.NqDeviceAdmin;
import com.soltavex.applock.password.PasswordManage;
import com.soltavex.applock.ui.keyboard.KeyBoard;
import com.soltavex.applock.ui.keyboard.PinCodeActivity;
import com.soltavex.applock.view.dialog.V6AlertController;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.applock.vip.BillingManager;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置
 */
public class UnlockWithPatternActivity extends TrackedActivity implements View.OnClickListener {
    /**
     * Request code used when opening LockPatternSetActivity. Inside onActivityResult this field is
     * hidden by the parameter of the same name.
     */
    public final int requestCode = 1234;

    /**
     * The same two Drawable instances serve as the on and off backgrounds for all three switches.
     * The toggle code compares backgrounds by reference against them, so the instances must not be
     * replaced.
     */
    public Drawable visibleIcon;
    public Drawable hiddenIcon;

    /**
     * These three icons are set to visibleIcon or hiddenIcon in onClick and again in onResume.
     */
    public ImageView visibilityToggle;//设置
    public ImageView vibrateIcon;//设置
    public ImageView deviceAdminIcon;//设置
    /**
     * Reloaded from the database in each onResume and stays null when no row matches the current
     * id.
     */
    public PasswordBean passwordBean = null;

    /**
     * Taken in onCreate; onNewIntent, onActivityResult and onPause use it, so these calls depend
     * on onCreate having run first.
     */
    public ContactsDB contactsDb;

    /**
     * Set while a pattern is still waiting to be saved to the database.
     */
    public static boolean savePending = false;
    /**
     * Works together with savePending. A pattern is saved only when the flag is set and this
     * string is non-empty, and both are then cleared so the pattern is written once.
     */
    public static String pendingPassword;


    /**
     * Built in onCreate with an UpdateListener, whose onBillingReady callback starts the purchase
     * query on it.
     */
    public BillingManager billingManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v6_pwd_main_setting);//设置

        visibleIcon = ContextCompat.getDrawable(this, R.drawable.ic_switch_on_v6);
        hiddenIcon = ContextCompat.getDrawable(this, R.drawable.ic_switch_off_v6);

        //设置
        visibilityToggle = findViewById(R.id.iv_vibrate_pattern_visible_switch);
        vibrateIcon = findViewById(R.id.iv_vibrate_pwd_pattern_visible_switch);
        deviceAdminIcon = findViewById(R.id.iv_enable_admin_plugin);
        //设置
        findViewById(R.id.llo_main_setting_pattern_lock).setOnClickListener(this);
        findViewById(R.id.llo_main_setting_back).setOnClickListener(this);
        findViewById(R.id.llo_main_setting_visible_pattern).setOnClickListener(this);
        findViewById(R.id.lo_vibrate).setOnClickListener(this);
        findViewById(R.id.lo_about).setOnClickListener(this);
        findViewById(R.id.lo_rate).setOnClickListener(this);
        findViewById(R.id.lo_share).setOnClickListener(this);
        findViewById(R.id.lo_update).setOnClickListener(this);
        findViewById(R.id.lo_pincode).setOnClickListener(this);
        findViewById(R.id.lo_unlock_mode).setOnClickListener(this);
        findViewById(R.id.lo_active_admin).setOnClickListener(this);
        findViewById(R.id.lo_view_sub).setOnClickListener(this);
        findViewById(R.id.layout_security_question).setOnClickListener(this);
        findViewById(R.id.lo_get_forgot_password).setOnClickListener(this);
        findViewById(R.id.tv_got_it).setOnClickListener(this);


        contactsDb = ContactsDB.getInstance();
        //保存上一次设置的锁屏密码
        String lockPattern = getIntent().getStringExtra("strPwd");
        // A non-empty strPwd extra is stored at once as the current row's pattern and turns the
        // pattern on. A missing or empty extra leaves the database untouched.
        if (!TextUtils.isEmpty(lockPattern)) {
            contactsDb.updatePatternCode(PasswordManage.getInstance().getCurrentPrivatePwdId(), lockPattern);
            patternEnabled = true;
        }

        // The listener is an inner class, so it can write purchasedSku and reach billingManager on
        // this activity.
        UpdateListener listener = new UpdateListener();
        billingManager  = new BillingManager(this, listener);

        unlockModeText = findViewById(R.id.tv_pwd_set_title_v6);
        // Mode 0 shows the literal "pattern" and any other value shows "pincode". The unlock mode
        // dialog shows entries from R.array.unlock_modes instead.
        unlockModeText.setText(Preferences.getInstance().getUnlockMode() == 0 ? "pattern" : "pincode");

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Saves a pending pattern when the activity is brought back with a new intent. Otherwise
        // patternEnabled is cleared, and onPause then writes that as a switch value of 0.
        if (savePending && !TextUtils.isEmpty(pendingPassword)) {
            savePending = false;
            long id = PasswordManage.getInstance().getCurrentPrivatePwdId();
            contactsDb.updatePatternCode(id, pendingPassword);
            pendingPassword = null;
            patternEnabled = true;
        } else {
            patternEnabled = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks only the result code, so 4321 is handled the same whatever request
        // started the child screen. It repeats the logic in onNewIntent.
        if (resultCode == 4321) {
            if (savePending && !TextUtils.isEmpty(pendingPassword)) {
                savePending = false;
                long id = PasswordManage.getInstance().getCurrentPrivatePwdId();
                contactsDb.updatePatternCode(id, pendingPassword);
                pendingPassword = null;
                patternEnabled = true;
            } else {
                patternEnabled = false;
            }
        } else if (requestCode == 1024 && resultCode == RESULT_OK) {
            unlockModeText.setText("pincode");
            Preferences.getInstance().setUnlockMode(1);
        }
    }

    /**
     * Any exception, such as no app being able to show the URI, is caught and printed, so the tap
     * then has no visible effect.
     */
    public final void openUrl(String subscriptionUrl) {
        try {
            Uri uri = Uri.parse(subscriptionUrl);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State for the recovery question dialog. Each time the dialog is opened, onClick resets the
     * two flags to the first step with a preset question. selectedQuestion keeps the last spinner
     * choice.
     */
    public boolean firstRecoveryStep = true;
    public boolean customQuestion = false;
    public String selectedQuestion;

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.llo_main_setting_pattern_lock) {
            Intent i = new Intent();
            i.setClass(UnlockWithPatternActivity.this, LockPatternSetActivity.class);
            // Started for a result with requestCode, so the child's reply comes back through
            // onActivityResult.
            startActivityForResult(i, requestCode);
        } else if (id == R.id.llo_main_setting_back) {
            finish();
        } else if (id == R.id.llo_main_setting_visible_pattern) {
            // Flips patternVisible and saves it. The background is replaced only when it is not
            // already the target drawable.
            if (patternVisible) {
                Drawable oldDrawable = visibilityToggle.getBackground();
                if (oldDrawable != hiddenIcon) {
                    visibilityToggle.setBackgroundDrawable(hiddenIcon);
                }
                patternVisible = false;
                Preferences.getInstance().setMakePatternVisibleSwitch(false);
            } else {
                Drawable oldDrawable = visibilityToggle.getBackground();
                if (oldDrawable != visibleIcon) {
                    visibilityToggle.setBackgroundDrawable(visibleIcon);
                }
                patternVisible = true;
                Preferences.getInstance().setMakePatternVisibleSwitch(true);
            }
        } else if (id == R.id.lo_vibrate) {
            boolean vibrate;
            // Reads the stored pattern vibration flag and flips it. The new value is written to
            // both the pattern and the PIN vibration settings, so one switch controls both.
            if (!Preferences.getInstance().getPatternVibrate()) {
                vibrateIcon.setBackground(visibleIcon);
                vibrate = true;
            } else {
                vibrateIcon.setBackground(hiddenIcon);
                vibrate = false;
            }
            Preferences.getInstance().setPatternVibrate(vibrate);
            Preferences.getInstance().setPinCodeVibration(vibrate);
        } else if (id == R.id.lo_about) {
            Intent i = new Intent();
            i.setClass(UnlockWithPatternActivity.this, AboutActivity.class);
            startActivity(i);
        } else if (id == R.id.lo_rate) {
            // Market URI made from this app's own package name. It is used only if the store
            // package can handle activities.
            String url = "market://details?id=" + this.getPackageName();
            //url为你要前往的页面链接

            PackageManager pm = getPackageManager();
            Intent i = new Intent();
            i.setPackage("com.android.vending");
            // This intent names only the store package and has no action, so the query simply
            // tests whether that package offers any activity. An empty or null result sends the
            // user to the web page instead.
            List<ResolveInfo> marketActivities = pm.queryIntentActivities(i, 0);
            if (marketActivities == null || marketActivities.size() <= 0) {
                try {
                    // Web fallback. The URL is parsed with URI_INTENT_SCHEME, a browser category
                    // is added and the activity is started in a new task. Any failure is ignored.
                    i = Intent.parseUri("https://play.google.com/store/apps/details?id=" + getPackageName(), Intent.URI_INTENT_SCHEME);
                    i.addCategory(Intent.CATEGORY_APP_BROWSER);
                    // Clears any component or selector that the parsed URI might carry, so a
                    // browser is chosen through the category and data alone.
                    i.setComponent(null);
                    i.setSelector(null);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    // ignored
                }
            } else {
                //如果应用市场存在变量url对应的页面链接，则跳转到应用市场
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);

                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> localInfoList = new ArrayList<>();

                // Lists every activity that can view the market URI. Only the ones from the store
                // package are started.
                localInfoList = packageManager.queryIntentActivities(intent, 0);
                for (int k = 0; k < localInfoList.size(); k++) {
                    if (localInfoList.get(k).activityInfo.packageName.equals("com.android.vending")) {
                        // An explicit component keeps other market handlers out. Starting from the
                        // application context requires FLAG_ACTIVITY_NEW_TASK, which is added on
                        // the next line.
                        intent.setComponent(new ComponentName("com.android.vending", localInfoList.get(k).activityInfo.name));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                }
            }
        } else if (id == R.id.lo_share) {
            // AppLockApplication.skipNextLock is raised before handing off to another app. The
            // update and device admin actions do the same.
            AppLockApplication.skipNextLock = true;

            // 创建发送信息的对象
            Intent sendIntent = new Intent();
            // 设置发送动作
            sendIntent.setAction(Intent.ACTION_SEND);
            // 设置发送内容类型
            sendIntent.setType("text/plain");
            // 设置发送内容
            String app = UnlockWithPatternActivity.this.getResources().getString(R.string.v6_systembar_share_app);
            sendIntent.putExtra(Intent.EXTRA_TEXT, app);
            // 启动发送动作
            startActivity(sendIntent);
        } else if (id == R.id.lo_update) {
            // Opens the market page for this package through openUrl, so a failure there is caught
            // and ignored.
            AppLockApplication.skipNextLock = true;
            String url = "market://details?id=" + this.getPackageName();
            openUrl(url);
        } else if (id == R.id.lo_pincode) {
            Intent intent = new Intent();
            intent.setClass(UnlockWithPatternActivity.this, PinCodeActivity.class);
            // PinCodeActivity gets current_step 8 when a pattern password already exists and 2
            // otherwise.
            if (PasswordManage.getInstance().hasPatternPassword()) {
                intent.putExtra("current_step", 8);
            } else {
                intent.putExtra("current_step", 2);
            }
            startActivity(intent);
        }else if(id == R.id.lo_unlock_mode){

            // The choice is saved at once. Choosing item 0 sets mode 0 (pattern). Choosing item 1
            // sets mode 1 only when at least one password is stored. With none stored, the PIN
            // setup screen opens first and the mode is set later in onActivityResult.
            final String[] unlockModes = getResources().getStringArray(R.array.unlock_modes);
            V6AlertDialog.Builder builder = new V6AlertDialog.Builder(UnlockWithPatternActivity.this);
            String[] items = getResources().getStringArray(R.array.unlock_modes);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which == 0){
                        unlockModeText.setText(unlockModes[0]);
                        Preferences.getInstance().setUnlockMode(0);
                    }
                    else if(which == 1){
                        if (ContactsDB.getInstance().getAllPasswords().size() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(UnlockWithPatternActivity.this, PinCodeActivity.class);
                            intent.putExtra("current_step", 2);
                            startActivityForResult(intent, 1024);
                        }else{
                            unlockModeText.setText(unlockModes[1]);
                            Preferences.getInstance().setUnlockMode(1);
                        }
                    }
                }
            };

            // Default negative button, then the item list
            V6AlertController.AlertParams params = builder.params;
            // The builder's params are filled in directly. A "no" button with a null listener is
            // added only if none is set yet, followed by the item list and its click listener.
            if (TextUtils.isEmpty(params.negativeButtonText)) {
                params.negativeButtonText = params.context.getText(R.string.v6_no);
                params.negativeButtonListener = null;
            }
            params.items = items;
            params.onClickListener = listener;
            // Whatever was put into params is applied when the dialog is created here.
            V6AlertDialog dialog = builder.create();

            dialog.show();

        } else if (id == R.id.lo_active_admin) {
            // The stored flag decides the direction. When it is set, the user is asked to confirm
            // before administration is removed. When it is not set, the system screen to add this
            // app as device administrator is opened.
            if (Preferences.getInstance().getIsDeviceManager()) {
                V6AlertDialog dialog = new V6AlertDialog.Builder(this).create();
                dialog.setTitle(R.string.pwd_unactive_admin_title);
                dialog.setMessage(getString(R.string.pwd_unactive_admin_content));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getString(R.string.yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ComponentName admin = new ComponentName(
                                        AppLockApplication.getInstance(),
                                        NqDeviceAdmin.class);
                                try {
                                    DevicePolicyManager mDPM = (DevicePolicyManager) AppLockApplication.getInstance()
                                            .getSystemService(Context.DEVICE_POLICY_SERVICE);
                                    // If removal throws, the exception is printed and the stored
                                    // flag is left as it was. The icon below is turned off either
                                    // way.
                                    mDPM.removeActiveAdmin(admin);
                                    Preferences.getInstance().setIsDeviceManager(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UnlockWithPatternActivity.this.deviceAdminIcon.setBackgroundDrawable(hiddenIcon);
                                dialog.dismiss();
                            }
                        });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.no), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            } else {
                // Standard device admin request for NqDeviceAdmin, with an explanation string
                // shown by the system. The result for request code 1 is not handled in
                // onActivityResult.
                ComponentName componentName = new ComponentName(this, NqDeviceAdmin.class);
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.security_device_manager_desc));
                startActivityForResult(intent, 1);
                AppLockApplication.skipNextLock = true;
                // The flag is set before the user answers. onResume later overwrites it with the
                // value from NqUtil.isDeviceAdminActive().
                Preferences.getInstance().setIsDeviceManager(true);
            }
        } else if (id == R.id.layout_security_question || id == R.id.lo_get_forgot_password) {
            // Both entry points start the dialog on its first step with a preset question.
            firstRecoveryStep = true;
            customQuestion = false;
            getForgotPassswordResetDialog();
        } else if (id == R.id.lo_view_sub) {

            // Members get subscriptionUrl, which includes purchasedSku and this package. Everyone
            // else gets the general subscriptions page.
            if(Preferences.getInstance().isMember()){
                openUrl(subscriptionUrl);
            }else{
                openUrl("https://play.google.com/store/account/subscriptions");
            }
        } else if (id == R.id.tv_got_it) {
            try {
                // Does not show the form on an activity that is finishing or destroyed. A
                // NullPointerException during the check also just returns.
                if (UnlockWithPatternActivity.this.isDestroyed() || UnlockWithPatternActivity.this.isFinishing()) {
                    return;
                }
            } catch (NullPointerException e) {
                return;
            }
            // Shows the UMP privacy options form for this activity. ConsentDismissListener does
            // nothing when the form is closed.
            UserMessagingPlatform.showPrivacyOptionsForm(
                    UnlockWithPatternActivity.this,
                    new ConsentDismissListener());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds all switch states from storage each time the screen comes back, so changes made
        // on child screens show up here.
        long id = PasswordManage.getInstance().getCurrentPrivatePwdId();

        passwordBean = ContactsDB.getInstance().getPasswordBeanById(id);
        // The pattern counts as on only when the row exists, has a non-empty pattern code and has
        // a switch value of at least 1.
        if (passwordBean != null && !TextUtils.isEmpty(passwordBean.getPatternCode()) && passwordBean.getPatternSwitch() >= 1) {
            patternEnabled = true;
        } else {
            patternEnabled = false;
        }

        // Restores the visibility switch and the static patternVisible. The icon is updated only
        // if the view was found.
        boolean visible = Preferences.getInstance().getMakePatternVisibleSwitch();
        if (visible) {
            patternVisible = true;

            if (visibilityToggle != null) {
                Drawable oldDrawable = visibilityToggle.getBackground();
                if (oldDrawable != visibleIcon) {

                    visibilityToggle.setBackgroundDrawable(visibleIcon);
                }
            }
        } else {
            patternVisible = false;

            if (visibilityToggle != null) {
                Drawable oldDrawable = visibilityToggle.getBackground();
                if (oldDrawable != hiddenIcon) {

                    visibilityToggle.setBackgroundDrawable(hiddenIcon);
                }
            }
        }

        // Only the pattern vibration flag is read here, since the toggle always writes the same
        // value to the PIN setting.
        boolean vibrate = Preferences.getInstance().getPatternVibrate();
        if (vibrate) {
            vibrateIcon.setBackgroundDrawable(visibleIcon);
        } else {
            vibrateIcon.setBackgroundDrawable(hiddenIcon);
        }

        // The real admin state replaces the stored flag on every resume, and the admin icon
        // follows it.
        boolean isActiveAdmin = NqUtil.isDeviceAdminActive();
        Preferences.getInstance().setIsDeviceManager(isActiveAdmin);
        if (isActiveAdmin) {
            deviceAdminIcon.setBackgroundDrawable(visibleIcon);
        } else {
            deviceAdminIcon.setBackgroundDrawable(hiddenIcon);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        long id = PasswordManage.getInstance().getCurrentPrivatePwdId();
        // Saves patternEnabled as the current row's pattern switch (1 or 0) each time the screen
        // leaves the foreground.
        contactsDb.updatePatternSwitch(patternEnabled ? 1 : 0, id);

        // Fills KeyBoard.allPasswords from the pattern map only when it is null or empty. A map
        // that is already filled is kept.
        if (KeyBoard.allPasswords == null || KeyBoard.allPasswords.isEmpty()) {
            KeyBoard.allPasswords = PasswordManage.getInstance().getPatternMap();
        }
    }

    /**
     * Static, so the value is shared with every instance. It is changed in onCreate, onNewIntent,
     * onActivityResult and onResume, and saved in onPause.
     */
    public static boolean patternEnabled = true;
    /**
     * Static as well. It is set from the visibility toggle and from onResume.
     */
    public static boolean patternVisible = true;
    public TextView unlockModeText;
    /**
     * Filled by UpdateListener.onPurchasesLoaded and stays empty when no purchase was loaded.
     */
    public String purchasedSku = "";
    public final String subscriptionUrl = "https://play.google.com/store/account/subscriptions?sku="+purchasedSku+"&package=com.soltavex.applock";

    /**
     * Shows a two-step dialog for the question and answer used for password recovery. Nothing is
     * saved until the second confirm passes its checks, and cancel closes the dialog without
     * saving.
     */
    private void getForgotPassswordResetDialog() {
        final Dialog dialog = new Dialog(UnlockWithPatternActivity.this);
        final View contentView = View.inflate(UnlockWithPatternActivity.this, R.layout.dialog_get_forgot_answer, null);
        // Touching outside the dialog does not close it, so only the cancel and confirm buttons
        // can end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertdialog_bg_trans_black);
        dialog.setContentView(contentView);
        // The preset questions come from R.array.security_question and feed the spinner adapter
        // below.
        final List<String> securityQuetions = Arrays.asList(getResources().getStringArray(R.array.security_question));
        final Spinner spinner = (Spinner) contentView.findViewById(R.id.spinner_security_question);
        TextView customQuestionView = (TextView) contentView.findViewById(R.id.tv_custom_security_question);
        // Any question and answer already saved are shown in their text views before the user
        // edits them.
        if(!TextUtils.isEmpty(Preferences.getInstance().getAppLockQuestion())){
            TextView defaultQuestion = (TextView) contentView.findViewById(R.id.tv_security_question);
            defaultQuestion.setText(Preferences.getInstance().getAppLockQuestion());
        }
        if(!TextUtils.isEmpty(Preferences.getInstance().getAppLockAnswer())){
            TextView defaultAnswer = contentView.findViewById(R.id.tv_answer);
            defaultAnswer.setText(Preferences.getInstance().getAppLockAnswer());
        }
        // Tapping the custom question label shows the custom input layout, hides the spinner and
        // sets customQuestion. There is no way back to the spinner within the same dialog.
        customQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentView.findViewById(R.id.layout_security_question).setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                customQuestion = true;
            }
        });

        //设置内容

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnlockWithPatternActivity.this, R.layout.support_simple_spinner_dropdown_item, securityQuetions);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);

        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembers the chosen preset question for the second confirm step.
                String valueString = adapter.getItem(i);
                selectedQuestion = valueString;
                adapterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                adapterView.setVisibility(View.VISIBLE);
            }
        });

        //设置spinner中的下拉列表可见性
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning false leaves the touch unhandled, so the spinner still opens as usual.
                return false;
            }
        });
        // Whenever focus changes, either way, the spinner is made visible again.
        spinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                view.setVisibility(View.VISIBLE);
            }
        });

        final EditText answer = (EditText) contentView.findViewById(R.id.edt_answer);//答案
        final EditText questionEditText = (EditText) contentView.findViewById(R.id.edt_custom_security_question_input);//自定义问题

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {//不验证，直接可以跳过
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first confirm only switches layouts: it hides the answer layout, shows the
                // question input and relabels the button. Saving happens on the next press.
                if(firstRecoveryStep){
                    firstRecoveryStep =false;
                    contentView.findViewById(R.id.layout_answer).setVisibility(View.GONE);
                    contentView.findViewById(R.id.layout_security_question_input).setVisibility(View.VISIBLE);
                    ((TextView)contentView.findViewById(R.id.tv_ensure_label)).setText(R.string.v6_confirm);
                }else{
                    String question = "";
                    // A custom question must be non-empty, or the press does nothing. In preset
                    // mode selectedQuestion is used as it is.
                    if(customQuestion){
                        question = questionEditText.getText().toString();
                        if(TextUtils.isEmpty(question)){
                            return;
                        }
                    }else{
                        question = selectedQuestion;
                    }
                    String input = answer.getText().toString();
                    // An empty answer keeps the dialog open and changes nothing.
                    if(TextUtils.isEmpty(input)){
                        return;
                    }
                    // The question is stored as entered while the answer is trimmed first. For
                    // example, the input " blue " is saved as "blue".
                    Preferences.getInstance().setAppLockQuestion(question);
                    Preferences.getInstance().setAppLockAnswer(input.trim());
                    dialog.dismiss();
                }


            }
        });

        dialog.show();
    }

    /**
     * Receives the billing callbacks. It starts the purchase query once billing is ready and keeps
     * a SKU from the result.
     */
    public class UpdateListener implements BillingManager.BillingUpdatesListener{

        /**
         * Keeps the SKU of the first loaded purchase.
         *
         * @param allPurchases the loaded purchases
         */
        @Override
        public final void onPurchasesLoaded(ArrayList allPurchases) {
            // Only the first loaded purchase and the first entry of its list are used; the list is
            // empty when no purchase passed the signature check.
            if (allPurchases.isEmpty()) {
                return;
            }
            // The list is cast element by element. The first element must be a Purchase, and the
            // first item of the list from purchase.b() must be a String.
            Purchase purchase = (Purchase) allPurchases.get(0);
            String skuName = (String) purchase.b().get(0);
            purchasedSku = skuName;
        }

        /**
         * Queries the active purchases once billing is ready.
         */
        @Override
        public final void onBillingReady() {
            // The purchase query is started only from here, so purchasedSku stays empty until
            // billing reports that it is ready.
            billingManager.queryActivePurchases();
        }

    }
}
