/*
 * Shows an alert dialog with its own layout for the title, the message or list, a custom view and
 * up to three buttons, in place of the platform's layout. The dialog and its Builder share one
 * V6AlertController. The Builder first gathers settings in AlertParams, then create() copies them
 * into the controller and builds the list view and its adapter. onCreate reads the controller to
 * fill the layout, hide empty areas and pick backgrounds. setView and setCustomTitle only store
 * fields, so they must be called before the dialog is created. setTitle, setMessage and setIcon
 * also update the view when onCreate has already found it.
 */
package com.soltavex.applock.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.soltavex.applock.R;

/**
 * Each dialog owns one controller, which holds the settings and the views that onCreate finds in
 * its layout.
 */
public class V6AlertDialog extends AlertDialog implements DialogInterface {

    /**
     * Public so that Builder.create can write the collected settings straight into it.
     */
    public V6AlertController controller;

    public V6AlertDialog(Context context) {
        this(context, 0);
        controller = new V6AlertController(context, this, getWindow());
    }

    public V6AlertDialog(Context context, int theme) {
        super(context, R.style.V6AlertDialogTheme);
        // getWindow() is available once the super constructor has run, so the controller gets this
        // dialog's own window.
        controller = new V6AlertController(context, this, getWindow());
    }

    /**
     * Maps DialogInterface.BUTTON_NEUTRAL (-3), BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE (-1) to
     * the controller's buttons. onCreate looks the buttons up, so call this after the dialog is
     * created to get the laid-out views. Any other value returns null.
     */
    @Override
    public final Button getButton(int whichButton) {
        V6AlertController m = this.controller;
        switch (whichButton) {
            case -3:
                return m.buttonNeutral;
            case -2:
                return m.buttonNegative;
            case -1:
                return m.buttonPositive;
            default:
                return null;
        }
    }

