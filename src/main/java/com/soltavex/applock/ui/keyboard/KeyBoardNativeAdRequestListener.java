/*
 * Request listener that reacts only to success, by making the KeyBoard ad frame visible.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;

/**
 * Ad request listener. Only a successful load shows the ad frame; start and failure leave the
 * layout unchanged.
 */
class KeyBoardNativeAdRequestListener implements OnRequestListener {
    public final KeyBoard keyBoard;

    public KeyBoardNativeAdRequestListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
        // Showing the frame here does not hide defaultPanel; that swap happens in
        // KeyBoardNativeAdEventListener.onShow.
        this.keyBoard.adFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFailure(AdInfo adInfo) {
    }
}
