/*
 * Satisfies OnRequestListener with final no-op callbacks, so a request given this listener causes
 * no reaction on start, success or failure.
 */
package com.soltavex.applock.ui.keyboard;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;

/**
 * Ad request listener whose start, success and failure callbacks all do nothing.
 */
class KeyBoardAdPreloadRequestListener implements OnRequestListener {
    KeyBoardAdPreloadRequestListener() {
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
