package com.soltavex.applock.ui.keyboard;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;

/**
 * Ad request listener whose callbacks all do nothing.
 */
class KeyBoard$29 implements OnRequestListener {
    KeyBoard$29() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
    }

    @Override
    public final void onFailure(AdInfo adInfo) {
    }
}
