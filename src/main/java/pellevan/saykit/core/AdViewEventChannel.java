/*
 * Turns MAX ad-view listener callbacks into events sent to a coroutine producer scope through
 * AdViewEventProducer. A click sends a MaxAdRecorded, a load sends an ImpressionAdEvent and a load
 * failure sends a NoOpTag, each wrapping the given ad where there is one. Collapse, expand,
 * display, display failure and hide are ignored.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import kotlinx.coroutines.channels.ProducerScope;

public final class AdViewEventChannel implements MaxAdViewAdListener {
    public final ProducerScope scope;

    public AdViewEventChannel(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdViewEventProducer.send(this.scope, new MaxAdRecorded(maxAd));
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        // The NoOpTag carries neither the ad unit string nor the MaxError, so the failure details
        // stop here.
        AdViewEventProducer.send(this.scope, new NoOpTag());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        AdViewEventProducer.send(this.scope, new ImpressionAdEvent(maxAd));
    }
}
