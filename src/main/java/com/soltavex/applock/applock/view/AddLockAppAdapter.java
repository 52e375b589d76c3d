/*
 * Adapter for a list in which each item is itself a list of AppInfo entries, and each item is
 * drawn as one list row. An item with more than one app gets a new group layout on every call: a
 * checkbox row for the first app, then plain rows for the others. A single-app item reuses a
 * convert view through a ViewHolder. A row counts as checked when the shared selected list
 * contains its first app's packageName, and its background color follows that state.
 */
package com.soltavex.applock.applock.view;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class AddLockAppAdapter extends BaseAdapter {
    /**
     * Each element is cast to a List of AppInfo in getView; the constructor replaces this empty
     * default with its argument.
     */
    public List items = new ArrayList();
    public final Context context;
    /**
     * Package names of checked apps. getView only reads this list, so rows change only when the
     * list is changed elsewhere and the list view redraws.
     */
    public ArrayList selected;

    public AddLockAppAdapter(Context context, List items, ArrayList selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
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
        // The position doubles as the id, so an id follows the position rather than the app when
        // items change.
        return (long) i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        // Each item must hold at least one AppInfo, because both paths below read get(0).
        List lockedApps = (List) this.items.get(position);
        if (lockedApps.size() > 1) {
            // Apps sharing one entry: first app gets the checkbox row, the rest are appended below it
            LinearLayout grooup = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.locked_app_group_item, null);
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_locked_app_list_item, null);
            ImageView icon = (ImageView) inflate.findViewById(R.id.app_icon);
            TextView name = (TextView) inflate.findViewById(R.id.app_name);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_app);
            AppInfo appInfo = (AppInfo) lockedApps.get(0);
            icon.setImageDrawable(appInfo.getIcon());
            name.setText(appInfo.getLabel());
            // Only the first app's package decides the group's state: a group of three is checked
            // if its first package is in selected, whatever the other two are.
            checkBox.setChecked(this.selected.contains(appInfo.packageName));
            grooup.addView(inflate);
            // Starts at 1 because index 0 already has the checkbox row.
            for (int i = 1; i < lockedApps.size(); i++) {
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.layout_locked_app_list_item_same, null);
                ((ImageView) inflate2.findViewById(R.id.app_icon)).setImageDrawable(((AppInfo) lockedApps.get(i)).getIcon());
                ((TextView) inflate2.findViewById(R.id.app_name)).setText(((AppInfo) lockedApps.get(i)).getLabel());
                grooup.addView(inflate2);
            }
            if (checkBox.isChecked()) {
                grooup.setBackgroundColor(grooup.getResources().getColor(R.color.indicatorColor));
            } else {
                grooup.setBackgroundColor(grooup.getResources().getColor(R.color.rgb_ffffd4));
            }
            // The null tag keeps group views out of the holder path: if ListView passes one back
            // as convertView, the check below sees the null tag and inflates a fresh row instead
            // of casting it to ViewHolder.
            grooup.setTag(null);
            return grooup;
        }

        ViewHolder holder = null;
        AppInfo appInfo = (AppInfo) lockedApps.get(0);

        // Inflate when nothing is offered for reuse or the offered view is a group view, whose tag
        // is null.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_locked_app_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.app_icon);
            holder.name = (TextView) view.findViewById(R.id.app_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_app);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.icon.setImageDrawable(appInfo.getIcon());
        holder.name.setText(appInfo.getLabel());
        // Set on every call because a recycled row still shows the previous app's checked state.
        holder.checkBox.setChecked(this.selected.contains(appInfo.packageName));
        if (holder.checkBox.isChecked()) {
            view.setBackgroundColor(view.getResources().getColor(R.color.indicatorColor));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.rgb_ffffd4));
        }
        return view;
    }

    /**
     * Child views of a single-app row, kept as the row's tag so that reuse skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public CheckBox checkBox;
    }
}
