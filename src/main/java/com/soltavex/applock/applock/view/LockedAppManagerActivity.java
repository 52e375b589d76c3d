/*
 * Shows the user's locked apps and removes an app from the lock list when its row is tapped, but
 * only if usage-stats access, device admin and a nonzero overlay op mode are all present;
 * otherwise the tap opens a permission guide. initViews runs from both onCreate and onResume, so
 * each resume re-reads the list from AppInfoManager, builds a new adapter and a new
 * BillingManager, and re-attaches every listener. Edit mode, selectedPackages and the adapter's
 * checkable flag are kept in step by resetSelection, and the delete bar removes each selected
 * package from the lock_apps table. Back may first ask for battery-optimization exemption, and
 * onStop starts ControlService or adjusts its foreground notification.
 */
package com.soltavex.applock.applock.view;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.applock.manager.AppInfo;
import com.soltavex.applock.applock.manager.AppInfoManager;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.service.ControlService;
import com.soltavex.applock.ui.LockPattern.UnlockWithPatternActivity;
import com.soltavex.applock.view.dialog.V6AlertDialog;
import com.soltavex.applock.view.fabbutton.FloatingActionButton1;
import com.soltavex.applock.vip.ApplockBillingActivity;
import com.soltavex.applock.vip.BillingManager;
import com.soltavex.exception.AppLockApplication;
import com.soltavex.tracker.TrackedActivity;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public class LockedAppManagerActivity extends TrackedActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Handed to the ListView as its empty view, so it shows in place of the rows whenever the
     * adapter has none.
     */
    LinearLayout emptyLayout;
    /**
     * Each element is itself a List of AppInfo: row handlers read element 0 of a row, and the Back
     * handler walks every AppInfo of every row. Set to null in onDestroy.
     */
    List lockedApps;
    private LockedAppAdapter adapter;
    private View placeholderView;
    private View deleteButton;
    private TextView deleteLabel;
    /**
     * Holds package-name strings; the delete listener casts each element to String for the
     * whereArgs of its delete.
     */
    private ArrayList selectedPackages;
    /**
     * Starts false; drives the edit bar's visibility and the adapter's checkable flag, and hides
     * the ad banner while true.
     */
    private boolean editMode;
    /**
     * Assigned in onCreate and used as the Intent context in onCreate's empty-list branch and in
     * settingPrivilegeActivity, so neither may run before that assignment.
     */
    private LockedAppManagerActivity activityInstance;
    private RelativeLayout adBanner;
    private LinearLayout adContainer;
    private final String tag = LockedAppManagerActivity.class.getSimpleName();
    /**
     * Compared with the "from" extra in onCreate; on a match the same extra is forwarded to
     * AddLockAppActivity.
     */
    private final String FROM_DIALOG = "FROM_DIALOG";

    private BillingManager billingManager;

    /**
     * Holds the battery dialog so its negative button and onStop can dismiss it.
     */
    private AlertDialog alertDialog;

    private LinearLayout editBar;

    private FloatingActionButton1 addButton;

    public LockedAppManagerActivity() {
        selectedPackages = new ArrayList<>();
        editMode = false;
    }

    /**
     * Looks up views, reloads the locked list and wires listeners and billing; called on every
     * resume, so it must tolerate running repeatedly on the same layout.
     */
    private void initViews() {
        editBar = findViewById(R.id.edit_bar);
        final ListView listView = findViewById(R.id.list);
        emptyLayout = findViewById(R.id.empty_app_lock_layout);
        deleteLabel = findViewById(R.id.delete_label);
        deleteButton = findViewById(R.id.delete_wrapper);
        // Stays disabled until updateDeleteButton sees at least one selected package.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(deleteClickListener);
        placeholderView = findViewById(R.id.placeholder);
        addButton = findViewById(R.id.addBtn);

        // This snapshot is what the adapter shows; each delete path reloads it from AppInfoManager
        // afterwards.
        lockedApps = AppInfoManager.getInstance().getLockedApps();
        long statisticsTime = Preferences.getInstance().getAppLockStatisticsTime();
        // 1000*60*60*24 = 86,400,000 ms, one day, which fits in an int; the stored time is renewed
        // only once it is more than a day old.
        if (System.currentTimeMillis() - statisticsTime > 1000 * 60 * 60 * 24) {
            Preferences.getInstance().setAppLockStatisticsTime();
        }

        // The first-access flag is written only once at least one app is locked; with an empty
        // list it stays unset.
        if (lockedApps.size() > 0) {
            boolean isFirstAccess = Preferences.getInstance().getIfFirstAccessAppLock();

            if (isFirstAccess) {
                Preferences.getInstance().setIfFirstAccessAppLock();
            }
        }

        adBanner = findViewById(R.id.ad_banner);
        // Hidden first, then updateAdVisibility decides; lockedApps must already be assigned
        // because that method reads its size.
        adBanner.setVisibility(View.GONE);
        updateAdVisibility();
        // Built with the current editMode, so rows are checkable after a resume only if edit mode
        // was still on.
        adapter = new LockedAppAdapter(this, lockedApps, editMode);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyLayout);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        addButton.attachToListView(listView);
        addButton.setOnClickListener(addAppClickListener);
        adContainer = findViewById(R.id.ad_container);

        findViewById(R.id.unlock_btn).setOnClickListener(unlockClickListener);

        // Members, or devices without in-app billing support, never see the upgrade button; its
        // click listener is attached only when it is shown.
        if (Preferences.getInstance().isMember()
                || !Preferences.getInstance().isSupportedIab()) {
            findViewById(R.id.upgrade_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.upgrade_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_btn).setOnClickListener(upgradeClickListener);
        }

        // Once billing reports ready, the stored BillingManager shows any pending in-app message;
        // purchase results are ignored here.
        billingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingReady() {
                if (billingManager != null) {
                    billingManager.showInAppMessage(LockedAppManagerActivity.this);
                }
            }

            @Override
            public void onPurchasesLoaded(ArrayList purchases) {
            }
        });
    }

    /**
     * Leaves edit mode: hides the edit bar, drops the adapter's checkboxes, empties the selection,
     * greys the delete button and shows the add button again. editMode must be false before
     * updateAdVisibility runs, or the banner stays hidden.
     */
    private void resetSelection() {
        editMode = false;
        updateEditBarVisibility();
        adapter.checkable = editMode;
        adapter.notifyDataSetChanged();
        selectedPackages.clear();
        updateAdVisibility();
        updateDeleteButton();
        updateAdVisibility();
        addButton.setVisibility(View.VISIBLE);
        addButton.toggle(true, true, false);
    }

    // 更新广告显示
    private void updateAdVisibility() {
        // The banner is hidden on problem devices, in edit mode or with an empty list. Otherwise
        // it shows only while one of the three permissions is missing, the same three that
        // onItemClick checks: e.g. an overlay op mode of 0 shows it, and all three present hides
        // it.
        if (AppLockUtil.isProblemDevice()
                || editMode
                || lockedApps.size() == 0) {
            adBanner.setVisibility(View.GONE);
        } else {
            AppLockUtil.hasUsageStatsPermission();
            AppLockUtil.getOverlayOpMode();
            if (AppLockUtil.hasUsageStatsPermission()
                    && NqUtil.isDeviceAdminActive()
                    && AppLockUtil.getOverlayOpMode() != 0) {
                adBanner.setVisibility(View.GONE);
            } else {
                adBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateEditBarVisibility() {
        if (editMode) {
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any selection enables the button with the normal text colour; an empty selection disables it
     * and uses the disabled colour.
     */
    private void updateDeleteButton() {
        if (selectedPackages.size() > 0) {
            deleteButton.setEnabled(true);
            deleteLabel.setTextColor(getResources().getColor(R.color.common_delete_bar_btn_txt));
        } else {
            deleteButton.setEnabled(false);
            deleteLabel.setTextColor(getResources().getColor(R.color.common_delete_bar_btn_txt_disable));
        }
    }

    private final View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LockedAppManagerActivity.this, ApplockBillingActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener unlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(LockedAppManagerActivity.this, UnlockWithPatternActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener addAppClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent enterIntent = new Intent();
            enterIntent.setClass(LockedAppManagerActivity.this,
                    AddLockAppActivity.class);
            startActivity(enterIntent);
        }
    };

    /**
     * requestWindowFeature is called before super.onCreate and setContentView, as Android requires
     * window features to be requested before content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.locked_app_manager_layout, null);
        setContentView(v);
        // Set before the routing below, since the empty-list branch uses it as the Intent context.
        activityInstance = LockedAppManagerActivity.this;
        AdLibraryContext.initActivity(this);

        Intent intent = getIntent();
        // Arriving from the dialog opens the add screen and passes the extra on; otherwise an
        // empty lock table opens the add screen automatically. In both cases this activity still
        // builds its views below.
        if (intent != null) {
            String from = intent.getStringExtra("from");

            if (from != null && from.equals(FROM_DIALOG)) {
                Intent enterIntent = new Intent();
                enterIntent.setClass(LockedAppManagerActivity.this,
                        AddLockAppActivity.class);
                enterIntent.putExtra("from", from);
                startActivity(enterIntent);
            } else if (LockAppDB.getInstance().getLockedAppCount() == 0) {
                Intent enterIntent = new Intent();
                enterIntent.setClass(activityInstance,
                        AddLockAppActivity.class);
                startActivity(enterIntent);
            }
        }
        initViews();

        // 通知授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, the POST_NOTIFICATIONS runtime permission is requested with
            // code 10111 only when notifications are currently disabled.
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            boolean areNotificationsEnabled =
                    notificationManager.areNotificationsEnabled();

            if (!areNotificationsEnabled) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[] {"android.permission.POST_NOTIFICATIONS"},
                        10111);
            }
        }
    }

    /**
     * Ad views are cleared and the list, selection and adapter references dropped before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        lockedApps = null;
        selectedPackages = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // A tap removes the app from the lock list only when usage-stats access, device admin and
        // a nonzero overlay op mode are all present. Otherwise the tap opens the permission guide.
        if (AppLockUtil.hasUsageStatsPermission()
                && NqUtil.isDeviceAdminActive()
                && AppLockUtil.getOverlayOpMode() != 0) {
            // Each adapter item is a row List; its first AppInfo supplies the package name to
            // remove.
            AppInfo appInfo = (AppInfo) ((List) adapter.getItem(position)).get(0);
            LockAppDB.getInstance();
            LockAppDB.ensureOpen();
            // Removes every lock_apps row for that package, passing the name as a bound argument
            // rather than putting it into the SQL.
            LockAppDB.database.delete("lock_apps", "package_name=?", new String[]{appInfo.packageName});
            lockedApps = AppInfoManager.getInstance().getLockedApps();
            // The cast requires getLockedApps to return an ArrayList; any other List type throws
            // ClassCastException here.
            adapter.items = (ArrayList) lockedApps;
            adapter.notifyDataSetChanged();
            updateAdVisibility();
            updateEditBarVisibility();
            // The count is fixed at 1 because a tap removes exactly one app.
            Toast.makeText(this, getString(R.string.removed_from_list_str,
                    1), Toast.LENGTH_SHORT).show();
        } else {
            settingPrivilegeActivity(view);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                   int position, long id) {
        if (!editMode) {
            AppInfo appInfo = (AppInfo) ((List) adapter.getItem(position)).get(0);
        }
        // Returning true consumes the long press, so onItemClick is not also fired for the same
        // touch.
        return true;
    }

    /**
     * Deletes the lock_apps row of each selected package, reloads the list, then reports how many
     * were removed. The toast reads selectedPackages.size() before resetSelection clears it, so
     * this order matters: with 3 selected, 3 deletes run and the toast reports 3.
     */
    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList packages = selectedPackages;
            LockAppDB.getInstance();
            // A null or empty selection skips the database, but the list still reloads and the
            // selection still resets.
            if (packages != null && packages.size() >= 1) {
                LockAppDB.ensureOpen();
                for (int index = 0; index < packages.size(); index++) {
                    LockAppDB.database.delete("lock_apps", "package_name=?", new String[]{(String) packages.get(index)});
                }
            }
            lockedApps = AppInfoManager.getInstance().getLockedApps();
            adapter.items = (ArrayList) lockedApps;
            adapter.notifyDataSetChanged();
            Toast.makeText(LockedAppManagerActivity.this, getString(R.string.removed_from_list_str, selectedPackages.size()),
                    Toast.LENGTH_SHORT).show();
            resetSelection();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves edit mode if it is on; otherwise it may show the battery dialog before
        // finishing. Both paths return true, so the default Back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                resetSelection();

                // Clears the selected flag on every AppInfo of every row so the adapter draws no
                // checked rows.
                for (Object lockedApp : lockedApps) {
                    for (AppInfo applicationInfo1 : (List<AppInfo>) lockedApp) {
                        applicationInfo1.selected = false;
                        selectedPackages.remove(applicationInfo1.packageName);
                    }
                }

                adapter.notifyDataSetChanged();
                updateDeleteButton();
                updateAdVisibility();
                adapter.notifyDataSetChanged();
                return true;
            }

            // 电池白名单
            boolean sIsAppLockAnyBody = LockAppDB.getInstance().getLockedAppCount() > 0;

            // Uses the database count, not lockedApps, to decide whether any app is locked.
            if (sIsAppLockAnyBody) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

                // When the app is not yet exempt from battery optimization, a dialog that can't be
                // cancelled asks the user to exempt it before leaving.
                if (!powerManager.isIgnoringBatteryOptimizations(LockedAppManagerActivity.this.getPackageName())) {
                    V6AlertDialog.Builder builder = new V6AlertDialog.Builder(LockedAppManagerActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle(R.string.warn);
                    builder.setMessage(R.string.dailog_battery_msg_str);
                    // Tries three targets in order: the ignore-optimization request for this
                    // package, then the power usage summary, then general settings. The first two
                    // are started only if some activity resolves them. This path neither dismisses
                    // the dialog nor finishes the activity.
                    builder.setPositiveButtonFromResource(R.string.go_to_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LockedAppManagerActivity activity = LockedAppManagerActivity.this;
                            Intent intent = new Intent();
                            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            } else {
                                Intent usageIntent = new Intent();
                                usageIntent.setAction("android.intent.action.POWER_USAGE_SUMMARY");
                                usageIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                                if (usageIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(usageIntent);
                                } else {
                                    Intent settingsIntent = new Intent();
                                    settingsIntent.setAction("android.settings.SETTINGS");
                                    activity.startActivity(settingsIntent);
                                }
                            }
                        }
                    });
                    // Later dismisses the stored dialog and closes this screen.
                    builder.setNegativeButton(R.string.battery_dialog_later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            finish();
                        }
                    });
                    // Kept in the field so onStop and the Later button can dismiss it.
                    alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only delegates to super; the "from" routing in onCreate is not repeated when an existing
     * instance receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // initViews runs before super.onResume, so each return to the screen shows a freshly
        // loaded list.
        initViews();
        super.onResume();

        // Ads are requested only for non-members with a network connection, using placement id
        // "3".
        if (!Preferences.getInstance().isMember()) {
            if (NqUtil.isNetworkConnected(AppLockApplication.getContext())) {
                final AdManager manager = new AdManager("3");
                manager.setReference(this);

                manager.setAdEventListener(new OnAdEventListener() {
                    @Override
                    public void onShow(AdInfo adInfo, int i) {
                        adContainer.setVisibility(View.VISIBLE);
                        if ("FB".equals(adInfo.getAdSource())) {
                        } else if ("AM".equals(adInfo.getAdSource())) {
                        }
                    }

                    @Override
                    public void onClose(AdInfo adInfo, int i) {
                    }

                    @Override
                    public void onClick(AdInfo adInfo, int i) {
                        // Sets the application-wide adClicked flag when the ad is tapped.
                        AppLockApplication.adClicked = true;
                    }
                });

                manager.setRequestListener(new OnRequestListener() {

                    @Override
                    public void onSuccess(AdInfo adInfo) {
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(AdInfo adInfo) {
                        // A failed request hides the container so no empty ad space remains.
                        adContainer.setVisibility(View.GONE);

                    }
                });

                // Starts loading, then clears views left from an earlier resume. If placement "3"
                // already has a cached ad it is shown at once; otherwise loadAndShow fills the
                // container when the ad arrives.
                manager.load();
                adContainer.removeAllViews();
                if (AdManager.hasCache("3")) {
                    adContainer.setVisibility(View.VISIBLE);
                    manager.show(adContainer);
                } else {
                    manager.loadAndShow(adContainer);
                }
            }
        }
    }

    /**
     * Dismisses the battery dialog so it is not left showing over a stopped activity, then checks
     * on ControlService.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        Reference serviceRef = ControlService.serviceRef;
        ControlService service;
        // serviceRef may be null, or get() may return null once its referent is gone; either way
        // there is no live instance, and the service is started.
        if (serviceRef == null) {
            service = null;
        } else {
            service = (ControlService) serviceRef.get();
        }
        if (service == null) {
            ControlService.startControlService(this);
        } else {
            // With a live instance, foreground mode is dropped unless needsForegroundService says
            // it is still needed, and showForegroundNotification is called with false.
            if (!ControlService.needsForegroundService()) {
                service.stopForeground(true);
            }
            service.showForegroundNotification(false);
        }
    }

    /**
     * Opens AppLockPermissionProcessActivity when the overlay op mode is nonzero and the overlay
     * default switch is on; otherwise opens AppLockThreePermissionProcessActivity. The view
     * argument is not read.
     */
    public void settingPrivilegeActivity(View view) {
        Intent intent = new Intent();
        if (AppLockUtil.getOverlayOpMode() != 0 && Preferences.getInstance().getOverLayDefaultSwitch()) {
            intent.setClass(activityInstance, AppLockPermissionProcessActivity.class);
        } else {
            intent.setClass(activityInstance, AppLockThreePermissionProcessActivity.class);
        }
        startActivity(intent);
    }

}
