/*
 * Data set observer that HorizontalListView creates once and registers on each adapter passed to
 * setAdapter.
 */
package com.soltavex.applock.applock.view;

import android.database.DataSetObserver;

class DataObserver extends DataSetObserver {
    DataObserver() {
    }

    @Override
    public final void onChanged() {
        throw null;
    }

    @Override
    public final void onInvalidated() {
        int index = HorizontalListView.defaultIndex;
        throw null;
    }
}
