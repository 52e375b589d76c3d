package com.soltavex.applock.view.actionbar;

/**
 * Lets the host be told when the action bar's shadow should be shown or hidden.
 */
public interface IActionbarEventCallback {

	void onShadowVisibilityChanged(boolean isVisible);
}
