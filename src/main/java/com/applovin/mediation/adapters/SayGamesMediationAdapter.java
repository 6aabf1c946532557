/*
 * Connects AppLovin MAX's adapter calls to SayPromo. Each load creates a fresh SayPromoAd for the
 * placement, using the bid response when one is given, and loads it with a callback built from the
 * MAX listener and this adapter. Show then plays the ad last loaded for that format. Interstitial
 * and rewarded ads are kept in separate fields, so loading one format does not replace the other's
 * ad. Failed loads become MAX errors through a, which maps each kind of load error to one of the
 * code constants.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

import pellevan.saykit.core.InterstitialLoadCallback;
import pellevan.saykit.core.InterstitialShowCallback;
import pellevan.saykit.core.RewardedLoadCallback;
import pellevan.saykit.core.SignalCollectionCallback;
import pellevan.saypromo.SayPromo;
import pellevan.saypromo.SayPromoAd;
import pellevan.saypromo.SayPromoAdLoadError;
import pellevan.saypromo.SayPromoAdShowCallback;
import pellevan.saypromo.SayPromoAdShowError;
import pellevan.saypromo.SayPromoAdShowResult;
import pellevan.saypromo.SayPromoKt;

/**
 * The SDK's own MAX mediation adapter: MAX fills interstitial and rewarded requests with the
 * SDK's cross-promotion ads, and takes their bidding token as the signal.
 */
public final class SayGamesMediationAdapter {
    /**
     * Created once per adapter from the context and used for every ad and token.
     */
    private final SayPromo sayPromo;
    /**
     * Replaced by each load of its format, and show plays whatever the last load put here; a show
     * before any load throws NullPointerException.
     */
    private SayPromoAd interstitialAd;
    private SayPromoAd rewardedAd;

    public SayGamesMediationAdapter(Context context) {
        sayPromo = SayPromoKt.SayPromo(context);
    }

    /** The MAX error for a failed load. */
    public static MaxAdapterError a(SayGamesMediationAdapter adapter, SayPromoAdLoadError error) {
        // The instanceof tests run in order; Server and IoServer share SERVER_ERROR, and any other
        // kind becomes INTERNAL_ERROR. For example, a NoFill error yields MaxAdapterError(204, its
        // message).
        int code;
        if (error instanceof SayPromoAdLoadError.NoFill) {
            code = NO_FILL;
        } else if (error instanceof SayPromoAdLoadError.NoInternet) {
            code = NO_CONNECTION;
        } else if (error instanceof SayPromoAdLoadError.Timeout) {
            code = TIMEOUT;
        } else if (error instanceof SayPromoAdLoadError.Server || error instanceof SayPromoAdLoadError.IoServer) {
            code = SERVER_ERROR;
        } else {
            code = INTERNAL_ERROR;
        }
        return new MaxAdapterError(code, error.getMessage());
    }

    public static final int NO_FILL = 204;
    public static final int NO_CONNECTION = -1009;
    public static final int TIMEOUT = -5001;
    public static final int SERVER_ERROR = -5002;
    public static final int INTERNAL_ERROR = -5200;

    public void collectSignal(MaxSignalCollectionListener listener) {
        sayPromo.generateToken(new SignalCollectionCallback(listener));
    }

    public void loadInterstitialAd(String placement, String bidResponse, MaxInterstitialAdapterListener listener) {
        // A fresh ad for each load; the load callback gets the listener and this adapter.
        interstitialAd = createAd(placement, bidResponse);
        interstitialAd.load(new InterstitialLoadCallback(listener, this));
    }

    public void showInterstitialAd(Activity activity, MaxInterstitialAdapterListener listener) {
        SayPromoAdShowResult result = interstitialAd.show(activity, new InterstitialShowCallback(listener));
        // When SayPromo refuses to show, the listener is told the ad was hidden, so MAX sees it as
        // closed at once.
        if (!(result instanceof SayPromoAdShowResult.Ok)) {
            listener.onInterstitialAdHidden();
        }
    }

    public void loadRewardedAd(String placement, String bidResponse, MaxRewardedAdapterListener listener) {
        rewardedAd = createAd(placement, bidResponse);
        rewardedAd.load(new RewardedLoadCallback(listener, this));
    }

    /** The reward is granted when the player closes the shown ad, not when it fails. */
    public void showRewardedAd(Activity activity, MaxRewardedAdapterListener listener) {
        SayPromoAdShowResult result = rewardedAd.show(activity, new SayPromoAdShowCallback() {
            @Override
            public void onDisplayed() {
                listener.onRewardedAdDisplayed();
            }

            @Override
            public void onClick() {
                listener.onRewardedAdClicked();
            }

            @Override
            public void onHidden() {
                // The reward is reported before the close, with an empty anonymous MaxReward.
                listener.onUserRewarded(new MaxReward() {
                });
                listener.onRewardedAdHidden();
            }

            @Override
            public void onError(SayPromoAdShowError error) {
                // A show error closes the ad with no reward.
                listener.onRewardedAdHidden();
            }
        });
        // A refused show also closes the ad with no reward.
        if (!(result instanceof SayPromoAdShowResult.Ok)) {
            listener.onRewardedAdHidden();
        }
    }

    private SayPromoAd createAd(String placement, String bidResponse) {
        // Without a bid response the ad is created from the placement alone; with one, the bid
        // response is passed as well.
        return bidResponse == null ? sayPromo.createAd(placement) : sayPromo.createAd(placement, bidResponse);
    }
}
