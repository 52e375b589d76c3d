/*
 * Holds one Volley request queue for the app and uses it for image loads and JSON requests.
 * sendRequest serializes a request object with Gson, optionally gzips it, checks connectivity and
 * then queues a GsonObjectRequest. That request's listeners forward responses and errors to the
 * caller's callback. The context passed on first creation is stored statically, and its
 * application context backs the queue.
 */
package com.library.ad.data.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.ad.data.net.request.BaseReq;
import com.library.ad.data.net.response.BaseResp;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.GZipUtils;

public class VolleySingleton {

    @Nullable()
    public RequestQueue requestQueue;

    public static Context appContext;

    public static VolleySingleton instance;

    @NonNull
    public static synchronized VolleySingleton getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public VolleySingleton(@NonNull Context context) {
        super();
        appContext = context;
        requestQueue = getRequestQueue();
    }

    @NonNull
    public final RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public final void loadImage(@Nullable() String url, @Nullable() ImageLoader.ImageListener imageListener) {
        // Each call builds a new ImageLoader, but they all share the singleton bitmap cache, so a
        // bitmap that one call caches can be reused by later calls.
        new ImageLoader(this.getRequestQueue(), SimpleBitmapCache.ClassHolder.instance).get(url, imageListener);
    }

    public final void sendRequest(@NonNull BaseReq req, @NonNull Class clazz, DefaultNetCallBack listener, @Nullable String tag) {
        String url = req.getUrl();
        // With version 1.0, Gson leaves out of the JSON any field marked @Since with a higher
        // version.
        Gson gson = new GsonBuilder().setVersion(1.0).create();
        String requestString = gson.toJson(req);

        AdUtil.log("requestUrl: ", url);
        AdUtil.log("requestString: " + requestString);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public final void onResponse(Object object) {
                // Volley calls this on its delivery thread, which is the main thread for a default
                // queue; the cast assumes clazz is a BaseResp subclass.
                BaseResp resp = (BaseResp) object;
                if (listener != null) {
                    listener.onResponse(resp);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onError(volleyError);
                }
            }
        };

        GsonObjectRequest gsonObjectRequest = new GsonObjectRequest<>(url, requestString, clazz, responseListener, errorListener, new GsonObjectRequest.ResponseThreadListener<BaseResp>() {

            @Override
            public void onResponseInThread(BaseResp response) {
                if (listener != null) {
                    listener.onResponseInThread(response);
                }
            }
        });

        gsonObjectRequest.zip = req.isZip();
        if (req.isZip()) {
            try {
                byte[] buffer = GZipUtils.compress(requestString.getBytes());
                gsonObjectRequest.compressedBody = buffer;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The check runs after the request is built so that NoNetError can carry it; with a null
        // listener, the request is still queued while offline.
        boolean netOk = AdUtil.isNetworkAvailable();
        if (!netOk && listener != null) {
            listener.onError(new NoNetError(gsonObjectRequest));
            return;
        }

        // Allows 20000 ms per attempt and one retry; Volley adds the timeout times the 1.0
        // multiplier, so the retry gets 40000 ms.
        gsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // The tag lets callers cancel this request through the queue's cancelAll(tag).
        if (tag != null) {
            gsonObjectRequest.setTag(tag);
        }
        RetryPolicy retryPolicy = gsonObjectRequest.getRetryPolicy();
        if (retryPolicy == null) {
            gsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        }
        this.getRequestQueue().add(gsonObjectRequest);
    }
}
