// Stand-in for the AppLovin MAX SDK (not served by any registry): a native ad loader. A load fills
// the given view (its plain layout, as inflated) and tells the listener (onNativeAdLoaded, then the
// revenue listener, on the main thread); a click on the view is reported as onNativeAdClicked.
// Loads and destroyed ads are kept for tests to read.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.StandIn;
import com.applovin.impl.StandInAd;
import com.applovin.impl.StandInError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxNativeAdLoader {
    // --- stand-in record ---
    public final String adUnitId;
    public final List<MaxAd> destroyedAds = Collections.synchronizedList(new ArrayList<>());

    private volatile MaxNativeAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;

    /**
     * The SDK and context are ignored here, unlike in the real loader.
     */
    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        StandIn.record("native load " + adUnitId);
        boolean fill = StandIn.fill;
        StandIn.post(() -> {
            MaxNativeAdListener l = listener;
            if (!fill) {
                StandIn.record("native no fill " + adUnitId);
                if (l != null) l.onNativeAdLoadFailed(adUnitId, new StandInError(StandInError.NO_FILL, "No Fill"));
                return;
            }
            MaxAd ad = new StandInAd(adUnitId, MaxAdFormat.NATIVE);
            view.setOnClickListener(v -> {
                StandIn.record("native click " + adUnitId);
                MaxNativeAdListener c = listener;
                if (c != null) c.onNativeAdClicked(ad);
            });
            StandIn.record("native loaded " + adUnitId);
            if (l != null) l.onNativeAdLoaded(view, ad);
            StandIn.post(() -> {
                MaxAdRevenueListener r = revenueListener;
                if (r != null) r.onAdRevenuePaid(ad);
            });
        });
    }

    /**
     * This only records the ad; the real loader releases the ad's resources.
     */
    public void destroy(MaxAd ad) {
        destroyedAds.add(ad);
        StandIn.record("native destroy " + adUnitId);
    }
}
