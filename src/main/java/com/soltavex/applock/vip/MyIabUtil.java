/*
 * Provides a lazily created singleton whose storeCheckTask decides whether billing can be used and
 * refreshes membership. The task looks up the com.android.vending package through the
 * application's PackageManager. If it is found, the task creates a BillingManager on the
 * application context, whose listener sets the member flag from the delivered purchases. If the
 * lookup fails, IAB support is recorded as false and membership is left as it was.
 */
package com.soltavex.applock.vip;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.soltavex.Value;
import com.soltavex.applock.config.Preferences;
import com.soltavex.exception.AppLockApplication;

import java.util.ArrayList;

public class MyIabUtil {
    public final Runnable storeCheckTask = new Runnable() {
        @Override
        public void run() {
            boolean supported = false;
            PackageManager packageManager = AppLockApplication.getInstance().getPackageManager();
            if (!TextUtils.isEmpty("com.android.vending") && packageManager != null) {
                try {
                    // Only reaching the next line marks the package as present; a
                    // NameNotFoundException leaves supported false.
                    packageManager.getApplicationInfo("com.android.vending", 8192);
                    supported = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (supported) {
                boolean logEnabled = Value.logEnabled;
                // Constructing the manager is what starts setup and the subscription query; the
                // instance itself is not kept.
                new BillingManager(AppLockApplication.getInstance(), new BillingManager.BillingUpdatesListener() {
                    @Override
                    public void onBillingReady() {

                    }

                    @Override
                    public void onPurchasesLoaded(ArrayList<Purchase> purchases) {
                        // Empty or null lists clear membership. Otherwise membership is true if
                        // any purchase's a() is 1: states [2, 1] give true, [2] gives false.
                        if (purchases == null || purchases.isEmpty()) {
                            boolean logEnabled = Value.logEnabled;
                            Preferences.getInstance().setMember(false);
                            return;
                        }
                        boolean isVip = false;
                        for (Purchase purchase: purchases) {
                            String sku = purchase.b().get(0);
                            boolean purchaseToken = Value.logEnabled;
                            int state = purchase.a();
                            if (state == 1) {
                                isVip = true;
                                break;
                            }
                        }
                        Preferences.getInstance().setMember(isVip);
                        boolean logEnabled = Value.logEnabled;
                    }
                });
            } else {
                Preferences.getInstance().setSupportedIab(false);
                boolean logEnabled = Value.logEnabled;
            }
        }
    };

    /**
     * The holder class delays creating the instance until the first call, and class initialisation
     * creates it once.
     */
    public static MyIabUtil getInstance() {
        return ClassHolder.INSTANCE;
    }

    public static final class ClassHolder {
        public static final MyIabUtil INSTANCE = new MyIabUtil();
    }
}
