package com.soltavex.applock.view.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Multi-choice item click handler that leaves the dialog open.
 */
class V6AlertController$AlertParams$4 implements AdapterView.OnItemClickListener {

	public final V6AlertController.AlertParams        params;
	public final V6AlertController.RecycleListView    listView;
	public final V6AlertController                    controller;

	public V6AlertController$AlertParams$4(V6AlertController.AlertParams params, V6AlertController.RecycleListView listView,
	        V6AlertController controller) {
		this.params = params;
		this.listView = listView;
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i, long l) {
		if (params.checkedItems != null) {
			// checkedItems is updated before the listener runs, so the listener sees the array
			// matching the list's state.
			params.checkedItems[i] = listView.isItemChecked(i);
		}
		params.multiChoiceListener
		        .onClick(controller.dialog, i, listView.isItemChecked(i));
	}
}
