// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the MRAID
// policy given at registration.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    /**
     * Only CUSTOM here; the real enum has other MRAID policies too.
     */
    CUSTOM
}
