/*
 * A custom action bar holding a back button, a title, a right-hand text and an optional overflow
 * menu. At construction it takes the host context as its menu and shadow listener when the context
 * implements those interfaces. It also inflates its layout and wires the back button. It then asks
 * the menu listener to prepare a fresh Menu, and shows the menu button only if items exist
 * afterwards. Tapping that button runs showPopupMenu. That method notifies the listener, builds a
 * focusable PopupWindow around a list, and reports dismissal back to the listener.
 */
package com.soltavex.applock.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltavex.applock.R;
import com.soltavex.applock.VaultBaseActivity;

import java.util.ArrayList;

public class VaultActionBar extends LinearLayout implements VaultBaseActivity.IMenuEventListener {

    public static final int DEFAULT_FLAG  = 0;

    public IMenuListener             menuListener;
    public Menu                      menu;
    public PopupWindow               popupWindow;
    public View.OnClickListener      backClickListener;
    public IActionbarEventCallback actionbarEventCallback;

    public VaultActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listeners come from the context's own type, so a host activity gets callbacks just by
        // implementing the interfaces.
        if (context instanceof IMenuListener) {
            menuListener = (IMenuListener) context;
        }
        if (context instanceof IActionbarEventCallback) {
            actionbarEventCallback = (IActionbarEventCallback) context;
        }
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.v5_vault_action_bar, this, true);
        findViewById(R.id.action_bar_back_rl).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A listener set with setBackClickListener replaces the default, which finishes
				// the host when it is an Activity.
				if(backClickListener != null){
					backClickListener.onClick(view);
				} else {
					if (context instanceof Activity) {
						((Activity) context).finish();
					}
				}
			}
		});
        if (menuListener != null) {
            // The Menu is created before onMenuPrepare runs. That call passes no arguments, so the
            // listener can only fill items through the public menu field.
            menu = new Menu();
            menuListener.onMenuPrepare();
            // The menu button keeps its layout visibility and gets no click listener unless items
            // is non-empty when onMenuPrepare returns.
            if ((menu != null) && ((menu.items != null) && (menu.items.size() > 0))) {
                findViewById(R.id.action_bar_menu_icon).setBackgroundResource(R.drawable.action_bar_menu_btn_selector);
                findViewById(R.id.action_bar_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.action_bar_menu).setOnClickListener(menuClickListener);
            }
        }

    }

    public void setBackgroundResourse(int background) {
        findViewById(R.id.action_bar_layout).setBackgroundResource(background);
    }

    /**
     * Only forwards the request to the callback; the bar changes none of its own views here.
     */
    public void setShadowVisibility(boolean isVisible) {
        if (actionbarEventCallback != null) {
            actionbarEventCallback.onShadowVisibilityChanged(isVisible);
        }
    }

    public void setTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.action_bar_title);
        titleTextView.setText(title);
    }

    public void setTitle(int resid) {
        setTitle(getContext().getString(resid));
    }

    public void setRightText(int textId) {
        TextView rightTextView = (TextView) findViewById(R.id.action_bar_subtitle);
        // Guards against a layout that has no subtitle view; setTitle has no such check.
        if (rightTextView != null) {
            rightTextView.setText(textId);
        }
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    private Menu getMenu() {
        return menu;
	}

	private OnClickListener menuClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showPopupMenu(v);
		}
	};

	/**
	 * Returns false without touching the listener when the menu has no items. The menu field
	 * itself must be non-null. The tap path ensures this, because the click listener is only
	 * attached after a menu was created.
	 */
	public final boolean showPopupMenu(View v) {
        Menu menu = getMenu();
        boolean flag = (menu.items != null && menu.items.size() != 0);
        if (!flag) {
            return false;
		}

        // Both callbacks run before the popup view is built, so changes made to menu in them are
        // visible to getMenu() on the next line.
        menuListener.onBeforeMenuShow();
        menuListener.onMenuShow();
        Menu popupMenu = getMenu();
        ArrayList arraylist = new ArrayList();
        for (MenuItem menuitem : popupMenu.items) {
            // fails on a missing item
            menuitem.getClass();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.v5_popup_menu, null);
        // Lets the popup's content receive key events, which the key listener below needs to see
        // the menu key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				// Pressing menu while the popup shows closes the popup and consumes the key.
				if (keyCode == KeyEvent.KEYCODE_MENU ? true && (popupWindow != null && popupWindow.isShowing()) : false) {
					if ((popupWindow != null) && (popupWindow.isShowing())) {
						popupWindow.dismiss();
					}
					return true;
				} else {
					return false;
				}
			}
		});
        ListView listview = (ListView) view.findViewById(R.id.menu_listview);
        listview.setAdapter(new MenuAdapter(getContext(), arraylist));
        listview.setOnItemClickListener(itemClickListener);
        // -2 is the wrap-content height, and the width is a fixed 195 dp.
        popupWindow = new PopupWindow(view, dpToPx(195), -2);
        Drawable drawable = getResources().getDrawable(R.drawable.pop_shadow_bg);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.update();
        popupWindow.setFocusable(true);
        // Together with the background drawable set above, touching outside the popup dismisses
        // it, which triggers onMenuDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				menuListener.onMenuDismiss();
			}
		});
        // When the vault_language string resource is "ar", the popup is anchored to the top-left
        // corner instead of the top-right, with the 8 dp offsets mirrored.
        if (getResources().getString(R.string.vault_language).equals("ar")) {
            popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, dpToPx(8), dpToPx(8));
        } else {
            popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, -dpToPx(8), dpToPx(8));
        }
        return true;
	}

	/**
	 * Rounds to the nearest pixel. At density 2.0, 195 dp gives 390.5 and becomes 390. At density
	 * 1.5, 195 dp gives 292.5 + 0.5 and becomes 293.
	 */
	public final int dpToPx(int i) {
		float f = getContext().getResources().getDisplayMetrics().density;
		return (int) ((float) i * f + 0.5f);
	}

	public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView adapterview, View view, int position, long id) {
            if(menuListener != null){
				// fails on a missing item
				((MenuItem) adapterview.getAdapter().getItem(position)).getClass();
			}
		}
	};

	public class MenuAdapter extends BaseAdapter {

		public final Context          context;
		public final ArrayList<MenuItem> items;

		public MenuAdapter(Context context, ArrayList<MenuItem> arraylist) {
			this.context = context;
			items = arraylist;
		}

		@Override
		public final int getCount() {
			return items == null ? null : items.size();
		}

		@Override
		public final Object getItem(int i) {
			// Returns null instead of throwing for an index past the end or when there is no list.
			return items == null || items.size() <= i ? null : items.get(i);
		}

		@Override
		public final long getItemId(int i) {
			return (long) i;
		}

		@Override
		public final View getView(int i, View view, ViewGroup viewgroup) {
			// A new row is inflated on every call; the recycled view passed in is not reused.
			View itemView = LayoutInflater.from(context).inflate(R.layout.v5_menu_list_item, null);
			TextView textview = (TextView) itemView.findViewById(R.id.textview);
			MenuItem menuitem = items == null || items.size() <= i ? null : (MenuItem) items
			        .get(i);
			// fails on a missing item
			menuitem.getClass();
			textview.setText(0);
			textview.setEnabled(false);
			textview.setBackgroundResource(R.color.white);
			return itemView;
		}
	}

}
