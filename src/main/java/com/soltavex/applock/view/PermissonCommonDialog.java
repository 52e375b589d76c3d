/*
 * A dialog whose content view and optional theme come from its Builder. The dialog cannot be
 * cancelled by the user. create() picks which of the two constructors to use, and each constructor
 * copies the builder's content view. That view is attached in onCreate, so it only has to be set
 * on the builder before create() is called.
 */
package com.soltavex.applock.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class PermissonCommonDialog extends Dialog {

    public final View contentView;

    public PermissonCommonDialog(Builder builder) {
        super(builder.context);
        this.contentView = builder.contentView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // With cancelable off, the back key and outside touches do not close the dialog, so it has
        // to be closed from code.
        setCancelable(false);
    }

    public static final class Builder {
        public final Context context;
        public View contentView;
        /**
         * -1 marks that no theme was chosen, and create() then calls the constructor that takes no
         * theme.
         */
        public int themeResId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public final PermissonCommonDialog create() {
            if (themeResId == -1) {
                return new PermissonCommonDialog(this);
            } else {
                return new PermissonCommonDialog(this, themeResId);
            }
        }
    }

    public PermissonCommonDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.contentView = builder.contentView;
    }
}
