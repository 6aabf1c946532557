// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the mediation
// network the app registers with.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    /**
     * Only MAX here; the real enum lists other mediation networks too.
     */
    MAX
}
