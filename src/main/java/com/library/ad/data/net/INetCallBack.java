/*
 * Callbacks for a request typed T: one for each response delivery path and one for errors.
 */
package com.library.ad.data.net;

public interface INetCallBack<T> {
    void onResponse(T response);

    void onResponseInThread(T response);

    void onError(Exception exception);
}
