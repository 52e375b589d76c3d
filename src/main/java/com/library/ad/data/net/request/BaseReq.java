/*
 * Gives every request body the app id, product id and version code, read when the object is
 * created, and leaves the URL and the gzip choice to subclasses.
 */
package com.library.ad.data.net.request;

import com.library.ad.AdLibraryContext;
import com.library.ad.utils.PhoneUtil;

/**
 * A request body sent as JSON: the app it comes from, plus the fields of the subclass.
 */
public abstract class BaseReq {
    public long appId = AdLibraryContext.appId;
    public String productId = AdLibraryContext.productId;
    public int versionCode = PhoneUtil.getAppVerCode();

    public abstract String getUrl();

    /**
     * Whether the body is sent gzipped.
     */
    public boolean isZip() {
        return false;
    }
}
