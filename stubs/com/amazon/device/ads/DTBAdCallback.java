// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the bid
// request callback.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
