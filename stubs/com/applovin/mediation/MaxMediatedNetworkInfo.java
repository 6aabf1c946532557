// Stand-in for the AppLovin MAX SDK (not served by any registry): the network of a waterfall entry.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();
}
