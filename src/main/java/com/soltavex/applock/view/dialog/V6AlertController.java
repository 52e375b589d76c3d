/*
 * Holds the state for a custom alert dialog and routes its button clicks through a Handler.
 * setButton stores each button's text together with a Message built from its listener. The shared
 * click listener sends a copy of the matching Message and then posts a dismiss request.
 * ButtonHandler runs both on its looper: the listener call first, then dismiss, because both go
 * through the same queue in order. AlertParams carries builder settings. Its nested adapters and
 * click listeners keep a RecycleListView and the params' checked-state array in step for
 * multi-choice lists. For single-choice lists, it reports the pick and dismisses unless told to
 * stay open.
 */
package com.soltavex.applock.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltavex.applock.R;

import java.lang.ref.WeakReference;

public class V6AlertController {

    public final Context context;
    public final DialogInterface dialog;
    /**
     * Created by the constructor, so the controller must be built on a thread that has a Looper.
     * Button callbacks later run on that thread.
     */
    public final Handler buttonHandler;
    public boolean forceInverseBackground = false;
    public int buttonLayout = 0;
    public int checkedItem;
    public int iconId;
    /**
     * -1 by default.
     */
    public int selectedItem = -1;
    public int listItemLayout;
    public int multiChoiceItemLayout;
    public CharSequence message;
    public CharSequence title;
    public final Window window;
    public TextView titleView;
    public TextView messageView;
    public ScrollView scrollView;
    public View buttonPanel;
    public Button buttonPositive;
    public CharSequence buttonPositiveText;
    public Message positiveButtonMessage;
    public Button buttonNegative;
    public CharSequence buttonNegativeText;
    public Message negativeButtonMessage;
    public Button buttonNeutral;
    public CharSequence buttonNeutralText;
    public Message neutralButtonMessage;
    public ImageView iconView;
    public ListAdapter adapter;
    public ListView listView;
    public View view;
    public View customView;
    public Drawable icon;
    public View buttonDivider;
    public View customTitleView;
    public boolean viewSpacingSpecified;
    public int viewSpacingLeft;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingBottom;

