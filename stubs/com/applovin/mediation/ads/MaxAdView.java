// Stand-in for the AppLovin MAX SDK (not served by any registry): a banner view. A load fills it
// with a plain View of its own and tells the listener (onAdLoaded, on the main thread); the revenue
// listener hears of the fill's impression, once, when the view is on screen (attached to a window);
// a click on that view is reported as onAdClicked. It does not refresh by itself. What the code
// sets and calls is kept for tests to read.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.StandIn;
import com.applovin.impl.StandInAd;
import com.applovin.impl.StandInError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    // --- stand-in record ---
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final Map<String, Object> localExtraParameters = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile boolean autoRefreshStopped;
    public volatile boolean destroyed;
    /** The ad of the last fill, or null. */
    public volatile MaxAd ad;

    private volatile MaxAdViewAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;

    /**
     * The SDK argument is ignored here; the real view loads through the given SDK instance.
     */
    public MaxAdView(String adUnitId, MaxAdFormat adFormat, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        StandIn.record("banner load " + adUnitId);
        boolean fill = StandIn.fill;
        StandIn.post(() -> {
            if (destroyed) return;
            MaxAdViewAdListener l = listener;
            if (!fill) {
                StandIn.record("banner no fill " + adUnitId);
                if (l != null) l.onAdLoadFailed(adUnitId, new StandInError(StandInError.NO_FILL, "No Fill"));
                return;
            }
            MaxAd filled = new StandInAd(adUnitId, adFormat);
            ad = filled;
            View creative = new View(getContext());
            creative.setOnClickListener(v -> {
                StandIn.record("banner click " + adUnitId);
                MaxAdViewAdListener c = listener;
                if (c != null) c.onAdClicked(filled);
            });
            removeAllViews();
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StandIn.record("banner loaded " + adUnitId);
            unpaid = filled;
            if (l != null) l.onAdLoaded(filled);
            if (isAttachedToWindow()) StandIn.post(this::payImpression);
        });
    }

    /** The fill not yet seen on screen. */
    private volatile MaxAd unpaid;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandIn.post(this::payImpression);
    }

    private void payImpression() {
        MaxAd filled = unpaid;
        MaxAdRevenueListener r = revenueListener;
        if (filled == null || destroyed || !isAttachedToWindow()) return;
        unpaid = null;
        StandIn.record("banner impression " + adUnitId);
        if (r != null) r.onAdRevenuePaid(filled);
    }

    /**
     * This only sets a flag, as this stub never refreshes; the real view stops its refresh.
     */
    public void stopAutoRefresh() {
        autoRefreshStopped = true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
        removeAllViews();
        StandIn.record("banner destroy " + adUnitId);
    }
}
