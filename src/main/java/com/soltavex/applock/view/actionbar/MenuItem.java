/*
 * The element type stored in Menu.items; it declares no members.
 */
package com.soltavex.applock.view.actionbar;

public class MenuItem {

}
