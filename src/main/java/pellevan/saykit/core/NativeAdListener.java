/*
 * Forwards MAX native ad callbacks into a coroutine producer, turning them into click,
 * load-failure and loaded events sent through NativeAdFlow.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlinx.coroutines.channels.ProducerScope;

public final class NativeAdListener extends MaxNativeAdListener {
    public final ProducerScope scope;

    public NativeAdListener(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        NativeAdFlow.sendEvent(this.scope, new NativeAdClicked(ad));
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // The ad unit id and the error are dropped, so the failure event carries no details.
        NativeAdFlow.sendEvent(this.scope, new NativeAdLoadFailed());
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        // The rendered view argument is ignored; only the MaxAd is forwarded with the event.
        NativeAdFlow.sendEvent(this.scope, new NativeAdLoaded(ad));
    }
}
