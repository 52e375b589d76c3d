/*
 * Volley network error for a request that was not sent because no connection was available.
 */
package com.library.ad.data.net;

import com.android.volley.NetworkError;
import com.android.volley.Request;

public class NoNetError extends NetworkError {
    private Request request;

    public NoNetError(GsonObjectRequest request) {
        this.request = request;
    }
}
