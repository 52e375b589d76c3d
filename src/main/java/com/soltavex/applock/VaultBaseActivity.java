/*
 * Holds only the nested marker interface for menu event listeners; the interface declares no
 * methods.
 */
package com.soltavex.applock;

public class VaultBaseActivity {
    /**
     * Implemented by the action bar that an activity's menu events go to.
     */
    public interface IMenuEventListener {
    }
}
