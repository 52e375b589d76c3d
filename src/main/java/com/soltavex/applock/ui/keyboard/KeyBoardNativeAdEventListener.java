/*
 * Handles ad lifecycle events for the KeyBoard ad frame. onShow swaps the default panel and
 * loading view out for the frame, and wires the intruder selfies button to swap them back. onClose
 * empties the frame, and onClick raises a process-wide flag on AppLockApplication.
 */
package com.soltavex.applock.ui.keyboard;

import android.view.View;

import com.soltavex.NqUtil;
import com.soltavex.applock.R;
import com.soltavex.exception.AppLockApplication;
import com.library.ad.core.AdInfo;
import com.library.ad.data.bean.AdType;
import com.library.ad.core.OnAdEventListener;

/**
 * Ad event listener for the keyboard screen's ad frame.
 */
class KeyBoardNativeAdEventListener extends OnAdEventListener {
    public final KeyBoard keyBoard;

    public KeyBoardNativeAdEventListener(KeyBoard keyboardActivity) {
        this.keyBoard = keyboardActivity;
    }

    @Override
    public final void onShow(AdInfo adInfo, int requestType) {
        // While an ad shows, it replaces the default panel and the loading view.
        this.keyBoard.adFrame.setVisibility(View.VISIBLE);
        this.keyBoard.defaultPanel.setVisibility(View.GONE);
        this.keyBoard.adLoadingView.setVisibility(View.GONE);
        // findViewById returns null when the current layout has no such view; then no listener is
        // attached.
        View view = this.keyBoard.findViewById(R.id.view_intruder_selfies_button);
        if (view != null) {
            view.setOnClickListener(new KeyBoardIntruderSelfiesClickListener(this));
        }
        // Only banners with source "FB" get a 55 dp top padding on the ad frame.
        if ("FB".equals(adInfo.getAdSource()) && adInfo.getAdType() == AdType.Banner) {
            if (this.keyBoard.adFrame != null) {
                // Left, right and bottom padding are set to 0, replacing any padding the frame
                // had; the 55 dp is converted with NqUtil.dpToPx against keyboardActivity.
                this.keyBoard.adFrame.setPadding(0, NqUtil.dpToPx(this.keyBoard.keyboardActivity, 55), 0, 0);
            }
        }
    }

    @Override
    public final void onClose(AdInfo adInfo, int requestType) {
        // Closing removes the ad views but leaves the frame's visibility unchanged.
        this.keyBoard.adFrame.removeAllViews();
    }

    @Override
    public final void onClick(AdInfo adInfo, int requestType) {
        // adClicked is a static field, so it stays set for the whole process; nothing in this
        // listener clears it.
        AppLockApplication.adClicked = true;
    }
}
