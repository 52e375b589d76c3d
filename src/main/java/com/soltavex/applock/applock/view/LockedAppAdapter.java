/*
 * Adapter for a list whose items are lists of AppInfo, drawing each item's first app with its
 * icon, label, lock icon and an optional checkbox. Items with several apps get a new group view on
 * every call, with the extra apps added as plain rows inside its RippleView container; single-app
 * items reuse a convert view through a ViewHolder. When checkable, checkbox state and background
 * come from the first app's selected flag. On single-app rows the lock icon's drawable depends on
 * the overlay op mode and a flag read at construction, and in one case the icon opens a permission
 * activity on click.
 */
package com.soltavex.applock.applock.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.manager.AppInfo;
import com.soltavex.applock.applock.manager.AppLockUtil;
import com.soltavex.applock.config.Preferences;
import com.soltavex.applock.view.ripple.RippleView;
import com.safedk.android.utils.Logger;

import java.util.List;

public class LockedAppAdapter extends BaseAdapter {
    /**
     * When false, checkboxes are hidden and every row, group or single, uses the rgb_ffffd4
     * background.
     */
    public boolean checkable;
    public final View.OnClickListener clickListener;
    public final Context context;
    /**
     * Read only once, in the constructor, so getView keeps using the value from the moment the
     * adapter was built.
     */
    public final boolean hasOverlayPermission;
    public List items;

    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView icon;
        public ImageView lockIcon;
        public TextView name;
    }

    public LockedAppAdapter(Context context, List items, boolean checkable) {
        // One listener shared by every lock icon it is set on. A nonzero op mode with the default
        // switch on opens AppLockPermissionProcessActivity; any other case opens
        // AppLockThreePermissionProcessActivity and calls setOverLayDefaultSwitch.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (AppLockUtil.getOverlayOpMode() != 0 && Preferences.getInstance().getOverLayDefaultSwitch()) {
                    intent.setClass(LockedAppAdapter.this.context, AppLockPermissionProcessActivity.class);
                } else {
                    intent.setClass(LockedAppAdapter.this.context, AppLockThreePermissionProcessActivity.class);
                    Preferences.getInstance().setOverLayDefaultSwitch();
                }
                startActivityLogged(LockedAppAdapter.this.context, intent);
            }

            // Writes a debug log line before anything else, so the line is logged even when a null
            // intent then skips the launch.
            public void startActivityLogged(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        };
        this.hasOverlayPermission = AppLockUtil.needsUsageAccessPrompt();
        this.items = items;
        this.context = context;
        this.checkable = checkable;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppInfo appInfo;
        ViewHolder holder = null;
        // Each item must hold at least one AppInfo, because both paths read get(0).
        List lockedApps = (List) this.items.get(position);
        if (lockedApps.size() > 1) {
            LinearLayout grooup = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.locked_app_group_item, null);
            // App rows go into this RippleView container inside the group layout, not into the
            // group itself.
            RippleView item = (RippleView) grooup.findViewById(R.id.group_item_container);
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_locked_app_list_item_1, null);
            ImageView icon = (ImageView) inflate.findViewById(R.id.app_icon);
            TextView name = (TextView) inflate.findViewById(R.id.app_name);
            ImageView lockIcon = (ImageView) inflate.findViewById(R.id.app_lock_icon);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_app);
            appInfo = (AppInfo) lockedApps.get(0);
            icon.setImageDrawable(appInfo.getIcon());
            name.setText(appInfo.getLabel());
            // Group rows always show the locked drawable and get no click listener, whatever the
            // op mode.
            lockIcon.setBackgroundResource(R.drawable.lock_app_locked_icon);
            if (this.checkable) {
                checkBox.setVisibility(View.VISIBLE);
                // Only the first app has a checkbox, so its selected flag stands for the whole
                // group.
                checkBox.setChecked(appInfo.selected);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            item.addView(inflate);
            for (int i = 1; i < lockedApps.size(); i++) {
                inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_locked_app_list_item_same, null);
                ((ImageView) inflate.findViewById(R.id.app_icon)).setImageDrawable(((AppInfo) lockedApps.get(i)).getIcon());
                ((TextView) inflate.findViewById(R.id.app_name)).setText(((AppInfo) lockedApps.get(i)).getLabel());
                item.addView(inflate);
            }
            if (this.checkable) {
                if (appInfo.selected) {
                    grooup.setBackgroundColor(grooup.getResources().getColor(R.color.indicatorColor));
                } else {
                    grooup.setBackgroundColor(grooup.getResources().getColor(R.color.rgb_ffffd4));
                }
            } else {
                grooup.setBackgroundColor(grooup.getResources().getColor(R.color.rgb_ffffd4));
            }
            // A null tag means a group view passed back as convertView fails the tag check below,
            // so a new single row is inflated rather than casting it to ViewHolder.
            grooup.setTag(null);
            return grooup;
        }

        View view;
        // Single rows use the same group layout with one row inside its container, and the holder
        // is tagged on the outer view so that reuse can find it.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.locked_app_group_item, null);
            RippleView item = (RippleView) view.findViewById(R.id.group_item_container);
            View inflate = inflater.inflate(R.layout.layout_locked_app_list_item_1, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) inflate.findViewById(R.id.app_icon);
            holder.name = (TextView) inflate.findViewById(R.id.app_name);
            holder.lockIcon = (ImageView) inflate.findViewById(R.id.app_lock_icon);
            holder.checkBox = (CheckBox) inflate.findViewById(R.id.cb_app);
            view.setTag(holder);
            item.addView(inflate);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        appInfo = (AppInfo) lockedApps.get(0);
        holder.icon.setImageDrawable(appInfo.getIcon());
        holder.name.setText(appInfo.getLabel());
        // The unlocked drawable and the click listener are used when the op mode is 0 or the
        // constructor flag was true; otherwise the locked drawable is shown.
        if (AppLockUtil.getOverlayOpMode() == 0 || this.hasOverlayPermission) {
            holder.lockIcon.setBackgroundResource(R.drawable.lock_app_unlocked_icon);
            holder.lockIcon.setOnClickListener(this.clickListener);
        } else {
            holder.lockIcon.setBackgroundResource(R.drawable.lock_app_locked_icon);
        }
        // Visibility and background are set on every call, because a recycled view may come from a
        // row that was in the other state.
        if (this.checkable) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(appInfo.selected);
            if (holder.checkBox.isChecked()) {
                view.setBackgroundColor(view.getResources().getColor(R.color.indicatorColor));
            } else {
                view.setBackgroundColor(view.getResources().getColor(R.color.rgb_ffffd4));
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
            view.setBackgroundColor(view.getResources().getColor(R.color.rgb_ffffd4));
        }
        return view;
    }

}
