/*
 * Reduces the request callbacks to two hooks that take no arguments: onSuccess calls
 * onRequestSuccess and onFailure calls onRequestFailed, dropping the AdInfo. Subclasses override
 * the hooks, which do nothing by default.
 */
package com.library.ad;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnRequestListener;

/**
 * A request listener that only asks whether the place's request ended with an ad.
 */
public class ResultRequestListener extends OnRequestListener.Adapter {
    @Override
    public void onSuccess(AdInfo info) {
        onRequestSuccess();
    }

    @Override
    public void onFailure(AdInfo info) {
        onRequestFailed();
    }

    public void onRequestSuccess() {
    }

    public void onRequestFailed() {
    }
}
