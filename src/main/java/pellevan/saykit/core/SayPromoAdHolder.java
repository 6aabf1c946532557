/*
 * Holds one promo ad instance in a final field and has no behavior.
 */
package pellevan.saykit.core;

import pellevan.saypromo.SayPromoAd;

public final class SayPromoAdHolder {
    public final SayPromoAd ad;

    public SayPromoAdHolder(SayPromoAd sayPromoAd) {
        this.ad = sayPromoAd;
    }
}
