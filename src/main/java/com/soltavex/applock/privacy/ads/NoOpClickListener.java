/*
 * Click listener whose onClick body is empty, so clicks do nothing.
 */
package com.soltavex.applock.privacy.ads;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
