// Stand-in for the AppLovin MAX SDK (not served by any registry): the waterfall of a loaded ad (read
// through MaxAd.getWaterfall()).
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();

    long getLatencyMillis();
}
