/*
 * Holds the items that VaultActionBar checks before showing its menu button and popup.
 */
package com.soltavex.applock.view.actionbar;

import java.util.ArrayList;

public class Menu {

    public final ArrayList<MenuItem> items = new ArrayList<>();
}
