/*
 * Shows an Etap interstitial, relays its SDK callbacks, and uses a click-driven fallback to report
 * the close. interstitialShow puts one shared IAdListener on the ad and, through reflection, on
 * the EtapBuild object reached through the ad's field named "c", then calls show. A click sets
 * isClick and registers an activity lifecycle callback. When an activity whose toString matches
 * AdManager.getCurrentActivity() resumes afterwards, the callback unregisters itself and calls
 * onAdClosed, so a close is reported when the user comes back from the click.
 */
package com.library.ad.strategy.show.batmobi;

import android.app.Activity;

import com.etap.AdError;
import com.etap.EtapBuild;
import com.etap.EtapInterstitial;
import com.etap.IAdListener;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.library.ad.core.BaseAdResult;
import com.library.ad.strategy.show.InterstitialBaseShow;
import com.library.ad.utils.AdUtil;
import com.library.ad.utils.PhoneUtil;

public class BatmobiInterstitialShow extends InterstitialBaseShow<EtapInterstitial> {

    public BatmobiInterstitialShow(BaseAdResult adInfo) {
        super(adInfo);
    }

    IAdListener iAdListener = new IAdListener() {
        public void onAdClicked() {
            AdUtil.log("onAdClicked");
            if (adEventListener != null) {
                adEventListener.onClick(mAdInfo, 0);
            }

            // The flag gates the lifecycle callback, so resumes before any click trigger nothing.
            isClick = true;
            AdUtil.log("注册监听器");
            AdLibraryContext.getInstance().registerActivityLifecycleCallbacks(lifecycle);
        }

        public void onAdShowed() {
            AdUtil.log("onAdShowed");
            if (adEventListener != null) {
                adEventListener.onShow(mAdInfo, 0);
            }
            // onShowed runs after the listener is told, and runs even when no listener is set.
            onShowed();
        }

        public void onAdError(AdError error) {
        }

        public void onAdLoadFinish(Object result) {
        }

        @Override
        public void onAdClosed() {
            AdUtil.log("onAdClosed");
            if (adEventListener != null) {
                adEventListener.onClose(mAdInfo, 0);
            }
        }
    };

    @Override
    public boolean interstitialShow(EtapInterstitial etapInterstitial) {
        etapInterstitial.setAdListener(iAdListener);
        // 求内部c对象
        EtapBuild etapBuild = (EtapBuild) PhoneUtil.getFieldByType(PhoneUtil.getFieldByName(etapInterstitial, "c")
                , EtapBuild.class);
        etapBuild.mAdListener = iAdListener;
        // 展示
        etapInterstitial.show();
        return true;
    }


    private boolean isClick;
    AdManager.ActivityLifecycleAdapter lifecycle = new AdManager.ActivityLifecycleAdapter() {
        @Override
        public void onActivityResumed(Activity activity) {
            //activity Resume 时取解除 activity lifecycle broadcast
            super.onActivityResumed(activity);
            // Only a resume of the activity matching the stored current-activity string, after a
            // click, fires the close; the direct onAdClosed call reuses the same logging and
            // null-checked onClose path.
            if (isClick && activity.toString().equals(AdManager.getCurrentActivity())) {
                AdUtil.log("解除监听器");
                AdLibraryContext.getInstance().unregisterActivityLifecycleCallbacks(lifecycle);
                iAdListener.onAdClosed();
            }
        }
    };
}
