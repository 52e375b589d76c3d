/*
 * Prepares a two-button dialog from the general dialog layout. The constructor inflates the
 * layout, looks up the title, message, subtitle and button views, and wires each button. Each
 * button first dismisses the backing AlertDialog and then reports to the matching DialogInterface
 * listener. It also computes a dialog width of the screen width minus 48 dp. The listeners, texts
 * and flags are public fields for callers to set after construction.
 */
package com.soltavex.applock.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.applock.view.ripple.RippleView;

public class SimpleDialog extends BaseDialog {

    /**
     * Dismisses before notifying, so the positive listener already sees the dialog closed. The
     * positive listener is optional.
     */
    public final View.OnClickListener positiveClickListener;
    public final View.OnClickListener negativeClickListener;

    public final Context context;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;
    public AlertDialog alertDialog;
    public TextView titleView;
    public TextView messageView;
    public TextView subtitleView;
    public RippleView positiveButton;
    public TextView positiveLabel;
    public RippleView negativeButton;
    public String title;
    public String message;
    public String positiveButtonText;
    public String negativeButtonText;
    /**
     * Screen width in pixels minus 48 dp, converted by NqUtil.dpToPx. For example, at 1080 px wide
     * and density 3 this is 1080 - 144 = 936.
     */
    public final int width;
    public View contentView;

    public SimpleDialog(Context context) {
        // Assigned before anything else in the constructor; cancelable is left at false.
        this.closeOnAction = false;
        this.positiveClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                if(positiveListener != null){
                    positiveListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
			}
		};
        this.negativeClickListener =  new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                if(negativeListener != null){
                    negativeListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
                }
			}
		};
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Fills displayMetrics from the default display, so width reflects the whole screen rather
        // than any window.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        this.width = width - NqUtil.dpToPx(this.context, 48);
        this.contentView = layoutInflater.inflate(R.layout.dialog_general_layout, null);
        this.titleView = (TextView) this.contentView.findViewById(R.id.general_dialog_title);
        this.messageView = (TextView) this.contentView.findViewById(R.id.general_dialog_subtitle);
        this.subtitleView = (TextView) this.contentView.findViewById(R.id.general_dialog_subtitle_2);
        this.positiveButton = (RippleView) this.contentView.findViewById(R.id.general_dialog_btn_pos);
        this.positiveLabel = (TextView) this.contentView.findViewById(R.id.general_dialog_btn_pos_str);
        this.positiveButton.setOnClickListener(this.positiveClickListener);
        this.negativeButton = (RippleView) this.contentView.findViewById(R.id.general_dialog_btn_neg);
        TextView textView = (TextView) this.contentView.findViewById(R.id.general_dialog_btn_neg_str);
        this.negativeButton.setOnClickListener(this.negativeClickListener);
        // The AlertDialog exists from construction onward. This means the button listeners always
        // have a dialog to dismiss and to pass to the callbacks.
        this.alertDialog = new android.app.AlertDialog.Builder(this.context).create();
    }

    public boolean closeOnAction;
    public boolean cancelable;

}
