/*
 * Keeps the app's persistent settings in one process-wide object. The object reads from the
 * "imconfig" shared-preferences store through an EnSharedPreferences wrapper and writes through a
 * single EnEditor. Either getInstance overload creates the object; construction prepares
 * PasswordPreferences, opens the store and, if a FirebaseApp exists, configures Firebase Remote
 * Config with a minimum fetch interval. Most members are a getter that returns a stored value or a
 * fixed default, paired with a setter that puts the value and calls apply(). Some setters replace
 * or reject empty remote values, a few readers clear one-shot flags as they read them, and getKey
 * creates, stores and Base64-decodes a DES key.
 */
package com.soltavex.applock.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soltavex.AndroidQUtil;
import com.soltavex.Value;
import com.soltavex.applock.R;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.localInfo.en.preferences.EnEditor;
import com.soltavex.localInfo.en.preferences.EnSharedPreferences;
import com.soltavex.localInfo.en.preferences.PasswordPreferences;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Preferences {

    /**
     * Fallback hex colours. The member-upgrade button setters store these when the incoming colour
     * is null or empty, so a stored colour from those setters is never blank.
     */
    public final String DEFAULT_UPGRADE_BUTTON_BACKGROUND_COLOR = "#ffe800";
    public final String DEFAULT_UPGRADE_BUTTON_BACKGROUND_RIPPLE_COLOR = "#fff37d";
    public final String DEFAULT_UPGRADE_BUTTON_TEXT_COLOR = "#13334a";
    /**
     * The REMOTE_CONFIG_* and SETTING_CONFIG_* strings are the keys under which values sit in the
     * local preferences store. A getter and its setter share one constant, so changing a
     * constant's text abandons whatever was already saved under the old key.
     */
    private final String REMOTE_CONFIG_URL = "if_remote_config_url";
    private final String REMOTE_CONFIG_QUIT_APP_ADS = "if_remote_config_quit_app_ads_show";
    private final String REMOTE_CONFIG_VIDEO_LIST_ADS = "video_list_ads";
    private final String REMOTE_CONFIG_LIEBAO_AD_TIME = "liebao_ad_show_time";
    private final String REMOTE_CONFIG_LIEBAO_AD_SHOW_KEYBOARD = "liebao_ad_show_keyboard_2384";
    private final String REMOTE_CONFIG_LIEBAO_AD_SHOW_APPLOCK = "liebao_ad_show_applock_2384";
    private final String REMOTE_CONFIG_MEMBER_UPGRADE_BTN_COLOR = "upgrade_button_background_color";
    private final String REMOTE_CONFIG_MEMBER_UPGRADE_BTN_RIPPLE_COLOR = "upgrade_button_bripple_color";
    private final String REMOTE_CONFIG_MEMBER_UPGRADE_BTN_TEXT_COLOR = "upgrade_button_text_color";
    private final String REMOTE_CONFIG_GOOGLE_PG_AD_SHOW_APPLOCK = "Admob_PG_show_applock";
    private final String REMOTE_CONFIG_APP_LOCK_LIEBAO_AD_SHOW_TIMES = "liebao_ad_applock_count";
    private final String REMOTE_CONFIG_APP_LOCK_GOOGLE_PG_AD_SHOW_TIMES = "Admob_PG_applock_count";
    private final String REMOTE_CONFIG_KEY_APP_LOCK_GOOGLE_PG_ID = "Admob_PG_AD_ID";
    private final String REMOTE_CONFIG_KEY_APP_LOCK_LIE_BAO_APP_ID = "liebao_AD_ID";
    private final String REMOTE_CONFIG_KEY_APP_LOCK_LIE_BAO_SLOT_ID = "liebao_SLOT_ID";
    private final String REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_SWITCH = "BackMain_Interstitial_Switch";
    private final String REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_IMPR_TIMES = "BackMain_Interstitial_times";
    private final String REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_ID = "Vault_BackMain_Interstitial";

    private final String REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX_ID = "GoogleWallet_TX_1_Label";
    private final String REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX = "GoogleWallet_TX_1";
    private final String REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX_ID = "GoogleWallet_TX_2_Label";
    private final String REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX = "GoogleWallet_TX_2";
    private final String REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX_ID = "GoogleWallet_TX_3_Label";
    private final String REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX = "GoogleWallet_TX_3";

    private final String REMOTE_CONFIG_KEY_CALL_REMINDER = "Call_Reminder";
    private final String REMOTE_CONFIG_KEY_CALL_REMINDER_METHOD = "Callreminder_method";
    private final String REMOTE_CONFIG_KEY_CALL_REMINDER_SWITCH = "caller_switch_mopub";
    private final String SETTING_CONFIG_KEY_CALL_REMINDER = "Setting_Call_Reminder";
    private final String REMOTE_CONFIG_CAL_REMINDER_ADSHOW = "caller_adshow_mopub";
    private final String SETTING_CONFIG_KEY_PINCODE_VIBRATION = "Setting_pinCode_Vibration";

    private final String REMOTE_CONFIG_KEY_KEYBOARD_FACE_BOOK_AD_ID = "Keyboard_fbadID";
    private final String REMOTE_CONFIG_KEY_KEYBOARD_ADMOB_AD_ID = "Keyboard_admobid";
    private final String REMOTE_CONFIG_KEY_KEYBOARD_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_keyboard_click";
    private final String REMOTE_CONFIG_KEY_MORE_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_more_click";
    private final String REMOTE_CONFIG_KEY_BOOKMARK_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_bookmark_click";
    private final String REMOTE_CONFIG_KEY_VIDEO_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_videolist_click";
    private final String REMOTE_CONFIG_KEY_GALLERY_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_browserimage_click";
    private final String REMOTE_CONFIG_KEY_IMAGE_FACE_BOOK_AD_IMG_CLICKABLE = "FB_bigimage_imagelist_click";

    private final String REMOTE_CONFIG_KEY_IMAGE_FOLDER_FACEBOOK_ID = "ImageFolder_fbadID";
    private final String REMOTE_CONFIG_KEY_IMAGE_FOLDER_ADMOB_ID = "ImageFolder_admobID";
    private final String REMOTE_CONFIG_KEY_IMAGE_FOLDER_AD_SWITCH = "ImageFolder_Ad_show";
    private final String REMOTE_CONFIG_KEY_MEDIA_BLANK_AD_SWITCH = "MediaIsBlank_Show_Ad";
    private final String REMOTE_CONFIG_APP_LOCK_FB_AD_ID = "AppLock_Fb_Ad_Id";
    private final String REMOTE_CONFIG_IMAGE_AD_BOX = "ImageList_switch";
    private final String REMOTE_CONFIG_VIDEO_AD_BOX = "VideoList_swith";
    private final String REMOTE_CONFIG_QUIT_APP_AD_BOX = "QuitApp_switch";
    private final String REMOTE_CONFIG_DINGDONG_IMAGE_CLICK = "Dingdong_bigimage_click";
    private final String REMOTE_CONFIG_FB_APP_LOCK_IMAGE_CLICK = "FB_bigimage_Applock_click";
    private final String REMOTE_CONFIG_FB_SWIPE_IMAGE_CLICK = "FB_bigimage_Swipe_click";
    private final String REMOTE_CONFIG_APP_LOCK_ADMOB_BANNER_ID = "VT_Applcok_Banner";
    private final String REMOTE_CONFIG_APPLOCK_AD_SWITCH = "AppLock_Ad_switch";
    private final String REMOTE_CONFIG_SMSList_Switch = "SMSList_switch";
    private final String REMOTE_CONFIG_FULLIMAGE_AD_SWITCH = "Fullimage_Ad_switch";
    private final String REMOTE_CONFIG_APPQUIT_INTERAD_SWITCH = "AppExit_Admob_Interstitial_switch";
    private final String REMOTE_CONFIG_RETURNTOMAIN_INTERAD_SWITCH = "BackMain_Admob_Interstitial_switch";
    private final String REMOTE_CONFIG_MORE_SWITCH = "More_AD_Switch";
    private final String REMOTE_CONFIG_KEYBOARD_SWITCH = "Keyboard_AD_Switch";
    private final String REMOTE_CONFIG_KEYBOARD_CLOUD_URL = "cloudserver";
    private final String REMOTE_CONFIG_KEYBOARD_APP_SERVER_URL = "appserver";
    private final String REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_CN = "resetpasswordserver_cn";
    private final String REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_EN = "resetpasswordserver_en";
    private final String REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_RU = "resetpasswordserver_ru";
    private final String REMOTE_CONFIG_KEYBOARD_SETUP_SAFE_MAIL_SERVER_URL = "setsafemailserver";
    private final String REMOTE_CONFIG_KEYBOARD_QUERY_SAFE_MAIL_SERVER_URL = "querysafemailserver";
    private final String REMOTE_CONFIG_KEYBOARD_SEND_RANDOM_CODE_SERVER_URL = "sendrandomcodeserver";
    private final String REMOTE_CONFIG_KEYBOARD_VALIDATE_CODE_SERVER_URL = "validatecodeserver";
    private final String REMOTE_CONFIG_KEYBOARD_PRIVACY_ADDRESS_SERVER_URL = "privacyaddress";
    private final String REMOTE_CONFIG_KEYBOARD_EULA_ADDRESS_SERVER_URL = "eulaaddress";
    /**
     * Keys for break-in reward bookkeeping (last reward time, days, load time) and the remotely
     * tuned reward settings read by the getters further down.
     */
    private static final String BREAKIN_REWARD_TIME = "Break_In_Video_Reward_Time";
    private static final String BREAKIN_REWARD_LAST_TIME = "Break_In_Video_Reward_Last_Time";
    private static final String BREAKIN_REWARD_DAYS = "Break_In_Video_Reward_Days";
    private static final String BREAKIN_REWARD_LOAD_TIME = "Break_In_Video_Reward_Load_Time";
    private static final String REMOTE_CONFIG_REWARD_SWITCH = "Rewards_Breakin";
    private static final String REMOTE_CONFIG_REWARD_TIP_BGC = "Rewards_Breakin_BackgroudColor";
    private static final String REMOTE_CONFIG_REWARD_PLAYBTN_BGC = "Rewards_Breakin_Playbutton_BackgroudColor";
    private static final String REMOTE_CONFIG_REWARD_ID = "Rewards_Breakin_Admob_Ad_Id";
    private static final String REMOTE_CONFIG_REWARD_FB_ID = "Rewards_Breakin_FB_Ad_Id";
    private static final String REMOTE_CONFIG_REWARD_STRATEGY = "Rewards_Breakin_Strategy";
    private static final String REMOTE_CONFIG_REWARD_TIME = "Rewards_Breakin_time";
    private static final String REMOTE_CONFIG_REWARD_EGG_LENGTH = "Rewards_BreakIn_Egg_Length";

    /**
     * Keys for the update dialog: the cycle in days, the on/off switch and the version code it
     * compares against.
     */
    private static final String REMOTE_CONFIG_SHOWUP_INTERVAL = "Version_Update_Cycle";
    private static final String REMOTE_CONFIG_SHOWUP_SWITCH = "Update_Switch";
    private static final String REMOTE_CONFIG_SHOWUP_VC = "The_Last_VersionCode";
    private static final String REMOTE_CONFIG_PAYMENT_WALL_STATUS = "PaymentCenter_Other";

    private static final String REMOTE_CONFIG_MAINQUIT_ADMOB_INTERADID = "AppExit_Admob_InterAD_Id";
    private static final String REMOTE_CONFIG_VIDEOLIST_ADMOB_ADID = "Video_Admob_AD_Id";
    private static final String REMOTE_CONFIG_BOOKMARK_ADMOB_ADID = "Bookmark_Admob_NativeAD_Id";
    private static final String REMOTE_CONFIG_BOOKMARK_FB_ADID = "Bookmark_FB_AD_Id";
    private static final String REMOTE_CONFIG_MORE_ADMOB_ADID = "More_Admob_AD_Id";
    private static final String REMOTE_CONFIG_MORE_FB_ADID = "More_FB_AD_Id";
    private static final String REMOTE_CONFIG_LASTIMAGE_ADMOB_ADID = "LastImage_Admob_AD_Id";
    private static final String REMOTE_CONFIG_FULLIMAGE_ADMOB_ADID = "FullImage_Admob_AD_Id";
    private static final String REMOTE_CONFIG_FULLIMAGE_FB_ADID = "FullImage_FB_AD_Id";
    private static final String REMOTE_CONFIG_SMS_ADMOB_ADID = "SmsList_Admob_AD_Id";
    private static final String REMOTE_CONFIG_SMS_FB_ADID = "SmsList_FB_AD_Id";
    private static final String REMOTE_CONFIG_SWIPE_ADMOB_ADID = "Swipe_Admob_Ad_Id";
    /**
     * Returned by getDelayAdClickTime when no Delay_Ad_Click value has been stored.
     */
    private static final long DEFAULT_DELAY_TIME_MILLIS = 1000L;
    private static final String REMOTE_CONFIG_MAINQUIT_ADMOB_NATIVEADID = "AppExit_Admob_NativeAd_Id";
    private static final String REMOTE_CONFIG_LIEBAO_REQUEST_INTERVAL = "liebao_cache_time";
    private static final String REMOTE_CONFIG_DELAY_AD_CLICK = "Delay_Ad_Click";
    private static final String KEY_FOR_IS_UN_MEMBER_AND_ALREADY_CLICK = "key_for_is_un_member_and_already_click";
    private static final String KEY_FOR_IS_MEMBER_AND_ALREADY_CLICK = "key_for_is_member_and_already_click";
    private static int userByForWhat;
    public static final long CALL_REMINDER_BY_BAIDU = 2L;
    private static final long CALL_REMINDER_BY_NQ = 1L;

    /**
     * Created in the constructors from the "imconfig" preferences. If the context-taking
     * constructor receives null, this stays null.
     */
    private EnSharedPreferences mPref;
    /**
     * Created once from mPref and reused by the setters; each put is followed by apply() on this
     * same editor.
     */
    private EnEditor mEditor;
    /**
     * Set only when a FirebaseApp is already initialised during construction, otherwise left null.
     * It is volatile, so a value written during construction is visible to other threads.
     */
    private volatile FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Taken from AppLockApplication.getContext() in both constructors, not from the constructor
     * argument. It is used for the Firebase app lookup and for the private-space name resource.
     */
    private Context context;
    /**
     * Minimum interval between Remote Config fetches, passed to the settings builder: 900 seconds,
     * which is 15 minutes.
     */
    private long cacheExpirationSeconds = 900;
    private final String TAG = "远程配置";

    public static final String REMOTE_DOWNLOAD_CALCULATOR = "DownLoadCalculator";
    private static final int HIDE_PRIVACY_SPACE = 2;
    private static final int OPEN_PRIVACY_SPACE = 1;
    private static final String DES = "DES";

    /**
     * volatile so that the double-checked locking in the getInstance overloads hands other threads
     * a fully constructed object.
     */
    private static volatile Preferences mPreferences;

    /**
     * Creates the shared instance lazily. The first null check avoids locking on every call, and
     * the second check inside the class lock stops two racing callers from both constructing. The
     * context only matters on the very first call; later calls return the existing object and
     * ignore the argument.
     */
    public static Preferences getInstance(Context context) {
        if (mPreferences == null)
            synchronized (Preferences.class) {
                if (mPreferences == null)
                    mPreferences = new Preferences(context);
            }
        return mPreferences;
    }

    /**
     * Same double-checked pattern, but it uses the no-argument constructor, which relies on
     * AppLockApplication.getContext(). Both overloads share mPreferences, so whichever runs first
     * decides how the store was opened.
     */
    public static Preferences getInstance() {
        if (mPreferences == null)
            synchronized (Preferences.class) {
                if (mPreferences == null)
                    mPreferences = new Preferences();
            }
        return mPreferences;
    }

    private static final int VERSION_CODE_BOUND = 157;

    /**
     * Stored under XpInstallNumber; 0 until setXpInstallNumber is first called.
     */
    public int getXpInstallNumber() {
        return mPref.getInt("XpInstallNumber", 0);
    }

    public void setXpInstallNumber(int xpInstallNumber) {
        mEditor.putInt("XpInstallNumber", xpInstallNumber);
        mEditor.apply();
    }

    /**
     * Opens the store only for a non-null argument. It switches to the application context so an
     * Activity passed in is not held, makes sure PasswordPreferences.instance exists through a
     * separate double-checked lock, and runs its init(). It then wraps "imconfig" and creates the
     * shared editor. Remote Config is set up last, after the store exists.
     */
    private Preferences(Context context) {
        super();
        this.context = AppLockApplication.getContext();
        if (mPref == null && context != null) {
            context = context.getApplicationContext();
            // Double-checked on the PasswordPreferences class so that only one PasswordPreferences
            // is built even if two threads reach here together.
            if (PasswordPreferences.instance == null) {
                synchronized (PasswordPreferences.class) {
                    if (PasswordPreferences.instance == null) {
                        PasswordPreferences.instance = new PasswordPreferences(context);
                    }
                }
            }
            // init() runs on every Preferences construction, whether the PasswordPreferences
            // instance was just made or already existed.
            PasswordPreferences.instance.init();
            // MODE_PRIVATE keeps the preferences file readable only by this app.
            mPref = new EnSharedPreferences(context.getSharedPreferences("imconfig", Context.MODE_PRIVATE));
            mEditor = new EnEditor(mPref.edit());
            initFireBaseRemoteConfig();
        }
    }

    /**
     * Variant used by getInstance() without arguments. It takes the context from
     * AppLockApplication.getContext() for both the PasswordPreferences instance and the store,
     * then follows the same setup order as the other constructor.
     */
    private Preferences() {
        super();
        this.context = AppLockApplication.getContext();
        if (mPref == null) {
            if (context == null) {
                this.context = AppLockApplication.getContext();
            }
            if (PasswordPreferences.instance == null) {
                synchronized (PasswordPreferences.class) {
                    if (PasswordPreferences.instance == null) {
                        PasswordPreferences.instance = new PasswordPreferences(context);
                    }
                }
            }
            PasswordPreferences.instance.init();
            mPref = new EnSharedPreferences(this.context.getSharedPreferences("imconfig", Context.MODE_PRIVATE));
            mEditor = new EnEditor(mPref.edit());
            initFireBaseRemoteConfig();
        }
    }

    /**
     * Does nothing when FirebaseApp.getApps(context) is empty, so
     * FirebaseRemoteConfig.getInstance() is not called before Firebase is initialised. The
     * settings are applied asynchronously by setConfigSettingsAsync, and no fetch is started here.
     */
    private void initFireBaseRemoteConfig() {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        }
    }

    /**
     * Removes any key from the store, including keys written by other accessors, and persists the
     * removal with apply().
     */
    public void removekey(String key) {
        mEditor.remove(key);
        mEditor.apply();
    }

    /**
     * Defaults to true when IsAutoRun has never been written.
     */
    public boolean getIsAutoRun() {
        return mPref.getBoolean("IsAutoRun", true);
    }

    /**
     * Returns CALL_REMINDER_BY_NQ (1) when nothing has been stored under Callreminder_method.
     */
    public long getCallReminderMethod() {
        return mPref.getLong(REMOTE_CONFIG_KEY_CALL_REMINDER_METHOD, Preferences.CALL_REMINDER_BY_NQ);
    }

    // Always stores CALL_REMINDER_BY_NQ; the argument is ignored
    private void setCallReminderMethod(long callReminderMethod) {
        mEditor.putLong(REMOTE_CONFIG_KEY_CALL_REMINDER_METHOD, Preferences.CALL_REMINDER_BY_NQ);
        mEditor.apply();
    }

    /**
     * Call reminder defaults to on; setSettingCallReminder writes a different key,
     * Setting_Call_Reminder.
     */
    public boolean getCallReminder() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_CALL_REMINDER, true);
    }

    private boolean getCallReminderSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_CALL_REMINDER_SWITCH, true);
    }

    private void setCallReminderSwitch(boolean switchOn) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_CALL_REMINDER_SWITCH, switchOn);
        mEditor.apply();
    }

    public void setSettingCallReminder(boolean on) {
        mEditor.putBoolean(SETTING_CONFIG_KEY_CALL_REMINDER, on);
        mEditor.apply();
    }

    /**
     * Pin-code vibration is on by default until setPinCodeVibration(false) is called.
     */
    public boolean getPinCodeVibration() {
        return mPref.getBoolean(SETTING_CONFIG_KEY_PINCODE_VIBRATION, true);
    }

    public void setPinCodeVibration(boolean on) {
        mEditor.putBoolean(SETTING_CONFIG_KEY_PINCODE_VIBRATION, on);
        mEditor.apply();
    }

    private void setCallReminderAdShow(boolean show) {
        mEditor.putBoolean(REMOTE_CONFIG_CAL_REMINDER_ADSHOW, show);
        mEditor.apply();
    }

    /**
     * false until setIfFirstUse(true) runs, because nothing else here writes if_first_use.
     */
    public boolean ifFirstUse() {
        return mPref.getBoolean("if_first_use", false);
    }

    public void setIfFirstUse(boolean ifFirstUse) {
        mEditor.putBoolean("if_first_use", ifFirstUse);
        mEditor.apply();
    }

    /**
     * Stored as text rather than a boolean; empty when never set.
     */
    public String getIfHaveExtcardfiles() {
        return mPref.getString("if_have_exthidefile", "");
    }

    public void setIfHaveExtcardHidefile(String haveExtcardHidefile) {
        mEditor.putString("if_have_exthidefile", haveExtcardHidefile);
        mEditor.apply();
    }

    public void setErrorLogTime(long errorLogTime) {
        mEditor.putLong("ErrorLogTime", errorLogTime);
        mEditor.apply();
    }

    /**
     * 0 means no error-log time has been recorded yet.
     */
    public long getErrorLogTime() {
        return mPref.getLong("ErrorLogTime", 0);
    }

    public String getCurrentSdcardNumLog() {
        return mPref.getString("sdcardnumlog", "");
    }

    public void setCurrentSdcardNumLog(String content) {
        mEditor.putString("sdcardnumlog", content);
        mEditor.apply();
    }

    public boolean getDataBaseLable() {
        return mPref.getBoolean("sd_database_lable", false);
    }

    public void setDataBaseLable(boolean value) {
        mEditor.putBoolean("sd_database_lable", value);
        mEditor.apply();
    }

    /**
     * Returns the stored EULA address, or the built-in default when no address has been saved.
     */
    public String getEULAAddressServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_EULA_ADDRESS_SERVER_URL, "https://vendor-three.example/eula.html");
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a blank value leaves the previous or
     * default address in place. The other server-address setters below use the same guard.
     */
    private void setEULAAddressServer(String addressServerUrl) {
        if (TextUtils.isEmpty(addressServerUrl))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_EULA_ADDRESS_SERVER_URL, addressServerUrl);
        mEditor.apply();
    }

    /**
     * Privacy-page address; same fallback rule as getEULAAddressServer.
     */
    public String getPrivacyAddressServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_PRIVACY_ADDRESS_SERVER_URL, "https://vendor-three.example/privacy.html");
    }

    private void setPrivacyAddressServer(String addressServerUrl) {
        if (TextUtils.isEmpty(addressServerUrl))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_PRIVACY_ADDRESS_SERVER_URL, addressServerUrl);
        mEditor.apply();
    }

    /**
     * Main app-server address, or the built-in default when none is saved.
     */
    public String getAppServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_APP_SERVER_URL, "https://vault.vendor-one.example/BOSS_CS_VT/VTServlet_2-0");
    }

    /**
     * Skips null or empty input, so only a non-blank address replaces the stored one.
     */
    private void setAppServer(String appServerUrl) {
        if (TextUtils.isEmpty(appServerUrl))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_APP_SERVER_URL, appServerUrl);
        mEditor.apply();
    }

    /**
     * Three reset-password addresses are kept separately, one per language variant (CN, EN, RU).
     * Each has its own key and default, and each setter ignores blank input.
     */
    public String getResetPasswordServerCN() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_CN, "https://www.vendor-two.example/uc/goResetPassAndroid.html");
    }

    private void setResetPasswordServerCN(String resetPasswordServerCN) {
        if (TextUtils.isEmpty(resetPasswordServerCN))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_CN, resetPasswordServerCN);
        mEditor.apply();
    }

    public String getResetPasswordServerEN() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_EN, "https://www.vendor-two.example/uc/goResetPassAndroid.html?l=en_us");
    }

    private void setResetPasswordServerEN(String resetPasswordServerEN) {
        if (TextUtils.isEmpty(resetPasswordServerEN))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_EN, resetPasswordServerEN);
        mEditor.apply();
    }

    public String getResetPasswordServerRU() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_RU, "https://www.vendor-two.example/uc/goResetPassAndroid.html?l=ru");
    }

    private void setResetPasswordServerRU(String resetPasswordServerRU) {
        if (TextUtils.isEmpty(resetPasswordServerRU))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_RESET_PASSWORD_SERVER_URL_RU, resetPasswordServerRU);
        mEditor.apply();
    }

    /**
     * The safe-mail setup, query, send-code and validate-code addresses each fall back to a
     * built-in default until a non-blank value is stored.
     */
    public String getSetupSafeMailServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_SETUP_SAFE_MAIL_SERVER_URL, "https://safemail.vendor-two.example/BOSS_SAFE_EMAIL/se/setupEmail");
    }

    private void setSetupSafeMailServer(String setupSafeMailServer) {
        if (TextUtils.isEmpty(setupSafeMailServer))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_SETUP_SAFE_MAIL_SERVER_URL, setupSafeMailServer);
        mEditor.apply();
    }

    public String getQuerySafeMailServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_QUERY_SAFE_MAIL_SERVER_URL, "https://safemail.vendor-two.example/BOSS_SAFE_EMAIL/se/querySafeEmail");
    }

    private void setQuerySafeMailServer(String querySafeMailServer) {
        if (TextUtils.isEmpty(querySafeMailServer))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_QUERY_SAFE_MAIL_SERVER_URL, querySafeMailServer);
        mEditor.apply();
    }

    public String getSenRandomCodeServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_SEND_RANDOM_CODE_SERVER_URL, "https://safemail.vendor-two.example/BOSS_SAFE_EMAIL/se/sendRandomCode");
    }

    private void setSendRandomCodeServer(String senRandomCodeServer) {
        if (TextUtils.isEmpty(senRandomCodeServer))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_SEND_RANDOM_CODE_SERVER_URL, senRandomCodeServer);
        mEditor.apply();
    }

    public String getValidateCodeServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_VALIDATE_CODE_SERVER_URL, "https://safemail.vendor-two.example/BOSS_SAFE_EMAIL/se/validateCode");
    }

    /**
     * The parameter is named senRandomCodeServer, but the value is written under the validate-code
     * key.
     */
    private void setValidateCodeServer(String senRandomCodeServer) {
        if (TextUtils.isEmpty(senRandomCodeServer))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_VALIDATE_CODE_SERVER_URL, senRandomCodeServer);
        mEditor.apply();
    }

    /**
     * Cloud-server address, or its built-in default when unset.
     */
    public String getCloudServer() {
        return mPref.getString(REMOTE_CONFIG_KEYBOARD_CLOUD_URL, "https://cloud.vendor-two.example/BOSS_CS_CLOUD/cloud");
    }

    private void setCloudServer(String cloudServer) {
        if (TextUtils.isEmpty(cloudServer))
            return;
        mEditor.putString(REMOTE_CONFIG_KEYBOARD_CLOUD_URL, cloudServer);
        mEditor.apply();
    }

    /**
     * Stores the rule but turns 0 into 1, so 0 → 1 and 2 → 2. Together with the getter's default
     * of 1, a value of 0 is never read back.
     */
    public void setRemoteAppLockAdsRule(int appLockAdsRule) {
        if (appLockAdsRule == 0) {
            appLockAdsRule = 1;
        }
        mEditor.putInt(REMOTE_CONFIG_APPLOCK_AD_SWITCH, appLockAdsRule);
        mEditor.apply();
    }

    /**
     * Returns 1 when nothing is stored, the same value a stored 0 would have been turned into.
     */
    public int getRemoteAppLockAdsRule() {
        return mPref.getInt(REMOTE_CONFIG_APPLOCK_AD_SWITCH, 1);
    }

    /**
     * The parameter is named videoAdsRule, but the value goes to the SMS list key SMSList_switch.
     * Here too 0 is replaced by 1.
     */
    private void setRemoteSmsAdsRule(int videoAdsRule) {
        if (videoAdsRule == 0) {
            videoAdsRule = 1;
        }
        mEditor.putInt(REMOTE_CONFIG_SMSList_Switch, videoAdsRule);
        mEditor.apply();
    }

    public int getRemoteSmsAdsRule() {
        return mPref.getInt(REMOTE_CONFIG_SMSList_Switch, 1);
    }

    /**
     * Takes no argument and writes 1 on every call.
     */
    private void setGalleryAdsRule() {
        mEditor.putInt(REMOTE_CONFIG_FULLIMAGE_AD_SWITCH, 1);
        mEditor.apply();
    }

    public int getGalleryAdsRule() {
        return mPref.getInt(REMOTE_CONFIG_FULLIMAGE_AD_SWITCH, 1);
    }

    /**
     * Unlike the rule setters around it, this stores 0 as given.
     */
    private void setRemoteAppQuitInterAdRule(int appQuitAdsRule) {
        mEditor.putInt(REMOTE_CONFIG_APPQUIT_INTERAD_SWITCH, appQuitAdsRule);
        mEditor.apply();
    }

    public int getRemoteAppQuitInterAdRule() {
        return mPref.getInt(REMOTE_CONFIG_APPQUIT_INTERAD_SWITCH, 1);
    }

    private void setBackToMainInterAdRule(int backAdsRule) {
        mEditor.putInt(REMOTE_CONFIG_RETURNTOMAIN_INTERAD_SWITCH, backAdsRule);
        mEditor.apply();
    }

    public int getBackToMainInterAdRule() {
        return mPref.getInt(REMOTE_CONFIG_RETURNTOMAIN_INTERAD_SWITCH, 1);
    }


    /**
     * 0 becomes 1, matching the getter's default.
     */
    private void setMoreAdsRule(int moreAdsRule) {
        if (moreAdsRule == 0) {
            moreAdsRule = 1;
        }
        mEditor.putInt(REMOTE_CONFIG_MORE_SWITCH, moreAdsRule);
        mEditor.apply();
    }

    public int getMoreAdsRule() {
        return mPref.getInt(REMOTE_CONFIG_MORE_SWITCH, 1);
    }

    /**
     * 0 is stored as 1, while the getter returns 2 when nothing was stored. So an unset rule reads
     * 2, and a rule set to 0 reads 1.
     */
    public void setKeyboardAdsRule(int keyboardAdsRule) {
        if (keyboardAdsRule == 0) {
            keyboardAdsRule = 1;
        }
        mEditor.putInt(REMOTE_CONFIG_KEYBOARD_SWITCH, keyboardAdsRule);
        mEditor.apply();
    }

    public int getKeyboardAdsRule() {
        return mPref.getInt(REMOTE_CONFIG_KEYBOARD_SWITCH, 2);
    }

    /**
     * The image, video and quit-app rules use literal keys rather than the REMOTE_CONFIG_*
     * constants, and their getters default to 2.
     */
    private void setImageAdsRule(int imageAdsRule) {
        mEditor.putInt("image_ads_rule", imageAdsRule);
        mEditor.apply();
    }

    public int getImageAdsRule() {
        return mPref.getInt("image_ads_rule", 2);
    }

    private void setVideoAdsRule(int videoAdsRule) {
        mEditor.putInt("video_ads_rule", videoAdsRule);
        mEditor.apply();
    }

    public int getVideoAdsRule() {
        return mPref.getInt("video_ads_rule", 2);
    }

    private void setQuitAppAdsRule(int quitAppAdsRule) {
        mEditor.putInt("quit_app_ads_rule", quitAppAdsRule);
        mEditor.apply();
    }

    public int getQuitAppAdsRule() {
        return mPref.getInt("quit_app_ads_rule", 2);
    }

    /**
     * Reads Swipe_AD_Switch, defaulting to 1.
     */
    public int getDuSwipeAdRule() {
        return mPref.getInt("Swipe_AD_Switch", 1);
    }

    private void setRemoteRewardStrategy(int strategy) {
        mEditor.putInt(REMOTE_CONFIG_REWARD_STRATEGY, strategy);
        mEditor.apply();
    }

    /**
     * Defaults to 6 when no strategy has been stored.
     */
    public int getRemoteRewardStrategy() {
        return mPref.getInt(REMOTE_CONFIG_REWARD_STRATEGY, 6);
    }

    private void setRemoteRewardSwitch(boolean videoRewardSwitch) {
        mEditor.putBoolean(REMOTE_CONFIG_REWARD_SWITCH, videoRewardSwitch);
        mEditor.apply();
    }

    /**
     * Reward feature defaults to on.
     */
    public boolean getRemoteRewardSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_REWARD_SWITCH, true);
    }

    /**
     * Kept as text; getRemoteRewardTime parses it back into an int.
     */
    private void setRemoteRewardTime(String remoteVideoRewardTime) {
        mEditor.putString(REMOTE_CONFIG_REWARD_TIME, remoteVideoRewardTime);
        mEditor.apply();
    }

    /**
     * Parses the stored text with Integer.parseInt. Unset gives "0" and so 0, and "30" gives 30;
     * empty or non-numeric text throws NumberFormatException.
     */
    public int getRemoteRewardTime() {
        return Integer.parseInt(mPref.getString(REMOTE_CONFIG_REWARD_TIME, "0"));
    }

    private void setRemoteRewardEggBgc(String remoteVideoRewarTipdBgc) {
        mEditor.putString(REMOTE_CONFIG_REWARD_TIP_BGC, remoteVideoRewarTipdBgc);
        mEditor.apply();
    }

    /**
     * Accepts only 0.2 ≤ length < 0.8 and drops anything else, so the previous value or the 0.5
     * default stays. The float is compared against double literals: 0.2f widens to about
     * 0.2000000030 and is kept, while 0.8f widens to about 0.8000000119 and is rejected.
     */
    private void setRemoteRewardEggLength(float remoteEggLength) {
        if (remoteEggLength >= 0.2 && remoteEggLength < 0.8) {
            mEditor.putFloat(REMOTE_CONFIG_REWARD_EGG_LENGTH, remoteEggLength);
            mEditor.apply();
        }
    }

    /**
     * 0.5 when no in-range value has been stored.
     */
    public float getRemoteRewardEggLength() {
        return mPref.getFloat(REMOTE_CONFIG_REWARD_EGG_LENGTH, 0.5f);
    }

    private void setRemoteRewardPlayDialogBtnBgc(String remoteVideoRewarPlaydBtnBgc) {
        mEditor.putString(REMOTE_CONFIG_REWARD_PLAYBTN_BGC, remoteVideoRewarPlaydBtnBgc);
        mEditor.apply();
    }

    /**
     * A stored null or empty colour falls back to #9B70FF. Otherwise the stored value is read
     * again and returned, so an empty colour never reaches the caller.
     */
    public String getRemoteRewardPlayDialogBtnBgc() {
        String value = mPref.getString(REMOTE_CONFIG_REWARD_PLAYBTN_BGC, "#9B70FF");
        if (value == null) {
            value = "";
        }
        if (value.equals("")) {
            return "#9B70FF";
        }
        return mPref.getString(REMOTE_CONFIG_REWARD_PLAYBTN_BGC, "#9B70FF");
    }

    /**
     * Replaces an empty id with Value.adUnitOffer before storing, the same default the getter
     * uses.
     */
    private void setRemoteRewardId(String remoteVideoRewardId) {
        if (TextUtils.isEmpty(remoteVideoRewardId)) {
            remoteVideoRewardId = Value.adUnitOffer;
        }
        mEditor.putString(REMOTE_CONFIG_REWARD_ID, remoteVideoRewardId);
        mEditor.apply();
    }

    public String getRemoteRewardId() {
        String voidedId = mPref.getString(REMOTE_CONFIG_REWARD_ID, Value.adUnitOffer);
        return voidedId;
    }

    /**
     * Replaces an empty id with Value.facebookPlacementId1, the same default the getter returns.
     */
    private void setRemoteVideoRewardFBId(String remoteRewardFBId) {
        if (TextUtils.isEmpty(remoteRewardFBId)) {
            remoteRewardFBId = Value.facebookPlacementId1;
        }
        mEditor.putString(REMOTE_CONFIG_REWARD_FB_ID, remoteRewardFBId);
        mEditor.apply();
    }

    public String getRemoteVideoRewardFBId() {
        return mPref.getString(REMOTE_CONFIG_REWARD_FB_ID, Value.facebookPlacementId1);
    }

    /**
     * -1 means no load time has been recorded.
     */
    public long getBreakinRewardLoadTime() {
        return mPref.getLong(BREAKIN_REWARD_LOAD_TIME, -1);
    }

    public void setBreakinRewardLoadTime(long time) {
        mEditor.putLong(BREAKIN_REWARD_LOAD_TIME, time);
        mEditor.apply();
    }

    /**
     * -1 means no reward has been given yet.
     */
    public long getBreakinLastRewardTime() {
        return mPref.getLong(BREAKIN_REWARD_LAST_TIME, -1);
    }

    public void setBreakinLastRewardTime(long time) {
        mEditor.putLong(BREAKIN_REWARD_LAST_TIME, time);
        mEditor.apply();
    }

    /**
     * 0 until setBreakInRewardDays stores a count.
     */
    public int getBreakInRewardDays() {
        return mPref.getInt(BREAKIN_REWARD_DAYS, 0);
    }

    public void setBreakInRewardDays(int days) {
        mEditor.putInt(BREAKIN_REWARD_DAYS, days);
        mEditor.apply();
    }

    /**
     * With nothing stored it returns the current time rather than a fixed value, so two calls on
     * an empty store can differ.
     */
    public long getBreakInRewardTime() {
        return mPref.getLong(BREAKIN_REWARD_TIME, System.currentTimeMillis());
    }

    public void setBreakInRewardTime(long time) {
        mEditor.putLong(BREAKIN_REWARD_TIME, time);
        mEditor.apply();
    }

    /**
     * Stored as text, default "1".
     */
    public String getOpenAdm() {
        return mPref.getString("openadm", "1");
    }

    public void setOpenAdm(String time) {
        mEditor.putString("openadm", time);
        mEditor.apply();
    }

    /**
     * -1 when never set.
     */
    public int getSettingNovelSwitch() {
        return mPref.getInt("setting_novel_switch", -1);
    }

    public void setSettingNovelSwitch(int time) {
        mEditor.putInt("setting_novel_switch", time);
        mEditor.apply();
    }

    /**
     * Upper limit defaults to 4 when unset.
     */
    public int getOpenAdIdTimesUpperLimit() {
        return mPref.getInt("App_open_ad_Times", 4);
    }

    public void setOpenAdIdTimesUpperLimit(int time) {
        mEditor.putInt("App_open_ad_Times", time);
        mEditor.apply();
    }

    /**
     * Day and frequency counters for the app-open ad both start at 0.
     */
    public int getAppOpenAdDay() {
        return mPref.getInt("App_open_ad_day", 0);
    }

    public void setAppOpenAdDay(int time) {
        mEditor.putInt("App_open_ad_day", time);
        mEditor.apply();
    }

    public int getAppOpenAdFrequencyCount() {
        return mPref.getInt("ad_open_ad_frequency", 0);
    }

    public void setAppOpenAdFrequencyCount(int time) {
        mEditor.putInt("ad_open_ad_frequency", time);
        mEditor.apply();
    }


    /**
     * Replaces null or empty ids with the same Value.* default the getter uses, so this key never
     * stores a blank id. The other ad-id setters up to setApplockAdmobBannerId do the same, each
     * with its own Value.* default.
     */
    private void setRemoteConfigSmsAdmobAdId(String sSMSAdmobAdId) {
        if (TextUtils.isEmpty(sSMSAdmobAdId)) {
            sSMSAdmobAdId = Value.adUnitBanner;
        }
        mEditor.putString(REMOTE_CONFIG_SMS_ADMOB_ADID, sSMSAdmobAdId);
        mEditor.apply();
    }

    /**
     * Returns Value.adUnitBanner until an id has been stored.
     */
    public String getRemoteConfigSmsAdmobAdId() {
        String sSMSAdmobAdId = mPref.getString(REMOTE_CONFIG_SMS_ADMOB_ADID, Value.adUnitBanner);
        return sSMSAdmobAdId;
    }


    /**
     * Empty input is stored as Value.facebookPlacementId6, so getter and setter agree on the
     * fallback.
     */
    private void setRemoteConfigSmsFbAdId(String sSMSFbAdId) {
        if (TextUtils.isEmpty(sSMSFbAdId)) {
            sSMSFbAdId = Value.facebookPlacementId6;
        }
        mEditor.putString(REMOTE_CONFIG_SMS_FB_ADID, sSMSFbAdId);
        mEditor.apply();
    }

    public String getRemoteConfigSmsFbAdId() {
        String sSMSFbAdId = mPref.getString(REMOTE_CONFIG_SMS_FB_ADID, Value.facebookPlacementId6);
        return sSMSFbAdId;
    }

    /**
     * Falls back to Value.adUnitQuaternary for empty input.
     */
    private void setRemoteConfigFullImageAdmobAdId(String sFullImageAdmobAdId) {
        if (TextUtils.isEmpty(sFullImageAdmobAdId)) {
            sFullImageAdmobAdId = Value.adUnitQuaternary;
        }
        mEditor.putString(REMOTE_CONFIG_FULLIMAGE_ADMOB_ADID, sFullImageAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigFullImageAdmobAdId() {
        String sFullImageAdmobAdId = mPref.getString(REMOTE_CONFIG_FULLIMAGE_ADMOB_ADID, Value.adUnitQuaternary);
        return sFullImageAdmobAdId;
    }


    /**
     * Falls back to Value.facebookPlacementId5 for empty input.
     */
    private void setRemoteConfigFullImageFbAdId(String sFullImageFbAdId) {
        if (TextUtils.isEmpty(sFullImageFbAdId)) {
            sFullImageFbAdId = Value.facebookPlacementId5;
        }
        mEditor.putString(REMOTE_CONFIG_FULLIMAGE_FB_ADID, sFullImageFbAdId);
        mEditor.apply();
    }

    public String getRemoteConfigFullImageFbAdId() {
        String sFullImageFbAdId = mPref.getString(REMOTE_CONFIG_FULLIMAGE_FB_ADID, Value.facebookPlacementId5);
        return sFullImageFbAdId;
    }

    /**
     * Defaults to Value.adUnitSplash.
     */
    public String getImgBckAdsId() {
        return mPref.getString(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_ID, Value.adUnitSplash);
    }

    /**
     * Has no empty check, so a blank id is stored as is and then returned instead of the default.
     */
    private void setImgBckAdsId(String imgBckAdsId) {
        mEditor.putString(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_ID, imgBckAdsId);
        mEditor.apply();
    }

    /**
     * Interstitial switch for returning to the main screen defaults to on.
     */
    public boolean getImgBckAdsSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_SWITCH, true);
    }

    private void setImgBckAdsSwitch(boolean imgBckAdsSwitch) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_SWITCH, imgBckAdsSwitch);
        mEditor.apply();
    }

    /**
     * 999 when no limit has been stored.
     */
    public long getImgBckAdShowTimes() {
        return mPref.getLong(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_IMPR_TIMES, 999);
    }

    private void setImgBckAdShowTimes(long imgBckAdShowTimes) {
        mEditor.putLong(REMOTE_CONFIG_KEY_IMG_BCK_GOOGLE_INTERSTITIAL_ADS_IMPR_TIMES, imgBckAdShowTimes);
        mEditor.apply();
    }

    /**
     * The wallet labels and values default to empty strings, and their setters store whatever they
     * receive, including empty strings.
     */
    public String getWalletOneYearTxId() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX_ID, "");
    }

    private void setWalletOneYearTxId(String walletOneYearTxId) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX_ID, walletOneYearTxId);
        mEditor.apply();
    }

    public String getWalletOneYearTx() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX, "");
    }

    private void setWalletOneYearTx(String walletOneYearTx) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_ONE_YEAR_TX, walletOneYearTx);
        mEditor.apply();
    }

    public String getWalletThreeMonthTxId() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX_ID, "");
    }

    private void setWalletThreeMonthTxId(String walletThreeMonthTxId) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX_ID, walletThreeMonthTxId);
        mEditor.apply();
    }

    public String getWalletThreeMonthTx() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX, "");
    }

    private void setWalletThreeMonthTx(String walletThreeMonthTx) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_THREE_MONTH_TX, walletThreeMonthTx);
        mEditor.apply();
    }

    public String getWalletOneMonthTxId() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX_ID, "");
    }

    private void setWalletOneMonthTxId(String walletOneMonthTxId) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX_ID, walletOneMonthTxId);
        mEditor.apply();
    }

    public String getWalletOneMonthTx() {
        return mPref.getString(REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX, "");
    }

    private void setWalletOneMonthTx(String walletOneMonthTx) {
        mEditor.putString(REMOTE_CONFIG_KEY_WALLET_ONE_MONTH_TX, walletOneMonthTx);
        mEditor.apply();
    }

    /**
     * Falls back to Value.adUnitSecondary for empty input.
     */
    private void setRemoteConfigLastImageAdmobAdId(String sLastImageAdmobAdId) {
        if (TextUtils.isEmpty(sLastImageAdmobAdId)) {
            sLastImageAdmobAdId = Value.adUnitSecondary;
        }
        mEditor.putString(REMOTE_CONFIG_LASTIMAGE_ADMOB_ADID, sLastImageAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigLastImageAdmobAdId() {
        String sLastImageAdmobAdId = mPref.getString(REMOTE_CONFIG_LASTIMAGE_ADMOB_ADID, Value.adUnitSecondary);
        return sLastImageAdmobAdId;
    }


    /**
     * Falls back to Value.adUnitExit for empty input.
     */
    private void setRemoteConfigBookMarkAdmobAdId(String sBookMarkAdmobAdId) {
        if (TextUtils.isEmpty(sBookMarkAdmobAdId)) {
            sBookMarkAdmobAdId = Value.adUnitExit;
        }
        mEditor.putString(REMOTE_CONFIG_BOOKMARK_ADMOB_ADID, sBookMarkAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigBookMarkAdmobAdId() {
        String sBookMarkAdmobAdId = mPref.getString(REMOTE_CONFIG_BOOKMARK_ADMOB_ADID, Value.adUnitExit);
        return sBookMarkAdmobAdId;
    }


    /**
     * Falls back to Value.facebookPlacementId2 for empty input.
     */
    private void setRemoteConfigBookMarkFbAdId(String sBookMarkFbAdId) {
        if (TextUtils.isEmpty(sBookMarkFbAdId)) {
            sBookMarkFbAdId = Value.facebookPlacementId2;
        }
        mEditor.putString(REMOTE_CONFIG_BOOKMARK_FB_ADID, sBookMarkFbAdId);
        mEditor.apply();
    }

    public String getRemoteConfigBookMarkFbAdId() {
        String sBookMarkFbAdId = mPref.getString(REMOTE_CONFIG_BOOKMARK_FB_ADID, Value.facebookPlacementId2);
        return sBookMarkFbAdId;
    }


    /**
     * Falls back to Value.adUnitTertiary for empty input.
     */
    private void setRemoteConfigMoreAdmobAdId(String sMoreAdmobAdId) {
        if (TextUtils.isEmpty(sMoreAdmobAdId)) {
            sMoreAdmobAdId = Value.adUnitTertiary;
        }
        mEditor.putString(REMOTE_CONFIG_MORE_ADMOB_ADID, sMoreAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigMoreAdmobAdId() {
        String sMoreAdmobAdId = mPref.getString(REMOTE_CONFIG_MORE_ADMOB_ADID, Value.adUnitTertiary);
        return sMoreAdmobAdId;
    }


    /**
     * Falls back to Value.facebookPlacementId4 for empty input.
     */
    private void setRemoteConfigMoreFbId(String sMoreFbId) {
        if (TextUtils.isEmpty(sMoreFbId)) {
            sMoreFbId = Value.facebookPlacementId4;
        }
        mEditor.putString(REMOTE_CONFIG_MORE_FB_ADID, sMoreFbId);
        mEditor.apply();
    }

    public String getRemoteConfigMoreFbId() {
        String sMoreFbId = mPref.getString(REMOTE_CONFIG_MORE_FB_ADID, Value.facebookPlacementId4);
        return sMoreFbId;
    }


    /**
     * Falls back to Value.adUnitNative for empty input.
     */
    private void setRemoteConfigMainQInterAdmobAdId(String sMainQInterAdmobAdId) {
        if (TextUtils.isEmpty(sMainQInterAdmobAdId)) {
            sMainQInterAdmobAdId = Value.adUnitNative;
        }
        mEditor.putString(REMOTE_CONFIG_MAINQUIT_ADMOB_INTERADID, sMainQInterAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigMainQInterAdmobAdId() {
        String sMainQInterAdmobAdId = mPref.getString(REMOTE_CONFIG_MAINQUIT_ADMOB_INTERADID, Value.adUnitNative);
        return sMainQInterAdmobAdId;
    }

    /**
     * Falls back to Value.adUnitPrimary for empty input.
     */
    private void setRemoteConfigVideoListAdmobAdId(String sVideoListAdmobAdId) {
        if (TextUtils.isEmpty(sVideoListAdmobAdId)) {
            sVideoListAdmobAdId = Value.adUnitPrimary;
        }
        mEditor.putString(REMOTE_CONFIG_VIDEOLIST_ADMOB_ADID, sVideoListAdmobAdId);
        mEditor.apply();
    }

    public String getRemoteConfigVideolistAdmobAdId() {
        String sVideoListAdmobAdId = mPref.getString(REMOTE_CONFIG_VIDEOLIST_ADMOB_ADID, Value.adUnitPrimary);
        return sVideoListAdmobAdId;
    }

    /**
     * Falls back to Value.adUnitInterstitial for empty input.
     */
    private void setRemoteConfigMainQNativeAdId(String sMainQNativeAdId) {
        if (TextUtils.isEmpty(sMainQNativeAdId)) {
            sMainQNativeAdId = Value.adUnitInterstitial;
        }
        mEditor.putString(REMOTE_CONFIG_MAINQUIT_ADMOB_NATIVEADID, sMainQNativeAdId);
        mEditor.apply();
    }

    public String getRemoteConfigMainQNativeAdId() {
        String sMainQNativeAdId = mPref.getString(REMOTE_CONFIG_MAINQUIT_ADMOB_NATIVEADID, Value.adUnitInterstitial);
        return sMainQNativeAdId;
    }

    /**
     * Falls back to Value.adUnitAppLockBanner for empty input.
     */
    private void setApplockAdmobBannerId(String applockAdmobBannerId) {
        if (TextUtils.isEmpty(applockAdmobBannerId)) {
            applockAdmobBannerId = Value.adUnitAppLockBanner;
        }
        mEditor.putString(REMOTE_CONFIG_APP_LOCK_ADMOB_BANNER_ID, applockAdmobBannerId);
        mEditor.apply();
    }

    public String getApplockAdmobBannerId() {
        return mPref.getString(REMOTE_CONFIG_APP_LOCK_ADMOB_BANNER_ID, Value.adUnitAppLockBanner);
    }

    /**
     * The keyboard ids default to Value.adUnitKeyboard and Value.facebookPlacementId3, but their
     * setters store blanks unchanged.
     */
    public String getKeyboardAdmobAdId() {
        return mPref.getString(REMOTE_CONFIG_KEY_KEYBOARD_ADMOB_AD_ID, Value.adUnitKeyboard);
    }

    private void setKeyboardAdmobAdId(String keyboardAdmobAdId) {
        mEditor.putString(REMOTE_CONFIG_KEY_KEYBOARD_ADMOB_AD_ID, keyboardAdmobAdId);
        mEditor.apply();
    }

    public String getKeyboardFbAdId() {
        return mPref.getString(REMOTE_CONFIG_KEY_KEYBOARD_FACE_BOOK_AD_ID, Value.facebookPlacementId3);
    }

    private void setKeyboardFbAdId(String keyboardFbAdId) {
        mEditor.putString(REMOTE_CONFIG_KEY_KEYBOARD_FACE_BOOK_AD_ID, keyboardFbAdId);
        mEditor.apply();
    }

    /**
     * Each of these setters writes one boolean under its Remote Config key.
     */
    private void setKeyboardFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_KEYBOARD_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    private void setMoreFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_MORE_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    private void setBookmarkFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_BOOKMARK_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    /**
     * Reads the bookmark flag written by setBookmarkFbAdImgClickable, defaulting to false.
     */
    public boolean isBookmarkFbAdImgClick() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_BOOKMARK_FACE_BOOK_AD_IMG_CLICKABLE, false);
    }

    private void setVideoFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_VIDEO_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    private void setGalleryFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_GALLERY_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    private void setImageFbAdImgClickable(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_IMAGE_FACE_BOOK_AD_IMG_CLICKABLE, clickable);
        mEditor.apply();
    }

    private void setDingDongImageClick(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_DINGDONG_IMAGE_CLICK, clickable);
        mEditor.apply();
    }

    private void setFbApplockImageClick(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_FB_APP_LOCK_IMAGE_CLICK, clickable);
        mEditor.apply();
    }

    /**
     * Writes the same key that getFbSwipeImageClick reads through the literal
     * "FB_bigimage_Swipe_click". Changing either string alone would separate the writer from the
     * reader.
     */
    private void setFbSwipeImageClick(boolean clickable) {
        mEditor.putBoolean(REMOTE_CONFIG_FB_SWIPE_IMAGE_CLICK, clickable);
        mEditor.apply();
    }

    /**
     * Falls back to DEFAULT_UPGRADE_BUTTON_BACKGROUND_COLOR for empty input; the ripple and text
     * setters follow with their own defaults.
     */
    private void setMemberUpgradeBtnBackground(String color) {
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_UPGRADE_BUTTON_BACKGROUND_COLOR;
        }
        mEditor.putString(REMOTE_CONFIG_MEMBER_UPGRADE_BTN_COLOR, color);
        mEditor.apply();
    }

    private void setMemberUpgradeBtnRipple(String color) {
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_UPGRADE_BUTTON_BACKGROUND_RIPPLE_COLOR;
        }
        mEditor.putString(REMOTE_CONFIG_MEMBER_UPGRADE_BTN_RIPPLE_COLOR, color);
        mEditor.apply();
    }

    private void setMemberUpgradeBtnTextColor(String color) {
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_UPGRADE_BUTTON_TEXT_COLOR;
        }
        mEditor.putString(REMOTE_CONFIG_MEMBER_UPGRADE_BTN_TEXT_COLOR, color);
        mEditor.apply();
    }

    /**
     * true whenever the store holds the key, whatever its type or value, including a stored empty
     * string.
     */
    public boolean containskey(String key) {
        if (mPref.contains(key))
            return true;
        else
            return false;
    }

    private void setLiebaoAdKeyboard(boolean liebaoAdKeyboard) {
        mEditor.putBoolean(REMOTE_CONFIG_LIEBAO_AD_SHOW_KEYBOARD, liebaoAdKeyboard);
        mEditor.apply();
    }

    private void setLiebaoAdApplock(boolean liebaoAdApplock) {
        mEditor.putBoolean(REMOTE_CONFIG_LIEBAO_AD_SHOW_APPLOCK, liebaoAdApplock);
        mEditor.apply();
    }

    /**
     * Off by default.
     */
    public boolean isShowLiebaoAdApplock() {
        return mPref.getBoolean(REMOTE_CONFIG_LIEBAO_AD_SHOW_APPLOCK, false);
    }

    /**
     * Show time kept as text.
     */
    private void setLiebaoFirebaseTime(String liebaoAdShowTime) {
        mEditor.putString(REMOTE_CONFIG_LIEBAO_AD_TIME, liebaoAdShowTime);
        mEditor.apply();
    }

    /**
     * Stored under the literal key liebao_request_interval, which is a different string from the
     * liebao_cache_time constant. Defaults to 3.
     */
    public int getLiebaoRequestInterval() {
        return mPref.getInt("liebao_request_interval", 3);
    }

    private void setLiebaoRequestInterval(int interval) {
        mEditor.putInt("liebao_request_interval", interval);
        mEditor.apply();
    }

    /**
     * 999 when no count has been stored.
     */
    public long getAppLockLiebaoAdShowTimes() {
        return mPref.getLong(REMOTE_CONFIG_APP_LOCK_LIEBAO_AD_SHOW_TIMES, 999);
    }

    private void setAppLockLiebaoAdShowTimes(long showTimes) {
        mEditor.putLong(REMOTE_CONFIG_APP_LOCK_LIEBAO_AD_SHOW_TIMES, showTimes);
        mEditor.apply();
    }

    public long getKeyboardLiebaoAdShowTimes() {
        return mPref.getLong("liebao_ad_keyboard_count", 999);
    }

    public String getAppLockLiebaoAdsId() {
        return mPref.getString("app_lock_liebao_ad_id", "YOUR_LIEBAO_APP_ID");
    }

    private void setAppLockLiebaoAdsId(String adsId) {
        mEditor.putString("app_lock_liebao_ad_id", adsId);
        mEditor.apply();
    }

    public String getAppLockLiebaoSlotId() {
        return mPref.getString("app_lock_liebao_slot_id", "YOUR_LIEBAO_SLOT_ID");
    }

    private void setAppLockLiebaoSlotId(String slotId) {
        mEditor.putString("app_lock_liebao_slot_id", slotId);
        mEditor.apply();
    }

    /**
     * Off by default; the show-times getter below defaults to 999.
     */
    public boolean isShowGooglePGAdInAppLock() {
        return mPref.getBoolean(REMOTE_CONFIG_GOOGLE_PG_AD_SHOW_APPLOCK, false);
    }

    public void setGooglePGAdInAppLock(boolean show) {
        mEditor.putBoolean(REMOTE_CONFIG_GOOGLE_PG_AD_SHOW_APPLOCK, show);
        mEditor.apply();
    }

    public long getAppLockGooglePgShowTimes() {
        return mPref.getLong(REMOTE_CONFIG_APP_LOCK_GOOGLE_PG_AD_SHOW_TIMES, 999);
    }

    public void setAppLockGooglePgShowTimes(long showTimes) {
        mEditor.putLong(REMOTE_CONFIG_APP_LOCK_GOOGLE_PG_AD_SHOW_TIMES, showTimes);
        mEditor.apply();
    }

    public String getAppLockGooglePgAdsId() {
        return mPref.getString("app_lock_google_pg_ads_id", "YOUR_ADMOB_APP_LOCK_AD_UNIT_ID");
    }

    private void setAppLockGooglePgAdsId(String adsId) {
        mEditor.putString("app_lock_google_pg_ads_id", adsId);
        mEditor.apply();
    }

    private void setIfRemoteConfigQuitAppAds(boolean value) {
        mEditor.putBoolean(REMOTE_CONFIG_QUIT_APP_ADS, value);
        mEditor.apply();
    }

    /**
     * On by default.
     */
    public boolean getIfRemoteConfigQuitAppAds() {
        return mPref.getBoolean(REMOTE_CONFIG_QUIT_APP_ADS, true);
    }

    private void setVideoListAds(boolean value) {
        mEditor.putBoolean(REMOTE_CONFIG_VIDEO_LIST_ADS, value);
        mEditor.apply();
    }

    /**
     * Falls back to DEFAULT_DELAY_TIME_MILLIS, 1000, when unset.
     */
    public long getDelayAdClickTime() {
        return mPref.getLong(REMOTE_CONFIG_DELAY_AD_CLICK, DEFAULT_DELAY_TIME_MILLIS);
    }

    private void setDelayAdClickTime(long delayAdClickTime) {
        mEditor.putLong(REMOTE_CONFIG_DELAY_AD_CLICK, delayAdClickTime);
        mEditor.apply();
    }

    private void setIfRemoteConfigUrl(boolean value) {
        mEditor.putBoolean(REMOTE_CONFIG_URL, value);
        mEditor.apply();
    }

    public boolean getExploreClick() {
        return mPref.getBoolean("vaultExploreClick", false);
    }

    public void setExploreClick(boolean clicked) {
        mEditor.putBoolean("vaultExploreClick", clicked);
        mEditor.apply();
    }

    public boolean getVaultStartUpExplore() {
        return mPref.getBoolean("vaultStartUpExplore", false);
    }

    public void setVaultStartUpExplore(boolean vaultStartUpExplore) {
        mEditor.putBoolean("vaultStartUpExplore", vaultStartUpExplore);
        mEditor.apply();
    }

    public boolean getVaultStartUpTip() {
        return mPref.getBoolean("vaultStartUpTip", false);
    }

    public void setVaultStartUpTip(boolean vaultStartUpTip) {
        mEditor.putBoolean("vaultStartUpTip", vaultStartUpTip);
        mEditor.apply();
    }

    /**
     * Defaults to 0 until a rotation is stored.
     */
    public int getCameraRotate() {
        return mPref.getInt("CameraRotate", 0);
    }

    public void setCameraRotate(int rotateDegree) {
        mEditor.putInt("CameraRotate", rotateDegree);
        mEditor.apply();
    }

    public void setLastBookmarkClipMD5(String md5) {
        mEditor.putString("LastBookmarkClipMD5", md5);
        mEditor.apply();
    }

    public void setNeedShowLicenseAgree(final boolean needShowLicense) {
        mEditor.putBoolean("need_show_license_agree", needShowLicense);
        mEditor.apply();
    }

    public boolean getNeedShowLicenseAgree() {
        return mPref.getBoolean("need_show_license_agree", false);
    }

    public boolean getSettingLicenseAgree() {
        return mPref.getBoolean("setting_license_agree", true);
    }

    public void setSettingLicenseAgree(final boolean pass) {
        mEditor.putBoolean("setting_license_agree", pass);
        mEditor.apply();
    }

    public void setShowAdAfterViewImage(boolean showAd) {
        mEditor.putBoolean("ShowAdAfterViewImage", showAd);
        mEditor.apply();
    }

    public void setIsServiceFirstRun(boolean bl) {
        mEditor.putBoolean("ServiceIsFirstRun", bl);
        mEditor.apply();
    }

    public void setCurrentPsd(String s) {
        mEditor.putString("CurrentPsd", s);
        mEditor.apply();
    }

    public boolean getHaveShowedCameraGuide() {
        return mPref.getBoolean("keyboard_camera_guide_show", false);
    }

    /**
     * Logging defaults to on.
     */
    public boolean getPrintLog() {
        return mPref.getBoolean("dev_print_log", true);
    }

    public void setPrintLog(boolean b) {
        mEditor.putBoolean("dev_print_log", b);
        mEditor.apply();
    }

    /**
     * Reads the key written by setFbSwipeImageClick and defaults to true, unlike the bookmark
     * flag, which defaults to false.
     */
    public boolean getFbSwipeImageClick() {
        return mPref.getBoolean("FB_bigimage_Swipe_click", true);
    }

    public void setFiveStarRateClick() {
        mEditor.putBoolean("five_star_rate_clicked", true);
        mEditor.apply();
    }

    public void setFeedbackClick() {
        mEditor.putBoolean("feed_back_clicked", true);
        mEditor.apply();
    }

    /**
     * -1 when no album position has been saved.
     */
    public int getCurAlbumPos() {
        return mPref.getInt("curAlbumPos", -1);
    }

    public int getCurAlbumVideoPos() {
        return mPref.getInt("curAlbumVideoPos", -1);
    }

    public boolean getIfHadClickKeyboardCamera() {
        return mPref.getBoolean("keyboard_camera_click", false);
    }

    /**
     * Reads and marks in one call: it returns the previous flag and stores true if the flag was
     * false. So the first call reports false and later calls report true. getHaveShowedCameraGuide
     * reads the same key without changing it.
     */
    public boolean ifHaveShowedCameraGuide() {
        boolean isShow = mPref.getBoolean("keyboard_camera_guide_show", false);
        if (!isShow) {
            mEditor.putBoolean("keyboard_camera_guide_show", true);
            mEditor.apply();
        }
        return isShow;
    }

    public void setIfHadClickKeyboardCamera() {
        mEditor.putBoolean("keyboard_camera_click", true);
        mEditor.apply();
    }

    /**
     * One-shot with the opposite meaning: true on the first call, after which false is stored and
     * returned.
     */
    public boolean ifFirstUseCamera() {
        boolean temp = mPref.getBoolean("keyboard_camera_first_use", true);
        if (temp) {
            mEditor.putBoolean("keyboard_camera_first_use", false);
            mEditor.apply();
        }
        return temp;
    }

    public boolean getOverLayDefaultSwitch() {
        return mPref.getBoolean("overLayDefaultSwitch", true);
    }

    /**
     * Takes no argument and can only turn the switch off.
     */
    public void setOverLayDefaultSwitch() {
        mEditor.putBoolean("overLayDefaultSwitch", false);
        mEditor.apply();
    }

    public String getAdmobOpenAdId() {
        return mPref.getString("admobOpenAdId", "YOUR_ADMOB_OPEN_AD_UNIT_ID");
    }

    public void setAdmobOpenAdId(String admobOpenAdId) {
        mEditor.putString("admobOpenAdId", admobOpenAdId);
        mEditor.apply();
    }

    /**
     * Returns the current time when no next-show time has been stored.
     */
    public long getShowUpDialogShowTime() {
        return mPref.getLong("showUp_dialog_time", System.currentTimeMillis());
    }

    /**
     * Schedules the next show as now plus the interval in days, converted to milliseconds. With
     * the default of 14 days this adds 1000 × 60 × 60 × 24 × 14 = 1,209,600,000 ms. The 1000L
     * literal keeps the whole product in long arithmetic.
     */
    public void setShowUpDialogNextShowTime() {
        long nextTimeMillis = (System.currentTimeMillis())
                + (1000L * 60 * 60 * 24 * getRemoteShowUpDialogInterval());
        mEditor.putLong("showUp_dialog_time", nextTimeMillis);
        mEditor.apply();
    }

    /**
     * A stored 0 is treated like unset and becomes 14, so the scheduled gap is not zero days.
     */
    private int getRemoteShowUpDialogInterval() {
        int interval = mPref.getInt(REMOTE_CONFIG_SHOWUP_INTERVAL, 14);
        interval = 0 == interval ? 14 : interval;
        return interval;
    }

    private void setRemoteShowUpDialogInterval(int interval) {
        mEditor.putInt(REMOTE_CONFIG_SHOWUP_INTERVAL, interval);
        mEditor.apply();
    }

    public int getRemoteShowUpDialogVersionCode() {
        // 1 when no version code has been stored.
        int versionCode = mPref.getInt(REMOTE_CONFIG_SHOWUP_VC, 1);
        return versionCode;
    }

    private void setRemoteShowUpDialogVersionCode(int remoteConfigVC) {
        mEditor.putInt(REMOTE_CONFIG_SHOWUP_VC, remoteConfigVC);
        mEditor.apply();
    }

    /**
     * Update dialog defaults to enabled.
     */
    public boolean getRemoteShowUpDialogSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_SHOWUP_SWITCH, true);
    }

    private void setRemoteShowUpDialogSwitch(boolean remoteConfigSwitch) {
        mEditor.putBoolean(REMOTE_CONFIG_SHOWUP_SWITCH, remoteConfigSwitch);
        mEditor.apply();
    }

    /**
     * 返回当前服务器的日期
     */
    public String getServerToday() {
        // The default is the device's current date as eight-digit yyyyMMdd text in the default
        // time zone. Any stored server date takes precedence.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return mPref.getString("ServerToday", sdf.format(System.currentTimeMillis()));
    }

    /**
     * 设置当前服务器的日期
     */
    public void setServerToday(String newToday) {
        mEditor.putString("ServerToday", newToday);
        mEditor.apply();
    }

    /**
     * 获取是否是第一次启动Vault
     */
    public boolean getFirstStart() {
        // true until setFirstStart(false) is called.
        return mPref.getBoolean("FirstStart", true);
    }

    public void setFirstStart(boolean firstStart) {
        mEditor.putBoolean("FirstStart", firstStart);
        mEditor.apply();
    }

    /**
     * 获取是否是第二次次启动Vault
     */
    public boolean getSecondStart() {
        return mPref.getBoolean("SecondStart", false);
    }

    public void setSecondStart(boolean secondStart) {
        mEditor.putBoolean("SecondStart", secondStart);
        mEditor.apply();
    }

    public String getIMEI() {
        return mPref.getString("imei", "");
    }

    public void setIMEI(String imei) {
        mEditor.putString("imei", imei);
        mEditor.apply();
    }

    public long getNextLinkTimeMillisRegular() {
        return mPref.getLong("next_link_millis_rg", 0L);
    }

    public long getNextLinkTimeMillisUpd() {
        return mPref.getLong("next_link_millis_upd", 0L);
    }

    public boolean getSecondPSStart() {
        return mPref.getBoolean("SecondPSStart", false);
    }

    public void setSecondPSStart(boolean clicked) {
        mEditor.putBoolean("SecondPSStart", clicked);
        mEditor.apply();
    }

    public String getIMSI() {
        // The default is the four-letter text "null", not a null reference, so callers must
        // compare text.
        return mPref.getString("imsi", "null");
    }

    public void setIMSI(String imsi) {
        mEditor.putString("imsi", imsi);
        mEditor.apply();
    }

    public String getSC() {
        return mPref.getString("sc", "");
    }

    public void setSC(String sc) {
        mEditor.putString("sc", sc);
        mEditor.apply();
    }

    /**
     * One-shot: returns true once and stores false, so later calls return false.
     */
    public boolean getFlagOfUserActionForTheFirtTime() {
        boolean flag = mPref.getBoolean("flag_of_user_action_for_the_first_time", true);
        if (flag) {
            mEditor.putBoolean("flag_of_user_action_for_the_first_time", false);
            mEditor.apply();
        }
        return flag;
    }

    public boolean isNeedRecordUserActionForTheFirstTime() {
        return mPref.getBoolean("record_user_action_for_the_first_time", false);
    }

    public void setNeedRecordUserActionForTheFirstTime(final boolean needRecord) {
        mEditor.putBoolean("record_user_action_for_the_first_time", needRecord);
        mEditor.apply();
    }

    /**
     * 1 when no version has been saved. isShowUpgradeExpensesPage and
     * isRequestLocalOrderAfterUpgrade compare this against 104.
     */
    public int getSoftVersion() {
        return mPref.getInt("soft_version", 1);
    }

    public void setSoftVersion(int versionCode) {
        mEditor.putInt("soft_version", versionCode);
        mEditor.apply();
    }

    public boolean getIsShowFeatureGuide() {
        return mPref.getBoolean("IsShowFeatureGuide", true);
    }

    public void setIsShowFeatureGuide(boolean show) {
        mEditor.putBoolean("IsShowFeatureGuide", show);
        mEditor.apply();
    }

    public boolean getIsShowedSetCoverGuide() {
        return mPref.getBoolean("isShowSetCoverGuide", false);
    }

    public void setIsShowedSetCoverGuide(boolean show) {
        mEditor.putBoolean("isShowSetCoverGuide", show);
        mEditor.apply();
    }

    public boolean getIsDeviceManager() {
        return mPref.getBoolean("IsDeviceManager", false);
    }

    public void setIsDeviceManager(boolean isDeviceManager) {
        mEditor.putBoolean("IsDeviceManager", isDeviceManager);
        mEditor.apply();
    }

    public boolean getShowQuestion() {
        return mPref.getBoolean("ShowQuestion", true);
    }

    public void setShowQuestion(boolean show) {
        mEditor.putBoolean("ShowQuestion", show);
        mEditor.apply();
    }

    public boolean getShowFirstPop() {
        return mPref.getBoolean("app_lock_pop", true);
    }

    public void setShowFirstPop(boolean press) {
        mEditor.putBoolean("app_lock_pop", press);
        mEditor.apply();
    }

    public boolean getPressOkButton() {
        return mPref.getBoolean("app_lock_dialog", false);
    }

    public void setPressOkButton(boolean press) {
        mEditor.putBoolean("app_lock_dialog", press);
        mEditor.apply();
    }

    public boolean isShowLazySwipeRemind() {
        return mPref.getBoolean("is_show_lazy_swipe_help", true);
    }

    public void setIsShowLazySwipeRemind(final boolean isShow) {
        mEditor.putBoolean("is_show_lazy_swipe_help", isShow);
        mEditor.apply();
    }

    /**
     * Unlock mode 0 when never set.
     */
    public int getUnlockMode() {
        return mPref.getInt("unLockMode", 0);
    }

    public void setUnlockMode(int unLockMode) {
        mEditor.putInt("unLockMode", unLockMode);
        mEditor.apply();
    }


    public String getRemindBroadcast() {
        return mPref.getString("remind_broadcast", "");
    }

    public String getRemindMessage() {
        return mPref.getString("remind_message", "");
    }

    public String getRemindType() {
        // Type stored as text, default "0".
        return mPref.getString("remind_type", "0");
    }


    public void setIsRemindOutOfDate(boolean isRemind) {
        mEditor.putBoolean("is_remind_out_of_date", isRemind);
        mEditor.apply();
    }

    public boolean getIsRemindOutOfDate() {
        return mPref.getBoolean("is_remind_out_of_date", false);
    }

    public void setIsRemoveAdOn(boolean isRemove) {
        mEditor.putBoolean("is_remove_ad_on", isRemove);
        mEditor.apply();
    }

    /**
     * 获取免广告情况
     */
    public boolean getIsRemoveAdOn() {
        // Comes entirely from isMember(). setIsRemoveAdOn writes a separate key, is_remove_ad_on,
        // which does not change this result.
        return isMember();
    }

    public boolean getExploreCamera() {
        return mPref.getBoolean("vaultExploreCamera", false);
    }

    public void setExploreCamera(boolean exploreCamera) {
        mEditor.putBoolean("vaultExploreCamera", exploreCamera);
        mEditor.apply();
    }

    public boolean getLookatPatternSet() {
        return mPref.getBoolean("LookatPatternSet", false);
    }

    public void setLookatPatternSet(boolean lookatPatternSet) {
        mEditor.putBoolean("LookatPatternSet", lookatPatternSet);
        mEditor.apply();
    }

    public boolean getMakePatternVisibleSwitch() {
        return mPref.getBoolean("MakePatternVisibleSwitch", true);
    }

    public void setMakePatternVisibleSwitch(boolean makePatternVisible) {
        mEditor.putBoolean("MakePatternVisibleSwitch", makePatternVisible);
        mEditor.apply();
    }

    public void setIsClickFacebookAdRedPoint(boolean isClickFacebookAdRedPoint) {
        mEditor.putBoolean("ClickFacebookAdRedPoint", isClickFacebookAdRedPoint);
        mEditor.apply();
    }

    public void setIsClickSmsAdaptionRedPointNotice(boolean isClick) {
        mEditor.putBoolean("IsShowSmsAdaptionRedPointNotice", isClick);
        mEditor.apply();
    }

    public void setClickMoreFacebookAdTime(long clickMoreFacebookAdTime) {
        mEditor.putLong("ClickMoreFacebookAdTime", clickMoreFacebookAdTime);
        mEditor.apply();
    }

    public long getClickMoreFacebookAdTime() {
        return mPref.getLong("ClickMoreFacebookAdTime", 0);
    }

    /**
     * -1 when unset. setAnySpaceOpenedFinger writes a different key, isAnySpaceOpenedFinger, so
     * its value is not read here.
     */
    public int isAnySpaceClickOpenFingerAndReadyToOpen() {
        return mPref.getInt("isAnySpaceClickOpenFingerAndReadyToOpen", -1);
    }

    public void setAnySpaceOpenedFinger(int isSdcardToPrivate) {
        mEditor.putInt("isAnySpaceOpenedFinger", isSdcardToPrivate);
        mEditor.apply();
    }

    public String getUID() {
        // Like getIMSI, the default is the text "null".
        return mPref.getString("uid", "null");
    }

    public void setUID(String uid) {
        mEditor.putString("uid", uid);
        mEditor.apply();
    }

    /**
     * Get the hide time
     */

    public long getHideTime(String tag) {
        // The tag is used directly as the preference key, so tags share one namespace with every
        // other setting. An unset tag reads 0.
        return mPref.getLong(tag, 0);
    }

    /**
     * Set the hide time
     */

    public void setHideTime(String tag) {
        // Stores the current time in milliseconds under the tag. A tag equal to another setting's
        // key overwrites that setting.
        mEditor.putLong(tag, System.currentTimeMillis());
        mEditor.apply();
    }

    public boolean getPatternVibrate() {
        return mPref.getBoolean("setting_pattern_vibrate", false);
    }

    public void setPatternVibrate(boolean vibrate) {
        mEditor.putBoolean("setting_pattern_vibrate", vibrate);
        mEditor.apply();
    }


    /**
     * Returns the stored level, or 32 when none is stored.
     */
    public int getNewUserLevel() {
        if (mPref.getInt("new_user_level", 32) == 4) {
            return 4;
        }
        return mPref.getInt("new_user_level", 32);
    }

    public boolean isFirstLockApp() {
        return mPref.getBoolean("IsFirstLockApp", true);
    }

    public void setIsFirstLockApp(boolean isFirstLockApp) {
        mEditor.putBoolean("IsFirstLockApp", isFirstLockApp);
        mEditor.apply();
    }

    public boolean isConnectDataLine() {
        return mPref.getBoolean("IsConnectDataLine", false);
    }

    public void setWidth(String width) {
        mEditor.putString("phone_width", width);
        mEditor.apply();
    }

    public void setHeight(String height) {
        mEditor.putString("phone_height", height);
        mEditor.apply();
    }

    public String getWidth() {
        return mPref.getString("phone_width", "");
    }

    public String getHeight() {
        return mPref.getString("phone_height", "");
    }

    public boolean areInstallFirst() {
        return mPref.getBoolean("install_first", true);
    }

    public void setIsFirstGuide(boolean isFirst) {
        mEditor.putBoolean("is_first_guide", isFirst);
        mEditor.apply();
    }

    public boolean getIsFirstGuide() {
        return mPref.getBoolean("is_first_guide", false);
    }

    public int getShowedWhatsNewVersion() {
        return mPref.getInt("WhatsNewVersion", 0);
    }

    public void setShowedWhatsNewVersion(int vcCode) {
        mEditor.putInt("WhatsNewVersion", vcCode);
        mEditor.apply();
    }

    public boolean isShowNewRateTips() {
        return mPref.getBoolean("is_need_show_new_rate_tips", true);
    }

    public void setShowNewRateTips(boolean show) {
        mEditor.putBoolean("is_need_show_new_rate_tips", show);
        mEditor.apply();
    }

    public void setPrivateSpaceUsable(boolean usable) {
        mEditor.putBoolean("IsPrivateSpaceUsable", usable);
        mEditor.apply();
    }

    public boolean getPatternDialogVisible() {
        return mPref.getBoolean("PatternDialogVisible", true);
    }

    public void setPatternDialogVisible(boolean sel) {
        mEditor.putBoolean("PatternDialogVisible", sel);
        mEditor.apply();
    }

    public boolean getPatternSetSuccess() {
        return mPref.getBoolean("PatternSetSuccess", false);
    }

    public void setPatternSetSuccess(boolean success) {
        mEditor.putBoolean("PatternSetSuccess", success);
        mEditor.apply();
    }

    public void setBackState(boolean sel) {
        mEditor.putBoolean("back_state", sel);
        mEditor.apply();
    }

    /**
     * -1 means no expiry state has been recorded.
     */
    public int getServiceExpired() {
        return mPref.getInt("service_expired", -1);
    }

    public void setServiceExpired(int isExpired) {
        mEditor.putInt("service_expired", isExpired);
        mEditor.apply();
    }

    /**
     * Application is in the foreground
     */
    public void setAppForeground(boolean isAppForeground) {
        mEditor.putBoolean("isAppForeground", isAppForeground);
        mEditor.apply();
    }

    public int getUserStatus() {
        return mPref.getInt("user_status", 0);
    }

    public void setUserStatus(int userStatus) {
        mEditor.putInt("user_status", userStatus);
        mEditor.apply();
    }

    public String getUserLevelName() {
        return mPref.getString("user_level_name", "");
    }

    public void setUserLevelName(String userLevelName) {
        mEditor.putString("user_level_name", userLevelName);
        mEditor.apply();
    }

    public String getBalance() {
        return mPref.getString("balance", "0");
    }

    public void setBalance(String balance) {
        mEditor.putString("balance", balance);
        mEditor.apply();
    }

    public void setPointCardTimeLimit(String pointCardTimeLimit) {
        mEditor.putString("point_card_activation_time_limit", pointCardTimeLimit);
        mEditor.apply();
    }

    public boolean getRetailVersion() {
        return mPref.getBoolean("retail_version", false);
    }

    public void setRetailVersion(final boolean retail) {
        mEditor.putBoolean("retail_version", retail);
        mEditor.apply();
    }

    public String getLastExtStatus() {
        return mPref.getString("if_lastHaveExtcard", "0");
    }

    public void setLastExtStatus(final String have) {
        mEditor.putString("if_lastHaveExtcard", have);
        mEditor.apply();
    }

    public long getVideoBackTimes() {
        // Default 15 × 60 = 900.
        return mPref.getLong("VideoBackAdsInterval", 15 * 60);
    }

    public void setVideoBackTimes(final long time) {
        mEditor.putLong("VideoBackAdsInterval", time);
        mEditor.apply();
    }

    public void setPartner(String PARTNER) {
        mEditor.putString("partner", PARTNER);
        mEditor.apply();
    }

    public String getPartner() {
        // Partner, edition and channel ids each fall back to a fixed string until a value is
        // stored.
        return mPref.getString("partner", "9975");
    }

    public void setEditionId(final String editionId) {
        mEditor.putString("EditionID", editionId);
        mEditor.apply();
    }

    public String getEditionId() {
        return mPref.getString("EditionID", "220283");
    }

    public void setChannelId(final String channelId) {
        mEditor.putString("channel_id", channelId);
        mEditor.apply();
    }

    public String getChannelId() {
        return mPref.getString("channel_id", "205863");
    }

    public void setPrivateRegister() {
        mEditor.putBoolean("PwdModified", true);
        mEditor.apply();
    }

    public void setGAReferrerRetail(final String gaReferrerRetail) {
        mEditor.putString("ga_referrer_retail", gaReferrerRetail);
        mEditor.apply();
    }

    public String getGAReferrerRetail() {
        return mPref.getString("ga_referrer_retail", "");
    }


    public boolean getGameCloseClick() {
        return mPref.getBoolean("Game_Close", false);
    }


    public void setGameCloseClick(boolean isClick) {
        mEditor.putBoolean("Game_Close", isClick);
        mEditor.apply();
    }


    public String getBroadcastMessage() {
        return mPref.getString("broadcast_message", "");
    }

    public boolean getBroadcastShow() {
        return mPref.getBoolean("broadcast_show", false);
    }

    public void setBroadcastShow(boolean show) {
        mEditor.putBoolean("broadcast_show", show);
        mEditor.apply();
    }

    /**
     * The tag is the preference key, as with getHideTime; an unknown tag returns "".
     */
    public String getShownSelfAdPackage(String tag) {
        return mPref.getString(tag, "");
    }

    public void setShownSelfAdPackage(String tag, String adPackage) {
        mEditor.putString(tag, adPackage);
        mEditor.apply();
    }

    /**
     * When AndroidQUtil.hasHiddenDataDir() is true, returns the stored path or, if unset, the
     * app's external Documents directory with /SystemAndroid/ appended. Otherwise it returns "".
     */
    public String geWarnFilePath() {
        if (AndroidQUtil.hasHiddenDataDir())
            return mPref.getString("file_warnpath", AppLockApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/SystemAndroid/");
        else
            return "";
    }

    /**
     * On API 29 (VERSION_CODES.Q) and later it first checks the Data folder for hidden content
     * and, if found, returns it with a trailing separator. If that check fails or the API is
     * older, the answer comes from AndroidQUtil.hasHiddenDataDir(): the same Data path ending in
     * "/", or "".
     */
    public String getHideRootPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = AppLockApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/SystemAndroid/Data";
            if (isExistHideFiles(path)) {
                return path + File.separator;
            }
        }
        if (AndroidQUtil.hasHiddenDataDir())
            return AppLockApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/SystemAndroid/Data/";
        else
            return "";
    }

    /**
     * true only when the path exists, lists more than two entries and at least one entry is a
     * directory. Three files and no folders give false, and two folders alone give false because
     * the count must exceed 2. A null listFiles result, as for a non-directory or an I/O error,
     * also gives false.
     */
    private boolean isExistHideFiles(String path) {
        File fsd = new File(path);
        if (fsd.exists()) {
            File[] files = fsd.listFiles();
            if (files == null) {
                return false;
            }
            if (files.length > 2) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setTimeFormat(int timeFormat) {
        mEditor.putInt("time_format", timeFormat);
        mEditor.apply();
    }

    public String getPictureListAdmobID() {
        return mPref.getString(REMOTE_CONFIG_KEY_IMAGE_FOLDER_ADMOB_ID, "YOUR_ADMOB_IMAGE_FOLDER_AD_UNIT_ID");
    }

    /**
     * Ignores empty input and the literal text "false", keeping the previous or default id.
     */
    private void setPictureListAdmobID(String admobId) {
        if (TextUtils.isEmpty(admobId) || "false".equals(admobId))
            return;
        mEditor.putString(REMOTE_CONFIG_KEY_IMAGE_FOLDER_ADMOB_ID, admobId);
        mEditor.apply();
    }

    public String getPictureListFBID() {
        return mPref.getString(REMOTE_CONFIG_KEY_IMAGE_FOLDER_FACEBOOK_ID, "YOUR_FB_IMAGE_FOLDER_PLACEMENT_ID");
    }

    /**
     * Same guard as setPictureListAdmobID.
     */
    private void setPictureListFBID(String fbId) {
        if (TextUtils.isEmpty(fbId) || "false".equals(fbId))
            return;
        mEditor.putString(REMOTE_CONFIG_KEY_IMAGE_FOLDER_FACEBOOK_ID, fbId);
        mEditor.apply();
    }

    public void putNoFbAdFillCount(int count) {
        mEditor.putInt("noFillCount", count);
        mEditor.apply();
    }

    /**
     * The counter starts at -1, so the first call stores 0 and the second stores 1.
     */
    public void quitVaultNum() {
        int count = mPref.getInt("count_quit_num", -1);
        mEditor.putInt("count_quit_num", count + 1);
        mEditor.apply();
    }

    /**
     * 0 until putNoFbAdFillCount stores a count.
     */
    public int getNoFbAdFillCount() {
        return mPref.getInt("noFillCount", 0);
    }

    public void setIsFristUplaod(boolean isFristUplaod) {
        mEditor.putBoolean("isFristUplaod", isFristUplaod);
        mEditor.apply();
    }

    public void setIsHideImages(boolean isHideImages) {
        mEditor.putBoolean("is_hide_images", isHideImages);
        mEditor.apply();
    }

    public void setIsHideVideos(boolean isHideVideos) {
        mEditor.putBoolean("is_hide_videos", isHideVideos);
        mEditor.apply();
    }

    /**
     * Picture-list ads default to on; media-blank ads default to off.
     */
    public boolean getPictureListADSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_IMAGE_FOLDER_AD_SWITCH, true);
    }

    private void setPictureListADSwitch(boolean imageAdsSwitch) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_IMAGE_FOLDER_AD_SWITCH, imageAdsSwitch);
        mEditor.apply();
    }

    public boolean getMediaBlankADSwitch() {
        return mPref.getBoolean(REMOTE_CONFIG_KEY_MEDIA_BLANK_AD_SWITCH, false);
    }

    private void setMediaBlankADSwitch(boolean mediaBlankADSwitch) {
        mEditor.putBoolean(REMOTE_CONFIG_KEY_MEDIA_BLANK_AD_SWITCH, mediaBlankADSwitch);
        mEditor.apply();
    }

    public String getApplockFbAdId() {
        return mPref.getString(REMOTE_CONFIG_APP_LOCK_FB_AD_ID, Value.facebookPlacementId7);
    }

    /**
     * No empty check, unlike the ad-id setters above that substitute a default.
     */
    private void setApplockFbAdId(String applockFbAdId) {
        mEditor.putString(REMOTE_CONFIG_APP_LOCK_FB_AD_ID, applockFbAdId);
        mEditor.apply();
    }

    public long getOpenShowTimes() {
        return mPref.getLong("Open_Show_Times", 0);
    }


    public void setOpenShowTimes(long number) {
        mEditor.putLong("Open_Show_Times", number);
        mEditor.apply();
    }

    public long getVideoShowTimes() {
        return mPref.getLong("Video_Show_Times", 0);
    }


    public void setVideoShowTimes(long number) {
        mEditor.putLong("Video_Show_Times", number);
        mEditor.apply();
    }

    public void setIsUIRegist(boolean isUIRegist) {
        mEditor.putBoolean("ui_regist", isUIRegist);
        mEditor.apply();
    }

    public boolean getIsUIRegist() {
        return mPref.getBoolean("ui_regist", true);
    }

    private void setDebugCounts(int count) {
        mEditor.putInt("debug_tag_counts", count);
        mEditor.apply();
    }

    /**
     * 1 when no count has been stored.
     */
    public int getDebugCounts() {
        return mPref.getInt("debug_tag_counts", 1);
    }

    /**
     * Membership comes from the IS_MEMBER flag, false until setMember(true) is called.
     * getIsRemoveAdOn relies on it.
     */
    public boolean isMember() {
        final boolean isMember = mPref.getBoolean("IS_MEMBER", false);
        return isMember;
    }


    public void setMember(boolean isMember) {
        mEditor.putBoolean("IS_MEMBER", isMember);
        mEditor.apply();
    }

    public int getInAppPaymentMember() {
        return mPref.getInt("InAppPaymentMember", -1);
    }

    public boolean isShowedAppLock() {
        return mPref.getBoolean("ShowedAppLock", false);
    }

    public void setIsShowedAppLock(boolean isShowedAppLock) {
        mEditor.putBoolean("ShowedAppLock", isShowedAppLock);
        mEditor.apply();
    }

    /**
     * true until setIfFirstAccessAppLock() is called, which can only store false.
     */
    public boolean getIfFirstAccessAppLock() {
        return mPref.getBoolean("is_first_access_applock", true);
    }

    public void setIfFirstAccessAppLock() {
        mEditor.putBoolean("is_first_access_applock", false);
        mEditor.apply();
    }

    public void setAppLockMode(int mode) {
        mEditor.putInt("appLockMode", mode);
        mEditor.apply();
    }

    public void setNeedAddLog(boolean needAddLog) {
        mEditor.putBoolean("NeedAddLog", needAddLog);
        mEditor.apply();
    }

    public boolean getNeedAddLog() {
        return mPref.getBoolean("NeedAddLog", false);
    }

    /**
     * Reads the key written by setAppLockMode; -1 means no mode has been chosen.
     */
    public int getApplockMode() {
        return mPref.getInt("appLockMode", -1);
    }

    public boolean isTakeBreadkInExamplePicture() {
        return mPref.getBoolean("take_break_in_example_picture", false);
    }

    public void setTakeBreadkInExamplePicture(boolean sel) {
        mEditor.putBoolean("take_break_in_example_picture", sel);
        mEditor.apply();
    }

    public void setNewRateShown() {
        mEditor.putBoolean("new_rate_has_shown", true);
        mEditor.apply();
    }

    public int getNewRateOps() {
        return mPref.getInt("count_new_rate_ops", 0);
    }

    public boolean isShowStealthKnowTip() {
        return mPref.getBoolean("ShowStealthKnowTip", false);
    }

    public void setShowStealthKnowTip(boolean value) {
        mEditor.putBoolean("ShowStealthKnowTip", value);
        mEditor.apply();
    }


    public boolean isStealthModeShowed() {
        return mPref.getBoolean("hadShowedStealthModeDialog", false);
    }

    public void setHadShowedStealthModeDialog(boolean isShowedStealthMode) {
        mEditor.putBoolean("hadShowedStealthModeDialog", isShowedStealthMode);
        mEditor.apply();
    }

    public boolean isStealthChangeUserKnow() {
        return mPref.getBoolean("StealthChangeUserKnow", false);
    }

    public void setStealthChangeUserKnow(boolean value) {
        mEditor.putBoolean("StealthChangeUserKnow", value);
        mEditor.apply();
    }

    /**
     * One-shot: true on the first call, then false is stored.
     */
    public boolean isShowHideModeTips() {
        boolean temp = mPref.getBoolean("id_need_show_hide_mode_tips", true);
        if (temp) {
            mEditor.putBoolean("id_need_show_hide_mode_tips", false);
            mEditor.apply();
        }
        return temp;
    }

    /**
     * -1 when no install status has been recorded.
     */
    public int getStealthCalculatorInstallStatus() {
        return mPref.getInt("stealth_mode_calculator_install_status", -1);
    }

    public void setStealthCalculatorInstallStatus(int stealthCalculatorInstallStatus) {
        mEditor.putInt("stealth_mode_calculator_install_status", stealthCalculatorInstallStatus);
        mEditor.apply();
    }

    public boolean isClickRemindCalculator() {
        return mPref.getBoolean("ClickKeyBoardRemindCalculat", false);
    }

    public void setIsShowCalculatorRmind(boolean show) {
        mEditor.putBoolean("ShowCalculatorRmind", show);
        mEditor.apply();
    }

    public boolean isUseCalculateTheme() {
        return mPref.getBoolean("UseCalculateTheme", false);
    }

    public void setHasExternalCard(boolean hasExternalCard) {
        mEditor.putBoolean("HasExternalCard", hasExternalCard);
        mEditor.apply();
    }

    public boolean HasExternalCard() {
        return mPref.getBoolean("HasExternalCard", false);
    }

    public String getSystemAndroidPath() {
        // "None" when no path has been saved, and likewise for the backup-restore path.
        return mPref.getString("SystemAndroidPath", "None");
    }

    public void setSystemAndroidPath(String systemAndroidFlag) {
        mEditor.putString("SystemAndroidPath", systemAndroidFlag);
        mEditor.apply();
    }

    public String getSystemAndroidFlag() {
        return mPref.getString("SystemAndroidFlag", "...");
    }

    public void setSystemAndroidFlag(String systemAndroidFlag) {
        mEditor.putString("SystemAndroidFlag", systemAndroidFlag);
        mEditor.apply();
    }

    public String getSdcardFlag() {
        return mPref.getString("SdcardFlag", "...");
    }

    public void setSdcardFlag(String sdcardFlag) {
        mEditor.putString("SdcardFlag", sdcardFlag);
        mEditor.apply();
    }

    public String getSystemAndroidPath4BackupRestore() {
        return mPref.getString("SystemAndroidPath4backupRestore", "None");
    }

    public void setSystemAndroidPath4BackupRestore(String systemAndroidPath) {
        mEditor.putString("SystemAndroidPath4backupRestore", systemAndroidPath);
        mEditor.apply();
    }

    public boolean isShowSDKAds() {
        return mPref.getBoolean("OpenadsFromSDK", false);
    }

    public void setShowSDKAds(boolean isShowSDKAds) {
        mEditor.putBoolean("OpenadsFromSDK", isShowSDKAds);
        mEditor.apply();
    }

    public boolean isShowOpenAds() {
        return mPref.getBoolean("ShowOpenAds", false);
    }

    public void setShowOpenAds(boolean isShowOpenAds) {
        mEditor.putBoolean("ShowOpenAds", isShowOpenAds);
        mEditor.apply();
    }

    public long getOpenTimes() {
        // Default 15 × 60 = 900.
        return mPref.getLong("ShowOpenAdsInterval", 15 * 60);
    }

    public void setOpenTimes(long openTimes) {
        mEditor.putLong("ShowOpenAdsInterval", openTimes);
        mEditor.apply();
    }

    public long getBackAdTime() {
        // Default 5 × 60 × 1000 = 300,000.
        return mPref.getLong("Intervals", 5 * 60 * 1000);
    }

    public void setBackAdTime(long backAdTime) {
        mEditor.putLong("Intervals", backAdTime);
        mEditor.apply();
    }

    public long getRewardSpace() {
        // Default 50 × 1024 × 1024 = 52,428,800.
        return mPref.getLong("Reward_space", 50 * 1024 * 1024);
    }

    public void setRewardSpace(long rewardSpace) {
        mEditor.putLong("Reward_space", rewardSpace);
        mEditor.apply();
    }

    public long getRewardSpaceTimes() {
        // Default 4.
        return mPref.getLong("Reward_space_times", 4L);
    }

    public void setRewardSpaceTimes(long rewardSpaceTimes) {
        mEditor.putLong("Reward_space_times", rewardSpaceTimes);
        mEditor.apply();
    }

    public long getBackAdShowTime() {
        return mPref.getLong("back_ad_show_time", 0);
    }

    public void setBackAdShowTime() {
        // Records the current time, ignoring any caller value.
        mEditor.putLong("back_ad_show_time", System.currentTimeMillis());
        mEditor.apply();
    }

    public void setIsAppUpdade(boolean isUpgraded) {
        mEditor.putBoolean("is_app_upgrade", isUpgraded);
        mEditor.apply();
    }

    public int getOldVersionCode() {
        return mPref.getInt("oldVersionCode", 0);
    }

    public String getAppPackageName() {
        return mPref.getString("app_package_name", "");
    }

    public void setAppPackageName(String appPackageName) {
        mEditor.putString("app_package_name", appPackageName);
        mEditor.apply();
    }

    /**
     * The applock ad frequency and day counts both start at 0.
     */
    public int getApplockAdFrequencyCount() {
        return mPref.getInt("count_applock_ad_frequency", 0);
    }

    public void setApplockAdFrequencyCount(int applockAdFrequencyCount) {
        mEditor.putInt("count_applock_ad_frequency", applockAdFrequencyCount);
        mEditor.apply();
    }

    public int getApplockAdDayCount() {
        return mPref.getInt("count_applock_ad_day", 0);
    }

    public void setApplockAdDayCount(int applockAdDayCount) {
        mEditor.putInt("count_applock_ad_day", applockAdDayCount);
        mEditor.apply();
    }

    public boolean getShowFirstPage() {
        return mPref.getBoolean("ShowFirstPage", true);
    }

    public void setShowFirstPage(boolean isShowFirstPage) {
        mEditor.putBoolean("ShowFirstPage", isShowFirstPage);
        mEditor.apply();
    }

    public void setLanguage(String lang) {
        mEditor.putString("language_set", lang);
        mEditor.apply();
    }

    public String getLanguage() {
        // "auto" when no language has been chosen.
        return mPref.getString("language_set", "auto");
    }

    public void setUserAgent(String lang) {
        mEditor.putString("user_agent", lang);
        mEditor.apply();
    }

    public void setRemoteShow(boolean isShow) {
        mEditor.putBoolean("remote_show", isShow);
        mEditor.apply();
    }

    public boolean getRemoteShow() {
        return mPref.getBoolean("remote_show", false);
    }

    public void setIsImageThumbUpdated(boolean isUpdated) {
        mEditor.putBoolean("IsImageThumbUpdated", isUpdated);
        mEditor.apply();
    }

    public boolean isIsImageThumbUpdated() {
        return mPref.getBoolean("IsImageThumbUpdated", false);
    }

    public void setisFirstRequestCameraPermission(boolean isFirstRequest) {
        mEditor.putBoolean("isFirstRequestCameraPermission", isFirstRequest);
        mEditor.apply();
    }

    /**
     * The permission-request flags default to true until the matching setter stores false.
     */
    public boolean isFirstRequestCameraPermission() {
        return mPref.getBoolean("isFirstRequestCameraPermission", true);
    }

    public void setIsFirstRequestContactPermission(boolean isFirstRequest) {
        mEditor.putBoolean("isFirstRequestContactPermission", isFirstRequest);
        mEditor.apply();
    }

    public boolean isFirstRequestContactPermission() {
        return mPref.getBoolean("isFirstRequestContactPermission", true);
    }

    public void setisFirstRequestStoragePermission(boolean isFirstRequest) {
        mEditor.putBoolean("isFirstRequestStoragePermission", isFirstRequest);
        mEditor.apply();
    }


    public boolean isFirstRequestStoragePermission() {
        return mPref.getBoolean("isFirstRequestStoragePermission", true);
    }


    public void setIsFirstRequestSmsPermission(boolean isFirstRequest) {
        mEditor.putBoolean("isFirstRequestSmsPermission", isFirstRequest);
        mEditor.apply();
    }

    public int getServerEnv() {
        // 8 when no environment has been stored.
        return mPref.getInt("ServerEnv", 8);
    }

    public void setServerEnv(int env) {
        // putInt returns the editor, so apply() is chained on the same call.
        mEditor.putInt("ServerEnv", env).apply();
    }

    /**
     * Creates the tag on first use and keeps it: the decimal text of a negated random long. It is
     * written through mPref.edit() rather than mEditor. Each call returns the Base64 encoding of
     * the tag's bytes read as US-ASCII, so the stored tag stays the same while the returned form
     * is encoded.
     */
    public String getInstallTag() {
        String installTag = mPref.getString("install_tag", "");
        if (TextUtils.isEmpty(installTag)) {
            // nextLong can be positive or negative, so the negated value can have either sign; for
            // example 42 becomes "-42". Long.MIN_VALUE stays unchanged because negating it
            // overflows.
            installTag = -1 * new Random().nextLong() + "";
            mPref.edit().putString("install_tag", installTag).apply();
        }
        byte[] encodes = Base64.encode(installTag.getBytes());
        try {
            // US-ASCII is a charset every Java platform must support, so the catch turns a checked
            // exception that cannot occur into an AssertionError.
            return new String(encodes, "US-ASCII");
        } catch (UnsupportedEncodingException exc) {
            throw new AssertionError(exc);
        }
    }

    public String getUrlNovel() {
        return mPref.getString("Novel_url", "https://book.vendor-three.example/h5/#/?ubtt=" + "YOUR_BOOK_TOKEN&tc_cha=channel");
    }

    public void setUrlNovel(String urlNovel) {
        mEditor.putString("Novel_url", urlNovel);
        mEditor.apply();
    }

    public boolean getUrlNovelSwitch() {
        return mPref.getBoolean("promoteBanner_Switch", false);
    }

    public void setUrlNovelSwitch(boolean urlNovelSwitch) {
        mEditor.putBoolean("promoteBanner_Switch", urlNovelSwitch);
        mEditor.apply();
    }

    public String getGameSingleUrl() {
        return mPref.getString("Game_Single_url", "https://play.cocosjoy.com/gameDetail?channel=YOUR_CHANNEL_ID&gameId=648618048");
    }


    public void setGameSingleUrl(String url) {
        mEditor.putString("Game_Single_url", url);
        mEditor.apply();
    }

    public String getUrlGame() {
        return mPref.getString("Game_url", "http://h5.cocosjoy.com/gameCenter?channel=YOUR_CHANNEL_ID");
    }

    public void setUrlGame(String urlNovel) {
        mEditor.putString("Game_url", urlNovel);
        mEditor.apply();
    }

    /**
     * @return get applock answer
     */
    public String getAppLockAnswer() {
        return mPref.getString("AppLockAnswer", "");
    }

    public void setAppLockAnswer(String answer) {
        // Blank answers are ignored, keeping any stored answer; the question and pattern setters
        // below use the same guard.
        if (TextUtils.isEmpty(answer))
            return;
        mEditor.putString("AppLockAnswer", answer);
        mEditor.apply();
    }

    public String getAppLockQuestion() {
        return mPref.getString("AppLockQuestion", "");
    }

    public void setAppLockQuestion(String question) {
        if (TextUtils.isEmpty(question))
            return;
        mEditor.putString("AppLockQuestion", question);
        mEditor.apply();
    }

    public String getAppLockPattern() {
        return mPref.getString("AppLockPattern", "");
    }

    public void setAppLockPattern(String pattern) {
        if (TextUtils.isEmpty(pattern))
            return;
        mEditor.putString("AppLockPattern", pattern);
        mEditor.apply();
    }

    public boolean getHasShowRewardVideoRedDot() {
        return mPref.getBoolean("show_reward_video_red_dot", false);
    }

    public void setHasShowRewardVideoRedDot(boolean show) {
        mEditor.putBoolean("show_reward_video_red_dot", show);
        mEditor.apply();
    }

    public boolean getHasShowedDisableSmsDialog() {
        return mPref.getBoolean("show_disablesms_dialog", false);
    }

    public void setHasShowedDisableSmsDialog(boolean show) {
        mEditor.putBoolean("show_disablesms_dialog", show);
        mEditor.apply();
    }

    public boolean isShowBreakInUpdateRedDot() {
        // The break-in update red dot shows by default.
        return mPref.getBoolean("show_breakin_update_reddot", true);
    }

    public void setShowBeakInUpdateRedDot(boolean show) {
        mEditor.putBoolean("show_breakin_update_reddot", show);
        mEditor.apply();
    }

    public String getRetailFlag() {
        return mPref.getString("retail_flag", "");
    }

    public boolean isHideImages() {
        return mPref.getBoolean("is_hide_images", false);
    }

    public boolean isHideVideos() {
        return mPref.getBoolean("is_hide_videos", false);
    }

    public boolean isGalleryCache() {
        return mPref.getBoolean("is_gallery_cache", true);
    }

    public void setUpgradeFirst(boolean sel) {
        mEditor.putBoolean("is_upgrade_first", sel);
        mEditor.apply();
    }

    public boolean isUpgradeFirst() {
        return mPref.getBoolean("is_upgrade_first", false);
    }

    public boolean getIsUpgrade() {
        return mPref.getBoolean("is_upgrade", false);
    }

    public void setDisableSms(boolean sel) {
        mEditor.putBoolean("show_sms", sel);
        mEditor.apply();
    }

    public boolean getDisableSms() {
        // Reads show_sms, defaulting to true; setDisableSms writes the same key.
        return mPref.getBoolean("show_sms", true);
    }

    private void setPrivateSmsFilterSwitch(boolean open) {
        mEditor.putBoolean("private_sms_filter_open", open);
        mEditor.apply();
    }

    public String getGUID() {
        return mPref.getString("Vault_GUID", "000000000000000");
    }

    public void setGUID(String GUID) {
        mEditor.putString("Vault_GUID", GUID);
        mEditor.apply();
    }

    public String getPrivatePwd() {
        return mPref.getString("private_password", "123456");
    }

    public long getCurrentPrivatePwdId() {
        // 1 when no password id has been stored.
        return mPref.getLong("current_private_password_id", 1);
    }


    public void setCurrentPrivatePwdId(long currentPrivatePwdId) {
        mEditor.putLong("current_private_password_id", currentPrivatePwdId);
        mEditor.apply();
    }

    public void setPrivateOK(boolean bl) {
        mEditor.putBoolean("PrivateOK", bl);
        mEditor.apply();
    }

    public long getPatternWrongRecordTime() {
        return mPref.getLong("PatternWrongRecordTime", 0);
    }

    public void setPatternWrongRecordTime(long recordTime) {
        mEditor.putLong("PatternWrongRecordTime", recordTime);
        mEditor.apply();
    }

    public void setBottomNavigationView(String sel) {
        mEditor.putString("bottom_navigation_view", sel);
        mEditor.apply();
    }

    private String getPrivateSpaceName() {
        // The default comes from the text_private_space string resource, so it follows the current
        // locale.
        return mPref.getString("private_space_name", context.getString(R.string.text_private_space));
    }

    // Counts 1..4, wrapping back to 1 on the fifth call
    private int getCloseAdsTimes() {
        int closeTimes = mPref.getInt("close_ads_times", 0);
        closeTimes++;
        if (closeTimes == 5) {
            closeTimes = 1;
            mEditor.putInt("close_ads_times", closeTimes);
        } else {
            mEditor.putInt("close_ads_times", closeTimes);
        }
        mEditor.apply();
        return closeTimes;
    }

    private void setIsHidePrivateSpace(boolean isHide) {
        mEditor.putBoolean("IsHidePrivateSpace", isHide);
        mEditor.apply();
    }

    /**
     * Returns the raw key bytes. On first use it generates a DES key and stores its Base64 text
     * under spc_k; every call then decodes that stored text inline. Invalid Base64 throws
     * IllegalArgumentException, and KeyGenerator failures propagate as the declared Exception.
     */
    public byte[] getKey() throws Exception {
        String key = mPref.getString("spc_k", "");
        byte[] bytes;
        if (TextUtils.isEmpty(key)) {
            // An empty or missing spc_k value means no key exists yet, so one is generated and
            // saved before decoding.
            bytes = getSecretKey();
            try {
                key = new String(Base64.encode(bytes), "US-ASCII");
            } catch (UnsupportedEncodingException exc) {
                throw new AssertionError(exc);
            }
            // Stored through a fresh mPref.edit() rather than mEditor.
            mPref.edit().putString("spc_k", key).apply();
        }
        // Android's default charset is UTF-8, so each Base64 character becomes one byte.
        bytes = key.getBytes();
        int len = bytes.length;
        // The output buffer is len × 3 / 4 bytes, an upper bound on the decoded size; for example,
        // 12 characters give a 9-byte buffer.
        Base64.Decoder dec = new Base64.Decoder(new byte[len * 3 / 4]);

        // Base64-decode the stored key into dec.output; state 6 marks a failed decode
        boolean decoded = false;
        int state = dec.state;
        // Decoding runs only when the decoder is not in the failed state 6.
        if (state != 6) {
            int p = 0;
            int op = 0;
            // Works on local copies of the decoder's fields and writes state and op back only at
            // the end.
            int value = dec.value;
            byte[] output = dec.output;
            int[] alphabet = dec.alphabet;
            decoded = true;
            // The label lets an invalid character found inside the switch end the whole loop with
            // break decode.
            decode:
            while (p < len) {
                if (state == 0) {
                    // Fast path: while four whole characters remain, their digits are combined
                    // into 24 bits. A negative alphabet entry shifted left stays negative and OR
                    // keeps the sign bit, so the value is ≥ 0 only when all four are real digits.
                    // Any skipped or padding character stops the fast path and falls through to
                    // the slow path.
                    while (p + 4 <= len
                            && (value = (alphabet[bytes[p] & 0xff] << 18)
                            | (alphabet[bytes[p + 1] & 0xff] << 12)
                            | (alphabet[bytes[p + 2] & 0xff] << 6)
                            | alphabet[bytes[p + 3] & 0xff]) >= 0) {
                        // Writes the three bytes high byte first; for example, value 0x123456
                        // gives 0x12, 0x34, 0x56.
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        p += 4;
                    }
                    // The fast path used up the input, so there is nothing left for the
                    // one-character path.
                    if (p >= len) {
                        break;
                    }
                }
                // Slow path, one character at a time. The alphabet gives a 6-bit digit ≥ 0, -1 for
                // a character that is skipped, and -2 for the character that ends a group early
                // (padding). Any other negative value is invalid.
                int digit = alphabet[bytes[p++] & 0xff];
                switch (state) {
                    // States 0 and 1 collect the first two digits of a group; a padding character
                    // this early is invalid.
                    case 0:
                        if (digit >= 0) {
                            value = digit;
                            state++;
                        } else if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                    case 1:
                        if (digit >= 0) {
                            value = (value << 6) | digit;
                            state++;
                        } else if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                    // Padding after two digits means the group held one byte. Of the 12 bits
                    // collected, the top 8 (value >> 4) are written, and a second padding
                    // character is then required in state 4.
                    case 2:
                        if (digit >= 0) {
                            value = (value << 6) | digit;
                            state++;
                        } else if (digit == -2) {
                            output[op++] = (byte) (value >> 4);
                            state = 4;
                        } else if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                    // A fourth digit completes 24 bits and three bytes and returns to state 0.
                    // Padding after three digits leaves 18 bits, from which value >> 10 and value
                    // >> 2 give two bytes, and decoding moves to state 5.
                    case 3:
                        if (digit >= 0) {
                            value = (value << 6) | digit;
                            output[op + 2] = (byte) value;
                            output[op + 1] = (byte) (value >> 8);
                            output[op] = (byte) (value >> 16);
                            op += 3;
                            state = 0;
                        } else if (digit == -2) {
                            output[op + 1] = (byte) (value >> 2);
                            output[op] = (byte) (value >> 10);
                            op += 2;
                            state = 5;
                        } else if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                    // Waits for the second padding character; skipped characters may appear in
                    // between.
                    case 4:
                        if (digit == -2) {
                            state++;
                        } else if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                    // After padding, only skipped characters may follow; anything else fails.
                    case 5:
                        if (digit != -1) {
                            decoded = false;
                            break decode;
                        }
                        break;
                }
            }
            // End-of-input check. A lone digit (state 1) or a missing second padding character
            // (state 4) is invalid. Unpadded tails are accepted: two digits give one byte and
            // three digits give two.
            if (decoded) {
                switch (state) {
                    case 1:
                    case 4:
                        decoded = false;
                        break;
                    case 2:
                        output[op++] = (byte) (value >> 4);
                        break;
                    case 3:
                        output[op++] = (byte) (value >> 10);
                        output[op++] = (byte) (value >> 2);
                        break;
                }
            }
            // On success the decoder keeps the final state and byte count; on failure it is marked
            // with state 6.
            if (decoded) {
                dec.state = state;
                dec.op = op;
            } else {
                dec.state = 6;
            }
        }
        if (!decoded) {
            throw new IllegalArgumentException("bad base-64");
        }
        // Trims the buffer to the bytes actually written. A 12-character text ending in one
        // padding character decodes 6 + 2 = 8 bytes into the 9-byte buffer, so 8 bytes are copied
        // out.
        bytes = dec.output;
        if (dec.op != bytes.length) {
            byte[] bval = new byte[dec.op];
            System.arraycopy(bytes, 0, bval, 0, dec.op);
            bytes = bval;
        }
        return bytes;
    }

    /**
     * A DES KeyGenerator produces an 8-byte encoded key, which is 12 Base64 characters when
     * padded.
     */
    private static byte[] getSecretKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(DES);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * Builds a DES key spec from the raw bytes and encrypts the whole input in one doFinal call.
     * Because the transformation is just "DES", the mode and padding are the provider's defaults;
     * decryptData mirrors this.
     */
    private static byte[] encryptData(byte[] plainText, byte[] secretKeyBytes) throws Exception {

        SecretKeySpec keysec = new SecretKeySpec(secretKeyBytes, DES);
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.ENCRYPT_MODE, keysec);
        return cipher.doFinal(plainText);
    }

    private static byte[] decryptData(byte[] encryptedBytes, byte[] secretKeyBytes) throws Exception {

        SecretKeySpec keysec = new SecretKeySpec(secretKeyBytes, DES);
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, keysec);
        return cipher.doFinal(encryptedBytes);
    }

    public boolean getFirstEnterGuidePage() {
        return mPref.getBoolean("first_enter_guide_page", true);
    }

    public void setShowUpgradeExpensesPage(boolean value) {
        mEditor.putBoolean("is_upgrade_show_expenses", value);
        mEditor.apply();
    }

    /**
     * Consumes the flag: if it is set, it is cleared and the result is true only when
     * getSoftVersion() is 104. The flag is cleared even when the version check fails, so a second
     * call returns false.
     */
    public boolean isShowUpgradeExpensesPage() {
        boolean isFirstUpgradeExpenses = mPref.getBoolean("is_upgrade_show_expenses", false);
        if (isFirstUpgradeExpenses) {
            setShowUpgradeExpensesPage(false);
            return getSoftVersion() == new int[]{104}[0];
        }
        return false;
    }

    public void setUpgradeExpensesVersionCode(int resourceVersionCode) {
        mEditor.putInt("upgrade_expenses_version_code", resourceVersionCode);
        mEditor.apply();
    }

    public void setUpgradeExpensesVersionName(String versionName) {
        mEditor.putString("upgrade_expenses_version_name", versionName);
        mEditor.apply();
    }


    public void setShowCloudEmpiredTips(boolean value) {
        mEditor.putBoolean("isShowCloudEmpiredTips", value);
        mEditor.apply();
    }

    public long getAppLockStatisticsTime() {
        return mPref.getLong("applock_lock_count_recordtime", 0);
    }

    public void setAppLockStatisticsTime() {
        mEditor.putLong("applock_lock_count_recordtime", System.currentTimeMillis());
        mEditor.apply();
    }

    /**
     * Returns true at most once every five days and records that moment. 5 × 24 × 3600 × 1000 =
     * 432,000,000 fits in an int (limit 2,147,483,647) before being added to the long time. With
     * the stored default of 0, the first call returns true.
     */
    public boolean getAutoBackupTips() {
        long autoBackupTipsTime = mPref.getLong("autoBackupTipsTime", 0);
        if (autoBackupTipsTime + 5 * 24 * 3600 * 1000 < System.currentTimeMillis()) {
            mEditor.putLong("autoBackupTipsTime", System.currentTimeMillis());
            mEditor.apply();
            return true;
        }
        return false;
    }

    /**
     * 0 when no app has been recorded for the lead dialog.
     */
    public int getAppLockLeadDialogShowApp() {
        return mPref.getInt("showApp", 0);
    }

    public void setAppLockLeadDialogShowApp(int showApp) {
        mEditor.putInt("showApp", showApp);
        mEditor.apply();
    }

    // Records the current time; the argument is ignored
    public void setShowAppLockLeadDialogTime(long time) {
        mEditor.putLong("show_app_lock_dialog_time", System.currentTimeMillis());
        mEditor.apply();
    }

    /**
     * Passes the listener to the wrapped preferences; unRegisterChangeListener below must get the
     * same listener object to detach it.
     */
    public void registerChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPref.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unRegisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPref.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Same consume-once rule as isShowUpgradeExpensesPage: if the flag is set, it is cleared and
     * the result is true only when the stored soft version is 104.
     */
    public boolean isRequestLocalOrderAfterUpgrade() {
        final boolean isRequestLocalOrderAfterUpgrade = mPref.getBoolean("is_request_local_order_after_upgrade", false);
        if (isRequestLocalOrderAfterUpgrade) {
            setRequestLocalOrderAfterUpgrade(false);
            return getSoftVersion() == new int[]{104}[0];
        }
        return false;
    }

    public void setRequestLocalOrderAfterUpgrade(final boolean requestLocalOrder) {
        mEditor.putBoolean("is_request_local_order_after_upgrade", requestLocalOrder);
        mEditor.apply();
    }

    public boolean isSupportedIab() {
        return mPref.getBoolean("IS_SUPPORTED_IAB", false);
    }

    public void setSupportedIab(boolean isSupportedIab) {
        mEditor.putBoolean("IS_SUPPORTED_IAB", isSupportedIab);
        mEditor.apply();
    }

    /**
     * Reads is_app_upgrade, the key written by setIsAppUpdade; false until that setter stores
     * true.
     */
    public boolean isAppUpgrade() {
        return mPref.getBoolean("is_app_upgrade", false);
    }

    public void setShowedPopWindowVersion(final int version) {
        mEditor.putInt("PopWindowVersion", version);
        mEditor.apply();
    }

    public void setLockStyle(int value) {
        mEditor.putInt("LockStyle", value);
        mEditor.apply();
    }

    /**
     * Stored under the literal key payment_wall_status and defaults to false.
     */
    public boolean getPaymentWallStatus() {
        return mPref.getBoolean("payment_wall_status", false);
    }

    private void setPaymentWallStatus(boolean status) {
        mEditor.putBoolean("payment_wall_status", status);
        mEditor.apply();
    }

}
