// Stand-in for the AppLovin MAX SDK (not served by any registry): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getAdUnitId();

    String getCreativeId();

    String getNetworkName();

    String getNetworkPlacement();

    MaxAdFormat getFormat();

    MaxAdWaterfallInfo getWaterfall();
}
