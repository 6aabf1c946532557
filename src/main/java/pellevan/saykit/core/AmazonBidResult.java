/*
 * Holds an Amazon bid response in a final field, typed as an AdResponse like the matching error
 * holder.
 */
package pellevan.saykit.core;

import com.amazon.device.ads.DTBAdResponse;

public final class AmazonBidResult implements AdResponse {
    public AmazonBidResult(DTBAdResponse bidResponse) {
        this.bidResponse = bidResponse;
    }

    public final DTBAdResponse bidResponse;

}
