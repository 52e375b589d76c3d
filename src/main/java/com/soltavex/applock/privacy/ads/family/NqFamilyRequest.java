/*
 * Resolves the house ad by walking packages in order and asking PackageManager about each one. The
 * first NameNotFoundException marks a missing app, and that app's market link is reported as the
 * resource.
 */
package com.soltavex.applock.privacy.ads.family;

import android.content.pm.PackageManager;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdRequest;

/**
 * The house ad ("FM"): the Play Store link, with the referrer, of the first of the sibling apps
 * that is not installed; no ad when all of them are.
 */
public class NqFamilyRequest extends BaseAdRequest<String> {
    private final String referrerQuery;
    private final String[] packages;

    public NqFamilyRequest(String referrerQuery, String[] packages) {
        super("FM", referrerQuery);
        this.referrerQuery = referrerQuery;
        this.packages = packages;
    }

    @Override
    public boolean performLoad(int loadType) {
        PackageManager manager = AdLibraryContext.getInstance().getPackageManager();
        for (String pkg : packages) {
            try {
                manager.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                requestSuccess("family", createResource("market://details?id=" + pkg + referrerQuery));
                return true;
            }
        }
        requestFailure("family", "every app is installed");
        // An empty packages array also ends here. performLoad returns true in both outcomes; the
        // result goes out through requestSuccess or requestFailure.
        return true;
    }
}
