package com.soltavex.applock.view.dialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

/**
 * Cursor-backed adapter that reads labels and checked state from named columns.
 */
class V6AlertController$AlertParams$2 extends CursorAdapter {
	public final int                                  labelColumn;
	public final int                                  checkedColumn;
	public final V6AlertController.AlertParams        params;
	public final V6AlertController.RecycleListView    listView;

	public V6AlertController$AlertParams$2(V6AlertController.AlertParams params, Context context,
	        Cursor cursor, V6AlertController.RecycleListView listView) {
		// The cursor must be non-null, because its columns are resolved below.
		super(context, cursor, false);
		this.params = params;
		this.listView = listView;
		Cursor cursor1 = getCursor();
		// Column indexes are resolved once. A missing column throws IllegalArgumentException at
		// construction.
		labelColumn = cursor1.getColumnIndexOrThrow(params.labelColumn);
		checkedColumn = cursor1.getColumnIndexOrThrow(params.checkedColumn);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		CheckedTextView checkedtextview = (CheckedTextView) view.findViewById(android.R.id.text1);
		checkedtextview.setText(cursor.getString(labelColumn));
		// Only the value 1 counts as checked. Any other value unchecks the row.
		listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumn) == 1);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
		// attachToRoot is false because the ListView adds the row itself.
		return params.inflater.inflate(2131493078, viewgroup, false);
	}
}
