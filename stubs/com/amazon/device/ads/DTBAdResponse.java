// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): a bid
// response. It keeps the sizes it answers; there is no bid server here, so its impression URL is
// empty.
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {
    public final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = sizes;
    }

    public String getImpressionUrl() {
        return "";
    }
}
