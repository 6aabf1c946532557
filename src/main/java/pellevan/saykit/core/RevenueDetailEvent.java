/*
 * Immutable AdEvent2 holding two MaxAd references and a flag marking whether it is the first such
 * event.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public final class RevenueDetailEvent implements AdEvent2 {
    public final MaxAd ad;
    public final MaxAd bidAd;
    public final boolean isFirst;

    public RevenueDetailEvent(boolean isFirst, MaxAd ad, MaxAd bidAd) {
        this.isFirst = isFirst;
        this.ad = ad;
        this.bidAd = bidAd;
    }

}
