/*
 * An abstract base type with no members, which SimpleDialog extends.
 */
package com.soltavex.applock.view.dialog;

public abstract class BaseDialog {

}
