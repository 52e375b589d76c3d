/*
 * Loads an AppLovin MAX app-open ad and records how long the load took in the static
 * InfoConfigManager.AdApplovinRequestTime. performLoad stamps startTime, creates the ad, registers
 * this object as its listener and starts loading. Both result callbacks turn the elapsed time into
 * a seconds bucket. Success stores "A"+bucket+"S" and reports the ad; failure stores
 * "A"+bucket+"F", or "Atimeout" for error code -1001, and reports the error. The display, hide and
 * click callbacks do nothing.
 */
package com.library.ad.strategy.request.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.library.ad.AdLibraryContext;
import com.library.ad.InfoConfigManager;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.utils.AdUtil;

public class ApplovinOpenRequest extends BaseAdRequest implements MaxAdListener {

    /**
     * Set only in performLoad, so elapsed times are measured from the most recent load start.
     */
    private long startTime=0;
    private MaxAppOpenAd appOpenAd;
    /**
     * The form a place config registers, with load type 0.
     */
    public ApplovinOpenRequest(@NonNull String unitId) {
        this(unitId, 0);
    }

    public ApplovinOpenRequest(@NonNull String unitId, int loadType) {
        super("ALV", unitId, loadType);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

        // Whole seconds elapsed. Values 0 to 5 map to the buckets "0-1" through
        // "4-5" (0 and 1 both to "0-1"), so 2400 ms gives 2 and "1-2". Anything above 5 keeps "5+".
        long seconds = (System.currentTimeMillis()-startTime)/1000;
        String key="5+";
        if (seconds<=5){
            if (seconds<=1){
                key="0-1";
            }else  if (2==seconds){
                key="1-2";
            }else  if (3==seconds){
                key="2-3";
            }else  if (4==seconds){
                key="3-4";
            }else  if (5==seconds){
                key="4-5";
            }
        }

        InfoConfigManager.AdApplovinRequestTime="A"+key+"S";
        requestSuccess("network_success", createResource(appOpenAd));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        // Uses the same bucketing as onAdLoaded, so a failure after 3500 ms gives 3 and the key
        // "2-3".
        long seconds = (System.currentTimeMillis()-startTime)/1000;
        String key="5+";
        if (seconds<=5){
            if (seconds<=1){
                key="0-1";
            }else  if (2==seconds){
                key="1-2";
            }else  if (3==seconds){
                key="2-3";
            }else  if (4==seconds){
                key="3-4";
            }else  if (5==seconds){
                key="4-5";
            }
        }

        // Code -1001 overrides the bucket, so such a failure stores "Atimeout" whatever the
        // elapsed time; other codes store, for example, "A5+F" after 7000 ms.
        if ( error.getCode()==-1001){
            InfoConfigManager.AdApplovinRequestTime="Atimeout";
        }else{
            InfoConfigManager.AdApplovinRequestTime="A"+key+"F";
        }

        requestFailure("network_failure", error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public boolean performLoad(int loadType) {
        if (AdLibraryContext.getActivity() == null) return false;
        if (AdUtil.CANCELID.equals(getPlaceId())) {
            return false;
        }
        
        // Stamped before the load begins so that the callbacks measure the full request time.
        startTime=System.currentTimeMillis();
        appOpenAd = new MaxAppOpenAd( getUnitId(),  AdLibraryContext.getActivity());
        appOpenAd.setListener( this );
        appOpenAd.loadAd();
        return true;
    }
}
