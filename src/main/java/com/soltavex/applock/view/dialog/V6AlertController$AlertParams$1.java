package com.soltavex.applock.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Adapter over plain text items that also pushes checkedItems into the list's checked state as
 * rows are drawn.
 */
class V6AlertController$AlertParams$1 extends ArrayAdapter<CharSequence> {

	public final V6AlertController.AlertParams params;
	public final V6AlertController.RecycleListView       listView;

	public V6AlertController$AlertParams$1(V6AlertController.AlertParams params, Context context, CharSequence[] items,
			V6AlertController.RecycleListView listView) {
		super(context, 2131493078, android.R.id.text1, items);
		this.params = params;
		this.listView = listView;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// checkedItems must be at least as long as items. This only ever marks rows checked and
		// never clears them.
		if (params.checkedItems != null && params.checkedItems[position]) {
			listView.setItemChecked(position, true);
		}
		return view;
	}
}
