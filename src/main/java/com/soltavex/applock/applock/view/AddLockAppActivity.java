/*
 * Shows the lockable apps in a list whose adapter is given the same selected list as this
 * activity, so the adapter sees the current choices. Row taps add or remove package names in that
 * list. The lock button writes each chosen name to LockAppDB and then finishes.
 */
package com.soltavex.applock.applock.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltavex.applock.R;
import com.soltavex.applock.applock.database.LockAppDB;
import com.soltavex.applock.applock.manager.AppInfo;
import com.soltavex.applock.applock.manager.AppInfoManager;
import com.soltavex.tracker.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose apps to add to the lock list; the list screen opens it. A tap checks or
 * unchecks an app, the lock button stores the checked ones and goes back to the list.
 */
public class AddLockAppActivity extends TrackedActivity implements AdapterView.OnItemClickListener {
    /**
     * Raw list of package name strings, shared by reference with the adapter. Each name appears at
     * most once, because a tap removes the name before it would add it.
     */
    private final ArrayList selected = new ArrayList();
    private AddLockAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lock_app);
        adapter = new AddLockAppAdapter(this, AppInfoManager.getInstance().getLockableApps(), selected);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.lock_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Object packageName : selected) {
                    // Each package is written separately. When nothing is checked, nothing is
                    // written, and the screen closes either way.
                    LockAppDB.addLockedPackage((String) packageName);
                }
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item is a List whose first element is the AppInfo for that row.
        String packageName = ((AppInfo) ((List) adapter.getItem(position)).get(0)).packageName;
        // remove returns false when the name was absent, so one tap selects an app and the next
        // tap unselects it.
        if (!selected.remove(packageName)) {
            selected.add(packageName);
        }
        // Redraws the rows so they reflect the new selection.
        adapter.notifyDataSetChanged();
    }
}
