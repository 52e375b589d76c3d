/*
 * A listener interface that declares no methods.
 */
package com.soltavex.applock.view.dialog;

public interface IDialogBackClickListener {

}
