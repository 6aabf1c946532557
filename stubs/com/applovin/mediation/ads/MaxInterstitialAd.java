// Stand-in for the AppLovin MAX SDK (not served by any registry): an interstitial ad unit. It keeps
// its listeners; a load succeeds and tells the listener (onAdLoaded, on the main thread); a show
// reports displayed, revenue paid and hidden; the ad is filled and shown through the project's own
// mediation adapter. Behaviour and record: com.applovin.impl.StandInFullscreenAd.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.StandInFullscreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    /** The stand-in's state of this unit (extra parameters, readiness), for tests. */
    public final StandInFullscreenAd standIn;

    /**
     * The SDK argument is ignored here, unlike the real ad, which uses that instance.
     */
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Context context) {
        standIn = new StandInFullscreenAd("interstitial", adUnitId, MaxAdFormat.INTERSTITIAL, context);
    }

    public void setListener(MaxAdListener listener) {
        standIn.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        standIn.setRevenueListener(listener);
    }

    public boolean isReady() {
        return standIn.isReady();
    }

    public void loadAd() {
        standIn.loadAd();
    }

    public void showAd() {
        standIn.showAd();
    }

    public void setExtraParameter(String key, String value) {
        standIn.setExtraParameter(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        standIn.setLocalExtraParameter(key, value);
    }
}
