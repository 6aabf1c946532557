// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the mediation
// network info given at registration.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    public final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
