// Stand-in for the AppLovin MAX SDK (not served by any registry): a rewarded ad unit (one instance
// per unit id). It keeps its listeners; a load succeeds and tells the listener (onAdLoaded, on the
// main thread); a show reports displayed, revenue paid, the reward and hidden. The fill through
// the project's own mediation adapter is wired later. Behaviour and record:
// com.applovin.impl.StandInFullscreenAd.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.impl.StandInFullscreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    /** The stand-in's state of this unit (extra parameters, readiness), for tests. */
    public final StandInFullscreenAd standIn;

    private MaxRewardedAd(String adUnitId, Context context) {
        standIn = new StandInFullscreenAd("rewarded", adUnitId, MaxAdFormat.REWARDED, context);
    }

    /**
     * The SDK argument is ignored here; the real one works through the given SDK instance.
     */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Context context) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, context);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    /** Forgets every instance (for tests). */
    public static synchronized void resetInstances() {
        instances.clear();
    }

    public void setListener(MaxRewardedAdListener listener) {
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
