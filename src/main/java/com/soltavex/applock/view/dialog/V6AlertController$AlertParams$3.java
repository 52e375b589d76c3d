package com.soltavex.applock.view.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Single-choice item click handler that reports the position as the "which" argument.
 */
class V6AlertController$AlertParams$3 implements AdapterView.OnItemClickListener {

	public final V6AlertController.AlertParams params;
	public final V6AlertController           controller;

	public V6AlertController$AlertParams$3(V6AlertController.AlertParams params, V6AlertController controller) {
		this.params = params;
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i, long l) {
		params.onClickListener.onClick(controller.dialog, i);
		// The dialog closes after the callback unless keepDialogOpen is set.
		if (!params.keepDialogOpen) {
			controller.dialog.dismiss();
		}
	}
}
