/*
 * Holds an Amazon ad error in a final field, typed as an AdResponse.
 */
package pellevan.saykit.core;

import com.amazon.device.ads.AdError;

public final class AmazonAdErrorResult implements AdResponse {
    public AmazonAdErrorResult(AdError adError) {
        this.adError = adError;
    }

    public final AdError adError;

}
