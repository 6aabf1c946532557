// Stand-in for the AppLovin MAX SDK (not served by any registry): the shared part of
// MaxInterstitialAd and MaxRewardedAd. A load succeeds (or fails with no fill when a test turns
// filling off) and tells the listener; a show of a ready ad reports displayed, revenue paid, the
// reward (rewarded only) and hidden, each on the main thread. MAX's host side: interstitial and
// rewarded requests are filled and shown through the project's own mediation adapter (the SDK's
// cross-promotion ads), whose events become the listener's.
package com.applovin.impl;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapters.SayGamesMediationAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps one fullscreen ad unit. When filling is on, loadAd asks a mediation adapter built from the
 * same context to load under the kind as placement; when filling is off, it posts a no-fill
 * failure. Events turns each adapter callback into a main-thread call on the app's listeners and a
 * line in StandIn.events, with revenue reported right after display. onLoaded stores the ad that
 * isReady and showAd read, and onHidden clears it, so a show after a hide fails until another
 * load. A show with no loaded ad or no Activity context posts a display failure.
 */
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

    private final Context context;
    private final SayGamesMediationAdapter adapter;

    public StandInFullscreenAd(String kind, String adUnitId, MaxAdFormat format, Context context) {
        this.kind = kind;
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
        this.adapter = new SayGamesMediationAdapter(context);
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

    /** The adapter's placement is the ad's kind ("interstitial" or "rewarded"). */
    public void loadAd() {
        StandIn.record(kind + " load " + adUnitId);
        if (!StandIn.fill) {
            StandIn.post(() -> failed(new StandInError(StandInError.NO_FILL, "No Fill")));
            return;
        }
        Events events = new Events();
        if (format == MaxAdFormat.REWARDED) {
            adapter.loadRewardedAd(kind, null, events);
        } else {
            adapter.loadInterstitialAd(kind, null, events);
        }
    }

    public void showAd() {
        MaxAd ad = loaded;
        StandIn.record(kind + " show " + adUnitId);
        if (ad == null || !(context instanceof Activity)) {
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
        Events events = new Events();
        if (format == MaxAdFormat.REWARDED) {
            adapter.showRewardedAd((Activity) context, events);
        } else {
            adapter.showInterstitialAd((Activity) context, events);
        }
    }

    private void failed(MaxError error) {
        StandIn.record(kind + " no fill " + adUnitId);
        MaxAdListener l = listener;
        if (l != null) l.onAdLoadFailed(adUnitId, error);
    }

    /** The adapter's events, handed on to the app's listeners on the main thread. */
    private final class Events implements MaxInterstitialAdapterListener, MaxRewardedAdapterListener {
        @Override public void onInterstitialAdLoaded() { onLoaded(); }
        @Override public void onRewardedAdLoaded() { onLoaded(); }
        @Override public void onInterstitialAdLoadFailed(MaxAdapterError error) { StandIn.post(() -> failed(error)); }
        @Override public void onRewardedAdLoadFailed(MaxAdapterError error) { StandIn.post(() -> failed(error)); }
        @Override public void onInterstitialAdDisplayed() { onDisplayed(); }
        @Override public void onRewardedAdDisplayed() { onDisplayed(); }
        @Override public void onInterstitialAdClicked() { onClicked(); }
        @Override public void onRewardedAdClicked() { onClicked(); }
        @Override public void onInterstitialAdHidden() { onHidden(); }
        @Override public void onRewardedAdHidden() { onHidden(); }

        @Override
        public void onUserRewarded(MaxReward reward) {
            MaxAd ad = loaded;
            StandIn.post(() -> {
                StandIn.record(kind + " rewarded " + adUnitId);
                MaxAdListener l = listener;
                if (l instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) l).onUserRewarded(ad, reward);
            });
        }

        private void onLoaded() {
            MaxAd ad = new StandInAd(adUnitId, format);
            loaded = ad;
            StandIn.post(() -> {
                StandIn.record(kind + " loaded " + adUnitId);
                MaxAdListener l = listener;
                if (l != null) l.onAdLoaded(ad);
            });
        }

        private void onDisplayed() {
            MaxAd ad = loaded;
            StandIn.post(() -> {
                StandIn.record(kind + " displayed " + adUnitId);
                MaxAdListener l = listener;
                if (l != null) l.onAdDisplayed(ad);
                MaxAdRevenueListener r = revenueListener;
                if (r != null) r.onAdRevenuePaid(ad);
            });
        }

        private void onClicked() {
            MaxAd ad = loaded;
            StandIn.post(() -> {
                MaxAdListener l = listener;
                if (l != null) l.onAdClicked(ad);
            });
        }

        private void onHidden() {
            MaxAd ad = loaded;
            loaded = null;
            StandIn.post(() -> {
                StandIn.record(kind + " hidden " + adUnitId);
                MaxAdListener l = listener;
                if (l != null) l.onAdHidden(ad);
            });
        }
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }
}
