/*
 * Base callback that logs an error's stack trace through AdUtil and ignores background-thread
 * responses, so subclasses need to implement only onResponse.
 */
package com.library.ad.data.net;

import android.app.Activity;
import android.util.Log;

import com.library.ad.utils.AdUtil;

public abstract class DefaultNetCallBack<T> implements INetCallBack<T> {
    private Activity mActivity;

    @Override
    public void onError(Exception exception) {
        AdUtil.log("onError", Log.getStackTraceString(exception));
    }

    @Override
    public void onResponseInThread(T response) {

    }
}
