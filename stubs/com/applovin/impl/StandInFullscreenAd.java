// Stand-in for the AppLovin MAX SDK (not served by any registry): the shared part of
// MaxInterstitialAd and MaxRewardedAd. A load succeeds (or fails with no fill when a test turns
// filling off) and tells the listener; a show of a ready ad reports displayed, revenue paid, the
// reward (rewarded only) and hidden, each on the main thread, as a user who watches and closes the
// ad would. The fill through the project's own mediation adapter is not wired here yet.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInFullscreenAd {
    public final String kind;
    public final String adUnitId;
    public final MaxAdFormat format;
    /** What the code set with setExtraParameter / setLocalExtraParameter. */
    public final Map<String, String> extraParameters = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Object> localExtraParameters = Collections.synchronizedMap(new LinkedHashMap<>());

    private volatile MaxAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile MaxAd loaded;

    public StandInFullscreenAd(String kind, String adUnitId, MaxAdFormat format) {
        this.kind = kind;
        this.adUnitId = adUnitId;
        this.format = format;
        StandIn.record(kind + " create " + adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        StandIn.record(kind + " load " + adUnitId);
        boolean fill = StandIn.fill;
        StandIn.post(() -> {
            MaxAdListener l = listener;
            if (fill) {
                MaxAd ad = new StandInAd(adUnitId, format);
                loaded = ad;
                StandIn.record(kind + " loaded " + adUnitId);
                if (l != null) l.onAdLoaded(ad);
            } else {
                StandIn.record(kind + " no fill " + adUnitId);
                if (l != null) l.onAdLoadFailed(adUnitId, new StandInError(StandInError.NO_FILL, "No Fill"));
            }
        });
    }

    public void showAd() {
        MaxAd ad = loaded;
        loaded = null;
        StandIn.record(kind + " show " + adUnitId);
        if (ad == null) {
            StandIn.post(() -> {
                StandIn.record(kind + " display failed " + adUnitId);
                MaxAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayFailed(new StandInAd(adUnitId, format),
                            new StandInError(StandInError.FULLSCREEN_AD_NOT_READY, "Ad not ready"));
                }
            });
            return;
        }
        StandIn.post(() -> {
            StandIn.record(kind + " displayed " + adUnitId);
            MaxAdListener l = listener;
            if (l != null) l.onAdDisplayed(ad);
        });
        StandIn.post(() -> {
            MaxAdRevenueListener r = revenueListener;
            if (r != null) r.onAdRevenuePaid(ad);
        });
        StandIn.post(() -> {
            MaxAdListener l = listener;
            if (l instanceof MaxRewardedAdListener) {
                StandIn.record(kind + " rewarded " + adUnitId);
                ((MaxRewardedAdListener) l).onUserRewarded(ad, new MaxReward() {
                });
            }
        });
        StandIn.post(() -> {
            StandIn.record(kind + " hidden " + adUnitId);
            MaxAdListener l = listener;
            if (l != null) l.onAdHidden(ad);
        });
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }
}