    /**
     * Searches the view tree depth-first, from the last child to the first, and stops at the first
     * text editor. For example, a layout holding a TextView and an EditText returns true through
     * the EditText.
     */
    public static boolean canTextInput(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        } else {
            if (!(view instanceof ViewGroup)) {
                return false;
            }
            ViewGroup view2 = (ViewGroup) view;
            for (int i = view2.getChildCount(); i > 0; ) {
                i--;
                if (canTextInput(view2.getChildAt(i))) {
                    return true;
                }

            }
            return false;
        }
    }

    public V6AlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        buttonHandler = new ButtonHandler(dialog);
    }

    /**
     * An explicit Message takes priority. Without one, the listener is wrapped in a Message whose
     * what is the button constant. Without either, the button gets text but nothing is sent on
     * click. Any other button id throws.
     */
    public final void setButton(int i, CharSequence charsequence,
                                DialogInterface.OnClickListener onclicklistener, Message message) {
        if (message == null && onclicklistener != null) {
            message = buttonHandler.obtainMessage(i, onclicklistener);
        }
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                buttonPositiveText = charsequence;
                positiveButtonMessage = message;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                buttonNegativeText = charsequence;
                negativeButtonMessage = message;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                buttonNeutralText = charsequence;
                neutralButtonMessage = message;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message message = null;
            // Each button's stored Message is copied with Message.obtain rather than sent
            // directly. A Message can be sent only once, and the stored one has to serve every
            // later click.
            if (view != buttonPositive || positiveButtonMessage == null) {
                if (view != buttonNegative || negativeButtonMessage == null) {
                    if (view == buttonNeutral && neutralButtonMessage != null) {
                        message = Message.obtain(neutralButtonMessage);
                    }
                } else {
                    message = Message.obtain(negativeButtonMessage);
                }
            } else {
                message = Message.obtain(positiveButtonMessage);
            }
            if (message != null) {
                message.sendToTarget();
            }
            // what = 1 asks ButtonHandler to dismiss. It is queued after the button's message, so
            // the listener runs before the dialog closes, even when the button had no message.
            buttonHandler.obtainMessage(1, dialog).sendToTarget();
        }
    };

    public static final class ButtonHandler extends Handler {

        /**
         * Weak, so a queued or idle handler does not keep the dialog alive. If the dialog has been
         * collected, listeners receive null.
         */
        public final WeakReference dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                // The button constants are -1, -2 and -3, so none collides with the dismiss code
                // 1. For these, obj is the listener stored by setButton.
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) dialogRef.get(), message.what);
                    break;

                // Here obj is the dialog itself, taken from the controller's dialog field rather
                // than the weak reference.
                case 1:
                    ((DialogInterface) message.obj).dismiss();
                    break;
            }
        }
    }

    public static class AlertParams {

        public DialogInterface.OnClickListener onClickListener;
        public CharSequence[] items;
        public Cursor cursor;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public boolean[] checkedItems;
        public boolean isMultiChoice;
        public String labelColumn;
        public String checkedColumn;
        public CharSequence message;
        public CharSequence title;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean showTitle;
        public View customView;
        public final Context context;
        public final LayoutInflater inflater;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public Drawable icon;
        public ListAdapter adapter;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        public boolean cancelable;
        public boolean keepDialogOpen;
        public View view;
        public int iconId = -1;
        /**
         * -1 by default, as is iconId.
         */
        public int checkedIndex = -1;

        public interface OnPrepareListViewListener {

        }

        public AlertParams(Context context) {
            this.context = context;
            showTitle = true;
            // Inflater from the context's system service, used by CursorItemsAdapter to create
            // rows.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public static class CheckedItemsAdapter extends ArrayAdapter<CharSequence> {

            public final V6AlertController.AlertParams params;
            public final V6AlertController.RecycleListView       listView;

            public CheckedItemsAdapter(V6AlertController.AlertParams params, Context context, CharSequence[] items,
                    V6AlertController.RecycleListView listView) {
                super(context, R.layout.v6_select_dialog_multichoice, android.R.id.text1, items);
                this.params = params;
                this.listView = listView;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only sets rows to checked and never clears one. checkedItems must be at least as
                // long as items, or an index past its end throws.
                if (params.checkedItems != null && params.checkedItems[position]) {
                    listView.setItemChecked(position, true);
                }
                return view;
            }
        }

        public static class CursorItemsAdapter extends CursorAdapter {
            public final int                                  labelColumn;
            public final int                                  checkedColumn;
            public final V6AlertController.AlertParams        params;
            public final V6AlertController.RecycleListView    listView;

            public CursorItemsAdapter(V6AlertController.AlertParams params, Context context,
                    Cursor cursor, V6AlertController.RecycleListView listView) {
                // The third argument, false, turns off automatic requery.
                super(context, cursor, false);
                this.params = params;
                this.listView = listView;
                Cursor cursor1 = getCursor();
                // Both column names are resolved once here. getColumnIndexOrThrow throws
                // IllegalArgumentException when either column is missing, so a bad name fails at
                // construction rather than while binding.
                labelColumn = cursor1.getColumnIndexOrThrow(params.labelColumn);
                checkedColumn = cursor1.getColumnIndexOrThrow(params.checkedColumn);
            }

            @Override
            public final void bindView(View view, Context context, Cursor cursor) {
                CheckedTextView checkedtextview = (CheckedTextView) view.findViewById(android.R.id.text1);
                checkedtextview.setText(cursor.getString(labelColumn));
                // Only the value 1 counts as checked. A value of 0, 2 or a null column read as 0
                // leaves the row unchecked.
                listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumn) == 1);
            }

            @Override
            public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
                // attachToRoot is false because the list view adds the returned row itself.
                return params.inflater.inflate(R.layout.v6_select_dialog_multichoice, viewgroup, false);
            }
        }

        public static class SingleChoiceClickListener implements AdapterView.OnItemClickListener {

            public final V6AlertController.AlertParams params;
            public final V6AlertController           controller;

            public SingleChoiceClickListener(V6AlertController.AlertParams params, V6AlertController controller) {
                this.params = params;
                this.controller = controller;
            }

            @Override
            public final void onItemClick(AdapterView parent, View view, int i, long l) {
                // The clicked position is passed as the which argument. onClickListener must be
                // set whenever this listener is installed.
                params.onClickListener.onClick(controller.dialog, i);
                if (!params.keepDialogOpen) {
                    controller.dialog.dismiss();
                }
            }
        }

        public static class MultiChoiceClickListener implements AdapterView.OnItemClickListener {

            public final V6AlertController.AlertParams        params;
            public final V6AlertController.RecycleListView    listView;
            public final V6AlertController                    controller;

            public MultiChoiceClickListener(V6AlertController.AlertParams params, V6AlertController.RecycleListView listView,
                    V6AlertController controller) {
                this.params = params;
                this.listView = listView;
                this.controller = controller;
            }

            @Override
            public final void onItemClick(AdapterView parent, View view, int i, long l) {
                // Copies the list view's current check state for the row into checkedItems, so the
                // array matches what the user sees. multiChoiceListener is then told that same
                // state, and it must be non-null.
                if (params.checkedItems != null) {
                    params.checkedItems[i] = listView.isItemChecked(i);
                }
                params.multiChoiceListener
                        .onClick(controller.dialog, i, listView.isItemChecked(i));
            }
        }
    }

    /**
     * A ListView subclass with only the two standard constructors, used as the list type the
     * adapters and listeners above take.
     */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public RecycleListView(Context context, AttributeSet attributeSet, int defStyle) {
            super(context, attributeSet, defStyle);
        }
    }
}
