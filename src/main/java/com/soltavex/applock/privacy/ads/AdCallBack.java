package com.soltavex.applock.privacy.ads;

public interface AdCallBack {
    /**
     * Called with an event type and the related ad data.
     */
    void onAdEvent(int callBackType, Object adData);
}
