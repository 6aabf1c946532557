// Stand-in for the AppLovin MAX SDK (not served by any registry): one network's answer in a waterfall.
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    AdLoadState getAdLoadState();

    MaxError getError();

    boolean isBidding();

    long getLatencyMillis();

    Bundle getCredentials();

    MaxMediatedNetworkInfo getMediatedNetwork();

    enum AdLoadState {
        AD_LOADED,
        FAILED_TO_LOAD
    }
}
