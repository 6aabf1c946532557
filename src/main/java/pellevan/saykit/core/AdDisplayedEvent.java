/*
 * Immutable AdEvent2 that wraps one MaxAd so it can be passed to EventEmitter.emit.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class AdDisplayedEvent implements AdEvent2 {
    public final MaxAd ad;

    public AdDisplayedEvent(MaxAd ad) {
        this.ad = ad;
    }

}
