/*
 * Converts a MaxAd to JSON through MaxMediation.buildAdJson, always passing false as its flag.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

public abstract class MaxAdUtils {
    public static String toJson(MaxAd maxAd) {
        MaxMediation maxMediation = MaxMediation.INSTANCE;
        return MaxMediation.buildAdJson(maxAd, false);
    }
}
