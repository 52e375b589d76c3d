package com.soltavex.applock.view.actionbar;

/**
 * Callbacks that VaultActionBar makes around its popup menu, from preparing it to dismissing it.
 */
public interface IMenuListener {

    void onMenuPrepare();

    void onMenuShow();

    void onBeforeMenuShow();

    void onMenuDismiss();

}
