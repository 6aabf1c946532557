// Stand-in for the AppLovin MAX SDK (not served by any registry): an ad error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