    @Override
    public final ListView getListView() {
        return controller.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //使用使用自定义DialogController的创建逻辑
        V6AlertController m = this.controller;
        // Feature 1 is Window.FEATURE_NO_TITLE, because the layout draws its own title.
        // requestFeature must run before setContentView, or the window throws.
        m.window.requestFeature(1);
        // FLAG_ALT_FOCUSABLE_IM changes how the window works with the input method. It is set when
        // there is no custom view, or when canTextInput says the custom view takes no text.
        if (m.view == null || !V6AlertController.canTextInput(m.view)) {
            m.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        m.window.setContentView(R.layout.v6_alert_dialog);
        m.window.setBackgroundDrawableResource(R.drawable.alertdialog_bg_trans_black);
        LinearLayout contentPanel = (LinearLayout) m.window.findViewById(R.id.dialog_content_panel);
        m.scrollView = (ScrollView) m.window.findViewById(R.id.dialog_scroll);
        // The scroll view gets no focus. Keys reach it instead through onKeyDown and onKeyUp,
        // which pass them to executeKeyEvent.
        m.scrollView.setFocusable(false);
        m.messageView = (TextView) m.window.findViewById(R.id.dialog_message);
        if (m.messageView != null) {
            if (m.message != null) {
                m.messageView.setText(m.message);
            } else {
                // With no message, the text view is hidden and detached. A list, if present, then
                // takes the place of the scroll container.
                m.messageView.setVisibility(View.GONE);
                m.scrollView.removeView(m.messageView);
                if (m.listView != null) {
                    contentPanel.removeView(m.window.findViewById(R.id.dialog_scroll));
                    // The list fills contentPanel. contentPanel gets height 0 with weight 1, so it
                    // takes the vertical space left over inside its parent.
                    contentPanel.addView(m.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                } else {
                    // With neither a message nor a list, the whole content panel is hidden.
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        m.buttonDivider = m.window.findViewById(R.id.dialog_button_divider);
        m.buttonPositive = (Button) m.window.findViewById(R.id.dialog_button_positive);
        // All three buttons share one click listener, and the controller tells them apart.
        m.buttonPositive.setOnClickListener(m.buttonClickListener);
        // indexButton is a bit mask of visible buttons: 1 positive, 2 negative, 4 neutral. For
        // example, positive plus neutral gives 5. Only its non-zero test is used later, through
        // hasButtons.
        int indexButton = 0;
        if (TextUtils.isEmpty(m.buttonPositiveText)) {
            m.buttonPositive.setVisibility(View.GONE);
            // The divider is hidden whenever the positive or the negative text is empty, so it
            // shows only when both buttons are shown. For example, positive "OK" with no negative
            // text hides it at the negative check. The neutral button never affects the divider.
            m.buttonDivider.setVisibility(View.GONE);
        } else {
            m.buttonPositive.setText(m.buttonPositiveText);
            m.buttonPositive.setVisibility(View.VISIBLE);
            indexButton = 1;
        }
        m.buttonNegative = (Button) m.window.findViewById(R.id.dialog_button_negative);
        m.buttonNegative.setOnClickListener(m.buttonClickListener);
        if (TextUtils.isEmpty(m.buttonNegativeText)) {
            m.buttonNegative.setVisibility(View.GONE);
            m.buttonDivider.setVisibility(View.GONE);
        } else {
            m.buttonNegative.setText(m.buttonNegativeText);
            m.buttonNegative.setVisibility(View.VISIBLE);
            indexButton |= 2;
        }
        m.buttonNeutral = (Button) m.window.findViewById(R.id.dialog_button_neutral);
        m.buttonNeutral.setOnClickListener(m.buttonClickListener);
        if (TextUtils.isEmpty(m.buttonNeutralText)) {
            m.buttonNeutral.setVisibility(View.GONE);
        } else {
            m.buttonNeutral.setText(m.buttonNeutralText);
            m.buttonNeutral.setVisibility(View.VISIBLE);
            indexButton |= 4;
        }
        // hasButtons is true when at least one button has text. It decides the button panel's
        // visibility and background.
        boolean hasButtons = indexButton != 0;
        // From here on indexButton tells whether the title area is shown
        LinearLayout topPanel = (LinearLayout) m.window.findViewById(R.id.dialog_top_panel);
        // A custom title replaces the built-in title template and counts as a shown title.
        if (m.customTitleView != null) {
            topPanel.addView(m.customTitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            m.window.findViewById(R.id.dialog_title_template).setVisibility(View.GONE);
            indexButton = 1;
        } else {
            if (!TextUtils.isEmpty(m.title)) {
                indexButton = 1;
            } else {
                indexButton = 0;
            }
            m.iconView = (ImageView) m.window.findViewById(R.id.dialog_icon);
            // Shown unless the checks below find no title or no icon.
            m.iconView.setVisibility(View.VISIBLE);
            if (indexButton == 0) {
                m.window.findViewById(R.id.dialog_title_template).setVisibility(View.GONE);
                m.iconView.setVisibility(View.GONE);
            } else {
                m.titleView = (TextView) m.window.findViewById(R.id.dialog_title);
                m.titleView.setText(m.title);
                // Icon order: a positive resource id wins, then a drawable. Only an id of exactly
                // 0 with no drawable hides the icon, and the title then takes the icon's padding
                // to keep its inset. With iconId -1 and no drawable, no branch matches and the
                // icon view stays visible with whatever its layout holds.
                if (m.iconId > 0) {
                    m.iconView.setImageResource(m.iconId);
                } else if (m.icon != null) {
                    m.iconView.setImageDrawable(m.icon);
                } else if (m.iconId == 0) {
                    m.titleView.setPadding(m.iconView.getPaddingLeft(), m.iconView.getPaddingTop(), m.iconView.getPaddingRight(), m.iconView.getPaddingBottom());
                    m.iconView.setVisibility(View.GONE);
                }
            }
        }
        View buttonPanel = m.window.findViewById(R.id.dialog_button_panel);
        // No button has text, so the whole button bar is removed from the layout.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }
        FrameLayout customPanel = null;
        // The custom view fills the dialog_custom frame. Padding is added only when the
        // five-argument setView gave spacing.
        if (m.view != null) {
            customPanel = (FrameLayout) m.window.findViewById(R.id.dialog_custom_panel);
            FrameLayout frameLayout = (FrameLayout) m.window.findViewById(R.id.dialog_custom);
            frameLayout.addView(m.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (m.viewSpacingSpecified) {
                frameLayout.setPadding(m.viewSpacingLeft, m.viewSpacingTop, m.viewSpacingRight, m.viewSpacingBottom);
            }
            // When a list is also shown, the custom panel's weight drops to 0, so the list's panel
            // alone takes the spare height.
            if (m.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            m.window.findViewById(R.id.dialog_custom_panel).setVisibility(View.GONE);
        }
        // The top background is applied only when a title or a custom title is shown.
        if (indexButton != 0) {
            topPanel.setBackgroundResource(R.drawable.v6_dialog_top_bg);
        }
        if (hasButtons) {
            buttonPanel.setBackgroundResource(R.drawable.v6_dialog_bottom_bg);
        }
        // customPanel is non-null only when a custom view exists, and only then does it get the
        // middle background.
        if (customPanel != null && customPanel.getVisibility() != View.GONE) {
            customPanel.setBackgroundResource(R.drawable.v6_dialog_middle_bg);
        }
        // contentPanel is GONE when there is neither a message nor a list, and then keeps its
        // background unset.
        if (contentPanel != null && contentPanel.getVisibility() != View.GONE) {
            contentPanel.setBackgroundResource(R.drawable.v6_dialog_middle_bg);
        }
        // The adapter is attached only now, after the list view sits in its panel. A checkedItem
        // above -1 checks that row and scrolls to it. For example, 2 checks and selects the third
        // row, while -1 leaves the list unchecked. indexButton is reused here as a plain
        // temporary.
        if (m.listView != null) {
            ListAdapter adapter = m.adapter;
            if (adapter != null) {
                m.listView.setAdapter(adapter);
                indexButton = m.checkedItem;
                if (indexButton > -1) {
                    m.listView.setItemChecked(indexButton, true);
                    m.listView.setSelection(m.checkedItem);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets the first chance at each key, so arrow keys scroll a long message.
        // The default handling, such as the back key, runs only when executeKeyEvent returns
        // false.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same routing as onKeyDown, so the scroll view sees both halves of each key press.
        if (controller.scrollView != null && controller.scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void setButton(int whichButton, CharSequence text, Message msg) {
        // The Message form passes a null listener and the listener form passes a null Message. The
        // controller decides how either is sent on a click.
        controller.setButton(whichButton, text, null, msg);
    }

    @Override
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        controller.setButton(whichButton, text, listener, null);
    }

    @Override
    public final void setButton(CharSequence text, Message msg) {
        // The one-argument forms target the positive button (-1), setButton2 the negative (-2) and
        // setButton3 the neutral (-3).
        setButton(-1, text, msg);
    }

    @Override
    public final void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(-1, text, listener);
    }

    @Override
    public final void setButton2(CharSequence text, Message msg) {
        setButton(-2, text, msg);
    }

    @Override
    public final void setButton2(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(-2, text, listener);
    }

    @Override
    public final void setButton3(CharSequence text, Message msg) {
        setButton(-3, text, msg);
    }

    @Override
    public final void setButton3(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(-3, text, listener);
    }

    @Override
    public final void setCustomTitle(View customTitleView) {
        // Only stored. onCreate reads it, so it shows only if set before the dialog is created.
        controller.customTitleView = customTitleView;
    }

    @Override
    public final void setIcon(int resId) {
        // If the icon view already exists, a positive id sets its image and 0 hides it. A negative
        // id is only stored. A later positive id sets the image but leaves a hidden view GONE,
        // because nothing here makes it visible again.
        V6AlertController m = this.controller;
        m.iconId = resId;
        if (m.iconView != null) {
            if (resId > 0) {
                m.iconView.setImageResource(m.iconId);
            } else if (resId == 0) {
                m.iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void setIcon(Drawable icon) {
        V6AlertController m = this.controller;
        m.icon = icon;
        // A null drawable is stored but leaves the current image in place.
        if (m.iconView != null && icon != null) {
            m.iconView.setImageDrawable(icon);
        }
    }

    @Override
    public final void setInverseBackgroundForced(boolean forceInverseBackground) {
        // The dialog keeps its own background.
    }

    @Override
    public void setMessage(CharSequence message) {
        // The text is stored for onCreate and also pushed to messageView when present. onCreate
        // detaches messageView when no message was set by then, so set the message before creation
        // for it to be shown.
        V6AlertController m = this.controller;
        m.message = message;
        if (m.messageView != null) {
            m.messageView.setText(message);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        // super.setTitle keeps the platform dialog's title in step. The layout's own title view is
        // updated on the line after the controller field.
        super.setTitle(title);
        V6AlertController m = this.controller;
        m.title = title;
        if (m.titleView != null) {
            m.titleView.setText(title);
        }
    }

    @Override
    public final void setView(View view) {
        V6AlertController m = this.controller;
        m.view = view;
        // The spacing flag is cleared, so spacing from an earlier five-argument call is not
        // applied to the new view.
        m.viewSpacingSpecified = false;
    }

    @Override
    public final void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        V6AlertController m = this.controller;
        m.view = view;
        // onCreate applies these four values as padding on the dialog_custom frame around the
        // view.
        m.viewSpacingSpecified = true;
        m.viewSpacingLeft = viewSpacingLeft;
        m.viewSpacingTop = viewSpacingTop;
        m.viewSpacingRight = viewSpacingRight;
        m.viewSpacingBottom = viewSpacingBottom;
    }

    /**
     * Overrides the platform builder's setters to fill its own AlertParams, and create() builds a
     * V6AlertDialog from them. create reads only params, so any setter not overridden here has no
     * effect on the result.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public final V6AlertController.AlertParams params;

        public Builder(Context context) {
            super(context);
            params = new V6AlertController.AlertParams(context);
        }

        /**
         * 将Builder的配置应用到视图上
         * <p>
         * 但是与系统AlertDialog不同，这里还应用到自定义AlertController上
         */
        @Override
        public final V6AlertDialog create() {
            // The new dialog's controller is filled directly. onCreate has not run yet, so each
            // view field is checked for null before use.
            final V6AlertDialog dialog = new V6AlertDialog(params.context);
            final V6AlertController.AlertParams p = params;
            View customView = p.customView;
            final V6AlertController m = dialog.controller;
            // A custom title makes create skip the title, drawable icon and icon id entirely.
            if (customView != null) {
                m.customTitleView = customView;
            } else {
                CharSequence title = p.title;
                if (title != null) {
                    m.title = title;
                    if (m.titleView != null) {
                        m.titleView.setText(title);
                    }
                }
                Drawable icon = p.icon;
                if (icon != null) {
                    m.icon = icon;
                    if (m.iconView != null) {
                        m.iconView.setImageDrawable(icon);
                    }
                }
                int iconId = p.iconId;
                // Only ids of 0 or more are copied, so a negative id never reaches the controller.
                if (iconId >= 0) {
                    m.iconId = iconId;
                    if (m.iconView != null) {
                        if (iconId > 0) {
                            m.iconView.setImageResource(iconId);
                        } else if (iconId == 0) {
                            m.iconView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            CharSequence message = p.message;
            if (message != null) {
                m.message = message;
                if (m.messageView != null) {
                    m.messageView.setText(message);
                }
            }
            // Buttons are registered only for non-null text. An empty text still passes here, but
            // onCreate then hides that button because TextUtils.isEmpty is true.
            if (p.positiveButtonText != null) {
                m.setButton(-1, p.positiveButtonText, p.positiveButtonListener, (Message) null);
            }
            if (p.negativeButtonText != null) {
                m.setButton(-2, p.negativeButtonText, p.negativeButtonListener, (Message) null);
            }
            if (p.neutralButtonText != null) {
                m.setButton(-3, p.neutralButtonText, p.neutralButtonListener, (Message) null);
            }
            // A list is built when any of items, cursor or adapter is set.
            if (!(p.items == null && p.cursor == null && p.adapter == null)) {
                ListAdapter adapter;
                final V6AlertController.RecycleListView listView = (V6AlertController.RecycleListView) p.inflater.inflate(R.layout.v6_select_dialog, null);
                // p.cancelable is set only by the setMultiChoiceItems variants, and it selects the
                // multi-choice adapters. Any p.adapter is then ignored.
                if (p.cancelable) {
                    if (p.cursor == null) {
                        adapter = new ArrayAdapter<CharSequence>(p.context, android.R.layout.select_dialog_multichoice, android.R.id.text1, p.items) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View itemView = super.getView(position, convertView, parent);
                                // Each time a row is drawn, it is checked again from checkedItems,
                                // so the starting state from the caller shows up.
                                if (p.checkedItems != null && p.checkedItems[position]) {
                                    listView.setItemChecked(position, true);
                                }
                                return itemView;
                            }
                        };
                    } else {
                        adapter = new CursorAdapter(p.context, p.cursor, false) {

                            private final int isCheckedIndex;
                            private final int labelIndex;

                            {
                                Cursor cursor = getCursor();
                                // The column indexes are looked up once when the adapter is built.
                                // getColumnIndexOrThrow throws IllegalArgumentException if either
                                // column is missing from the cursor.
                                this.labelIndex = cursor.getColumnIndexOrThrow(p.labelColumn);
                                this.isCheckedIndex = cursor.getColumnIndexOrThrow(p.checkedColumn);
                            }

                            @Override
                            public void bindView(View view, Context context, Cursor cursor) {
                                ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelIndex));
                                // A row is checked only when its checked column holds exactly 1.
                                // For example, 0 or 2 both leave it unchecked.
                                listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.isCheckedIndex) == 1);
                            }

                            @Override
                            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                                return p.inflater.inflate(android.R.layout.select_dialog_multichoice, parent, false);
                            }
                        };
                    }
                } else {
                    // keepDialogOpen is set by setSingleChoiceItems and picks the single-choice
                    // row layout. Plain item lists use the item layout.
                    int i = p.keepDialogOpen ? R.layout.v6_select_dialog_singlechoice : R.layout.v6_select_dialog_item;
                    if (p.cursor == null) {
                        // Order for non-multi lists: a cursor wins, then a supplied adapter, then
                        // the items array.
                        adapter = p.adapter != null ? p.adapter : new ArrayAdapter<CharSequence>(p.context, i, android.R.id.text1, p.items);
                    } else {
                        adapter = new SimpleCursorAdapter(p.context, i, p.cursor, new String[]{p.labelColumn}, new int[]{android.R.id.text1});
                    }
                }
                m.adapter = adapter;
                // onCreate uses this index to pre-check a row when it is above -1.
                m.checkedItem = p.checkedIndex;
                // onClickListener takes precedence over multiChoiceListener. A single-choice or
                // plain pick calls it, then dismisses the dialog unless keepDialogOpen is set, so
                // a single-choice list stays open after a pick.
                if (p.onClickListener != null) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            p.onClickListener.onClick(dialog, position);
                            if (p.keepDialogOpen) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    });
                } else if (p.multiChoiceListener != null) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            if (p.checkedItems != null) {
                                // In multiple-choice mode the ListView has already toggled the row
                                // before this runs. isItemChecked therefore gives the new state,
                                // which is written back into the caller's array.
                                p.checkedItems[position] = listView.isItemChecked(position);
                            }
                            p.multiChoiceListener.onClick(dialog, position, listView.isItemChecked(position));
                        }
                    });
                }
                AdapterView.OnItemSelectedListener onItemSelectedListener = p.onItemSelectedListener;
                if (onItemSelectedListener != null) {
                    listView.setOnItemSelectedListener(onItemSelectedListener);
                }
                // Choice mode 1 is ListView.CHOICE_MODE_SINGLE and 2 is CHOICE_MODE_MULTIPLE.
                // Plain item lists keep the default mode. keepDialogOpen is checked first, so it
                // wins when both flags are set.
                if (p.keepDialogOpen) {
                    listView.setChoiceMode(1);
                } else if (p.cancelable) {
                    listView.setChoiceMode(2);
                }
                m.listView = listView;
            }
            View view = p.view;
            if (view != null) {
                m.view = view;
                m.viewSpacingSpecified = false;
            }
            // The cancelable flag comes from p.showTitle, which Builder.setCancelable writes.
            dialog.setCancelable(p.showTitle);
            dialog.setOnCancelListener(p.onCancelListener);
            if (p.onKeyListener != null) {
                dialog.setOnKeyListener(p.onKeyListener);
            }
            return dialog;
        }

        @Override
        public final AlertDialog.Builder setAdapter(ListAdapter listAdapter, OnClickListener listener) {
            // Shown as a plain list that closes on a pick. A cursor set earlier takes precedence
            // over this adapter.
            params.adapter = listAdapter;
            params.onClickListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setCancelable(boolean cancelable) {
            // Stored in showTitle, the field create passes to dialog.setCancelable.
            params.showTitle = cancelable;
            return this;
        }

        @Override
        public final AlertDialog.Builder setCursor(Cursor cursor, OnClickListener listener, String labelColumn) {
            V6AlertController.AlertParams p = params;
            p.cursor = cursor;
            p.labelColumn = labelColumn;
            p.onClickListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setCustomTitle(View customTitleView) {
            params.customView = customTitleView;
            return this;
        }

        @Override
        public final AlertDialog.Builder setIcon(int iconId) {
            params.iconId = iconId;
            return this;
        }

        @Override
        public final AlertDialog.Builder setInverseBackgroundForced(boolean useInverseBackground) {
            params.isMultiChoice = useInverseBackground;
            return this;
        }

        @Override
        public final AlertDialog.Builder setItems(int itemsId, final OnClickListener listener) {
            final V6AlertController.AlertParams p = this.params;
            // If no negative text has been set, a cancel button with a null listener is added.
            // Calling setNegativeButton before setItems keeps the caller's button, and calling it
            // after replaces this default.
            if (TextUtils.isEmpty(p.negativeButtonText)) {
                p.negativeButtonText = p.context.getText(R.string.cancel);
                p.negativeButtonListener = null;
            }
            // The items are read from a resource array, with the plain item layout, and the dialog
            // closes once a row is picked.
            p.items = p.context.getResources().getTextArray(itemsId);
            p.onClickListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setMessage(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        @Override
        public final AlertDialog.Builder setMultiChoiceItems(int itemsId, final boolean[] checkedItems, final OnMultiChoiceClickListener listener) {
            final V6AlertController.AlertParams p = this.params;
            p.items = p.context.getResources().getTextArray(itemsId);
            p.multiChoiceListener = listener;
            // The caller's array is stored as given and updated in place on each click.
            p.checkedItems = checkedItems;
            p.cancelable = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setNegativeButton(int textId, final OnClickListener listener) {
            final V6AlertController.AlertParams p = this.params;
            p.negativeButtonText = p.context.getText(textId);
            p.negativeButtonListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setNeutralButton(int textId, final OnClickListener listener) {
            final V6AlertController.AlertParams p = this.params;
            p.neutralButtonText = p.context.getText(textId);
            p.neutralButtonListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setOnCancelListener(OnCancelListener onCancelListener) {
            params.onCancelListener = onCancelListener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
            params.onItemSelectedListener = onItemSelectedListener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setOnKeyListener(OnKeyListener onKeyListener) {
            params.onKeyListener = onKeyListener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setPositiveButton(int textId, OnClickListener listener) {
            // Delegates to setPositiveButtonFromResource, which resolves the text at once.
            setPositiveButtonFromResource(textId, listener);
            return this;
        }

        @Override
        public final AlertDialog.Builder setSingleChoiceItems(int itemsId, int checkedItem, final OnClickListener listener) {
            final V6AlertController.AlertParams p = this.params;
            p.items = p.context.getResources().getTextArray(itemsId);
            p.onClickListener = listener;
            // checkedIndex pre-checks a row in onCreate. keepDialogOpen keeps the dialog open
            // after a pick and selects single-choice mode.
            p.checkedIndex = checkedItem;
            p.keepDialogOpen = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setTitle(int titleId) {
            V6AlertController.AlertParams p = params;
            p.title = p.context.getText(titleId);
            return this;
        }

        @Override
        public final AlertDialog.Builder setView(View view) {
            params.view = view;
            return this;
        }

        @Override
        public final android.app.AlertDialog show() {
            // Builds through this class's create, so the V6AlertDialog layout is used.
            V6AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        @Override
        public final AlertDialog.Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        @Override
        public final AlertDialog.Builder setMessage(CharSequence charSequence) {
            params.message = charSequence;
            return this;
        }

        @Override
        public final AlertDialog.Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            V6AlertController.AlertParams p = params;
            p.positiveButtonText = text;
            p.positiveButtonListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setTitle(CharSequence charSequence) {
            params.title = charSequence;
            return this;
        }

        @Override
        public final AlertDialog.Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            V6AlertController.AlertParams p = params;
            p.negativeButtonText = text;
            p.negativeButtonListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            V6AlertController.AlertParams p = params;
            p.neutralButtonText = text;
            p.neutralButtonListener = listener;
            return this;
        }

        @Override
        public final AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, final boolean[] checkedItems, final OnMultiChoiceClickListener listener) {
            V6AlertController.AlertParams p = this.params;
            p.items = items;
            p.multiChoiceListener = listener;
            p.checkedItems = checkedItems;
            p.cancelable = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, final OnClickListener listener) {
            V6AlertController.AlertParams p = this.params;
            p.cursor = cursor;
            p.onClickListener = listener;
            p.checkedIndex = checkedItem;
            p.labelColumn = labelColumn;
            // Cursor rows use SimpleCursorAdapter, mapping labelColumn onto the row's text1 view.
            p.keepDialogOpen = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setItems(CharSequence[] items, final OnClickListener listener) {
            V6AlertController.AlertParams p = this.params;
            if (TextUtils.isEmpty(p.negativeButtonText)) {
                p.negativeButtonText = p.context.getText(R.string.cancel);
                p.negativeButtonListener = null;
            }
            p.items = items;
            p.onClickListener = listener;
            return this;
        }

        /**
         * Public helper that returns nothing. The text is resolved from the context when called.
         */
        public final void setPositiveButtonFromResource(int textId, OnClickListener listener) {
            V6AlertController.AlertParams p = params;
            p.positiveButtonText = p.context.getText(textId);
            p.positiveButtonListener = listener;
        }

        @Override
        public final AlertDialog.Builder setMultiChoiceItems(Cursor cursor, String checkedColumn, String labelColumn, final OnMultiChoiceClickListener listener) {
            V6AlertController.AlertParams p = this.params;
            p.cursor = cursor;
            p.multiChoiceListener = listener;
            // Rows whose checkedColumn holds exactly 1 start checked. labelColumn gives the row
            // text.
            p.checkedColumn = checkedColumn;
            p.labelColumn = labelColumn;
            p.cancelable = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            V6AlertController.AlertParams p = this.params;
            p.items = items;
            p.onClickListener = listener;
            p.checkedIndex = checkedItem;
            p.keepDialogOpen = true;
            return this;
        }

        @Override
        public final AlertDialog.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, OnClickListener listener) {
            V6AlertController.AlertParams p = params;
            // The adapter is used as given, so the single-choice row layout chosen in create does
            // not apply to it.
            p.adapter = adapter;
            p.onClickListener = listener;
            p.checkedIndex = checkedItem;
            p.keepDialogOpen = true;
            return this;
        }
    }
}
