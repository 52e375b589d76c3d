/*
 * Wraps one launcher activity of a package along with a selection flag. The getters load its label
 * and icon through the application's PackageManager on every call, so resolveInfo must be set
 * before either is used.
 */
package com.soltavex.applock.applock.manager;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.soltavex.exception.AppLockApplication;

public class AppInfo {
    public ResolveInfo resolveInfo;
    public boolean selected;

    public String packageName;

    public AppInfo() {
        selected = false;
    }

    public final String getLabel() {
        PackageManager pm = AppLockApplication.getInstance().getPackageManager();
        return resolveInfo.loadLabel(pm).toString();
    }

    public final Drawable getIcon() {
        PackageManager pm = AppLockApplication.getInstance().getPackageManager();
        return resolveInfo.loadIcon(pm);
    }
}
